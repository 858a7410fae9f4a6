/*
 * Fetches the country list from the repository on the io scheduler, hands it to the view on the
 * main thread, and keeps it so searchForCountry can filter it locally without another request. A
 * search made before any load has succeeded shows an empty list.
 */
package com.elnerel.profile.add_country

import androidx.compose.ui.text.input.TextFieldValue
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.profile.Country
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.repository.BaseApiRepository
import com.newtravel.R
import java.lang.ref.WeakReference

/**
 * Handles the logic of the add country screen.
 */

class AddCountryPresenter(view: AddCountryView,
                          schedulerProvider: SchedulerProvider?,
                          val repository: BaseApiRepository) :
        BasePresenter<AddCountryView?>(view, schedulerProvider) {
    /**
     * Weak references to the loaded countries; [heldCountries] keeps them reachable so every
     * country stays available to later searches.
     */
    val countryRefs = arrayListOf<WeakReference<Country?>>()

    private val heldCountries = arrayListOf<Country?>()

    fun getCountries() {
        // Without a network no request is made, and only the no-connection message is shown.
        if (isNetworkAvailable) {
            showProgress()
            val disposable = repository.countries
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe({ t ->
                        hideProgess()
                        // Results are appended rather than replaced, so each successful call adds
                        // its countries again alongside those already held.
                        heldCountries.addAll(t)
                        countryRefs.addAll(t.map { WeakReference(it) })
                        view?.showCountries(t)
                    }, ::handleNetworkError)

            addDisposable(disposable)
        } else {
            showFailMessage(R.string.no_internet_connection)
        }
    }

    fun searchForCountry(field: TextFieldValue) {
        val filtered = countryRefs.mapNotNull {
            it.get()
        }.filter {
            // This is a case-insensitive prefix match: "ge" keeps Germany and Georgia. Empty text
            // keeps every country whose name is non-null, and countries with a null name are
            // always dropped.
            it.name?.startsWith(field.text, true) == true
        }
        view?.showCountries(filtered)
    }
}

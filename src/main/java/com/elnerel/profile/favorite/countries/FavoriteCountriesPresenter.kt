/*
 * Loads the favourite countries from the profile repository on the io scheduler and delivers the
 * outcome to the view on the main thread.
 */
package com.elnerel.profile.favorite.countries

import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.profile.response.GetFavoriteCountriesResponse
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.repository.ProfileDataRepository
import com.newtravel.R

class FavoriteCountriesPresenter(
    view: FavoriteCountriesView,
    schedulerProvider: SchedulerProvider?,
    private val profileRepository: ProfileDataRepository,
) : BasePresenter<FavoriteCountriesView>(view, schedulerProvider) {

    fun loadFavoriteCountries() {
        // When offline, nothing is requested and no progress is shown, only a failure message.
        if (isNetworkAvailable) {
            showProgress()
            addDisposable(
                profileRepository.getCountriesWishList()
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe(
                        { onFavoriteCountriesLoaded(it) },
                    ) { onReceivedError(it) },
            )
        } else {
            showFailMessage(R.string.no_internet_connection)
        }
    }

    private fun onFavoriteCountriesLoaded(response: GetFavoriteCountriesResponse?) {
        hideProgess()
        val favoriteCountries = response?.countries?.filterNotNull()
        // A null response, null countries or a list holding only nulls all end in error view type
        // 3 rather than an empty screen.
        if (!favoriteCountries.isNullOrEmpty())
            view?.showFavoriteCountries(favoriteCountries)
        else view?.showErrorView(3)
    }

    private fun onReceivedError(t: Throwable?) {
        hideProgess()
        // A failure shows the throwable's message and error view type 2, and showErrorView is
        // where the activity attaches its retry listener.
        showFailMessage(t?.message)
        view?.showErrorView(2)
    }
}

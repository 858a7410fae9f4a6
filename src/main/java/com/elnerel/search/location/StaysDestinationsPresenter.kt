/*
 * Loads stay destinations for the view. Without a network it reports no_internet_connection at
 * once. Otherwise it shows progress and fetches on the io scheduler, then on the main thread hides
 * progress and delivers either the list or the generic error.
 */
package com.elnerel.search.location

import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.repository.StaysDataRepository
import com.newtravel.R

class StaysDestinationsPresenter(staysDestinationsView: StaysDestinationsView, schedulerProvider: SchedulerProvider, private val staysDataRepository: StaysDataRepository) :
        BasePresenter<StaysDestinationsView>(staysDestinationsView, schedulerProvider) {

    fun loadLocations() {
        if (isNetworkAvailable) {
            view?.showProgress()
            addDisposable(staysDataRepository.searchStaysDestinations()
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe({ destinations ->
                        hideProgess()
                        // A null list hides the progress but calls neither onSuccessLoad nor
                        // onFailure.
                        if (destinations != null) {
                            view?.onSuccessLoad(destinations)
                        }
                    }) { error -> hideProgess();view?.onFailure(R.string.ERROR_GLOBAL_ERROR) })
        } else {
            view?.onFailure(R.string.no_internet_connection)
        }
    }

}

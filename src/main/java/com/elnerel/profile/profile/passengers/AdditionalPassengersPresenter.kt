/*
 * Loads and deletes the user's travellers through the profile repository and turns each result
 * into a view callback. Both operations check connectivity first. They show progress, run the
 * request on the io scheduler and deliver on the main thread. Then they hide progress and pick a
 * callback from the result.
 */
package com.elnerel.profile.profile.passengers

import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.profile.Traveller
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.repository.ProfileDataRepository
import com.newtravel.R

class AdditionalPassengersPresenter internal constructor(
    view: AdditionalPassengersView?,
    rxSchedulersHook: SchedulerProvider?,
    repository: ProfileDataRepository
) : BasePresenter<AdditionalPassengersView>(view, rxSchedulersHook) {

    private val profileRepository: ProfileDataRepository = repository

    fun deleteTraveller(traveller: Traveller) {
        // When offline, no request is made and no progress is shown; only a failure message
        // appears.
        if (isNetworkAvailable) {
            showProgress()
            addDisposable(profileRepository.deleteTraveller(traveller.id)
                .subscribeOn(schedulerProvider?.io())
                .observeOn(schedulerProvider?.mainThread())
                .subscribe({ success ->
                    hideProgess()
                    // The view is nullable, so a result that arrives with no view attached is
                    // dropped.
                    view?.let {
                        // A null or false response is reported as a delete error. A thrown error
                        // goes to handleNetworkError instead.
                        if (success != null && success) {
                            it.onTravellerDeleted()
                        } else {
                            it.onTravellerDeletedError()
                        }
                    }
                }) { this.handleNetworkError(it) })
        } else {
            showFailMessage(R.string.no_internet_connection)
        }
    }

    fun loadTravellers() {
        if (isNetworkAvailable) {
            showProgress()
            addDisposable(profileRepository.getRelatives()
                .subscribeOn(schedulerProvider?.io())
                .observeOn(schedulerProvider?.mainThread())
                .subscribe({ travellers ->
                    hideProgess()
                    // A list the utility treats as empty leads to the empty-state callback rather
                    // than an empty list.
                    if (CollectionsUtil.isNotEmpty(travellers)) {
                        view?.onTravellersAvailable(travellers)
                    } else {
                        view?.onNoTravellersAvailable()
                    }
                }) { this.handleNetworkError(it) })
        } else {
            showFailMessage(R.string.no_internet_connection)
        }
    }
}

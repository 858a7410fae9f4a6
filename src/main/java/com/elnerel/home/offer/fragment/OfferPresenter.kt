/*
 * Loads the offer list for IOffersView on the IO scheduler and delivers it on the main thread.
 * Without a network, it reports error type 1 at once and shows no progress. Otherwise it shows
 * progress, hides it on either outcome, and routes the result to the empty-state, list or
 * error-type-2 callback. The subscription is registered through addDisposable.
 */
package com.elnerel.home.offer.fragment

import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.repository.BaseApiRepository

class OfferPresenter(v: IOffersView, schedulerProvider: SchedulerProvider, val repository: BaseApiRepository) :
    BasePresenter<IOffersView>(v, schedulerProvider) {
    fun loadOffers() {
        if (isNetworkAvailable) {
            showProgress()
            repository.offers
                .subscribeOn(schedulerProvider?.io())
                .observeOn(schedulerProvider?.mainThread())
                .subscribe({ response ->
                    view?.hideProgress()

                    if (response.isEmpty()) {
                        view?.showNoOffersError(true)
                    } else
                        view?.onOffersAvailable(offers = response)
                }, { e ->
                    Logger.logE(e)
                    view?.hideProgress()
                    view?.showErrorView(2)
                }).let {
                    addDisposable(it)
                }
        } else
            view?.showErrorView(1)
    }
}

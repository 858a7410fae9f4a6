/*
 * Fetches one offer by id from the repository on the io scheduler and hands the result to the view
 * on the main thread. Success stores the offer, shows image or video, then details, then the
 * coupon if present. Failure logs the error and shows the error view.
 */
package com.elnerel.home.offer

import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.offer.OfferDetail
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.repository.BaseApiRepository
import com.newtravel.R

/**
 * Loading offer details
 */
class OfferDetailsPresenter(
    offerDetailsView: OfferDetailsView?,
    schedulerProvider: SchedulerProvider?,
    val repository: BaseApiRepository
) : BasePresenter<OfferDetailsView>(offerDetailsView, schedulerProvider) {

    /**
     * Last offer delivered by a successful load; it stays null until one arrives.
     */
    var offerDetail: OfferDetail? = null


    private fun handelOfferDetailsSuccess(offer: OfferDetail?) {
        hideProgess()
        // A null offer still hides progress but shows nothing.
        if (offer == null) return
        offerDetail = offer
        if (offer.isImage()) {
            view?.showImage(offer.getImagePath())
        } else
            view?.showVideo(offer.getVideoPath())
        view?.showDetails(offer)
        if (StringUtils.isNotEmpty(offer.coupon))
            view?.showCouponCode(offer.isBasedOnCoupon, offer.coupon)
    }

    private fun handleOfferDetailsError(throwable: Throwable) {
        Logger.logE(throwable)
        // Without an attached view, progress is not hidden and nothing is shown.
        view ?: return
        hideProgess()
        view?.showErrorView()
    }


    /**
     * An empty or null id shows the global error and never reaches the repository, so the
     * assertion below cannot fail; the subscription is passed to addDisposable.
     */
    fun loadOfferDetails(id: String?) {
        if (StringUtils.isEmpty(id))
            showFailMessage(R.string.ERROR_GLOBAL_ERROR)
        else {
            showProgress()
            repository.getOfferDetail(id!!)
                .subscribeOn(schedulerProvider?.io())
                .observeOn(schedulerProvider?.mainThread())
                .subscribe(
                    { handelOfferDetailsSuccess(it) },
                    { handleOfferDetailsError(it) })
                .also { addDisposable(it) }
        }
    }


}

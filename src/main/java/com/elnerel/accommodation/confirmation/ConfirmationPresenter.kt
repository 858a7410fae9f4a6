/*
 * Loads a hotel booking through HotelDataRepository and drives the shared confirmation flow of the
 * base presenter. After the booking, payment info is fetched on the io scheduler. On success or
 * failure the flow goes on to show the results, loading gift data first only when the booking
 * carries gifts. It also sets loyalty points from the booking, reports revenue after a payment,
 * and forwards the pay and price-guarantee actions to the view.
 */
package com.elnerel.accommodation.confirmation

import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.analytics.models.HotelAnalyticsManager
import com.elnerel.common.confirmation.BaseConfirmationPresenter
import com.elnerel.common.discount_popup.domain.DiscountBotService
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.accommodation.HotelCart
import com.elnerel.network.repository.HotelDataRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ConfirmationPresenter(confirmationView: ConfirmationView<HotelCart>?,
                            schedulerProvider: SchedulerProvider?,
                            repository: HotelDataRepository,
                            discountBotService: DiscountBotService) : BaseConfirmationPresenter<ConfirmationView<HotelCart>, HotelCart, HotelDataRepository>(confirmationView, schedulerProvider, repository, discountBotService) {

    /**
     * The !! makes a response whose data is null fail the stream instead of emitting null.
     */
    override fun getBooking(bookingId: String?) = repo?.requestHotelBookingV3(bookingId)?.map { it.data!! }

    /**
     * Uses the inherited bookingId field, not a parameter.
     */
    override fun getConfirmationData() = repo?.getConfirmationGiftData(bookingId)

    override fun loadPaymentInfo() {
        // With no network, the view gets error view 1 and no request is made.
        if (isNetworkAvailable())
        {
            showProgress()
            addDisposable(repo?.getPaymentInfo(booking?.paymentId)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.doOnSuccess { paymentInfo = it }
                    ?.subscribe({ showConfirmationResults() }) { e ->
                        Logger.logE(e)
                        // A failed request still shows the results. paymentInfo keeps whatever
                        // value it had before.
                        showConfirmationResults()
                    })
        }
        else
            view?.showErrorView(1)
    }

    override fun payButtonClicked() {
        view?.navigateToPayment(bookingId)
    }

    fun priceGuaranteeClicked() {
        view?.onPriceGuarantee(booking?.cartId)
    }

    private fun showConfirmationResults() {
        // A null or empty gift list skips the gift request and shows the data directly.
        if (CollectionsUtil.isEmpty(booking?.gifts)) {
            showConfirmationData()
        } else loadGiftData()
    }

    override fun setLoyaltyPoints() {
        // Falls back to 0 when there is no booking or it has no gift points.
        loyaltyPointsGained = booking?.loyaltyPointsGift ?: 0
    }

    override fun trackCheckoutCompleted(paymentMode: String?) {
        // Revenue is tracked only when the user arrived from payment and the payment mode is
        // known.
        if (isFromPayment && paymentMode != null) {
            HotelAnalyticsManager()
                    .apply {
                        setHotelCart(booking)
                        paymentMethodType = paymentMode
                    }.run {
                        AnalyticsManager.trackHotelRevenue(booking?.type, this)
                    }
        }
    }

    /**
     * Always true for hotel confirmations.
     */
    override fun canStopDiscountTimer() = true
}

/*
 * Drives a booking confirmation screen by loading data through methods that subclasses supply and
 * passing the results to the view. loadBookingData fetches the booking on the io scheduler and
 * stores it. It then tracks checkout and calls the subclass's loadPaymentInfo. loadGiftData
 * fetches gifts, and both its success and its failure end in showConfirmationData. That method
 * hides progress, sets loyalty points, stops the discount timer when needed, and sends the shared
 * booking, payment and gift fields to the view. Callers set bookingId, isFromPayment and
 * isFromTrips before loading, because the shared fields hold the state between calls.
 */
package com.elnerel.common.confirmation

import com.elnerel.cache.PrefsManager
import com.elnerel.common.discount_popup.domain.DiscountBotService
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.AlmatarGift
import com.elnerel.model.payment.PaymentInfoResponse
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.repository.BaseApiRepository
import io.reactivex.Single

/**
 * V must be a confirmation view for the same Booking type that getBooking returns, so
 * initConfirmation can receive the stored booking without a cast.
 */
abstract class BaseConfirmationPresenter<V : BaseConfirmationFlow<Booking>, Booking, Repo: BaseApiRepository>(baseView: V?, schedulerProvider: SchedulerProvider?,
                                                                                                              var repo: Repo, private val discountPopupService: DiscountBotService?)
    : BasePresenter<V>(baseView, schedulerProvider) {

    var booking: Booking? = null
    var paymentInfo: PaymentInfoResponse? = null
    var bookingId: String? = null
    var isFromTrips = false
    var providerType: String? = null
    var loyaltyPointsGained = 0
    var paymentId: String? = null
    var paymentMode: String? = null
    var isFromPayment = false
    var apiVersion = "v3"
    var gifts = emptyList<AlmatarGift>()

    private fun stopDiscountOffer() {

        val discountRemainingTime = PrefsManager.getDiscountRemainingTime()
        // A null remaining time counts as 0, so a stop is requested only for a positive remaining
        // time while online.
        if ((discountRemainingTime?:0) > 0 && isNetworkAvailable()) {
            // The local timer is reset on both success and error, so the stored discount time is
            // cleared even when the server call fails.
            addDisposable(discountPopupService?.stopTimer()
                    ?.subscribe({ PrefsManager.resetTimer() }
                            , { PrefsManager.resetTimer() }))
        }
    }

    open fun payButtonClicked() {}
    private fun handleBookingError(e: Throwable) {
        Logger.logE(e)
        hideProgess()
        // Error view code 2 is used for a failed booking load, and code 1 for no network.
        view?.showErrorView(2)
        handleNetworkError(e)
    }

    fun loadBookingData() {
        if (isNetworkAvailable()) {
            showProgress()
            addDisposable(getBooking(bookingId)
                    ?.subscribeOn(schedulerProvider?.io())
                    ?.observeOn(schedulerProvider?.mainThread())
                    ?.doOnSuccess { booking = it }
                    ?.subscribe(
                            {
                                trackCheckoutCompleted(paymentMode)
                                loadPaymentInfo()
                            },
                            { handleBookingError(it) }
                    ))


        } else {
            view?.showErrorView(1)

        }


    }

    fun loadGiftData(){
        if (isNetworkAvailable()) {
            showProgress()
            addDisposable(getConfirmationData()
                ?.subscribeOn(schedulerProvider?.io())
                ?.observeOn(schedulerProvider?.mainThread())
                ?.subscribe({gifts = it ?: emptyList(); showConfirmationData()}, {Logger.logE(it); showConfirmationData() })
            )

        } else {
            view?.showErrorView(1)

        }
    }

    fun showConfirmationData(){
        hideProgess()
        setLoyaltyPoints()
        // The discount timer is considered only after arriving from payment, and the subclass
        // decides through canStopDiscountTimer.
        if (isFromPayment) {
            if (canStopDiscountTimer()) {
                stopDiscountOffer()
            }
        }
        // booking and paymentInfo are passed as they stand and may still be null if their loads
        // have not completed.
        view?.initConfirmation(loyaltyPointsGained, booking, paymentInfo, gifts)
    }

    abstract fun trackCheckoutCompleted(paymentMode: String?)

    abstract fun loadPaymentInfo()

    abstract fun getBooking(bookingId: String?): Single<Booking>?

    abstract fun setLoyaltyPoints()

    abstract fun canStopDiscountTimer(): Boolean

    fun handleBackPressed() {
        view?.handleBackPressed(isFromTrips)
    }

    abstract fun getConfirmationData(): Single<List<AlmatarGift>?>?
}

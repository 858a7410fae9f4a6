/*
 * Base presenter for hotel flow screens that shares session-timeout handling, discount offers and
 * summaries of the original search. Timer emissions reach showTimeoutDialog, which opens the
 * view's dialog only for -10L. createSessionTimerAndSubscribe replaces any running timer, and
 * subscribeForSessionTimer does nothing until one exists. getAvailableDiscountOffers remembers its
 * request so that confirmOffer can refresh the offers after a confirmation.
 */
package com.elnerel.accommodation.presentation

import com.elnerel.cache.PrefsManager
import com.elnerel.common.SessionTimeOutTimer
import com.elnerel.common.discount_popup.domain.DiscountBotService
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.discount.AvailableAdRequest
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.exception.NetworkException
import com.newtravel.R
import org.joda.time.LocalDate
import java.util.concurrent.TimeUnit

abstract class HotelFlowPresenter<V : HotelFlowView?> constructor(
    hotelFlowView: V?,
    schedulerProvider: SchedulerProvider?,
    discountPopupService: DiscountBotService,
    originalSearchRequest: HotelSearchRequest?
) : BasePresenter<V>(hotelFlowView, schedulerProvider) {

    private val discountBotService = discountPopupService
    /**
     * Mutable, so the summary getters and timeoutSearchRequest read whichever request is current.
     */
    var originalSearchRequest: HotelSearchRequest? = originalSearchRequest
    /** The search a timed-out session repeats: non-normal searches give null, so there is none. */
    val timeoutSearchRequest: HotelSearchRequest?
        get() = originalSearchRequest?.takeUnless { it.isNotNormalSearch }
    private var sessionTimer: SessionTimeOutTimer? = null
    private var lastAdRequest: AvailableAdRequest? = null

    fun confirmOffer(adId: String) {
        showProgress()
        if (isNetworkAvailable()) {
            // The offers refresh in doOnSuccess runs before the subscriber below. Progress is
            // shown before the network check, so the offline branch must hide it.
            addDisposable(discountBotService.confirmOffer(adId)
                    .doOnSuccess { lastAdRequest?.let(::getAvailableDiscountOffers) }
                    .subscribe ({ response ->
                        hideProgess()
                        if (!response?.value.isNullOrEmpty()) {
                            // A non-empty value is handed to the view to copy, and the coupon
                            // message appears only when copyMsg returns true.
                            if (view?.copyMsg(response?.value.orEmpty()) == true) {
                                view?.showMessage(R.string.couponCopied)
                            }
                        }
                    }, { e ->
                        hideProgess()
                        // Network failures go to the shared handler, and any other failure
                        // refreshes the offers with the last request.
                        if (e is NetworkException) {
                            handleNetworkError(e)
                        } else {
                            lastAdRequest?.let(::getAvailableDiscountOffers)
                        }
                    }))
        } else {
            hideProgess()
        }

    }

    /**
     * Reset Hotel flow session timer if you already have remaining seconds
     */
    fun createSessionTimerAndSubscribe(remainingSeconds: Long): Boolean {
        // Zero seconds left means the session has already expired: the timeout dialog is shown at
        // once, no timer starts, and false is returned.
        if (remainingSeconds == 0L) {
            showTimeoutDialog(-10L)
            return false
        }
        // Stopping the old timer first keeps two timers from emitting. For example, 90 remaining
        // seconds become a 90000 ms timer.
        sessionTimer?.stop()
        sessionTimer = SessionTimeOutTimer(TimeUnit.SECONDS.toMillis(remainingSeconds))
        sessionTimer!!.startTimer()
        subscribeForSessionTimer()
        return true
    }


    fun getAvailableDiscountOffers(availableAdRequest: AvailableAdRequest) {
        // Stored before the network check, so even a request made offline is the one confirmOffer
        // later retries.
        lastAdRequest = availableAdRequest
        if (isNetworkAvailable()) {
            // Only the first available ad is shown. A null or empty list, or an error, resets the
            // timer kept by PrefsManager.
            addDisposable(discountBotService.getOffer(availableAdRequest).subscribe (
                    { availableAds ->
                        if (availableAds?.size ?: 0 > 0)
                            view?.showAvailableAd(availableAds?.get(0))
                        else {
                            PrefsManager.resetTimer()
                        }
                    }, {
                PrefsManager.resetTimer()
            }))
        }
    }

    open fun getGuestsCount(): Int? {
        return if (originalSearchRequest == null) 0 else originalSearchRequest?.guestCount
    }

    open fun getRoomsCount(): Int? {
        return if (originalSearchRequest == null) 0 else originalSearchRequest?.roomsCount
    }

    open fun getSearchDates(): String? {
        val adapter = originalSearchRequest ?: return ""
        // Both dates are parsed with the MMddyyyy helper and joined as "checkin - checkout". A
        // missing request or date yields an empty string.
        if (adapter.fromDate != null && adapter.toDate != null) {
            val checkin: LocalDate = CalendarUtils.toLocalDateMMddyyyy(adapter.fromDate)
            val checkout: LocalDate = CalendarUtils.toLocalDateMMddyyyy(adapter.toDate)
            return CalendarUtils.toLocalDateddMMyyyyFromddMMyyyy(checkin) +
                    " - " + CalendarUtils.toLocalDateddMMyyyyFromddMMyyyy(checkout);
        }
        return ""
    }

    fun showTimeoutDialog(timeOut: Long?) {
        if (timeOut != null) {
            if (timeOut == -10L && view != null) {
                view?.showTimeoutDialog(timeoutSearchRequest)
            }
        }
    }

    fun subscribeForSessionTimer() {
        sessionTimer?.subscribeForSessionTimer(
                { showTimeoutDialog(it) },
                { Logger.logE(it) }
        )
    }

    /**
     * Unsubscribe from session timer, but do not cancel it.
     */
    fun unSubscribeFromSessionTimer() {
        sessionTimer?.unSubscriberFromSessionTimer()
    }

}

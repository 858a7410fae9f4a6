/*
 * Base presenter for the stay booking screens: it reads guest, bedroom, night and destination-type
 * values once from the search request and runs a session countdown timer.
 * createSessionTimerAndSubscribe replaces any earlier timer, starts the new one and sends its
 * emissions to showTimeoutDialog. Only the value -10 reaches the view, which then gets the
 * original request so the search can be offered again. The check-in and check-out getters feed
 * getSearchDates, which returns an empty string when either date is missing.
 */
package com.elnerel.stay.checkout.presentation

import com.elnerel.accommodation.details.SEARCHTYPE
import com.elnerel.common.SessionTimeOutTimer
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.currency.Currency
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.mvp.BasePresenter

import java.util.concurrent.TimeUnit

import org.joda.time.LocalDate

abstract class StaysFlowPresenter<V : StaysFlowView?>(
    stayFlowView: V?,
    schedulerProvider: SchedulerProvider?,
    originalSearchRequest: StaySearchRequest?
) :
    BasePresenter<V>(stayFlowView, schedulerProvider) {
    /**
     * Null until createSessionTimerAndSubscribe creates a timer; remainingTime,
     * subscribeForSessionTimer and unSubscribeFromSessionTimer do nothing while it is null.
     */
    private var sessionTimeOutTimer: SessionTimeOutTimer? = null
    /**
     * Can be reassigned, but the counts and searchType below are computed once in init, so
     * reassigning it does not update them.
     */
    var originalSearchRequest: StaySearchRequest?
    private val currencyName: String

    /**
     * get Guests count of original search request
     *
     * @return return the number of guests during search not during booking
     */
    val guestsCount: Int

    /**
     * get beds count of original search request
     *
     * @return return number of bedrooms
     */
    val bedRoomsCount: Int
    val nightsCount: Int
    val searchType: SEARCHTYPE

    init {
        this.originalSearchRequest = originalSearchRequest
        currencyName = Currency.getName()
        // Falls back to 0 when the request, its rooms or the total is null; bedRoomsCount below
        // follows the same rule.
        guestsCount = if (originalSearchRequest?.rooms?.total != null) originalSearchRequest.rooms?.total!! else 0
        bedRoomsCount = if (originalSearchRequest?.rooms?.bedRooms != null) originalSearchRequest.rooms?.bedRooms!! else 0
        // Receives possibly null dates when the request is null, so any handling of missing dates
        // is left to CalendarUtils.daysBetween.
        nightsCount = CalendarUtils.daysBetween(
                originalSearchRequest?.checkInDateObj,
                originalSearchRequest?.checkOutDateObj)
        // A missing destination type is passed to SEARCHTYPE.getType as an empty string rather
        // than null.
        searchType =
            SEARCHTYPE.getType(if (originalSearchRequest?.destinationType != null) originalSearchRequest?.destinationType!! else "")
    }

    /**
     * create timer and subscribe
     *
     * @param remainingTime remaining time in seconds
     */
    fun createSessionTimerAndSubscribe(remainingTime: Long): Boolean {
        // With no time left, the timeout dialog is shown at once and no timer is created; false
        // tells the caller that the session has already expired.
        if (remainingTime == 0L) {
            showTimeoutDialog(-10)
            return false
        }
        // Stops the previous timer before its reference is overwritten, so a second call does not
        // leave an old timer running.
        if (sessionTimeOutTimer != null) {
            sessionTimeOutTimer!!.stop()
        }
        // Converts seconds to milliseconds, for example 900 seconds becomes 900000.
        sessionTimeOutTimer = SessionTimeOutTimer(TimeUnit.SECONDS.toMillis(remainingTime))
        sessionTimeOutTimer!!.startTimer()
        // The new timer's emissions are wired to showTimeoutDialog only after it has started.
        subscribeForSessionTimer()
        return true
    }

    /**
     * Acts only on the value -10, the same value used for a zero remaining time; other values and
     * calls with no attached view are ignored.
     */
    fun showTimeoutDialog(time: Long?) {
        if (time != null && time == -10L && view != null) {
            view!!.showTimeoutDialog(originalSearchRequest)
        }
    }

    fun getCheckIn(): LocalDate? {
        return if (originalSearchRequest == null || originalSearchRequest?.checkInDate == null) null else originalSearchRequest?.checkInDateObj
    }

    fun getCheckOut(): LocalDate? {
        return if (originalSearchRequest == null || originalSearchRequest?.checkInDate == null) null else originalSearchRequest?.checkOutDateObj
    }

    /**
     * Null when no timer has been created yet.
     */
    val remainingTime: Long?
        get() = sessionTimeOutTimer?.getRemainingTimeSeconds()

    /**
     * unsubscribe from timer
     */
    fun unSubscribeFromSessionTimer() {
        sessionTimeOutTimer?.unSubscriberFromSessionTimer()
    }

    /**
     * subscribe to timer
     */
    fun subscribeForSessionTimer() {
        // Each emitted value goes to showTimeoutDialog; timer errors are only logged and show no
        // dialog.
        sessionTimeOutTimer?.subscribeForSessionTimer({ time: Long? ->
            showTimeoutDialog(
                time
            )
        }, { throwable: Throwable? -> Logger.logE(throwable) })
    }

    fun getSearchDates(): String {
        // When both dates exist, each is formatted by CalendarUtils.localDateToMMMd and the two
        // are joined with " - ".
        return if (getCheckIn() != null && getCheckOut() != null) {
            CalendarUtils.localDateToMMMd(getCheckIn()) + " - " + CalendarUtils.localDateToMMMd(
                getCheckOut()
            )
        } else ""
    }
}

/*
 * Loads a user's upcoming flight bookings page by page and runs booking actions for an
 * UpcomingFlightsView: payment lookup, booking updates and refund validation. Each action builds a
 * repository call, runs it on the io scheduler, delivers the result on the main thread and
 * registers the subscription with addDisposable, so the base presenter manages its lifetime. A
 * progress indicator is shown before a request and hidden in its callbacks. Callbacks reach the
 * view through the nullable view reference, so results arriving after the view detaches do
 * nothing.
 */
package com.elnerel.profile.profile.trips.flights.upcoming

import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.exception.InvalidUserException
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.payment.PaymentInfoResponse
import com.elnerel.model.profile.request.FlightRefundRequest
import com.elnerel.model.profile.request.UpdateBookingAction
import com.elnerel.model.profile.response.FlightRefundResponse
import com.elnerel.model.profile.response.UpcomingFlightsResponse.FlightBooking
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.exception.NetworkException
import com.elnerel.network.repository.ProfileDataRepository
import com.elnerel.profile.authorization.UserManager
import com.elnerel.profile.profile.trips.BaseTripsPresenter
import com.newtravel.R

class UpcomingFlightsPresenter(
    view: UpcomingFlightsView,
    schedulerProvider: SchedulerProvider?,
    @JvmField val profileDataRepository: ProfileDataRepository
) : BasePresenter<UpcomingFlightsView>(view, schedulerProvider), BaseTripsPresenter {
    /**
     * Collects the bookings from every page that loads successfully; this class only ever appends
     * to it.
     */
    @JvmField
    val flightBookings: MutableList<FlightBooking?> = ArrayList()

    /**
     * Failure path for page loads: shared network handling runs first, then an
     * InvalidUserException makes the view refresh, and any other error shows the no-bookings
     * state.
     */
    private fun handleError(throwable: Throwable?) {
        handleNetworkError(throwable)
        if (throwable is InvalidUserException) {
            view?.refresh()
            return
        }
        view?.onNoBookingAvailable()
    }

    /**
     * Hides progress and reports the error only while a view is attached; with no view the error
     * is dropped without logging.
     */
    private fun handlePaymentInfoFailed(throwable: Throwable?) {
        val upcomingFlightsView = view
        upcomingFlightsView ?: return
        hideProgess()
        Logger.logE(throwable)
        handleNetworkError(throwable)
    }

    /**
     * A null response counts as a failure; otherwise its requestId opens the payment page.
     */
    private fun handlePaymentInfoResponse(paymentInfoResponse: PaymentInfoResponse?) {
        val upcomingFlightsView = view
        upcomingFlightsView ?: return
        hideProgess()
        if (paymentInfoResponse == null) {
            upcomingFlightsView.showFailMessage(R.string.ERROR_GLOBAL_ERROR)
            return
        }
        upcomingFlightsView.toPaymentPage(paymentInfoResponse.requestId)
    }

    /**
     * A NetworkException with a global message gets its own refund dialog; any other error goes to
     * the shared network error handling.
     */
    private fun handleRefundFailure(throwable: Throwable?) {
        hideProgess()
        if (throwable is NetworkException && throwable.hasGlobalMessage()) {
            view?.showRefundFailureDialog(throwable.globalMessage)
            return
        }
        handleNetworkError(throwable)
    }

    /**
     * Does nothing unless a user is logged in, and when offline shows error view type 1 without
     * calling the repository.
     */
    override fun loadBookings(pageCounter: Int) {
        val userManager = UserManager.getInstance()
        if (userManager != null && userManager.isLoggedIn) {
            if (!isNetworkAvailable) {
                view?.showErrorView(1)
                return
            }
            val upcomingFlights = profileDataRepository.getUpcomingFlights(pageCounter)
            val subscribe = upcomingFlights.subscribeOn(schedulerProvider?.io())
                .observeOn(schedulerProvider?.mainThread()).subscribe({ response ->
                val data = response?.data
                // An empty page is reported as no bookings, whatever the page number.
                if (data == null || CollectionsUtil.isEmpty(data.list)) {
                    view?.onNoBookingAvailable()
                    return@subscribe
                }
                data.list?.let {
                    flightBookings.addAll(it)
                }

                // No further pages (5 bookings per page)
                if (data.totalCount <= (pageCounter + 1) * 5) {
                    view?.hideLoadMore()
                }

                // Only this page's bookings reach the view, with nulls removed, while
                // flightBookings keeps the raw list including nulls.
                view?.onBookingAvailable(data.list?.filterNotNull(), data.logosURL)
            }, { throwable: Throwable -> handleError(throwable) })
            addDisposable(subscribe)
        }
    }

    /**
     * Fetches payment info for the booking's paymentId; a null booking fails at once without any
     * request.
     */
    fun requestPaymentInfo(booking: FlightBooking?) {
        if (booking == null) {
            view!!.showFailMessage(R.string.ERROR_GLOBAL_ERROR)
            return
        }
        showProgress()
        // Progress is shown before this check, so the offline branch hides it again.
        if (isNetworkAvailable) {
            val paymentInfo = profileDataRepository.getPaymentInfo(booking.paymentId)
            val subscribe = paymentInfo.subscribeOn(schedulerProvider?.io())
                .observeOn(
                    (schedulerProvider?.mainThread())
                ).subscribe({ response: PaymentInfoResponse? ->
                handlePaymentInfoResponse(
                    response
                )
            }) { throwable: Throwable ->
                handlePaymentInfoFailed(
                    throwable
                )
            }
            addDisposable(subscribe)
        } else {
            hideProgess()
            view!!.showErrorView(1)
        }
    }

    /**
     * Only runs for a logged-in user. A non-empty data string in the response counts as success
     * and is shown before onUpdateBookingSuccess; otherwise the view is told whether the failed
     * action was Modify.
     */
    fun requestToUpdate(bookingKey: String, action: UpdateBookingAction) {
        val userManager = UserManager.getInstance()
        if (userManager != null && userManager.isLoggedIn) {
            if (isNetworkAvailable) {
                showProgress()
                val requestUpdate =
                    profileDataRepository.requestToUpdate(bookingKey, action)
                val subscribe = requestUpdate.subscribeOn(schedulerProvider?.io())
                    .observeOn((schedulerProvider?.mainThread()))
                    .subscribe({ response ->
                        hideProgess()
                        if (view != null) {
                            if (response != null && !StringUtils.isEmpty(response.data)) {
                                response.data?.let {
                                    view?.showMessage(it)
                                }
                                view?.onUpdateBookingSuccess()
                            } else {
                                view?.onUpdateBookingFailure(action == UpdateBookingAction.Modify)
                            }
                        }
                    }) { throwable: Throwable? -> handleNetworkError(throwable) }
                addDisposable(subscribe)
            } else {
                view?.showFailMessage("")
            }
        }
    }

    /**
     * Only reports the price to analytics; it makes no request and does not touch the view.
     */
    fun trackCancelEvent(bookingPrice: Int) {
        AnalyticsManager.trackBookingCancelled(bookingPrice)
    }

    /**
     * The request carries the booking id, the PNR and each ticket's document number; a null ticket
     * list gives null documentNumbers, not an empty list.
     */
    fun validateRefund(booking: FlightBooking) {
        showProgress()
        val elnerelId = booking.elnerelBookingId
        val pnr = booking.pnr
        val ticktes = booking.ticktes
        val documentNumbers: ArrayList<String>? = ticktes?.mapTo(arrayListOf()) { ticket ->
            ticket.documentNumber
        }
        val validateFlightTripRefund = profileDataRepository.validateFlightTripRefund(
            FlightRefundRequest.getValidateRequest(elnerelId, pnr, documentNumbers)
        )
        // Although subscribeOn comes after observeOn, the request still runs on io and the result
        // still arrives on the main thread.
        val subscribe = validateFlightTripRefund.observeOn(
            (schedulerProvider?.mainThread())
        ).subscribeOn(schedulerProvider?.io())
            .subscribe({ response: FlightRefundResponse? ->
                hideProgess()
                // The original booking is passed back with the response, pairing the validation
                // result with the booking it was checked for.
                view?.onRefundValidationSuccess(response!!, booking)
            }) { throwable: Throwable? -> handleRefundFailure(throwable!!) }
        addDisposable(subscribe)
    }
}

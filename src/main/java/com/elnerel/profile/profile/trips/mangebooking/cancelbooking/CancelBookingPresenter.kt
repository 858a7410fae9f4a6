/*
 * Presents a booking cancellation to its view and sends the refund request. When it is
 * constructed, it hands the URL, refund data and booking to the view. refundFlightTrip builds a
 * request from the booking id, PNR and ticket numbers, and runs it on the io scheduler. It then
 * returns to the main thread to hide progress and report success, or passes errors to
 * handleNetworkError.
 */
package com.elnerel.profile.profile.trips.mangebooking.cancelbooking

import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.profile.request.FlightRefundRequest
import com.elnerel.model.profile.response.FlightRefundResponse
import com.elnerel.model.profile.response.UpcomingFlightsResponse.FlightBooking
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.repository.ProfileDataRepository

class CancelBookingPresenter(
    guestBookingView: CancelBookingView, baseURL: String?, refundData: FlightRefundResponse?,
    private val booking: FlightBooking, schedulerProvider: SchedulerProvider,
    private val repository: ProfileDataRepository
) :
    BasePresenter<CancelBookingView>(guestBookingView, schedulerProvider) {

    /**
     * By default every ticket's documentNumber is refunded. If booking.ticktes is null, the
     * tickets argument is null.
     */
    fun refundFlightTrip(tickets: List<String>? = booking.ticktes?.map { it.documentNumber }) {
        showProgress()
        val request = FlightRefundRequest.getRefundRequest(booking.elnerelBookingId,
                booking.pnr,
                tickets)

        val single = repository.refundFlightTrip(request)
            .subscribeOn(schedulerProvider?.io()).observeOn(
                    schedulerProvider?.mainThread())

        // addDisposable registers the subscription with BasePresenter.
        addDisposable(
            single.subscribe({
                hideProgess()
                view?.onRefundSuccess(booking)
            }) { error -> handleNetworkError(error) }
        )
    }

    /**
     * The init block runs during construction, after the constructor properties are assigned, so
     * booking is already available here.
     */
    init {
        view?.initView(baseURL, refundData, booking)
    }
}

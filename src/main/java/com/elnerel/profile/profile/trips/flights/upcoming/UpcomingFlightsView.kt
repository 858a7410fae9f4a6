/*
 * Callbacks that the upcoming-flights presenter calls with the results of page loads, booking
 * updates, refund validation and payment lookups.
 */
package com.elnerel.profile.profile.trips.flights.upcoming

import com.elnerel.model.profile.response.FlightRefundResponse
import com.elnerel.model.profile.response.UpcomingFlightsResponse.FlightBooking
import com.elnerel.mvp.BaseView

interface UpcomingFlightsView : BaseView {
    fun onNoBookingAvailable()
    fun onBookingAvailable(
        data: List<FlightBooking>?,
        imageBaseUrl: String?
    )

    fun showErrorView(errorType: Int)
    fun hideLoadMore()
    fun onUpdateBookingSuccess()
    /**
     * True when the update that failed was a Modify action.
     */
    fun onUpdateBookingFailure(isModifyTrip: Boolean)
    fun onRefundValidationSuccess(
        refundResponse: FlightRefundResponse,
        booking: FlightBooking
    )

    fun showRefundFailureDialog(globalMessage: String?)
    fun refresh()
    fun toPaymentPage(requestId: String?)
}

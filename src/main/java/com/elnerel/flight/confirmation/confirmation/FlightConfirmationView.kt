/*
 * Declares the callbacks a flight confirmation screen implements on top of BaseConfirmationFlow,
 * so that a presenter can push booking references, flight tracking status, booking details adapter
 * data and Umrah note state, and can hand off to hotel search.
 */
package com.elnerel.flight.confirmation.confirmation

import com.elnerel.common.confirmation.BaseConfirmationFlow
import com.elnerel.model.AlmatarGift
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.flight.FlightBookingPaymentStatus
import com.elnerel.model.flight.FlightCartDetails
import com.elnerel.model.flight.FlightTrackerItem
import com.elnerel.model.payment.PaymentInfoResponse

interface FlightConfirmationView<Booking> : BaseConfirmationFlow<Booking> {
    fun updatePNRAndFFP(cart: FlightCartDetails?)
    fun updateFlightStatus(flightTrackerItems: List<FlightTrackerItem>, link: String)
    fun setAdapter(booking: FlightBookingPaymentStatus?, paymentInfo: PaymentInfoResponse?, bookingId: String?, gifts: List<AlmatarGift>, isFromTrips: Boolean)
    fun navigateToHotelSearch(newRequest: HotelSearchRequest?)
    /**
     * Banner visibility and message visibility are passed as separate flags.
     */
    fun showUmrahNote(showUmrahNoteBanner: Boolean, showUmrahNoteMessage: Boolean, umrahNoteMessage: String?)
}

/*
 * Callback through which the presenter hands the booking form the cart it found.
 */
package com.elnerel.profile.profile.trips.mangebooking.guest.bookingform

import com.elnerel.model.flight.FlightCartDetails
import com.elnerel.mvp.BaseView

interface ManageBookingView : BaseView {
    fun guestBookingSuccess(cart: FlightCartDetails?)
}

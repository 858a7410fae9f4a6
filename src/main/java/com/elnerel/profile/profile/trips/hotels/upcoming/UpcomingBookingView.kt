/*
 * Callbacks the presenter uses to report the outcome of a cancel attempt, in addition to the
 * shared hotel booking view.
 */
package com.elnerel.profile.profile.trips.hotels.upcoming

import com.elnerel.model.profile.response.Booking
import com.elnerel.profile.profile.trips.hotels.HotelBookingBaseView

interface UpcomingBookingView : HotelBookingBaseView {

    fun onCancelBookingSuccess(booking: Booking?)

    fun onCancelBookingFailure(booking: Booking?)
}

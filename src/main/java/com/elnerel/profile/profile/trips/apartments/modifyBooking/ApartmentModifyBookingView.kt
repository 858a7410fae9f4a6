/*
 * One callback, called after the booking update returns a non-null response.
 */
package com.elnerel.profile.profile.trips.apartments.modifyBooking

import com.elnerel.mvp.BaseView

interface ApartmentModifyBookingView : BaseView {
    fun onUpdateBookingSuccess()
}

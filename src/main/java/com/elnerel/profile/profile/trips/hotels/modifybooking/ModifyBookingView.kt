/*
 * Callback invoked once a hotel booking modification succeeds.
 */
package com.elnerel.profile.profile.trips.hotels.modifybooking

import com.elnerel.mvp.BaseView

interface ModifyBookingView : BaseView {
    fun onUpdateBookingSuccess()
}

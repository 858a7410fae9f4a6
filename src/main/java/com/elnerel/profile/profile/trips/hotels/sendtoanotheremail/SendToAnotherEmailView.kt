/*
 * Contract the activity fills: show the starting email and report a successful send.
 */
package com.elnerel.profile.profile.trips.hotels.sendtoanotheremail

import com.elnerel.mvp.BaseView

interface SendToAnotherEmailView : BaseView {
    fun setBookingEmail(bookingEmail: String)

    /**
     * Receives the address the confirmation was sent to, not the booking's original email.
     */
    fun onConfirmationSentSuccessfully(email: String)
}

/*
 * Callbacks for pre-filling the address field and reporting a successful resend.
 */
package com.elnerel.profile.profile.trips.apartments.sendToAnotherEmail

import com.elnerel.mvp.BaseView

interface ApartmentSendToAnotherEmailView : BaseView {
    fun setBookingEmail(bookingEmail: String)
    fun onConfirmationSentSuccessfully(email: String)
}

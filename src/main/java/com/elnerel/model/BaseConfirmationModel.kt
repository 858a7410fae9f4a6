package com.elnerel.model

/**
 * Booking state shared by the confirmation models.
 */
interface BaseConfirmationModel {
    fun isCanPayNow(): Boolean
    fun isCancelledBooking(): Boolean
    fun isConfirmedBooking(): Boolean
}

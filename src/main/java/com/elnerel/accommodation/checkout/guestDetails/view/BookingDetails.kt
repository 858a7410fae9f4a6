/*
 * An immutable summary of a booking; the guest and room counts default to zero.
 */
package com.elnerel.accommodation.checkout.guestDetails.view

data class BookingDetails(
    val name: String?,
    val rating: Float,
    val checkInDate: String,
    val checkOutDate: String,
    val adultCount: Int = 0,
    val childCount: Int = 0,
    val infantCount: Int = 0,
    val roomSize: Int = 0
)

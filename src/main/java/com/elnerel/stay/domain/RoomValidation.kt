/*
 * Result of a room count check: either valid, or over a per-room or per-booking limit given by
 * maxValue.
 */
package com.elnerel.stay.domain

sealed class RoomValidation {
    object Valid: RoomValidation()

    data class NotValidPerRoom(val maxValue: Int): RoomValidation()

    data class NotValidPerBooking(val maxValue: Int): RoomValidation()
}

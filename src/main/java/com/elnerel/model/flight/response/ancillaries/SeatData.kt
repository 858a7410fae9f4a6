/*
 * Pairs a seat id with optional details; toString yields only the id.
 */
package com.elnerel.model.flight.response.ancillaries

data class SeatData(
    val id: String,
    val seatInfo: SeatInfo? = null
) {
    override fun toString(): String {
        return id
    }
}

/*
 * Flattened view of one seat, with its characteristics, prices, occupancy and layout position.
 */
package com.elnerel.model.flight.response.ancillaries

data class SeatInfo(
    val characteristics: Set<String>,
    val priceDescription: Map<String, PriceDescription?>,
    val occupied: Boolean,
    val column: String,
    val row: String,
    val position: String
) {
    /**
     * Only seats marked FEMALE restrict anyone. They accept a gender that uppercases to FEMALE and
     * reject null, and every other seat returns true.
     */
    fun checkFemaleSeat(passengerGender: String?): Boolean {
        return if (characteristics.contains("FEMALE"))
            passengerGender?.uppercase() == "FEMALE"
        else
            true
    }
}

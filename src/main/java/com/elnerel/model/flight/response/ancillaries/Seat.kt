/*
 * A seat as parsed from the seat map, with an occupied flag derived from its status.
 */
package com.elnerel.model.flight.response.ancillaries

import com.google.gson.annotations.SerializedName

data class Seat(
        @SerializedName("characteristics")
        val characteristics: Set<String>?,
        @SerializedName("column")
        val column: String,
        @SerializedName("priceId")
        val priceId: Map<String, Int>?,
        @SerializedName("status")
        val status: String
){
    /**
     * A seat counts as occupied only when status is exactly "O". Any other value, including
     * lowercase "o", reads as free.
     */
    val isOccupied: Boolean
        get() {
            return status == "O"
        }
}

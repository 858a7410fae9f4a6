/*
 * One seat-map row: its number and the seats it holds, as parsed from JSON.
 */
package com.elnerel.model.flight.response.ancillaries

import com.google.gson.annotations.SerializedName

data class Row(
        @SerializedName("row")
        val row: Int,
        @SerializedName("seats")
        val seats: List<Seat>
)

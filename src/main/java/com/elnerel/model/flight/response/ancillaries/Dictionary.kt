/*
 * String-keyed lookup tables that come with a seat map. Only seatPriceDescriptions is declared
 * nullable, and each of its keys maps to a list of prices.
 */
package com.elnerel.model.flight.response.ancillaries

import com.google.gson.annotations.SerializedName

data class Dictionary(
        @SerializedName("seatCharacteristics")
        val seatCharacteristics: Map<String, String>,
        @SerializedName("seatOccupations")
        val seatOccupations: Map<String, String>,
        @SerializedName("seatPriceDescriptions")
        val seatPriceDescriptions: Map<String, List<PriceDescription>>?
)

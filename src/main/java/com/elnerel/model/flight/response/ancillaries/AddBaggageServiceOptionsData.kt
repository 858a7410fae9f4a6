/*
 * Lists baggage options, each tagged with a passenger type, for the leg named by legId.
 */
package com.elnerel.model.flight.response.ancillaries

import com.google.gson.annotations.SerializedName

data class AddBaggageServiceOptionsData(
        @SerializedName("baggageOption")
        val baggageOption: List<BaggageOption>,
        @SerializedName("legId")
        val legId: String
)

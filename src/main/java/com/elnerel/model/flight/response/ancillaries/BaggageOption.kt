/*
 * Pairs a passenger type with its baggage choices. Gson fills baggageDescription from the JSON key
 * baggageDesp.
 */
package com.elnerel.model.flight.response.ancillaries

import com.elnerel.model.flight.request.ancillaries.PaxBaggage
import com.google.gson.annotations.SerializedName

data class BaggageOption(
        @SerializedName("baggageDesp")
        val baggageDescription: MutableList<PaxBaggage>,
        @SerializedName("passengerType")
        val passengerType: String
)

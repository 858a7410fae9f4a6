/*
 * Gson body pairing an onward and a return itinerary, both required and non-null.
 */
package com.elnerel.model.flight.request

import com.google.gson.annotations.SerializedName

data class SelectLegRequest(
        @SerializedName("onwardLeg") private val onwardLeg: IteneraryRequest,
        @SerializedName("returnLeg") private val returnLeg: IteneraryRequest
)

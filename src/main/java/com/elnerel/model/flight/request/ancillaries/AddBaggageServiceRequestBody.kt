/*
 * Gson body adding baggage to one leg; the per-passenger baggage list defaults to null.
 */
package com.elnerel.model.flight.request.ancillaries

import com.google.gson.annotations.SerializedName

data class AddBaggageServiceRequestBody(
        @SerializedName("legId") private val legId: String,
        @SerializedName("paxBaggages") private val paxBaggages: List<PaxBaggage>? = null
)

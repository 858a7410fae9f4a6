/*
 * Gson request body naming one itinerary within a leg, carrying a leg id, itinerary id and
 * provider type, each defaulting to null.
 */
package com.elnerel.model.flight.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class IteneraryRequest(@SerializedName("legId") @Expose private val legId: String? = null,
                       @SerializedName("itineraryId") @Expose private val itineraryId: String? = null,
                       @SerializedName("providerType") @Expose private var providerType: String? = null

)

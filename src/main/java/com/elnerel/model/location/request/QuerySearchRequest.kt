/*
 * Groups the selected airports, locations and hotels into one body. Each list defaults to null,
 * and Gson leaves a null list out unless it is set to serialize nulls.
 */
package com.elnerel.model.location.request

import com.google.gson.annotations.SerializedName

data class QuerySearchRequest(
    @SerializedName("selectedAirports") private val airports: List<QuerySearchAirport>? = null,
    @SerializedName("selectedLocations") private val locations: List<QuerySearchLocation>? = null,
    @SerializedName("selectedHotels") private val hotels: List<QuerySearchHotel>? = null
)

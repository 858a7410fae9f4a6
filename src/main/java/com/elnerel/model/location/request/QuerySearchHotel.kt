/*
 * Has the same shape as the airport entry, but nests a LocationModel under the hotel key when
 * serialized.
 */
package com.elnerel.model.location.request

import com.elnerel.model.location.LocationModel
import com.google.gson.annotations.SerializedName

data class QuerySearchHotel(
    @SerializedName("query") private val query: String,
    @SerializedName("queries") private val queries: List<String>?,
    @SerializedName("hotel") private var hotel: LocationModel?
)

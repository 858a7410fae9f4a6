/*
 * Pairs the typed query and an optional list of queries with a chosen airport for a request.
 */
package com.elnerel.model.location.request

import com.google.gson.annotations.SerializedName

data class QuerySearchAirport(
    @SerializedName("query") private val query: String,
    @SerializedName("queries") private val queries: List<String>?,
    @SerializedName("airport") private var airport: AirportModel?
)

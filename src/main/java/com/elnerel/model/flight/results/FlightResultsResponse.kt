/*
 * Wraps a flight search response: a status code plus an optional data block of lookup maps that
 * link itineraries to legs and legs to segments.
 */
package com.elnerel.model.flight.results

import com.elnerel.model.flight.response.FlightFilter
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FlightResultsResponse(
    @Expose
    @SerializedName("status")
    val status: Int,

    @Expose
    @SerializedName("data")
    val data: Data?,

    @Expose
    @SerializedName("providerType")
    val providerType: String?
) {

    /**
     * Only an exact 200 counts as success, and data may still be null when it is true.
     */
    fun isSuccess() = status == 200

    /**
     * Each map is keyed by ID: itinerary legs key into legs, and leg segments key into segments.
     * availableItineraries is the server's count and is not derived from the itineraries map.
     */
    data class Data(
        @Expose
        @SerializedName("resources")
        val resources: FlightResultsResource?,

        @Expose
        @SerializedName("staticData")
        val staticData: FlightResultsStaticData?,

        @Expose
        @SerializedName("segments")
        val segments: Map<String, FlightResultsSegment>?, // Dictionary of segments

        @Expose
        @SerializedName("legs")
        val legs: Map<String, FlightResultsLeg>?, // Dictionary of legs

        @Expose
        @SerializedName("itineraries")
        val itineraries: Map<String, FlightResultsItinerary>?, // Dictionary of itineraries

        @Expose
        @SerializedName("filters")
        val filterResponse: FlightFilter?,

        @Expose
        @SerializedName("AvailableItineraries")
        val availableItineraries: Int,

        @Expose
        @SerializedName("RequestId")
        val requestId: String?
    )
}

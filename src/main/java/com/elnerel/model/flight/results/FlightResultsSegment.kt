/*
 * Holds one flight segment from a results response as Gson-mapped fields, each @SerializedName
 * giving the exact JSON key.
 */
package com.elnerel.model.flight.results

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * segmentSeatsRemaining is a non-null Int, so a missing or null JSON value leaves it at 0, whereas
 * the String fields come back null.
 */
data class FlightResultsSegment(
        @SerializedName("SegmentFlightNumber")
        @Expose
        var segmentFlightNumber: String?,
        @SerializedName("SegmentOperatingAirline")
        @Expose
        var segmentOperatingAirline: String?,
        @SerializedName("SegmentMarketingAirline")
        @Expose
        var segmentMarketingAirline: String?,
        @SerializedName("SegmentCabin")
        @Expose
        var segmentCabin: String?,
        @SerializedName("SegmentSeatsRemaining")
        @Expose
        var segmentSeatsRemaining: Int,
        @SerializedName("SegmentOperatingAirlineAllianceCode")
        @Expose
        var segmentOperatingAirlineAllianceCode: String?,
        @SerializedName("SegmentMarketingAirlineAllianceCode")
        @Expose
        var segmentMarketingAirlineAllianceCode: String?
)

/*
 * Models one leg of an itinerary and its intermediate stops, with times and durations kept as the
 * server sends them.
 */
package com.elnerel.model.flight.results

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * segments holds ID strings for the segments map in FlightResultsResponse.Data. The elapsed time
 * already includes the layover total, so flying time is the elapsed time minus
 * legTotalLayoverDurationInMinutes.
 */
class FlightResultsLeg(
    @Expose
    @SerializedName("isUmrah")
    val isUmrah: Boolean,

    @Expose
    @SerializedName("LegAirlineLogos")
    val legAirlineLogos: List<String>?,

    @Expose
    @SerializedName("LegAirlinesNames")
    val legAirlinesNames: List<String>?,

    @Expose
    @SerializedName("LegArrivalAirportCode")
    val legArrivalAirportCode: String?,

    @Expose
    @SerializedName("LegArrivalDateTime")
    val legArrivalDateTime: String?,

    @Expose
    @SerializedName("LegDepartureAirportCode")
    val legDepartureAirportCode: String?,

    @Expose
    @SerializedName("LegDepartureDateTime")
    val legDepartureDateTime: String?,

    @Expose
    @SerializedName("LegElapsedTimeIncludingLayoverDurationInMinutes")
    val legElapsedTimeIncludingLayoverDurationInMinutes: Int,

    @Expose
    @SerializedName("LegID")
    val legID: String?,

    @Expose
    @SerializedName("LegTotalLayoverDurationInMinutes")
    val legTotalLayoverDurationInMinutes: Int,

    @Expose
    @SerializedName("Segments")
    val segments: List<String>?,

    @Expose
    @SerializedName("Stops")
    val stops: List<Stop>?
) {
    /**
     * Unlike the Int totals on the leg, the layover here is a String and must be parsed before any
     * arithmetic.
     */
    data class Stop(
        @Expose
        @SerializedName("LayoverDurationInMinutes")
        val layoverDuration: String?,

        @Expose
        @SerializedName("StopAirport")
        val stopAirport: String?
    )
}

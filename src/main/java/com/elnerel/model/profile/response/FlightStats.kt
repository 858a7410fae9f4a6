/*
 * Holds flight statistics read from JSON, covering aircraft rankings, most-booked airlines, top
 * destinations, trip lengths, distance, time spent in the air and the amount saved. Every field is
 * nullable, so any of these sections may be absent.
 */
package com.elnerel.model.profile.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * bookingTime and travelingTime map strings to Int, totalSaved is the only Float, and the other
 * scalar figures are kept as strings.
 */
data class FlightStats(
    @Expose
    @SerializedName("airCraftRanking")
    val airCraftRanking: List<AirCraftRanking>?,
    @Expose
    @SerializedName("bookingTime")
    val bookingTime: Map<String, Int>?,
    @Expose
    @SerializedName("domesticFlights")
    val domesticFlights: String?,
    @Expose
    @SerializedName("internationalFlights")
    val internationalFlights: String?,
    @Expose
    @SerializedName("longestTrip")
    val longestTrip: String?,
    @Expose
    @SerializedName("mostBookedAirlines")
    val mostBookedAirlines: List<MostBookedAirline>?,
    @Expose
    @SerializedName("shortestTrip")
    val shortestTrip: String?,
    @Expose
    @SerializedName("spendInAir")
    val spendInAir: SpendInAir?,
    @Expose
    @SerializedName("topDestinations")
    val topDestinations: List<TopDestination>?,
    @Expose
    @SerializedName("totalDistance")
    val totalDistance: String?,
    @Expose
    @SerializedName("totalSaved")
    val totalSaved: Float?,
    @Expose
    @SerializedName("travelingTime")
    val travelingTime: Map<String, Int>?
)

/*
 * Holds one aircraft ranking entry parsed by Gson and turns it into display text for Compose.
 * model() treats blank model names as absent. formattedAircraftRankingInfo() puts the booking
 * count and the kilometre distance into a string resource; it must run inside a composable,
 * because stringResource reads resources from the current composition. equals, hashCode and
 * toString cover all seven fields in one fixed order.
 */
package com.elnerel.model.profile.response

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.elnerel.common.utils.StringUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.newtravel.R

class AirCraftRanking {

    @Expose
    @SerializedName("airlineCode")
    private var airlineCode: String? = null

    @Expose
    @SerializedName("aircraftCode")
    val aircraftCode: String? = null

    @Expose
    @SerializedName("airlineLogo")
    val airlineLogo: String? = null

    @Expose
    @SerializedName("model")
    private var model: String? = null

    @Expose
    @SerializedName("totalBookings")
    private var totalBookings: String? = null

    @Expose
    @SerializedName("totalDistanceInKm")
    private var totalDistanceInKm: String? = null

    @Expose
    @SerializedName("totalDistance")
    private var totalDistance: Duration? = null


    /**
     * Returns null both for a missing model and for a blank one, so "  " gives null while "X" is
     * returned unchanged.
     */
    fun model(): String? = model?.takeIf { it.isNotBlank() }

    @Composable
    fun formattedAircraftRankingInfo(): String {
        // A missing or non-integer count becomes 0, e.g. "12" gives 12 while "12.5" or "" give 0;
        // turning it back into a string also drops leading zeros, so "007" shows as 7.
        val intTotalBookings = totalBookings?.toIntOrNull() ?: 0

        // The raw kilometre string goes to formatNumberWithCommas unparsed, so what a null or
        // non-numeric distance displays depends on that helper.
        return stringResource(
            id = R.string.air_craft_ranking_info,
            intTotalBookings.toString(),
            StringUtils.formatNumberWithCommas(totalDistanceInKm)

        )
    }

    /**
     * All seven fields must match, including totalDistance, which uses the Duration type's own
     * equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AirCraftRanking) return false

        if (airlineCode != other.airlineCode) return false
        if (aircraftCode != other.aircraftCode) return false
        if (airlineLogo != other.airlineLogo) return false
        if (model != other.model) return false
        if (totalBookings != other.totalBookings) return false
        if (totalDistanceInKm != other.totalDistanceInKm) return false
        if (totalDistance != other.totalDistance) return false

        return true
    }

    /**
     * Uses the same 31-multiplier fold as equals' field order, with null counting as 0, so
     * instances that compare equal get equal hashes.
     */
    override fun hashCode(): Int {
        var result = airlineCode?.hashCode() ?: 0
        result = 31 * result + (aircraftCode?.hashCode() ?: 0)
        result = 31 * result + (airlineLogo?.hashCode() ?: 0)
        result = 31 * result + (model?.hashCode() ?: 0)
        result = 31 * result + (totalBookings?.hashCode() ?: 0)
        result = 31 * result + (totalDistanceInKm?.hashCode() ?: 0)
        result = 31 * result + (totalDistance?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints the raw strings as parsed, not the normalised count or the formatted distance.
     */
    override fun toString(): String {
        return "AirCraftRanking(airlineCode=$airlineCode, aircraftCode=$aircraftCode, airlineLogo=$airlineLogo, model=$model, totalBookings=$totalBookings, totalDistanceInKm=$totalDistanceInKm, totalDistance=$totalDistance)"
    }
}

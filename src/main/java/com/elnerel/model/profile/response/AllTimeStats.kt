/*
 * Holds a user's all-time travel statistics parsed by Gson and derives a few display values from
 * them. Counts arrive as strings, so totalBookingsCount() and totalNightsCount() normalise them to
 * whole-number text with "0" as the fallback. formattedWalletUsage() passes the wallet figure to
 * the shared comma formatter. chatData() turns the travelingTime map into value pairs through the
 * toListOfChart extension. equals, hashCode and toString cover all twelve fields in one fixed
 * order.
 */
package com.elnerel.model.profile.response

import androidx.compose.runtime.Composable

import com.elnerel.common.utils.StringUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AllTimeStats {
    @Expose
    @SerializedName("almatarRecommends")
    private var almatarRecommends: String? = null

    @Expose
    @SerializedName("favoriteSeason")
    val favoriteSeason: String? = null

    @Expose
    @SerializedName("firstBooking")
    val firstBooking: FirstBooking? = null

    @Expose
    @SerializedName("newCity")
    val newCity: NewCity? = null

    @Expose
    @SerializedName("totalBookings")
    private var totalBookings: String? = null

    @Expose
    @SerializedName("totalFlights")
    val totalFlights: String? = null

    @Expose
    @SerializedName("totalHotels")
    val totalHotels: String? = null

    @Expose
    @SerializedName("totalNights")
    private var totalNights: String? = null

    @Expose
    @SerializedName("totalSaved")
    private var totalSaved: String? = null

    @Expose
    @SerializedName("totalTrip")
    val totalTrip: String? = null

    /**
     * Gson fills this from a JSON object, and each value in it must parse as an Int.
     */
    @Expose
    @SerializedName("travelingTime")
    private var travelingTime: Map<String, Int>? = null

    @Expose
    @SerializedName("walletUsage")
    private var walletUsage: String? = null

    // Helper functions
    @Composable
    fun formattedWalletUsage(): String {
        // Marked @Composable, so callers can invoke it only from composable code; the result
        // depends on how formatNumberWithCommas treats null or non-numeric input.
        return StringUtils.formatNumberWithCommas(walletUsage)
    }

    fun chatData(): List<Pair<String, Int>>? {
        // Returns null when the map is absent and an empty list when the map is empty; the pairs
        // come out in the map's own iteration order.
        return travelingTime.toListOfChart()
    }

    // this function to simplify the total bookings count
    fun totalBookingsCount(): String {
        // Converting to Int and back shows "05" as "5", while null, blank or non-integer text such
        // as "3.0" shows "0".
        return totalBookings?.toIntOrNull()?.toString() ?: "0"
    }

    // this function to simplify the total nights count
    fun totalNightsCount(): String {
        // Applies the same normalisation as totalBookingsCount, here to the nights figure.
        return totalNights?.toIntOrNull()?.toString() ?: "0"
    }

    /**
     * All twelve fields must match, and the nested FirstBooking, NewCity and map values are
     * compared with their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AllTimeStats) return false

        if (almatarRecommends != other.almatarRecommends) return false
        if (favoriteSeason != other.favoriteSeason) return false
        if (firstBooking != other.firstBooking) return false
        if (newCity != other.newCity) return false
        if (totalBookings != other.totalBookings) return false
        if (totalFlights != other.totalFlights) return false
        if (totalHotels != other.totalHotels) return false
        if (totalNights != other.totalNights) return false
        if (totalSaved != other.totalSaved) return false
        if (totalTrip != other.totalTrip) return false
        if (travelingTime != other.travelingTime) return false
        if (walletUsage != other.walletUsage) return false

        return true
    }

    /**
     * Folds the twelve field hashes with multiplier 31, in the same order equals uses, with null
     * counting as 0, so instances that compare equal hash alike.
     */
    override fun hashCode(): Int {
        var result = almatarRecommends?.hashCode() ?: 0
        result = 31 * result + (favoriteSeason?.hashCode() ?: 0)
        result = 31 * result + (firstBooking?.hashCode() ?: 0)
        result = 31 * result + (newCity?.hashCode() ?: 0)
        result = 31 * result + (totalBookings?.hashCode() ?: 0)
        result = 31 * result + (totalFlights?.hashCode() ?: 0)
        result = 31 * result + (totalHotels?.hashCode() ?: 0)
        result = 31 * result + (totalNights?.hashCode() ?: 0)
        result = 31 * result + (totalSaved?.hashCode() ?: 0)
        result = 31 * result + (totalTrip?.hashCode() ?: 0)
        result = 31 * result + (travelingTime?.hashCode() ?: 0)
        result = 31 * result + (walletUsage?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints the raw parsed values, not the normalised counts or the formatted wallet text.
     */
    override fun toString(): String {
        return "AllTimeStats(almatarRecommends=$almatarRecommends, favoriteSeason=$favoriteSeason, firstBooking=$firstBooking, newCity=$newCity, totalBookings=$totalBookings, totalFlights=$totalFlights, totalHotels=$totalHotels, totalNights=$totalNights, totalSaved=$totalSaved, totalTrip=$totalTrip, travelingTime=$travelingTime, walletUsage=$walletUsage)"
    }


}

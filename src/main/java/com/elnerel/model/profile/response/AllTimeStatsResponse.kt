/*
 * Holds the all-time travel statistics of a profile as parsed by Gson and turns them into values
 * ready for display. The flight, hotel and booking sections are private, so callers read them only
 * through these methods. Several methods take an isHotel flag that picks the hotel section when
 * true and the flight section otherwise. Missing or blank values fall back to 0 or "0", and ranked
 * lists are cut to three entries. The @Composable methods read string resources, so they can only
 * be called during composition.
 */
package com.elnerel.model.profile.response

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.StringUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.newtravel.R

data class AllTimeStatsResponse(

    @SerializedName("allTimeStats")
    @Expose
    val allTimeStats: AllTimeStats? = null,

    @SerializedName("flightStats")
    @Expose
    private val flightStats: FlightStats? = null,

    @SerializedName("hotelsStats")
    @Expose
    private val hotelsStats: HotelsStats? = null,

    @SerializedName("lastBookings")
    @Expose
    private val lastBookings: List<LastBooking?>? = null,
) {

    /**
     * Drops null entries but keeps the null/empty difference: a missing list gives null, and a
     * list of only nulls gives an empty list.
     */
    fun lastBookings(): List<LastBooking>? {
        return if (lastBookings == null) return null else lastBookings.filterNotNull()
    }

    /**
     * A missing section or total is formatted as 0 rather than returning early.
     */
    fun totalSavedAmountFormatted(isHotel: Boolean): String? {
        return PriceManager.formatDecimalPrice(
            if (isHotel) hotelsStats?.totalSaved ?: 0f else flightStats?.totalSaved ?: 0f,
            "SAR"
        )
    }

    @Composable
    fun spendTimeInAir(): String? {
        // Gives null when there is no spendInAir block; a missing or non-numeric hour or minute
        // value is shown as 0.
        return flightStats?.spendInAir?.let {
            stringResource(
                R.string.spend_in_air_hours_mins_time_format,
                it.hours?.toIntOrNull() ?: 0,
                it.minutes?.toIntOrNull() ?: 0,
            )
        }
    }

    /**
     * A null or blank count is shown as "0"; any other text is passed through unchanged.
     */
    fun internationalFlightsCount(): String? = flightStats?.internationalFlights.isNullOrBlank().let {
        if (it) "0" else flightStats?.internationalFlights
    }

    fun domesticFlightsCount(): String? = flightStats?.domesticFlights.isNullOrBlank().let {
        if (it) "0" else flightStats?.domesticFlights
    }

    /**
     * Builds exactly two rows, hotels first and then flights, each holding a label, a total count
     * and a subtitle line.
     */
    @Composable
    fun totalBookingList(): List<Triple<String, String?, String?>> {
        val list = arrayListOf<Triple<String, String?, String?>>()
        list.add(
            Triple(
                stringResource(R.string.hotels),
                allTimeStats?.totalHotels,
                stringResource(
                    R.string.totaling_nights_count,
                    allTimeStats?.totalNightsCount() ?: "0"
                )
            )
        )
        list.add(
            Triple(
                stringResource(R.string.flights),
                allTimeStats?.totalFlights,
                totalFlightDistanceFormatted()
            )
        )
        return list
    }

    /**
     * Index 0 holds the booking-time series and index 1 the travelling-time series; a missing
     * section gives an empty list in that slot.
     */
    fun allBookingTrendsChart(isHotel: Boolean): List<List<Pair<String, Int>>> {
        val bookingTimeList =
            if (isHotel) hotelsStats?.bookingTime.
            toListOfChart() ?: listOf()
            else flightStats?.bookingTime.
            toListOfChart() ?: listOf()

        val travellingTimeList =
            if (isHotel) hotelsStats?.travelingTime.
            toListOfChart() ?: listOf()
            else flightStats?.travelingTime.
            toListOfChart() ?: listOf()

        return listOf(
            bookingTimeList,
            travellingTimeList
        )
    }

    fun topDestinationByType(isHotel: Boolean): List<TopDestination> {
        val list =
            if (isHotel) hotelsStats?.topDestinations else flightStats?.topDestinations
        // take(3) runs before filterNotNull, so nulls among the first three shrink the result: [A,
        // null, B, C] gives [A, B].
        return list?.take(3)?.filterNotNull() ?: listOf()
    }

    fun mostBookedAirlines(): List<MostBookedAirline> {
        return flightStats?.mostBookedAirlines?.take(3)?.filterNotNull() ?: listOf()
    }

    fun airCraftRanking(): List<AirCraftRanking> {
        return flightStats?.airCraftRanking?.take(3)?.filterNotNull() ?: listOf()
    }

    /**
     * Gives the longest trip's share of the two trip lengths combined; unparseable values count as
     * 0, so longest "300" and shortest "100" give 300 / 400 = 0.75.
     */
    fun longestTripPercentage(): Float {
        val longestTrip = flightStats?.longestTrip?.toFloatOrNull() ?: 0f
        val shortestTrip = flightStats?.shortestTrip?.toFloatOrNull() ?: 0f
        val percentageNumber = (shortestTrip + longestTrip)
        return longestTrip / percentageNumber
    }

    @Composable
    private fun totalFlightDistanceFormatted(): String {
        return stringResource(
            R.string.totaling_distances_count,
            StringUtils.formatNumberWithCommas(flightStats?.totalDistance),
        )
    }

    @Composable
    fun longestTripFormatted(): String? {
        // A null or blank length is shown as "0" before the comma formatting, and the localized km
        // unit is appended after a space.
        return StringUtils.formatNumberWithCommas(flightStats?.longestTrip.isNullOrBlank().let {
            if (it) "0" else flightStats?.longestTrip
        }) + " " + stringResource(R.string.distance_km)
    }

    @Composable
    fun shortestTripFormatted(): String? {
        return StringUtils.formatNumberWithCommas(flightStats?.shortestTrip.isNullOrBlank().let {
            if (it) "0" else flightStats?.shortestTrip
        }) + " " + stringResource(R.string.distance_km)
    }

    /**
     * A bookings list that holds only nulls does not count as data.
     */
    fun hasAnyData(): Boolean {
        return allTimeStats != null ||
                flightStats != null ||
                hotelsStats != null ||
                !lastBookings().isNullOrEmpty()
    }
}

/*
 * Holds a flight booking parsed from JSON by Gson, with all fields nullable, and derives display
 * text and an icon from them. The helpers fall back to empty text or zero when fields are missing
 * or malformed, and read Android resources through the given Context.
 */
package com.elnerel.model.profile.response

import android.content.Context
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.StringUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.newtravel.R

data class TopFlightsDestinationResponse(
    @Expose
    @SerializedName("DepartureDate")
    val departureDate: String?,
    @Expose
    @SerializedName("arrivalAirportName")
    val arrivalAirportName: String?,
    @Expose
    @SerializedName("arrivalCity")
    val arrivalCity: String?,
    @Expose
    @SerializedName("bookingId")
    val bookingId: String?,
    @Expose
    @SerializedName("departureCity")
    val departureCity: String?,
    @Expose
    @SerializedName("duration")
    val duration: Duration?,
    @Expose
    @SerializedName("isUpcomingBooking")
    val isUpcomingBooking: Boolean?,
    @Expose
    @SerializedName("tripType")
    val tripType: String?
) {
    fun duration(context: Context): String? {
        // Gets the day count from days(), so a missing or non-numeric duration yields zero; that
        // count picks the plural form and is also passed as the format argument.
        return StringUtils.formatWith(
            context.resources.getQuantityString(R.plurals.numberOfDays, days()),
            days()
        )
    }

    fun drawableResource(): Int {
        // A null or unrecognised trip type gets the one-way icon.
        return when (tripType) {
            "OneWay" -> R.drawable.ic_one_way
            "RoundTrip", "MultiCity" -> R.drawable.ic_round_trip
            else -> R.drawable.ic_one_way
        }
    }

    fun departureCity(context: Context): String {
        // A null or blank city gives empty text instead of a formatted string.
        return if (departureCity.isNullOrBlank()) "" else context.getString(
            R.string.to_destination,
            departureCity
        )
    }

    fun formattedDepartureDate() =
        CalendarUtils.instance.localDateFormatted(
            departureDate,
            "dd MMM yyyy",
            "dd MMM yyyy"
        ) ?: ""

    fun descriptionList() = listOf(arrivalAirportName)

    private fun days() = duration?.value?.toIntOrNull() ?: 0
}

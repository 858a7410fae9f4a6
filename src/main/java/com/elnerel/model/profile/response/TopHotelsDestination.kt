/*
 * Holds one hotel booking parsed from JSON by Gson, with all fields nullable, plus helpers that
 * format its dates and build a short description for display. Dates are reformatted from
 * yyyy-MM-dd to dd MMM yyyy, with empty text when the formatter returns null. The nights string is
 * parsed to an integer that defaults to zero.
 */
package com.elnerel.model.profile.response

import android.content.Context
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.StringUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.newtravel.R

data class TopHotelsDestination(
    @Expose
    @SerializedName("address")
    val address: String?,
    @Expose
    @SerializedName("almHotelProfileId")
    val almHotelProfileId: String?,
    @Expose
    @SerializedName("baseImgUrl")
    val baseImgUrl: String?,
    @Expose
    @SerializedName("bookingId")
    val bookingId: String?,
    @Expose
    @SerializedName("canBeCancelled")
    val canBeCancelled: Boolean?,
    @Expose
    @SerializedName("canPay")
    val canPay: Boolean?,
    @Expose
    @SerializedName("cityName")
    val cityName: String?,
    @Expose
    @SerializedName("countryName")
    val countryName: String?,
    @Expose
    @SerializedName("currency")
    val currency: String?,
    @Expose
    @SerializedName("currencyCode")
    val currencyCode: String?,
    @Expose
    @SerializedName("dateFrom")
    val dateFrom: String?,
    @Expose
    @SerializedName("dateTo")
    val dateTo: String?,
    @Expose
    @SerializedName("geoLocation")
    val geoLocation: List<String>?,
    @Expose
    @SerializedName("gift")
    val gift: Any?,
    @Expose
    @SerializedName("hotelId")
    val hotelId: String?,
    @Expose
    @SerializedName("hotelName")
    val hotelName: String?,
    @Expose
    @SerializedName("images")
    val images: List<Image>?,
    @Expose
    @SerializedName("isPriceGuaranteed")
    val isPriceGuaranteed: Boolean?,
    @Expose
    @SerializedName("isRefundable")
    val isRefundable: Boolean?,
    @Expose
    @SerializedName("key")
    val key: String?,
    @Expose
    @SerializedName("nights")
    val nights: String?,
    @Expose
    @SerializedName("packages")
    val packages: List<Package>?,
    @Expose
    @SerializedName("passengerEmail")
    val passengerEmail: String?,
    @Expose
    @SerializedName("paymentStatusId")
    val paymentStatusId: String?,
    @Expose
    @SerializedName("price")
    val price: String?,
    @Expose
    @SerializedName("starRating")
    val starRating: String?,
    @Expose
    @SerializedName("status")
    val status: String?
) {
    // A null result from the formatter becomes empty text, so the caller always gets a non-null
    // String.
    fun formattedDateTo() =
        CalendarUtils.instance.localDateFormatted(
            dateTo,
            "yyyy-MM-dd",
            "dd MMM yyyy"
        ) ?: ""

    fun formattedDateFrom() =
        CalendarUtils.instance.localDateFormatted(
            dateFrom,
            "yyyy-MM-dd",
            "dd MMM yyyy"
        ) ?: ""

    // Builds three entries in a fixed order: the plural nights text, then the city, then the star
    // rating, and the last two may be null. Nights "3" gives the plural text for 3, while a null
    // or "abc" value gives the form for 0.
    fun descriptionList(context: Context) = listOf(
        StringUtils.formatWith(
            context.resources.getQuantityString(R.plurals.numberOfDays, nights()),
            nights()
        ), cityName, starRating
    )

    // Nights arrives as a string, so a non-integer value such as "2.5" parses to null and falls
    // back to 0.
    private fun nights() = nights?.toIntOrNull() ?: 0
}

/*
 * Holds a first booking's check-in date, city and country, and exposes the city and a formatted
 * date.
 */
package com.elnerel.model.profile.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FirstBooking(
    @Expose
    @SerializedName("checkInDate")
    private val checkInDate: String?,
    @Expose
    @SerializedName("cityName")
    val cityName: String?,
    @Expose
    @SerializedName("countryName")
    private val countryName: String?
) {
    /**
     * Passes the nullable checkInDate as is to the toFormattedDate extension and returns its
     * result.
     */
    fun formattedDate(): String? {
        return checkInDate.toFormattedDate()
    }
}

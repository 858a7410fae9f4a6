/*
 * Holds a city name and a private check-in date; the date is exposed only through formattedDate's
 * converted text.
 */
package com.elnerel.model.profile.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NewCity(
    @Expose
    @SerializedName("checkInDate")
    private val checkInDate: String?,
    @Expose
    @SerializedName("cityName")
    val cityName: String?
) {
    fun formattedDate(): String? {
        return checkInDate.toFormattedDate()
    }

}

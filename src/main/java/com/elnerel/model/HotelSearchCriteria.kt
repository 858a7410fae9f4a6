/*
 * Carries one hotel search: location, guest counts and stay dates, all mapped by Gson. The
 * children count uses the JSON key child. locationRegion is private, so it travels in JSON but
 * other Kotlin code cannot read it.
 */
package com.elnerel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HotelSearchCriteria (
    @SerializedName(value = "locationId")
    @Expose
    val locationId: String,
    @SerializedName(value = "cityName")
    @Expose
    val cityName: String,
    @SerializedName(value = "countryName")
    @Expose
    val countryName: String,
    @SerializedName(value = "locationRegion")
    @Expose
    private val locationRegion: String,
    @SerializedName(value = "adults")
    @Expose
    val adults: Int,
    @SerializedName(value = "child")
    @Expose
    val children: Int,
    @SerializedName(value = "checkInDate")
    @Expose
    val checkInDate: String,
    @SerializedName(value = "checkOutDate")
    @Expose
    val checkOutDate: String
)

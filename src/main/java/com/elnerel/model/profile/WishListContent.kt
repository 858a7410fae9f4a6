/*
 * Holds the hotel details of a wish-list entry as Gson maps them from JSON. Every field is
 * nullable, so any key may be absent. The JSON key almHotelProfileId appears in Kotlin as
 * profileKey, and images sits beside a separate baseImgUrl string.
 */
package com.elnerel.model.profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WishListContent(
    @Expose
    @SerializedName(value = "almHotelProfileId")
    val profileKey: String?,
    @Expose
    @SerializedName(value = "name")
    val name: String?,
    @Expose
    @SerializedName(value = "starRating")
    val starRating: Int?,
    @Expose
    @SerializedName(value = "cityName")
    val cityName: String?,
    @Expose
    @SerializedName(value = "countryName")
    val countryName: String?,
    @Expose
    @SerializedName(value = "address")
    val address: String?,
    @Expose
    @SerializedName(value = "baseImgUrl")
    val baseImgUrl: String?,
    @Expose
    @SerializedName(value = "images")
    val images: List<WishListImage>?,
)

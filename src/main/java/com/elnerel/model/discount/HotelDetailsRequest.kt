/*
 * Request body for one hotel's details: hotel id, city, country, and check-in and check-out
 * strings. All are nullable and sent under JSON keys matching their names.
 */
package com.elnerel.model.discount

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HotelDetailsRequest(
    @Expose
    @SerializedName("hotelId")
    private val hotelId: String?,
    @Expose
    @SerializedName("city")
    private val city: String?,
    @Expose
    @SerializedName("country")
    private val country: String?,
    @Expose
    @SerializedName("checkin")
    private val checkin: String?,
    @Expose
    @SerializedName("checkout")
    private val checkout: String?
) {
}

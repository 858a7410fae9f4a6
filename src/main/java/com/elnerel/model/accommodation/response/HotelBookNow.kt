/*
 * Holds a booking status and key read from the JSON keys bookingStatus and key; both are private.
 */
package com.elnerel.model.accommodation.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HotelBookNow(
    @Expose @SerializedName("bookingStatus") private val bookingStatus: String?,
    @Expose @SerializedName("key") private val key: String?)

/*
 * Gson-parsed hotel statistics: two string-to-Int maps for booking and traveling time, top
 * destinations and a total saved amount, all nullable and defaulting to null.
 */
package com.elnerel.model.profile.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HotelsStats(
    @Expose
    @SerializedName("bookingTime")
    val bookingTime: Map<String, Int>? = null,
    @Expose
    @SerializedName("topDestinations")
    val topDestinations: List<TopDestination>? = null,
    @Expose
    @SerializedName("totalSaved")
    val totalSaved: Float? = null,
    @Expose
    @SerializedName("travelingTime")
    val travelingTime: Map<String, Int>? = null
)

/*
 * Holds a room's adult and child counts as nullable strings rather than numbers, plus nullable
 * passengers, as read from JSON.
 */
package com.elnerel.model.profile.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TopHotelsDestinationRoom(
    @Expose
    @SerializedName("adultsNum")
    val adultsNum: String?,
    @Expose
    @SerializedName("childrenNum")
    val childrenNum: String?,
    @Expose
    @SerializedName("passengers")
    val passengers: Passengers?
)

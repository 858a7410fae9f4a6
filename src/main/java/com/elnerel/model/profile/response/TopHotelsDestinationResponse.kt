/*
 * Wraps hotel bookings read from JSON; the list and each item in it may be null, and totalCount
 * stays a string.
 */
package com.elnerel.model.profile.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TopHotelsDestinationResponse(
    @Expose
    @SerializedName("list")
    val list: List<TopHotelsDestination?>?,
    @Expose
    @SerializedName("totalCount")
    val totalCount: String?
)

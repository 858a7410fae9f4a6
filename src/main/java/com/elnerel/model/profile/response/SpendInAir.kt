/*
 * Holds flight time as nullable hours and minutes strings, read by Gson from the matching keys.
 */
package com.elnerel.model.profile.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SpendInAir(
    @Expose
    @SerializedName("hours") val hours: String?,
    @Expose
    @SerializedName("minutes") val minutes: String?,
)

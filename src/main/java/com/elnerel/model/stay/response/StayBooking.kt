/*
 * Gson-mapped holder for a single nullable "key" string, defaulting to null.
 */
package com.elnerel.model.stay.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StayBooking(@Expose @SerializedName("key") val key: String? = null)

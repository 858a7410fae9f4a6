/*
 * Holds a duration read from JSON as a unit string and a value string; only value is public.
 */
package com.elnerel.model.profile.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Duration(
    @Expose
    @SerializedName("unit")
    private val unit: String?,
    @Expose
    @SerializedName("value")
    val value: String?
)

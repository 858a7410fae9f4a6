package com.elnerel.model.profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One expandable row of a privacy-policy category.
 */
data class SubCategory(
    @Expose @SerializedName("title") val title: String?,
    @Expose @SerializedName("description") val description: String?
)

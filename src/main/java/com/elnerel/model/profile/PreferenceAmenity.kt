package com.elnerel.model.profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A hotel amenity the user can pick as a preference.
 */
data class PreferenceAmenity(
    @Expose @SerializedName("id") val id: Int?,
    @Expose @SerializedName("name") val name: String?
)

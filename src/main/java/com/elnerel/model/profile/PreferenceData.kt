package com.elnerel.model.profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The user's hotel preferences: star ratings and amenity ids.
 */
data class PreferenceData(
    @Expose @SerializedName("stars") val stars: List<Int>?,
    @Expose @SerializedName("amenities") val amenities: List<Int>?
)

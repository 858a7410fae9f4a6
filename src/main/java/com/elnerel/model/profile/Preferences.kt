package com.elnerel.model.profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Saved preferences as read back; mirrors PreferencesUpdateRequest.
 */
data class Preferences(
    @Expose @SerializedName("currency") val currency: String?,
    @Expose @SerializedName("language") val language: String?,
    @Expose @SerializedName("hotel") val hotel: PreferenceData?
)

/*
 * Carries a package id and its rooms, both private and nullable, filled by Gson from matching
 * keys.
 */
package com.elnerel.model.profile.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Package(
    @Expose
    @SerializedName("id")
    private val id: String?,
    @Expose
    @SerializedName("rooms")
    private val rooms: List<TopHotelsDestinationRoom>?
)

/*
 * Gson maps a room's name from the JSON key name, and it may be null.
 */
package com.elnerel.model.profile.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Room(
    @Expose
    @SerializedName("name")
    val name: String?
)

/*
 * Maps the JSON key "id" to a private id and has no other members.
 */
package com.elnerel.model.accommodation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HotelAmenity(
    @Expose
    @SerializedName("id")
    private var id: Int,
)

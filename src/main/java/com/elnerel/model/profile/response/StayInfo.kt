/*
 * Describes one stay as Gson reads it: ids, name, location, media and rooms. Every field is
 * nullable, so an absent key leaves null. Rooms are read from "roomsInfo".
 */
package com.elnerel.model.profile.response

import com.elnerel.model.stay.Location
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StayInfo(
    @Expose
    @SerializedName("stayId") val stayId: String?,
    @Expose
    @SerializedName("stayProfileKey") val stayProfileKey: String?,
    @Expose
    @SerializedName("location") val location: Location?,
    @Expose
    @SerializedName("media") val media: StayMedia?,
    @Expose
    @SerializedName("name") val name: String?,
    @Expose
    @SerializedName("roomsInfo") val rooms: List<Room>?,
)

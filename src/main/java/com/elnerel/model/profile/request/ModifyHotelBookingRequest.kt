/*
 * Carries a client's requested changes to a hotel booking as five optional strings, each
 * serialized by Gson under the same key as its property name.
 */
package com.elnerel.model.profile.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ModifyHotelBookingRequest(
    @SerializedName("updateBookingDate")
    @Expose
    val updateBookingDate: String?,

    @SerializedName("updateNoOfTravellers")
    @Expose
    val updateNoOfTravellers: String?,

    @SerializedName("changeRoomViewType")
    @Expose
    val changeRoomViewType: String?,

    @SerializedName("updateNoOfRooms")
    @Expose
    val updateNoOfRooms: String?,

    @SerializedName("otherNotes")
    @Expose
    val otherNotes: String?
)

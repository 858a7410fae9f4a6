/*
 * Gson body for changing an apartment booking. It carries nullable check-in and check-out strings,
 * a room view type, room and guest counts and an other-notes string. Each property's camelCase
 * name is also its JSON key.
 */
package com.elnerel.model.profile.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ModifyApartmentBookingRequest(
        @SerializedName("checkIn")
        @Expose
        private val checkIn: String?,
        @SerializedName("checkOut")
        @Expose
        private val checkOut: String?,
        @SerializedName("roomViewType")
        @Expose
        private val roomViewType: String?,
        @SerializedName("numberOfRooms")
        @Expose
        private val numberOfRooms: Int?,
        @SerializedName("numberOfGuests")
        @Expose
        private val numberOfGuests: Int?,
        @SerializedName("otherNotes")
        @Expose
        private val otherNotes: String?
)

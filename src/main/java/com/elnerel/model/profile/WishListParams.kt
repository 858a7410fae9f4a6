/*
 * Carries the id and stay dates of a wish-list entry; the dates are private, and the guestRooms
 * getter does not read them.
 */
package com.elnerel.model.profile

import com.elnerel.model.accommodation.GuestRoomModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WishListParams(
    @Expose
    @SerializedName(value = "to_date")
    private val toDate: String?,
    @Expose
    @SerializedName(value = "from_date")
    private val fromDate: String?,
    @Expose
    @SerializedName(value = "id")
    val id: Int,
) {

    /**
     * Recomputed on each access by calling GuestRoomModel.singleRoomWith2Guests().
     */
    val guestRooms: List<GuestRoomModel> get() {
        return GuestRoomModel.singleRoomWith2Guests()
    }

}

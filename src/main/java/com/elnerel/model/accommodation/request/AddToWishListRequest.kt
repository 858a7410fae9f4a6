/*
 * Request body for adding an accommodation to a wish list, marked for Parceler and serialised by
 * Gson with snake_case date keys. The four-argument constructor converts both dates through
 * CalendarUtils. It also copies each GuestRoomModel into a WishListRoom that keeps only the adult
 * and child counts. The no-argument constructor leaves rooms empty and the other fields at their
 * defaults.
 */
package com.elnerel.model.accommodation.request

import com.elnerel.common.utils.CalendarUtils
import com.elnerel.model.accommodation.GuestRoomModel
import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
class AddToWishListRequest {

    constructor()
    constructor(fromDate: String?, toDate: String?, id: Int, rooms: List<GuestRoomModel>?) {
        this.fromDate = CalendarUtils.toLocalDateMMddyyyy(fromDate).toString()
        this.toDate = CalendarUtils.toLocalDateMMddyyyy(toDate).toString()
        this.id = id
        // A null rooms argument leaves rooms as an empty list instead of failing.
        if (rooms != null) {
            for (model in rooms) {
                this.rooms.add(WishListRoom(model.adultCount, model.childrenCount))
            }
        }
    }

    @JvmField
    @SerializedName("rooms")
    var rooms: MutableList<WishListRoom> = ArrayList()

    @JvmField
    @SerializedName("from_date")
    var fromDate: String? = null

    @JvmField
    @SerializedName("to_date")
    var toDate: String? = null

    @JvmField
    @SerializedName("id")
    var id: Int = 0

    inner class Room
}

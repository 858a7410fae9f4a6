/*
 * Builds the short-keyed request object that HotelsRepsonse carries as req, copying currency,
 * flag, dates, id, request id and rooms from a HotelSearchRequest in fromRequestSearch. Rooms
 * become RoomGuestCount entries holding the child and adult counts as strings.
 */
package com.elnerel.model.accommodation

import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OriginalSearchRequest {

    @Expose
    @SerializedName("rd")
    var rd: String? = null

    @Expose
    @SerializedName("wr")
    var wr: String? = null

    @Expose
    @SerializedName("fg")
    var fg: String? = null

    @Expose
    @SerializedName("fd")
    var fromDate: String? = null

    @Expose
    @SerializedName("td")
    var toDate: String? = null

    @Expose
    @SerializedName("cy")
    var cy: String? = null

    @Expose
    @SerializedName("rs")
    private var rs: ArrayList<RoomGuestCount>? = null

    /**
     * Replaces rs with a new list holding one RoomGuestCount per room, e.g. 2 adults and 1 child
     * give ac "2" and cc "1"; rooms must be non-null, or !! throws.
     */
    fun setRooms(rooms: List<GuestRoomModel>?) {
        this.rs = ArrayList()
        for (room in rooms!!) {
            val r = RoomGuestCount()
            r.cc = room.childrenCount.toString()
            r.ac = room.adultCount.toString()
            this.rs?.add(r)
        }
    }

    companion object {
        fun fromRequestSearch(request: HotelSearchRequest?): OriginalSearchRequest {
            val osr = OriginalSearchRequest()
            // A null request gives an instance with every field, rooms included, left null.
            if (request == null) {
                return osr
            }
            osr.cy = request.currency
            osr.fg = request.flag
            osr.fromDate = request.fromDate
            osr.wr = request.id
            osr.rd = request.requestId
            osr.setRooms(request.rooms)
            osr.toDate = request.toDate
            return osr
        }
    }
}

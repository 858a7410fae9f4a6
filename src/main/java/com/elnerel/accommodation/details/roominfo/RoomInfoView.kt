/*
 * Callbacks the room-detail presenter uses to fill the header and amenity sections.
 */
package com.elnerel.accommodation.details.roominfo

import com.elnerel.model.accommodation.Room
import com.elnerel.mvp.BaseView

interface RoomInfoView: BaseView {

    fun bindHeaderData(roomImages: List<String>?, bedType: String?, description: String?)

    fun bindAmenitiesData(amenities : Map<String, Room.Amenity>?)

}

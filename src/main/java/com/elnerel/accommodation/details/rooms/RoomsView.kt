/*
 * Adds the room-list callback to the hotel cart view contract.
 */
package com.elnerel.accommodation.details.rooms

import com.elnerel.accommodation.domain.BaseHotelCartView
import com.elnerel.model.accommodation.Room

interface RoomsView : BaseHotelCartView {

    fun onRoomsAvailable(rooms: ArrayList<Room>?)
}

/*
 * Lets the presenter redraw the guest section and the bedroom section of the screen separately.
 */
package com.elnerel.search.rooms.stay

import com.elnerel.model.stay.Rooms
import com.elnerel.mvp.BaseView

interface StayRoomsView : BaseView {
    //region View methods
    fun updateGuestsView(rooms: Rooms?)
    fun updateRoomsView(rooms: Rooms?)
    //endregion
}

/*
 * Callbacks the room-details presenter uses to render a loaded room, refresh it after selection
 * changes, show or hide the price summary, open the room map and report a created cart.
 */
package com.elnerel.stay.details.roomDetails

import com.elnerel.model.stay.Room
import com.elnerel.model.stay.RoomMap
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.stay.checkout.presentation.StaysFlowView

interface SelectedApartmentView : StaysFlowView {
    fun onRoomDataAvailable(room: Room, nightsCount: Int, staySearchRequest: StaySearchRequest?)
    fun updateData(room: Room)
    /**
     * Called while at least one rate in the stay is selected, with the manager's total price and
     * summary.
     */
    fun setPriceLayout(
        room: Room?,
        totalPrice: Float,
        guestsCount: Int,
        nightsCount: Int,
        selectedRoomsSummary: List<Room.RoomsSelected>?
    )

    fun hidePriceLayout(room: Room?)
    fun showStayRoomSheet(roomMap: List<RoomMap>?)
    fun successCreateCart(cartId: String, staySearchRequest: StaySearchRequest)
}

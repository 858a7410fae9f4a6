/*
 * A frame view that holds the price-option list for one room. bindData builds a new adapter around
 * the room and attaches it to the inflated list. updateRoom then swaps only the price rows.
 * Calling updateRoom before bindData changes nothing, because the adapter is still null.
 */
package com.elnerel.stay.details.roomDetails.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elnerel.databinding.StayDetailsPriceOptionListBinding
import com.elnerel.model.stay.Room
import com.elnerel.stay.details.roomDetails.adapter.StayRoomDetailsPriceOptionAdapter
import com.elnerel.stay.details.view.StayRoomsCountView
import com.elnerel.stay.view.ApartmentDetailsPriceView

class StayDetailsPricingOptionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: StayDetailsPriceOptionListBinding = StayDetailsPriceOptionListBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    var room: Room? = null

    private var priceOptionAdapter: StayRoomDetailsPriceOptionAdapter? = null

    fun bindData(
        guestNights: String,
        nightsCount: Int,
        onInfoCallBack: ApartmentDetailsPriceView.CallBack,
        selectedRoom: Room,
        roomsCallBack: StayRoomsCountView.CallBack
    ) {
        this.room = selectedRoom
        // Each bindData call replaces the previous adapter, so the callbacks and counts from
        // earlier calls are dropped.
        priceOptionAdapter = StayRoomDetailsPriceOptionAdapter(
            guestNights, nightsCount, onInfoCallBack, this.room ?: selectedRoom, roomsCallBack
        )
        priceOptionAdapter?.bindToRecyclerView(binding.list)
    }

    fun updateRoom(updatedRoom: Room) {
        this.room = updatedRoom
        // Only the rows change here. The adapter keeps the room it got in bindData for the guest
        // count and the count view.
        priceOptionAdapter?.setNewData(updatedRoom.priceDetails)
    }
}

/*
 * Shows one row per selected room with its price breakdown, name, position-based room number and
 * formatted total. numOfNights is shared by all rows and passed to each price view.
 */
package com.elnerel.stay.details.adapter

import com.elnerel.common.PriceManager
import com.elnerel.model.stay.Room
import com.elnerel.stay.details.view.StayPriceView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

class StayRoomPricingAdapter(
    var numOfNights: Int,
    items: List<Room.RoomsSelected>
) :
    BaseQuickAdapter<Room.RoomsSelected, BaseViewHolder>(
        R.layout.layout_stay_room_price_item_view,
        items
    ) {

    override fun convert(helper: BaseViewHolder, item: Room.RoomsSelected) {
        // Any missing price, tax, VAT or discount is passed as 0.
        helper.getView<StayPriceView>(R.id.priceView)?.bindData(
            item.price?.price ?: 0.0f,
            numOfNights,
            item.taxDetails?.tax ?: 0.0f,
            item.taxDetails?.vat ?: 0.0f,
            item.coupon?.discount ?: 0.0f
        )
        helper.setText(R.id.tvStayName, item.roomName)
        // Numbers rooms from 1, so the first row shows room 1.
        helper.setText(
            R.id.tvRoomNumber,
            mContext.getString(R.string.GUEST_ROOM_NUMBER, (helper.layoutPosition + 1).toString())
        )
        // Formats the total in SAR; a missing total sets the text to null.
        helper.setText(R.id.tvRoomTotalPrice, item.price?.total?.let {
            PriceManager.formatPrice(it, "SAR")
        })
    }
}

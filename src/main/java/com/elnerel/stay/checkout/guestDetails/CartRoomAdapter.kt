/*
 * Lists cart rooms through BaseQuickAdapter, inflating the expanded room-details layout into each
 * row's container and filling it with the Room binder from GuestDetailsViewUtils.
 */
package com.elnerel.stay.checkout.guestDetails

import android.view.LayoutInflater
import android.view.ViewGroup
import com.elnerel.databinding.LayoutStaysExpandedRoomsDetailsBinding
import com.elnerel.stay.domain.Room
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

class CartRoomAdapter(data: List<Room>): BaseQuickAdapter<Room, BaseViewHolder>(R.layout.layout_cart_room, data) {
    override fun convert(helper: BaseViewHolder?, item: Room?) {
        val binding = helper?.getView<ViewGroup>(R.id.stayExpandedRoomDetails)
        // Clearing first keeps a recycled row from holding a second details layout beside the old
        // one.
        binding?.removeAllViews()
        val roomBinding = LayoutStaysExpandedRoomsDetailsBinding
                .inflate(LayoutInflater.from(mContext), binding, true)
        if (item != null) {
            with(GuestDetailsViewUtils) { roomBinding.bind(item) }
        }
    }
}

/*
 * A row view that shows a room name, a basis text and a room count, with a click listener on the
 * arrow image. bindData overwrites all three texts on each call.
 */
package com.elnerel.accommodation.details.hotelDetails.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.LayoutRoomNameItemBinding
import com.newtravel.R

class HotelRoomNameFacilityItem : FrameLayout {

    val roomNameBinding: LayoutRoomNameItemBinding =
        LayoutRoomNameItemBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun bindData(roomName: String?, count: Int, roomBasis: String?, onClickListener: OnClickListener) {
        roomNameBinding.otherRoomNameText.text = roomName
        roomNameBinding.roomBasisText.text = roomBasis
        // The count picks the plural form and is then formatted into it, so counts of 1 and 3 can
        // get different wording, each with its number filled in.
        roomNameBinding.roomCountText.text =
            StringUtils.formatWith(
                context.resources.getQuantityString(
                    R.plurals.numberOfxRooms,
                    count
                ), count
            )
        // Only the arrow reacts to clicks, not the whole row.
        roomNameBinding.arrowImage.setOnClickListener(onClickListener)
    }
}

/*
 * Displays one room name in an inflated row layout.
 */
package com.elnerel.profile.profile.trips.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.LayoutBookingRoomsBinding

class BookingRoomsView
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    val binding = LayoutBookingRoomsBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(roomName: String) {
        // UiUtils.setTextOrHide decides whether the label is filled or hidden, so the visibility
        // choice is left to that helper.
        UiUtils.setTextOrHide(binding.tvNameRoom, roomName)
    }

}

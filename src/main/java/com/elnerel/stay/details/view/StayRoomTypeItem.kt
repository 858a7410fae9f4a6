/*
 * Compound view for one room layout, where bindData writes the layout name followed by a colon. It
 * then adds one StayBedItem per bedsInfo entry, each showing the bed count and unit with the count
 * coloured.
 */
package com.elnerel.stay.details.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.elnerel.databinding.LayoutStayRoomDetailsItemBinding
import com.elnerel.model.stay.RoomMap
import com.newtravel.R

class StayRoomTypeItem : FrameLayout {

    val binding: LayoutStayRoomDetailsItemBinding

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = LayoutStayRoomDetailsItemBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    fun bindData(room: RoomMap) {

        binding.tvRoomNumber.text=room.layoutName+":"

        // Rows are appended to llBedsInfo and none are removed here, so every call adds to the
        // rows from earlier calls, and a null bedsInfo adds nothing.
        room.bedsInfo?.forEach {

            // For example, value 2 and unit "beds" give "2 beds", and the span below covers
            // indices 0 to 1, which is just the "2".
            var text =it.value.toString()+ " "+it.unit
            var spannable: Spannable = SpannableString(text)

            // highlight the bed count part of the text
            spannable.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.colorThird
                    )
                ), 0, it.value.toString().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.llBedsInfo.addView(StayBedItem(context).apply {
                bindData(spannable)
            })

        }
    }




}

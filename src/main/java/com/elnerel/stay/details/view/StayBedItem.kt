package com.elnerel.stay.details.view

import android.content.Context
import android.text.Spannable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elnerel.databinding.LayoutBedinfoItemBinding

/**
 * Description : item view showing room and bed info.
 */
class StayBedItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutBedinfoItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Description : used to bind room and bed data .
     * @param roomInfoStr room number and name.
     * @param bedInfoStr beds data as spannable .
     */
    fun bindData(roomInfoStr: Spannable, bedInfoStr: Spannable) {
        // Fills both the room and bed lines.
        binding.tvRoomsCount.text = roomInfoStr
        binding.tvBedCount.text = bedInfoStr
    }

    /**
     * Description : used to set a single info line.
     * @param infoStr info value .
     */
    fun bindData(infoStr: Spannable) {
        // Writes only the rooms line; the bed line keeps whatever it already shows.
        binding.tvRoomsCount.text = infoStr
    }
}

/*
 * Header row for a filter section: it inflates its layout into itself when constructed and offers
 * setters for the title text and the arrow. The same arrow image is used in both states and is
 * mirrored vertically when expanded.
 */
package com.elnerel.accommodation.results.filter.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elnerel.databinding.LayoutHotelHeaderTitleBinding
import com.newtravel.R

class HotelHeaderTitleView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var binding: LayoutHotelHeaderTitleBinding? = null

    init {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        binding =
            LayoutHotelHeaderTitleBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setArrowIcon(isExpanded: Boolean) {
        if (isExpanded) {
            binding?.arrowIcon?.setImageResource(R.drawable.ic_more_2)
            // scaleY of -1 turns the icon upside down, and 1 restores it.
            binding?.arrowIcon?.scaleY = -1f
        } else {
            binding?.arrowIcon?.setImageResource(R.drawable.ic_more_2)
            binding?.arrowIcon?.scaleY = 1f
        }
    }

    fun setTitle(title: String?) {
        binding?.titleText?.text = title
    }

    fun setTitle(resId: Int) {
        binding?.titleText?.setText(resId)
    }
}

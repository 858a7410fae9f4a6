package com.elnerel.stay.results.filter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elnerel.databinding.LayoutStayHeaderTitleBinding
import com.newtravel.R

/**
 * Header of a collapsible stay filter section: a title and an arrow that flips when expanded.
 */
class StayHeaderTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding = LayoutStayHeaderTitleBinding.inflate(LayoutInflater.from(context), this)

    fun setArrowIcon(isExpanded: Boolean) {
        binding.arrow.setImageResource(R.drawable.ic_more_2)
        // One drawable for both states; a vertical flip points it up when expanded.
        binding.arrow.scaleY = if (isExpanded) -1f else 1f
    }

    fun setTitle(title: String?) {
        binding.tvTitle.text = title
    }

    fun setTitle(resId: Int) {
        binding.tvTitle.setText(resId)
    }
}

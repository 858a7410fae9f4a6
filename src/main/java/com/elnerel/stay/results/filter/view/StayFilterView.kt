package com.elnerel.stay.results.filter.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.elnerel.common.utils.AnimUtils
import com.elnerel.databinding.LayoutStayFilterBinding
import com.newtravel.R

/**
 * Collapsible section of the stay filter. The header title comes from android:title in the layout;
 * the filter type the section reports to "see more" follows from its id in fragment_stay_filter.
 */
class StayFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface StayFilterCallback {
        fun onSeeMoreClick(type: Int, rowType: Int)
    }

    private val binding = LayoutStayFilterBinding.inflate(LayoutInflater.from(context), this, true)
    private var callback: StayFilterCallback? = null

    /**
     * Read from the content's visibility, so there is no separate flag to keep in sync.
     */
    val isExpanded: Boolean
        get() = binding.childView.visibility == VISIBLE

    // Same type codes as StayFilterFragment and StayFilterDataService.
    private val filterType: Int
        get() = when (id) {
            R.id.stayFilterRatingView -> 2
            R.id.stayFilterPropertyAmenities -> 3
            R.id.stayFilterPropertyFacilities -> 4
            R.id.stayFilterPropertyType -> 5
            R.id.stayFilterLanguageSpoken -> 6
            R.id.stayFilterPropertyRules -> 7
            R.id.stayFilterRoomAmenities -> 8
            R.id.stayFilterRiyadhSeasonsZonesView -> 9
            R.id.stayFilterNeighborhoodView -> 10
            else -> 0
        }

    init {
        orientation = VERTICAL
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.title))
            try {
                binding.stayHeaderTitleView.setTitle(array.getString(0))
            } finally {
                array.recycle()
            }
        }
        binding.stayHeaderTitleView.setOnClickListener { setExpanded(!isExpanded) }
    }

    fun setCallback(callback: StayFilterCallback?) {
        this.callback = callback
    }

    /**
     * Only ever turns "see more" on; false leaves an earlier state as it was.
     */
    fun setSeeMoreOption(enabled: Boolean, rowType: Int) {
        if (enabled) {
            binding.tvSeeMore.setOnClickListener { callback?.onSeeMoreClick(filterType, rowType) }
            binding.tvSeeMore.visibility = VISIBLE
        }
    }

    fun addChild(view: View?, isExpand: Boolean) {
        binding.contentHolder.addView(view)
        setExpanded(isExpand)
    }

    fun clearContent() {
        binding.contentHolder.removeAllViews()
    }

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }

    fun setExpanded(expand: Boolean) {
        showChildView(expand)
        binding.stayHeaderTitleView.setArrowIcon(expand)
    }

    private fun showChildView(show: Boolean) {
        // Nothing to do when already in that state, so repeated calls never restart an animation.
        if (isExpanded == show) return
        val child = binding.childView
        if (show) {
            // Measured before showing, since a gone view has no height to animate towards.
            child.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val height = child.measuredHeight
            child.visibility = VISIBLE
            AnimUtils.getExpandAnimator(
                child.parent as ViewGroup, child, AnimUtils.getDuration((height / 100f).toInt())
            ).start()
        } else {
            val animator = AnimUtils.getCollapseAnimator(
                child, AnimUtils.getDuration((child.measuredHeight / 100f).toInt())
            )
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    child.visibility = GONE
                }
            })
            animator.start()
        }
    }
}

/*
 * Builds a collapsible filter section from a header, a content container and a "see more" link.
 * The filter type is read from XML attributes and picks the header title. Tapping the header flips
 * the expanded state, which comes from the child view's visibility, and runs an expand or collapse
 * animation. addChild appends content and applies the requested expansion at the same time. The
 * see-more link reports the filter type to the registered callback.
 */
package com.elnerel.stay.details.packagelist.filter.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.elnerel.R.styleable
import com.elnerel.common.utils.AnimUtils
import com.elnerel.databinding.LayoutStayFilterBinding
import com.newtravel.R

class StayRoomsFilterView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val binding = LayoutStayFilterBinding.inflate(LayoutInflater.from(context), this, true)

    private var callback: StayFilterCallback? = null

    private var filterType: Int = 0

    init {
        init(attrs)
    }

    private fun addClickHandlers() {
        binding.stayHeaderTitleView.setOnClickListener { setExpanded(!isExpand) }
    }

    /**
     * The expanded state is derived from visibility. During a collapse, childView stays VISIBLE
     * until the animation ends, so a tap in that window still reads as expanded.
     */
    private val isExpand: Boolean
        get() = binding.childView.visibility == VISIBLE

    // Filter type read from XML: 0 hides the header, 1 amenities, 2 facing, 3 bed type
    private fun setupHeaderTitle() {
        when (filterType) {
            0 -> binding.stayHeaderTitleView.visibility = GONE
            1 -> {
                binding.stayHeaderTitleView.setTitle(R.string.room_amentities)
            }
            2 -> binding.stayHeaderTitleView.setTitle(R.string.room_facing)
            3 -> binding.stayHeaderTitleView.setTitle(R.string.type_of_bed)
        }
    }

    private fun showChildView(show: Boolean, animation: Boolean) {
        // Does nothing when the view is already in the target state. For example, show=true while
        // childView is VISIBLE returns at once.
        if (binding.childView.visibility == if (show) VISIBLE else GONE) {
            return
        }

        if (animation) {
            if (show) {
                // 100f divides the measured height before it is passed to AnimUtils.getDuration.
                // For example, 400 px becomes 4.
                animateChildOpen(100f)
            } else {
                animateChildClose(100f)
            }
        } else {
            binding.childView.visibility = if (show) VISIBLE else GONE
        }
    }

    fun setCallback(callback: StayFilterCallback?) {
        this.callback = callback
    }

    /**
     * Passing false changes nothing, so a link shown earlier stays visible.
     */
    fun setSeeMoreOption(b: Boolean) {
        if (b) {
            binding.tvSeeMore.setOnClickListener { callback?.onSeeMoreClick(filterType) }
            binding.tvSeeMore.visibility = View.VISIBLE
        }
    }

    fun init(attrs: AttributeSet?) {
        orientation = VERTICAL
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, styleable.StayRoomsFilterView)
            try {
                // Reads the first attribute of the StayRoomsFilterView styleable. With no value it
                // defaults to 0, which hides the header.
                filterType = typedArray.getInt(0, 0)
            } finally {
                typedArray.recycle()
            }
        }
        // Must come after filterType is read, because the title depends on it.
        setupHeaderTitle()
        addClickHandlers()
    }

    fun addChild(view: View?, isExpand: Boolean) {
        binding.contentHolder.addView(view)
        // Each added child re-applies expansion with animation, so across several calls the last
        // isExpand value wins.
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

    fun setExpanded(expand: Boolean, animation: Boolean) {
        showChildView(expand, animation)
        // The arrow icon is updated even when showChildView returned early.
        binding.stayHeaderTitleView.setArrowIcon(expand)
    }

    fun setExpanded(expand: Boolean) {
        setExpanded(expand, true)
    }

    fun animateChildClose(density: Float) {
        val collapseAnimator = AnimUtils.getCollapseAnimator(
            binding.childView,
            AnimUtils.getDuration((binding.childView.measuredHeight / density).toInt())
        )
        collapseAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The view is hidden only after the collapse finishes, so the animation stays
                // visible while it runs.
                binding.childView.visibility = GONE
            }
        })
        collapseAnimator.start()
    }

    fun animateChildOpen(density: Float) {
        // The view is measured before it becomes visible, so its height can size the expand
        // duration.
        binding.childView.measure(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val height = binding.childView.measuredHeight
        binding.childView.visibility = VISIBLE
        AnimUtils.getExpandAnimator(
            binding.childView.parent as ViewGroup, binding.childView,
            AnimUtils.getDuration((height / density).toInt())
        ).start()
    }

    interface StayFilterCallback {
        fun onSeeMoreClick(type: Int)
    }
}

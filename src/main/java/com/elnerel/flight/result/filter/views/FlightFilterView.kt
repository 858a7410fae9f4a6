/*
 * Wraps a collapsible filter section: a header whose title is picked from an integer filterType
 * attribute, and a content area that callers fill through addChild. The expanded state is not
 * stored separately. It is read from the visibility of contentHolderParent, so header taps,
 * addChild and setExpanded all go through showChildView, which animates the content open or closed
 * and keeps the header arrow matching. reset walks the added children and clears selection on
 * those that are FilterValueView.
 */
package com.elnerel.flight.result.filter.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.elnerel.common.utils.AnimUtils
import com.elnerel.databinding.LayoutHotelFilterBinding
import com.newtravel.R

class FlightFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutHotelFilterBinding =
        LayoutHotelFilterBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    /**
     * Read once in init from the first attribute of the FlightFilterView styleable; 0, the default
     * when no attrs are given, hides the header entirely.
     */
    private var filterType: Int = 0

    init {
        this.orientation = VERTICAL
        if (attrs != null) {
            val typedA: TypedArray =
                context.obtainStyledAttributes(attrs, com.elnerel.R.styleable.FlightFilterView)
            try {
                filterType = typedA.getInt(0, 0)
            } finally {
                // Recycled in finally so the TypedArray is released even if reading the attribute
                // throws.
                typedA.recycle()
            }
        }
        // filterType must already be read at this point so the title switch sees the XML value
        // rather than the default 0.
        setupHeaderTitle()
        addClickHandlers()
    }

    private fun addClickHandlers() {
        binding.headerTitleView.setOnClickListener {
            // Toggles from the live visibility of the content, always with animation.
            setExpanded(!isExpand)
        }
    }

    private fun setupHeaderTitle() {
        // Values with no branch, such as 6 or 7, leave the header visible and its title untouched.
        when (filterType) {
            0 -> {
                binding.headerTitleView.visibility = View.GONE
            }
            1 -> {
                binding.headerTitleView.setTitle(R.string.price_range)
            }
            2 -> {
                binding.headerTitleView.setTitle(R.string.flight_duration)
            }
            3 -> {
                binding.headerTitleView.setTitle(R.string.flight_refundable)
            }
            4 -> {
                binding.headerTitleView.setTitle(R.string.layover)
            }
            5 -> {
                binding.headerTitleView.setTitle(R.string.stops_numbers)
            }
            8 -> {
                binding.headerTitleView.setTitle(R.string.Airline)
            }
            9 -> {
                binding.headerTitleView.setTitle(R.string.departure_airport)
            }
            10 -> {
                binding.headerTitleView.setTitle(R.string.arrival_airport)
            }
            11 -> {
                binding.headerTitleView.setTitle(R.string.stop_over)
            }
            12 -> {
                binding.headerTitleView.setTitle(R.string.alliances)
            }
            13 -> {
                binding.headerTitleView.setTitle(R.string.cabin_class)
            }
            14 -> {
                binding.headerTitleView.setTitle(R.string.timing)
            }
        }
    }

    /**
     * Stays true while a close animation runs, because GONE is only set in the animator's end
     * listener.
     */
    private val isExpand: Boolean
        get() = binding.contentHolderParent.visibility == View.VISIBLE

    fun clearContent() {
        binding.contentHolder.removeAllViews()
    }

    fun addChild(view: View?) {
        binding.contentHolder.addView(view)
        // Always collapses; if the content is already GONE, showChildView returns early and only
        // the arrow is updated.
        setExpanded(false)
    }

    fun addChild(view: View?, isExpand: Boolean) {
        binding.contentHolder.addView(view)
        setExpanded(isExpand)
    }

    private fun showChildView(show: Boolean, animation: Boolean) {
        // No-op when the content already has the target visibility, so repeated calls do not
        // restart an animation.
        if (binding.contentHolderParent.visibility == if (show) VISIBLE else
                GONE
        ) {
            return
        }
        if (animation) {
            if (show) {
                animateChildOpen(100f)
            } else {
                animateChildClose(100f)
            }
        } else {
            binding.contentHolderParent.visibility = if (show) VISIBLE else GONE
        }
    }

    private fun animateChildOpen(density: Float) {
        // Measured before it is made visible so its height is known for the duration; e.g. a 300
        // px height divided by 100 passes 3 to AnimUtils.getDuration.
        binding.contentHolderParent.measure(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val measuredHeight = binding.contentHolderParent.measuredHeight
        binding.contentHolderParent.visibility = VISIBLE
        AnimUtils
            .getExpandAnimator(
                binding.contentHolderParent.parent as ViewGroup, binding.contentHolderParent,
                AnimUtils.getDuration((measuredHeight / density).toInt())
            )
            .start()
    }

    private fun animateChildClose(density: Float) {
        val collapseAnimator = AnimUtils.getCollapseAnimator(
            binding.contentHolderParent,
            AnimUtils.getDuration((binding.contentHolderParent.measuredHeight / density).toInt())
        )
        collapseAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Hidden only once the animation ends so the collapse stays visible while it runs.
                binding.contentHolderParent.visibility = GONE
            }
        })
        collapseAnimator.start()
    }

    private fun setExpanded(expanded: Boolean) {
        setExpanded(expanded, true)
    }

    private fun setExpanded(expanded: Boolean, animation: Boolean) {
        showChildView(expanded, animation)
        // The arrow follows the requested state even when showChildView returned early.
        binding.headerTitleView.setArrowIcon(expanded)
    }

    fun hide() {
        visibility = GONE
    }

    fun show() {
        visibility = VISIBLE
    }

    fun setCallback(callback: FlightFilterCallback?) {
    }

    fun reset() {
        if (binding.contentHolder.childCount > 0) {
            var i = 0
            // Child count is read once; only direct children of type FilterValueView are
            // deselected, and any other children are skipped.
            val count = binding.contentHolder.childCount
            while (i < count) {
                val childAt = binding.contentHolder.getChildAt(i)
                if (childAt is FilterValueView) {
                    childAt.bindSelected(false)
                }
                i++
            }
        }
    }

    interface FlightFilterCallback

    companion object
}

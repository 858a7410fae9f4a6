/*
 * Builds a collapsible filter section: a card whose content holder takes child views, a header
 * that toggles it, and an optional see-more link. addChild puts views into the holder and then
 * calls setExpanded, which goes through showChildView to an animated or immediate visibility
 * change and flips the header arrow to match. The expanded state is not stored anywhere; it is
 * read back from the content parent's visibility, so the animations and isExpand share that one
 * field. The type read from the XML attributes is passed back, with the row type, when see-more is
 * tapped.
 */
package com.elnerel.accommodation.results.filter.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.elnerel.common.utils.AnimUtils
import com.elnerel.databinding.LayoutHotelFilterBinding
import com.newtravel.R

class HotelFilterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Read from the first HotelFilterView styleable attribute, and 0 when there are no attributes
     * or it is not set; it is only passed on to onSeeMoreClick.
     */
    private var type = 0
    /**
     * attachToRoot is true, so the inflated layout becomes this view's children here, before the
     * init block runs.
     */
    private val binding = LayoutHotelFilterBinding.inflate(LayoutInflater.from(context), this, true)
    private var callback: HotelFilterCallback? = null

    interface HotelFilterCallback {
        fun onSeeMoreClick(type: Int, rowType: Int)
    }

    init {
        orientation = VERTICAL
        if (attrs != null) {
            // The typed array is recycled in finally, so it is released even if reading the value
            // throws.
            val array = context.obtainStyledAttributes(attrs, com.elnerel.R.styleable.HotelFilterView)
            try {
                type = array.getInt(0, 0)
            } finally {
                array.recycle()
            }
        }
        // Runs after the binding field above is initialized, so setupView can already use its
        // views.
        setupView()
        addClickHandlers()
    }

    private fun addClickHandlers() {
        binding.headerTitleView.setOnClickListener {
            // Toggles from the current visibility of the content, as read by isExpand.
            setExpanded(!isExpand)
        }
    }

    private fun animateChildClose(
        density: Float
    ) {
        // The duration comes from the measured height divided by density: with the 100f that
        // showChildView passes, a 300 px content gives 3.
        val animator = AnimUtils.getCollapseAnimator(
            binding.contentHolderParent,
            AnimUtils.getDuration(
                (binding.contentHolderParent.measuredHeight / density).toInt()
            )
        )
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The content is hidden only when the animation ends, so it still counts as
                // expanded while collapsing.
                binding.contentHolderParent.visibility = HIDDEN_VISIBILITY
            }
        })
        animator.start()
    }

    private fun animateChildOpen(
        density: Float
    ) {
        // Measured before it is made visible, so the target height is known while the content is
        // still hidden.
        binding.contentHolderParent.measure(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val height = binding.contentHolderParent.measuredHeight
        binding.contentHolderParent.visibility = VISIBLE
        AnimUtils.getExpandAnimator(
            binding.contentHolderParent.parent as ViewGroup,
            binding.contentHolderParent,
            AnimUtils.getDuration((height / density).toInt())
        ).start()
    }

    private val isExpand: Boolean
        get() = binding.contentHolderParent.visibility == VISIBLE

    private fun setExpanded(expanded: Boolean) {
        setExpanded(expanded, true)
    }

    private fun setExpanded(expanded: Boolean, animate: Boolean) {
        showChildView(expanded, animate)
        binding.headerTitleView.setArrowIcon(expanded)
    }

    private fun setupView() {
        // The header starts hidden, so by default the section is opened through addChild rather
        // than by tapping.
        binding.headerTitleView.visibility = HIDDEN_VISIBILITY
        with(binding.filterCard) {
            strokeWidth = 0
            background = ContextCompat.getDrawable(context, R.drawable.card_filter_background)
        }
    }

    private fun showChildView(
        isOpened: Boolean, animate: Boolean
    ) {
        val previousVisibility = binding.contentHolderParent.visibility
        val currentVisibility = if (isOpened) VISIBLE else HIDDEN_VISIBILITY
        // Returns early when the content is already in the target state, so a second addChild does
        // not restart the animation.
        if (previousVisibility == currentVisibility) {
            return
        }
        if (animate) {
            if (currentVisibility == VISIBLE) {
                animateChildOpen(100f)
            } else {
                animateChildClose(100f)
            }
        } else {
            binding.contentHolderParent.visibility = currentVisibility
        }
    }

    fun addChild(view: View) {
        binding.contentHolder.addView(view)
        // Each added view expands the section with an animation.
        setExpanded(true)
    }

    fun addChild(view: View, isExpand: Boolean) {
        binding.contentHolder.addView(view)
        setExpanded(isExpand)
    }

    fun clearContent() {
        // Removes only the children; the expanded state and the see-more link stay as they are.
        binding.contentHolder.removeAllViews()
    }

    fun hide() {
        visibility = HIDDEN_VISIBILITY
    }

    fun setCallback(callback: HotelFilterCallback?) {
        this.callback = callback
    }

    fun setSeeMoreOption(enabled: Boolean, rowType: Int) {
        if (enabled) {
            // Passing false leaves any earlier listener and visibility unchanged; with a null
            // callback a tap does nothing.
            binding.seeMore.setOnClickListener {
                if (null != callback && null != callback) {
                    callback!!.onSeeMoreClick(type, rowType)
                }
            }
            binding.seeMore.visibility = VISIBLE
        }
    }

    fun show() {
        visibility = VISIBLE
    }

    companion object {
        /**
         * GONE, so the hidden view and its content take no layout space.
         */
        const val HIDDEN_VISIBILITY = GONE
    }
}

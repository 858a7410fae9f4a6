package com.elnerel.common.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

object AnimUtils {

    /**
     * @param childView: child view to animate
     * @param show: boolean indicates whether to show or hide given input view
     * @param animation: boolean indicates whether to animate or not
     */
    fun expandChildView(childView: View?, show: Boolean, animation: Boolean) {
        childView?.let { v ->
            val toVisibility = if (show) View.VISIBLE else View.GONE
            if (v.visibility == toVisibility) {
                // The return leaves expandChildView entirely, so no animation starts for a view
                // that is already in the target state.
                return  // nothing to do if the view visibility is already the target visibility
            }
            if (animation) {
                if (toVisibility == View.VISIBLE) {
                    // With 100f as the divisor, a 600px view gives 6, which getDuration raises to
                    // 200 ms. Only views of 20000px or more get a longer duration, capped at 500
                    // ms.
                    animateChildExpand(v, 100f)
                } else {
                    animateChildClose(v, 100f)
                }
            } else {
                v.visibility = toVisibility
            }
        }
    }

    private fun animateChildClose(childView: View, density: Float) {
        // Duration comes from measuredHeight, but the animation runs from the current height down
        // to 0.
        getCollapseAnimator(childView, getDuration((childView.measuredHeight / density).toInt())).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // GONE is set only after the animation ends, so the view stays laid out while
                    // it shrinks. Its layoutParams.height is left at 0.
                    childView.visibility = View.GONE
                }
            })
            start()
        }
    }

    private fun animateChildExpand(childView: View, density: Float) {
        childView.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // This height is used only to pick the duration. getExpandAnimator measures the view again
        // to get the target height.
        val measuredHeight = childView.measuredHeight
        // The view must be visible before the animator starts, otherwise the growing height is not
        // drawn.
        childView.visibility = View.VISIBLE
        // The cast throws if the view has no parent or the parent is not a ViewGroup.
        getExpandAnimator(childView.parent as ViewGroup, childView, getDuration((measuredHeight / density).toInt())).start()
    }

    fun getCollapseAnimator(view: View, duration: Int): ValueAnimator {
        return ValueAnimator.ofInt(view.height, 0).setDuration(duration.toLong()).apply {
            addUpdateListener { animator: ValueAnimator ->
                val lp = view.layoutParams

                // Update the layout parameters with the animated value.
                lp.height = animator.animatedValue as Int

                // Ensure the new layout is requested when the value changes.
                if (!view.isInLayout) {
                    // Skips requestLayout while the view is already in a layout pass.
                    view.requestLayout()
                }
            }
        }
    }

    fun getExpandAnimator(parent: ViewGroup, view: View, duration: Int): ValueAnimator {
        // Width available to the view: the parent's width minus the view's own horizontal margins.
        var width = parent.width
        val lp = view.layoutParams
        if (lp is ViewGroup.MarginLayoutParams) {
            width = width - lp.leftMargin - lp.rightMargin
        }

        // Calculate the height so the animation can be animated.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(
                width,
                View.MeasureSpec.AT_MOST
        )
        // UNSPECIFIED lets the view report its full content height as the expand target.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, heightSpec)
        val measuredHeight = view.measuredHeight

        // Create the animator.
        return ValueAnimator.ofInt(view.height, measuredHeight).setDuration(duration.toLong())
                .apply {
                    addUpdateListener { animator: ValueAnimator ->
                        val layoutParams = view.layoutParams

                        // Update the layout parameters with the animated value.
                        layoutParams.height = animator.animatedValue as Int

                        // Ensure the new layout is requested when the value changes.
                        if (!view.isInLayout) {
                            view.requestLayout()
                        }
                    }
                }
    }

    /**
     * Determine the duration of the animation from the given value, clamped between 200 and 500.
     */
    fun getDuration(duration: Int) =
            when {
                (200 <= duration) -> duration.coerceAtMost(500)
                else -> 200
            }

}

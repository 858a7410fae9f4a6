/*
 * Collapsible guest ratings section: tapping the title view expands or collapses childView with an
 * animation and flips the title's arrow. bind fills the five rating rows, the title and the review
 * list from one ratings list. showChildView starts both animations and ignores any request that
 * matches the current visibility.
 */
package com.elnerel.stay.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.elnerel.common.utils.AnimUtils
import com.elnerel.databinding.LayoutGuestRatingsBinding
import com.elnerel.stay.reviews.AllGuestReviewsAdapter

class GuestRatingsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    val binding = LayoutGuestRatingsBinding.inflate(LayoutInflater.from(context), this, true)

    private fun animateChildClose() {
        // Duration scales with the current height: a 450 px child gives 450 / 100f = 4.5, which is
        // truncated to 4 and passed to AnimUtils.getDuration.
        val collapseAnimator: Animator = AnimUtils.getCollapseAnimator(binding.childView, (AnimUtils.getDuration((binding.childView.measuredHeight / 100f).toInt())))
        collapseAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Set to GONE only when the animation ends, so the child stays drawn while it
                // shrinks.
                binding.childView.visibility = View.GONE
            }
        })
        collapseAnimator.start()
        binding.guestRatingTitleView.toggle(false)
    }

    private fun animateChildOpen() {
        // Measured before being shown, so the expand animation knows its target height.
        binding.childView.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val actualHeight = binding.childView.measuredHeight
        binding.childView.visibility = View.VISIBLE
        val animator = AnimUtils.getExpandAnimator(binding.childView.parent as ViewGroup, binding.childView, AnimUtils.getDuration((actualHeight / 100f).toInt()))
        animator.start()
        binding.guestRatingTitleView.toggle(true)
    }

    private fun showChildView(show: Boolean) {
        val currentVisibility = binding.childView.visibility
        val newVisibility = if (show) View.VISIBLE else View.GONE
        if (currentVisibility == newVisibility) return
        if (newVisibility == View.VISIBLE)
            animateChildOpen()
        else
            animateChildClose()
    }

    init {
        // Each tap asks for the opposite of the current visibility.
        binding.guestRatingTitleView.setOnClickListener { showChildView(binding.childView.visibility != View.VISIBLE) }
    }

    fun bind(avgRate: Float, rateStr: String, ratings: List<Any>) {
        // Row counts are fixed shares of the list size with fractions dropped: 7 ratings give 3,
        // 2, 0, 0 and 0, so the counts can add up to less than the total.
        binding.rrExcellent.bind((ratings.size * 0.5).toInt(), ratings.size)
        binding.rrGood.bind((ratings.size * 0.3).toInt(), ratings.size)
        binding.rrOkay.bind((ratings.size * 0.1).toInt(), ratings.size)
        binding.rrPoor.bind((ratings.size * 0.1).toInt(), ratings.size)
        binding.rrTerrible.bind(0, ratings.size)
        binding.guestRatingTitleView.bind(avgRate, rateStr, ratings.size)
        // The adapter receives the same list that the counts come from.
        binding.rvReviews.adapter = AllGuestReviewsAdapter(ratings)
    }
}

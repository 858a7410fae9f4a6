/*
 * Header for the guest ratings section: bind fills in the review count, the numeric rating, the
 * rating label and the star bar, and toggle flips the arrow to show the expanded or collapsed
 * state.
 */
package com.elnerel.stay.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elnerel.accommodation.domain.HotelsUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.LayoutGuestRatingsTitleBinding
import com.newtravel.R

class GuestRatingsTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: LayoutGuestRatingsTitleBinding = LayoutGuestRatingsTitleBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(rating: Float, ratingString: String, numberOfReviews: Int) {
        binding.tvRatingCount.text = context.resources.getString(R.string.reviews, StringUtils.formatIntForDisplay(numberOfReviews))
        // Shown as the Float's own text, so 4.5f shows "4.5".
        binding.tvRatingValue.text = rating.toString()
        binding.tvRatingText.text = HotelsUtils.getRatingString(context.resources, ratingString)
        // toInt truncates, so a rating of 4.9 shows 4 stars.
        UiUtils.setNumStars(binding.rbRating, rating.toInt())
    }

    fun toggle(isExpanded: Boolean) {
        // A scaleY of -1 mirrors the arrow vertically so it points the other way.
        binding.imgArrow.scaleY = if (isExpanded) -1f else 1f
    }
}

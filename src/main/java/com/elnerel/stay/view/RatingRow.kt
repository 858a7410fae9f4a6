/*
 * One row of a rating breakdown: its title is built once from the stars attribute, and bind sets
 * the count text and the progress bar's share of the total.
 */
package com.elnerel.stay.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.elnerel.R.styleable
import com.elnerel.databinding.LayoutRatingRowBinding
import com.newtravel.R

class RatingRow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    val binding: LayoutRatingRowBinding = LayoutRatingRowBinding.inflate(LayoutInflater.from(context), this, true)


    init {
        var stars = 3
        val typedArray = context.obtainStyledAttributes(attrs, styleable.RatingRow)
        try {
            // Reads index 0 of the RatingRow styleable; a missing attribute or any exception gives
            // 3.
            stars = typedArray.getInt(0, 3)
        } catch (e: Exception) {
            stars = 3
        } finally {
            typedArray.recycle()
        }
        // The title is the star count, then "- ", then a label: 4 gives "4- " followed by the good
        // string, and any value outside 1 to 4, such as 0 or 6, uses the excellent label.
        val title = stars.toString() + "- " + (
                when (stars) {
                    1 -> {
                        context.resources.getString(R.string.terrible)
                    }
                    2 -> {
                        context.resources.getString(R.string.poor)
                    }
                    3 -> {
                        context.resources.getString(R.string.okay)
                    }
                    4 -> {
                        context.resources.getString(R.string.good)
                    }
                    else -> {
                        context.resources.getString(R.string.excellent)
                    }
                }
                )
        binding.ratingTitleText.text = title
    }

    fun bind(ratingCount: Int, totalReviews: Int) {
        // Shows the raw count next to the bar.
        binding.ratingCountText.text = ratingCount.toString()
        // Max is set before progress, so the progress is not clamped by the old max. With a total
        // of 0, the bar shows empty.
        binding.ratingProgressBar.max = totalReviews
        binding.ratingProgressBar.progress = ratingCount
    }

    companion object
}

/*
 * Draws a rating string either as a row of star icons or as a single tag styled with the RATE tag
 * colours. Each bindData call first removes the previous children, so rebinding replaces the
 * content instead of stacking it. An empty string hides the whole view.
 */
package com.elnerel.stay.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.LayoutApartmentRatingViewBinding
import com.elnerel.model.stay.Tag
import com.newtravel.R

class ApartmentRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: LayoutApartmentRatingViewBinding = LayoutApartmentRatingViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Builds fresh params for each star. Small stars are 11sdp square with a 2sdp end margin, and
     * large ones 16sdp with no end margin. Both get 1sdp top and bottom margins.
     */
    private fun getStarParams(smallStars: Boolean): ViewGroup.LayoutParams {
        val starSize = context.resources.getDimensionPixelSize(if (smallStars) R.dimen._11sdp else R.dimen._16sdp)

        val params: LayoutParams = LayoutParams(starSize, starSize)
        params.topMargin = context.resources.getDimensionPixelSize(R.dimen._1sdp)
        params.bottomMargin = context.resources.getDimensionPixelSize(R.dimen._1sdp)
        params.marginEnd = context.resources.getDimensionPixelSize(if (smallStars) R.dimen._2sdp else R.dimen._0sdp)
        params.marginStart = context.resources.getDimensionPixelSize(R.dimen._0sdp)
        return params
    }

    fun bindData(rate: String, smallStars: Boolean = true) {
        binding.contentLayout.removeAllViews()
        if (rate.isNotEmpty()) {
            visibility = View.VISIBLE
            // A numeric rate is drawn as stars, anything else as a tag
            val rateNumber = StringUtils.toInt(rate.split(" ")[0], -1)
            if (rateNumber == -1) {
                val tagItem = StayTagViewItem(context)
                tagItem.bindData(rate, Tag.RATE.backgroundColor, Tag.RATE.titleColor)
                binding.contentLayout.addView(tagItem)
            } else {
                // A rate of 0, or a negative number other than -1, makes this range empty. The
                // view is then visible but has no children.
                for (i in 0 until rateNumber) {
                    val star = ImageView(context)
                    star.layoutParams = getStarParams(smallStars)
                    star.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star))
                    binding.contentLayout.addView(star)
                }
            }
        } else {
            // The children were already removed above, so hiding leaves nothing stale behind.
            visibility = View.GONE
        }
    }
}

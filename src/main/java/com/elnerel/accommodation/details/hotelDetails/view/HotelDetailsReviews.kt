/*
 * Fills the reviews block of the hotel details header: rating badges, slogan, current viewers, a
 * style tag, a recommendation tag, and a price-guarantee banner. bindHotelReviews reads each
 * optional part of HotelDetails and shows only the views it has data for, then wires the reviews
 * click and hides the progress bar. Views are only ever made visible here, so the layout must
 * decide which start hidden.
 */
package com.elnerel.accommodation.details.hotelDetails.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.LayoutHotelDetailsReviewsBinding
import com.elnerel.model.accommodation.HotelDetails
import com.newtravel.R

class HotelDetailsReviews @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = LayoutHotelDetailsReviewsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Safe to call with null details: every block is skipped, but the click listener is still set
     * and the progress bar is still hidden.
     */
    fun bindHotelReviews(hotelDetails: HotelDetails?, onReviewsClickListener: OnClickListener?) {
        val ratings = hotelDetails?.ratings
        ratings?.let {
            UiUtils.setVisible(binding.ratingsLayout.root, true)

            // The Google separator appears whenever a Google rating exists, even when no other
            // rating follows it.
            ratings.googleRating?.let {
                binding.ratingsLayout.tvGoogleRating.text = it
                UiUtils.setVisible(binding.ratingsLayout.googleLogo, true)
                UiUtils.setVisible(binding.ratingsLayout.googleSeparator, true)
            }
            ratings.bookingRating?.let {
                binding.ratingsLayout.tvBookingRating.text = it
                UiUtils.setVisible(binding.ratingsLayout.bookingLogo, true)
                // The Booking separator is shown only when a TripAdvisor rating follows. With
                // Booking but no TripAdvisor rating, no trailing separator appears.
                if (ratings.tripAdvisorRating != null) {
                    UiUtils.setVisible(binding.ratingsLayout.bookingSeparator, true)
                }
            }
            ratings.tripAdvisorRating?.let {
                binding.ratingsLayout.tvTripAdvisorRating.text = it
                UiUtils.setVisible(binding.ratingsLayout.tvTripAdvisorRating, true)
                UiUtils.setVisible(binding.ratingsLayout.tripAdvisorLogo, true)
            }
        }

        hotelDetails?.hotelBasicData?.getSlogan()?.let {
            binding.tvSlogan.text = it
            UiUtils.setVisible(binding.tvSlogan, true)
        }

        hotelDetails?.currentViews?.let {
            // The view count fills the string resource's format argument.
            binding.tvCurrentViews.text = resources.getString(R.string.others_are_viewing_this_hotel, it)
            UiUtils.setVisible(binding.tvCurrentViews, true)
        }

        hotelDetails?.hotelBasicData?.getStyle()?.let { style ->
            binding.styleTagLayout.tvTagName.text = style.name
            binding.styleTagLayout.tvTagName.setTextColor(ContextCompat.getColor(context, R.color.text_style_details))
            ImageUtils.load(style.icon, binding.styleTagLayout.ivTagIcon)
            style.icon?.let {
                ImageUtils.load(it, binding.styleTagLayout.ivTagIcon)
                UiUtils.setVisible(binding.styleTagLayout.ivTagIcon, true)
            }
            binding.styleTagLayout.tagContainer.setBackgroundResource(R.drawable.business_trip_tag_background)
            UiUtils.setVisible(binding.styleTagLayout.root, true)
            UiUtils.setVisible(binding.tagsLayout, true)
        }

        // Only the first tag is shown; any further tags are ignored.
        hotelDetails?.tags?.let { tags ->
            if (tags.size > 0) {
                binding.recommendationTagLayout.tvTagName.text = tags[0].name
                tags[0].icon?.let {
                    ImageUtils.load(it, binding.recommendationTagLayout.ivTagIcon)
                    UiUtils.setVisible(binding.recommendationTagLayout.ivTagIcon, true)
                }
                binding.recommendationTagLayout.tagContainer.setBackgroundResource(R.drawable.recommendation_tag_background)
                UiUtils.setVisible(binding.recommendationTagLayout.root, true)
                // The shared tags container is shown when either the style tag or the
                // recommendation tag is present.
                UiUtils.setVisible(binding.tagsLayout, true)
            }
        }

        // A null listener clears any earlier click handler on the reviews container.
        binding.ratingsLayout.reviewsContainer.setOnClickListener(onReviewsClickListener)

        // Binding finishes by hiding the progress bar, so it shows only until the first bind
        // completes.
        setProgressDialogVisibility(false)
    }

    fun setProgressDialogVisibility(visibility: Boolean) {
        UiUtils.setVisible(binding.progressBar, visibility)
    }

    fun showPriceGuarantee(toShow: Boolean, clickListener: View.OnClickListener?) {
        // The banner is removed from layout with GONE rather than INVISIBLE, so it takes no space
        // when hidden.
        binding.priceGuaranteeLayout.root.visibility = if (toShow) View.VISIBLE else View.GONE
        binding.priceGuaranteeLayout.root.setOnClickListener(clickListener)
    }
}

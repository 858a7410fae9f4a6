/*
 * Header of the hotel details screen: a Compose image gallery over a reviews block that it hands
 * off to. bindData shows the gallery when images exist, otherwise hides it, and in both cases then
 * binds the reviews.
 */
package com.elnerel.accommodation.details.hotelDetails.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.elnerel.common.gallery.GalleryIntentUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.views.ImageGalleryView
import com.elnerel.databinding.LayoutHotelDetailsHeaderBinding
import com.elnerel.model.accommodation.HotelDetails

class HotelDetailsHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding = LayoutHotelDetailsHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindData(hotelDetails: HotelDetails?, onReviewsClickListener: OnClickListener?) {
        // A null hotel or an empty image list hides the gallery instead of showing an empty one.
        if (hotelDetails != null && CollectionsUtil.isNotEmpty(hotelDetails.images)) {
            val composeView: ComposeView = binding.gallery
            // Disposes the composition when the view tree's lifecycle is destroyed rather than
            // when the view detaches, so it survives being detached and reattached within that
            // lifecycle.
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            composeView.setContent {
                // The callback's flag picks the screen to open: true opens the full gallery, false
                // opens the slider at the tapped image.
                ImageGalleryView(hotelDetails) { isGallery, selectedImage ->

                    if (isGallery) {
                        composeView.context.startActivity(
                            GalleryIntentUtils.toGalleryActivity(
                                composeView.context, hotelDetails
                            )
                        )
                    } else {
                        composeView.context.startActivity(
                            GalleryIntentUtils.toGallerySliderActivity(
                                composeView.context, hotelDetails, selectedImage
                            )
                        )
                    }
                }
            }
        } else {
            binding.gallery.visibility = View.GONE
        }
        bindHotelReviews(hotelDetails, onReviewsClickListener)
    }

    /**
     * Null details skip the reviews binding entirely, so earlier review data stays on screen.
     */
    fun bindHotelReviews(hotelDetails: HotelDetails?, onReviewsClickListener: OnClickListener?) {
        hotelDetails?.let { safeHotelDetails ->
            binding.reviews.bindHotelReviews(safeHotelDetails, onReviewsClickListener)
        }
    }

    fun showPriceGuarantee(toShow: Boolean, clickListener: View.OnClickListener?) {
        binding.reviews.showPriceGuarantee(toShow, clickListener)
    }
}

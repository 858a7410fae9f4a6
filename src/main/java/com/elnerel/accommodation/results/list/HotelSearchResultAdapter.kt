/*
 * Binds each HotelResponse into a hotel result card in a BaseQuickAdapter list. convert hands off
 * to convertDataHolder, which clears the item view and inflates a fresh binding into it. It fills
 * the image, name, address, stars, loyalty points, price and reviews, then sets the card border.
 * Next, setupSoldOutViewsVisibilityWithData decides from isSoldOut and field presence which views
 * show. Only after that does setupSoldOutViewsData fill the views it finds visible, so the
 * visibility pass must run first.
 */
package com.elnerel.accommodation.results.list

import android.content.Context
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.common.views.TamaraOptionsHotelView
import com.elnerel.databinding.LayoutHotelDataBinding
import com.elnerel.model.accommodation.HotelResponse
import com.elnerel.profile.authorization.UserManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.card.MaterialCardView
import com.newtravel.R

/**
 * nightsCount picks the plural form in every card's VAT line, and onSoldOutClicked is attached to
 * each card's change-dates button.
 */
class HotelSearchResultAdapter(
    private val nightsCount: Int,
    private val onSoldOutClicked: (View) -> Unit,
) : BaseQuickAdapter<HotelResponse, BaseViewHolder>(R.layout.layout_hotel_data) {

    override fun convert(holder: BaseViewHolder, item: HotelResponse?) {
        convertDataHolder(holder, item)
    }

    private fun convertDataHolder(baseViewHolder: BaseViewHolder, hotel: HotelResponse?) {
        // A null item returns before the view is cleared, so the holder keeps whatever it showed
        // before.
        if (hotel == null) return

        // The item view is re-inflated on every bind
        val group = baseViewHolder.itemView as ViewGroup
        // Clearing and inflating with attachToRoot true resets every child to its layout defaults,
        // so visibility or text left by a previous hotel never carries over.
        group.removeAllViews()
        val binding: LayoutHotelDataBinding = LayoutHotelDataBinding.inflate(LayoutInflater.from(mContext), group, true)
        val context: Context = mContext

        ImageUtils.load(url = hotel.mi, imageView = binding.hotelImage, placeHolderResource = R.drawable.ic_place_holder)
        binding.hotelName.text = hotel.sum?.hotelName
        binding.hotelAddress.text = hotel.address

        UiUtils.setNumStars(ratingBar = binding.starsRating, numStars = hotel.starRatingInt)

        // No loyaltyPoints gives 0; points present but no UserManager instance gives null;
        // otherwise the user's points from getUserPoints.
        val points: Int? = if (hotel.loyaltyPoints != null) {
            UserManager.instance?.let { hotel.loyaltyPoints?.getUserPoints(userManager = it) }
        } else {
            0
        }

        binding.loyaltyView.bindData(
            points = points,
            gravity = Gravity.START
        )

        binding.priceLayout.price.text = hotel.formattedLowPrice
        // With nightsCount 3, the plural string for 3 nights is formatted and inserted into
        // hotel_vat.
        binding.priceLayout.priceVat.text =
            context.resources.getString(R.string.hotel_vat, context.resources.getQuantityString(R.plurals.numberOfNights, nightsCount, nightsCount))

        // The review block shows only when both rating and reviewsCount are non-null; otherwise
        // its texts are left unset.
        binding.reviewsLayout.llReview.isVisible = hotel.rv?.rating != null && hotel.rv?.reviewsCount != null
        if (binding.reviewsLayout.llReview.isVisible) {
            binding.reviewsLayout.hotelRate.text = hotel.rv?.rating
            binding.reviewsLayout.hotelReviews.text = context.getString(R.string.reviews_count, hotel.rv?.reviewsCount)
        }

        setupBorder(binding = binding, shouldShowBorder = hotel.shouldShowBorder())

        setupSoldOutViewsVisibilityWithData(binding = binding, hotel = hotel)
    }

    private fun setupBorder(binding: LayoutHotelDataBinding, shouldShowBorder: Boolean): MaterialCardView {
        return binding.cardMain.apply {
            // A bordered card gets a 2sdp stroke in blue_border_color and 1sdp elevation;
            // otherwise it gets width 0, a transparent stroke and no elevation.
            this.strokeWidth = if (shouldShowBorder) this.context.resources.getDimension(R.dimen._2sdp).toInt() else 0
            this.strokeColor = ContextCompat.getColor(this.context, if (shouldShowBorder) R.color.blue_border_color else android.R.color.transparent)
            this.elevation = if (shouldShowBorder) this.context.resources.getDimension(R.dimen._1sdp) else 0f
        }
    }

    private fun setupSoldOutViewsData(binding: LayoutHotelDataBinding, hotel: HotelResponse) {

        val priceLayout = binding.priceLayout
        val hotelSoldOutOldPrice: TextView = priceLayout.oldPrice
        val hotelSoldOutDiscountPercentage: TextView = binding.tvDiscountAmount
        val hotelInstallmentPriceWidget: TamaraOptionsHotelView = binding.installmentOptions
        val hotelOthersAreViewing: View = binding.tvOtherViewers
        val tagsLayout = binding.tagsLayout
        val tagName: String? = hotel.tgs?.firstOrNull()?.name
        val styleName: String? = hotel.sty?.name

        // This check reads the visibility already set: the discount shows only for a live hotel
        // with a non-blank formattedHighPrice. In that case the high price is struck through as
        // the old price.
        if (hotelSoldOutDiscountPercentage.isVisible) {
            UiUtils.setOldPriceStyle(textView = hotelSoldOutOldPrice, priceStr = hotel.formattedHighPrice)
            hotelSoldOutOldPrice.paintFlags = hotelSoldOutOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            hotelSoldOutDiscountPercentage.text =
                mContext.resources.getString(R.string.discount_percent, hotel.sum?.formattedDiscountPercentage)
        } else {
            UiUtils.setVisible(hotelSoldOutOldPrice, false)
        }
        hotel.sum?.let {
            if (hotelInstallmentPriceWidget.isVisible) {
                // The second argument is true only when formattedHighPrice is non-empty.
                hotelInstallmentPriceWidget.showOptions(it.lowRate, hotel.formattedHighPrice.isNotEmpty())
            }
        }

        if (hotelOthersAreViewing.isVisible) {
            binding.tvOtherViewers.text = mContext.getString(R.string.others_are_viewing_this_hotel, hotel.ov)
        }
        // The tags root is visible only for a live hotel whose first tag name or style name is
        // non-blank. The tag and style rows are then filled independently.
        if (tagsLayout.root.isVisible) {
            if (tagName != null) {
                UiUtils.setTextOrHide(tv = tagsLayout.tagText, str = tagName)
                hotel.tgs?.firstOrNull()?.let {
                    if (it.icon != null) {
                        // The icon is read again from the first tag, the same element checked just
                        // above.
                        ImageUtils.load(url = hotel.tgs?.firstOrNull()?.icon, imageView = tagsLayout.tagIcon)
                        UiUtils.setVisible(tagsLayout.tagIcon, true)
                    }
                }

                UiUtils.setVisible(tagsLayout.tagLayout, true)
            }
            if (styleName != null) {
                UiUtils.setTextOrHide(tv = tagsLayout.styleText, str = styleName)
                UiUtils.setVisible(tagsLayout.styleLayout, true)
                hotel.sty?.icon?.let { icon ->
                    ImageUtils.load(url = icon, imageView = tagsLayout.styleIcon)
                    UiUtils.setVisible(tagsLayout.styleIcon, true)
                }
            }
        }
    }

    private fun setupSoldOutViewsVisibilityWithData(binding: LayoutHotelDataBinding, hotel: HotelResponse) {
        // isLive drives every branch below. A sold-out hotel hides the discount, installments,
        // viewers, tags, price and loyalty container, and shows only the sold-out block.
        val isLive = !hotel.isSoldOut()
        val tagName: String? = hotel.tgs?.firstOrNull()?.name
        val styleName: String? = hotel.sty?.name

        binding.tvDiscountAmount.isVisible = isLive && hotel.formattedHighPrice.isNotBlank()
        binding.installmentOptions.isVisible = isLive && hotel.sum != null
        binding.tvOtherViewers.isVisible = isLive && hotel.ov != null
        binding.tagsLayout.root.isVisible = isLive && (
            !tagName.isNullOrBlank() ||
                !styleName.isNullOrBlank()
            )
        binding.soldOut.root.isVisible = hotel.isSoldOut()
        // The listener is set on every bind, even when the sold-out block is hidden.
        binding.soldOut.changeDatesButton.setOnClickListener(onSoldOutClicked)
        binding.priceLayout.root.isVisible = isLive

        binding.loyalityAndInstallmentContainer.isVisible = isLive

        // This must run last because it only fills views that the lines above made visible.
        setupSoldOutViewsData(binding = binding, hotel = hotel)
    }
}

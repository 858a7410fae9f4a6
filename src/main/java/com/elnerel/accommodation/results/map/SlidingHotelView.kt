/*
 * A FrameLayout inflates a hotel card and fills it from the hotel carried by the selected map
 * marker. The card shows image, name, address, loyalty points, prices for a number of nights,
 * viewer count, installments, tag and style badges, and reviews. The host calls setup to mount the
 * Compose filter/list buttons and set the hotel total, then calls bindData for each selected
 * marker. showView and hideView toggle the card, and updatePrices redraws prices for a new night
 * count from the stored marker. Clicking the card reports the stored marker's hotel through
 * callback.
 */
package com.elnerel.accommodation.results.map

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.elnerel.common.map.MarkerPin
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.LayoutHotelDataMapBinding
import com.elnerel.model.accommodation.HotelResponse
import com.elnerel.profile.authorization.UserManager
import com.newtravel.R

/**
 * Custom view to show hotel's details while sliding up in map
 */
class SlidingHotelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passing true attaches the inflated layout as a child of this view, so no separate addView is
     * needed.
     */
    private val binding = LayoutHotelDataMapBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The listener reads selectedMarker at click time, so it reports whatever bindData stored
        // last and does nothing when there is no marker or no data.
        binding.cardMain.setOnClickListener { openHotelDetailsScreen() }
    }

    /**
     * The overshoot interpolator is used by showView and the accelerate interpolator by hideView.
     */
    private val overshootInterpolator = OvershootInterpolator(0.7f)
    private val accelerateInterpolator = AccelerateInterpolator(.7f)

    var callback: SlidingHotelViewCallback? = null
    /**
     * Read by the click handler and by updatePrices; it may be null.
     */
    var selectedMarker: MarkerPin<HotelResponse>? = null

    private fun openHotelDetailsScreen() {
        selectedMarker?.data?.let {
            callback?.onViewHotelDetails(it)
        }
    }

    /**
     * Binds the hotel of [hotelMarkerPin] to the included card
     */
    fun bindData(
        hotelMarkerPin: MarkerPin<HotelResponse>?,
        nightsCount: Int,
        callback: SlidingHotelViewCallback
    ) {
        // Both fields are stored before the early return, so a null marker clears the selection
        // while leaving the previously bound texts and images on screen.
        this.callback = callback
        selectedMarker = hotelMarkerPin

        val hotel = hotelMarkerPin?.data ?: return

        ImageUtils.load(hotel.mi, binding.hotelImage)

        binding.hotelName.text = hotel.sum?.hotelName
        binding.hotelAddress.text = hotel.address

        // There are three outcomes. No loyaltyPoints gives 0. Points plus a user instance give
        // that user's points. Points without a user instance give null.
        val loyaltyPoints = if (hotel.loyaltyPoints != null) {
            UserManager.instance?.let { hotel.loyaltyPoints?.getUserPoints(it) }
        } else 0

        binding.loyaltyView.bindData(loyaltyPoints, Gravity.START)

        setPrices(hotel, nightsCount)

        val summary = hotel.sum

        val othersViewing = hotel.ov

        binding.otherViewers.apply {
            // An empty string is passed when ov is null; otherwise the count is formatted into the
            // others-viewing text.
            UiUtils.setTextOrHide(
                this,
                if (othersViewing == null) "" else resources.getString(
                    R.string.others_are_viewing_this_hotel,
                    hotel.ov
                )
            )
        }

        // Setup installments
        summary?.let {
            // This runs only when the summary exists; the second argument is true when a high
            // price string is present.
            binding.installmentOptions.showOptions(
                it.lowRate, hotel.formattedHighPrice.isNotEmpty()
            )
        }

        // Only the first tag is shown.
        val stringTagName = hotel.tgs?.firstOrNull()?.name
        val styleName = hotel.sty?.name

        // These branches only make views visible; the overall show or hide of the tags block is
        // decided by the check on tagsLayout.root below.
        if (stringTagName != null) {
            UiUtils.setTextOrHide(binding.tagsLayout.tagText, stringTagName)
            if (hotel.tgs?.firstOrNull()?.icon != null) {
                ImageUtils.load(hotel.tgs?.firstOrNull()?.icon, binding.tagsLayout.tagIcon)
                UiUtils.setVisible(binding.tagsLayout.tagIcon, true)
            }
            UiUtils.setVisible(binding.tagsLayout.tagLayout, true)
        }

        if (styleName != null) {
            UiUtils.setTextOrHide(binding.tagsLayout.styleText, styleName)
            UiUtils.setVisible(binding.tagsLayout.styleLayout, true)
            if (hotel.sty?.icon != null) {
                ImageUtils.load(hotel.sty?.icon, binding.tagsLayout.styleIcon)
                UiUtils.setVisible(binding.tagsLayout.styleIcon, true)
            }
        }

        // The block is visible when either name is non-empty. For example, style "" with tag null
        // gives false || false, so it is hidden.
        UiUtils.setVisible(
            binding.tagsLayout.root,
            styleName?.isNotEmpty() ?: false || stringTagName?.isNotEmpty() ?: false
        )

        // The reviews block is shown only when a rating exists and is hidden otherwise.
        binding.reviewsLayout.root.visibility = View.GONE
        // The reviews block was reset to GONE just above, so it becomes visible only when this
        // hotel has a non-null rating.
        hotel.rv?.let { review ->
            if (review.rating != null) {
                binding.reviewsLayout.root.visibility = View.VISIBLE
                binding.reviewsLayout.hotelRate.text = review.rating
                binding.reviewsLayout.hotelReviews.text =
                    resources.getString(R.string.reviews_count, review.reviewsCount)
            }
        }
    }

    /**
     * Hides the included card with a translation animation
     */
    fun hideView() {
        animate().translationY(1f).setDuration(200).setInterpolator(accelerateInterpolator).start()
        // The card's visibility changes at once, while the 200ms translation runs alongside it.
        binding.cardMain.visibility = GONE
    }

    /**
     * Shows the prices of [item] in the included card
     */
    fun setPrices(item: HotelResponse?, nightsCount: Int) {
        // A null item sets the price and discount texts to null.
        binding.priceLayout.price.text = item?.formattedLowPrice
        UiUtils.setOldPriceStyle(binding.priceLayout.oldPrice, item?.formattedHighPrice)
        binding.discountAmount.text = item?.sum?.formattedDiscountPercentage
        // The nights phrase is chosen by plural rules and formatted with the count; for example, 3
        // nights selects the form for 3 with 3 inserted, and that phrase is then placed into
        // hotel_vat.
        binding.priceLayout.priceVat.text = resources.getString(
            R.string.hotel_vat,
            resources.getQuantityString(R.plurals.numberOfNights, nightsCount, nightsCount)
        )
        // This only hides the view; nothing in this method sets discountAmount back to visible.
        if (item?.formattedHighPrice?.isEmpty() == true) {
            binding.discountAmount.visibility = View.GONE
        }
    }

    fun setup(
        openFilterView: () -> Unit,
        openList: () -> Unit,
        markersSize: String
    ) {
        // The translation is applied once, after the first global layout pass of this view.
        UiUtils.runOnceOnGlobalLayout(this) {
            translationY = 1f
        }
        val composeView = binding.mapFilterOptions
        // The Compose content is disposed when the view tree's lifecycle is destroyed, not when
        // the view is detached.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeView.setContent {
            MapFiltersOptions(openFilterView, openList)
        }
        // markersSize arrives as a ready string and is shown as the total.
        binding.totalHotels.text = markersSize
    }

    fun showView() {
        animate().translationY(1f).setDuration(200).setInterpolator(overshootInterpolator).start()
        binding.cardMain.visibility = VISIBLE
    }

    fun updatePrices(nightsCount: Int) {
        // Prices are redrawn for the last stored marker; nothing happens when no marker or data is
        // held.
        selectedMarker?.data?.let { setPrices(it, nightsCount) }
    }

    /**
     * Interface definition for a callback to be invoked when the hotel card
     * in the sliding panel is clicked
     */
    interface SlidingHotelViewCallback {
        /**
         *
         * @param hotelSearchResult - the clicked hotel model
         */
        fun onViewHotelDetails(hotelSearchResult: HotelResponse?)
    }
}

/*
 * A bottom card that slides over the map to show one stay's first image, name, address, star
 * rating and price per nights. setup() moves it below its resting place by its own height plus
 * margins once the first layout is done, showView() slides it back to zero with an overshoot, and
 * hideView() drops it by that same offset with acceleration, each over 200 ms. bindData() keeps
 * the callback and the selected pin, which setPrice() and updatePrices() later read. The details
 * button hands the selected pin's stay to the callback.
 */
package com.elnerel.stay.results.map

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import com.elnerel.common.map.MarkerPin
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.LayoutStaysDataMapBinding
import com.elnerel.model.stay.StaySearchResult
import com.elnerel.stay.view.ApartmentRatingView
import com.newtravel.R

class SlidingStaysView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var callback: SlidingStaysViewCallback? = null
    private lateinit var binding: LayoutStaysDataMapBinding
    private var overshootInterpolator: OvershootInterpolator
    private var accelerateInterpolator: AccelerateInterpolator
    private var selectedMarker: MarkerPin<StaySearchResult.Stay>? = null

    init {
        overshootInterpolator = OvershootInterpolator(0.7f)
        accelerateInterpolator = AccelerateInterpolator(0.7f)
        binding = LayoutStaysDataMapBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        
        // The pin is read at click time, so this reports the stay bound most recently, or null if
        // nothing has been bound.
        binding.btnViewStayDetails.setOnClickListener {
            callback?.onViewStayDetails(selectedMarker?.data)
        }
    }

    private fun getTranslationY(view: View): Int {
        return UiUtils.getHeightWithMargins(view)
    }

    fun bindData(
        staysMarkerPin: MarkerPin<StaySearchResult.Stay>?,
        nightsCount: Int,
        callback: SlidingStaysViewCallback
    ) {
        this.callback = callback
        selectedMarker = staysMarkerPin
        // A null pin or null stay data still replaces the callback and pin, but the image and
        // texts keep their old values and updatePrices is not called.
        staysMarkerPin?.data?.let { data ->
            data.imageLinks?.let { imageLinks ->
                imageLinks.firstOrNull()?.let { ImageUtils.load(it, binding.ivStayImage) }
            }
            binding.tvStayName.text = data.stayName
            binding.tvStayAddress.text = data.location?.address
            data.starRating?.let { starRating ->
                starRating.name?.let { binding.arvStayStars.bindData(it) }
            }
            updatePrices(nightsCount)
        }
    }


    fun hideView() {
        // This is the same offset setup() applies, so the hidden card sits fully below its
        // laid-out position.
        animate().translationY(getTranslationY(this).toFloat()).setDuration(200)
            .setInterpolator(accelerateInterpolator).start()
    }

    fun setPrice(price: String?, nightsCount: Int) {
        // The price is stored on the pin, not only in the text, so later updatePrices calls such
        // as the one on resume show it again; with no pin selected, the price is dropped and the
        // price text is cleared.
        selectedMarker?.price = price
        updatePrices(nightsCount)
    }

    fun setup() {
        UiUtils.runOnceOnGlobalLayout(this) {
            translationY = getTranslationY(
                this
            ).toFloat()
        }
    }

    fun showView() {
        animate().translationY(0f).setDuration(200).setInterpolator(overshootInterpolator).start()
    }

    fun updatePrices(nightsCount: Int) {
        binding.mapPriceLayout.priceText.text = selectedMarker?.price

        // The plural form is picked by count from resources, then formatted with the same count;
        // for 3 nights the text is "/ " followed by the quantity string for 3 with 3 filled in.
        binding.mapPriceLayout.nightsText.text = StringBuilder().apply {
            append("/ ")
            append(
                StringUtils.formatWith(
                    context.resources.getQuantityString(
                        R.plurals.numberOfNights,
                        nightsCount
                    ),
                    nightsCount
                )
            )
        }
    }

    interface SlidingStaysViewCallback {
        fun onViewStayDetails(staySearchResult: StaySearchResult.Stay?)
    }
}

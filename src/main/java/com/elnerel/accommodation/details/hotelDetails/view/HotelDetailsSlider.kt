/*
 * Shows hotel images in a banner slider with a count label, an optional dot indicator, an optional
 * street-view button and a button that opens the full gallery. XML attributes read in the
 * constructor decide which of these parts are visible and set the count label's bottom margin.
 * They are applied once, so changing the public flags afterwards does not change visibility.
 * bindImages then supplies the images and captions.
 */
package com.elnerel.accommodation.details.hotelDetails.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.elnerel.R.styleable
import com.elnerel.accommodation.details.adapter.RoomImagesSliderAdapter
import com.elnerel.common.gallery.GalleryIntentUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.LayoutHotelDetailsImageSliderBinding
import com.elnerel.network.service.PicassoImageLoadingService
import com.newtravel.R
import ss.com.bannerslider.Slider

class HotelDetailsSlider @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private val binding: LayoutHotelDetailsImageSliderBinding
    val dots: MutableList<ImageView> = ArrayList()
    var show360ImageButton: Boolean = false
    var showsliderImagesCountBottom: Boolean = true
    var showSliderIndicator: Boolean = false
    var sliderImagesCountBottomMargin: Int = 0

    init {
        val inflater = LayoutInflater.from(context);
        binding = LayoutHotelDetailsImageSliderBinding.inflate(inflater, this, true);

        // Attributes are read by position in the styleable array. Index 3 is a dimension resource
        // id, not a size, and it defaults to R.dimen._5sdp. Calling recycle in finally releases
        // the TypedArray even if a read throws.
        context.obtainStyledAttributes(attrs, styleable.HotelDetailsSlider).apply {
            try {
                show360ImageButton = getBoolean(0, false)
                showsliderImagesCountBottom = getBoolean(1, true)
                sliderImagesCountBottomMargin = getResourceId(3,
                        R.dimen._5sdp)
                showSliderIndicator = getBoolean(2, false)
            } finally {
                recycle()
            }
        }
        // Must come after the attributes are read, because it applies them.
        initElements()
        // Sets the slider library's image loader to Picasso; this runs on every construction.
        Slider.init(PicassoImageLoadingService())

    }

    private fun initElements() {
        UiUtils.setVisible(binding.streetViewLayout, show360ImageButton)
        UiUtils.setVisible(binding.totalText, showsliderImagesCountBottom)
        UiUtils.setVisible(binding.dotsLayout, showSliderIndicator)
        // The cast holds only while totalText's layout params are RelativeLayout params. The
        // stored resource id is converted to pixels here, and toInt drops any fraction.
        val layoutParams = binding.totalText.layoutParams as LayoutParams
        layoutParams.setMargins(0, 0, 0,
                resources.getDimension(sliderImagesCountBottomMargin).toInt())
        binding.totalText.layoutParams = layoutParams
    }


    private fun openGalleryView(images: List<String>, caption: List<String>) {
        val intent = GalleryIntentUtils.toGalleryActivity(context, images, caption)
        context.startActivity(intent)

    }

    fun bindImages(images: List<String>, captions: List<String>) {
        // When there are no images, no slider adapter is set and only the count label is hidden.
        if (CollectionsUtil.isNotEmpty(images)) {
            binding.imageSlider.setTextView(binding.totalText)
            binding.imageSlider.setTotal(images.size)

            val adapter = RoomImagesSliderAdapter(images)
            binding.imageSlider.setAdapter(adapter)
            if (CollectionsUtil.isNotEmpty(images)) {
                binding.galleryButton.visibility = View.VISIBLE
                // Captions are passed to the gallery as given, with no check that their count
                // matches the images.
                binding.galleryButton.setOnClickListener { openGalleryView(images, captions) }
            }

        } else UiUtils.setVisible(binding.totalText, false)

    }


}

/*
 * Image slider for stay details that reads its display options from XML attributes during
 * construction, lays out the counter and dot row from them, and fills the slider when bindImages
 * is called. The constructor reads the attributes, applies them in initElements, and then
 * registers a Picasso-based loading service with the Slider library. As a result, the layout
 * choices are fixed before any images arrive. bindImages rebuilds the dot views, which are kept in
 * dotViews and also exposed through images, and sets a new adapter.
 */
package com.elnerel.stay.details.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.elnerel.R.styleable
import com.elnerel.common.gallery.GalleryIntentUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.LayoutApartmentDetailsImageSliderBinding
import com.elnerel.model.stay.StaySearchResult
import com.elnerel.network.service.PicassoImageLoadingService
import com.elnerel.stay.results.StayImagesSliderAdapter
import com.elnerel.stay.results.list.StaySearchResultAdapter
import com.newtravel.R
import ss.com.bannerslider.Slider

class ApartmentDetailsSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    private val dotViews: ArrayList<ImageView> = ArrayList()
    private var showTitle: Boolean = false
    private var showCounter: Boolean = true
    private var showDots: Boolean = false
    private var bottomMarginRes: Int = 0
    private var edgePadding: Float = resources.getDimensionPixelSize(R.dimen._12sdp).toFloat()
    private var alignment: Int = 0

    val binding = LayoutApartmentDetailsImageSliderBinding.inflate(LayoutInflater.from(context),
        this, true)

    /**
     * Returns the live dot list, so its contents change with every bindImages call.
     */
    val images: List<ImageView>
        get() = dotViews

    init {
        val typeArray: TypedArray = context.obtainStyledAttributes(attrs, styleable.ApartmentDetailsSlider)
        // attributes are read by their index within the styleable
        try {
            showTitle = typeArray.getBoolean(2, false)
            showCounter = typeArray.getBoolean(3, true)
            // Stored as a resource id rather than a size; initElements resolves it when setting
            // the counter margin.
            bottomMarginRes = typeArray.getResourceId(5, R.dimen._5sdp)
            showDots = typeArray.getBoolean(4, false)
            edgePadding = typeArray.getDimension(0, resources.getDimensionPixelSize(R.dimen._12sdp).toFloat())
            alignment = typeArray.getInt(1, RelativeLayout.ALIGN_PARENT_END) // default is the parent's end (right)
        } finally {
            // Recycled in finally so the typed array is released even if a read throws.
            typeArray.recycle()
        }

        // Must run after the attributes are read, because it uses every flag set above.
        initElements()
        Slider.init(PicassoImageLoadingService())
    }

    private fun initElements() {
        UiUtils.setVisible(binding.rlStreetView, showTitle)
        UiUtils.setVisible(binding.sliderTotalText, showCounter)
        UiUtils.setVisible(binding.llDots, showDots)
        val lp: RelativeLayout.LayoutParams = binding.llDots.layoutParams as RelativeLayout.LayoutParams

        // Only the three listed rule constants change anything; any other alignment value leaves
        // the dot row with no added rule and no padding. With an edge padding of 12 px, start
        // alignment pads start and bottom by 12, end alignment pads end and bottom, and centering
        // pads only the bottom.
        when (alignment) {
            RelativeLayout.CENTER_HORIZONTAL -> {
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL)
                binding.llDots.setPaddingRelative(0, 0, 0, edgePadding.toInt())
            }
            RelativeLayout.ALIGN_PARENT_START -> {
                binding.llDots.setPaddingRelative(edgePadding.toInt(), 0, 0, edgePadding.toInt())
                lp.addRule(RelativeLayout.ALIGN_PARENT_START)
            }
            RelativeLayout.ALIGN_PARENT_END -> {
                lp.addRule(RelativeLayout.ALIGN_PARENT_END)
                binding.llDots.setPaddingRelative(0, 0, edgePadding.toInt(), edgePadding.toInt())
            }
        }

        binding.llDots.layoutParams = lp

        // set total counter bottom margin
        val layoutParams: RelativeLayout.LayoutParams = binding.sliderTotalText.layoutParams as RelativeLayout.LayoutParams
        layoutParams.setMargins(0, 0, 0, resources.getDimension(bottomMarginRes).toInt())
        binding.sliderTotalText.layoutParams = layoutParams
    }

    fun addItemClickListener(callback: StaySearchResultAdapter.Callback, item: StaySearchResult.Stay?) {
        binding.ivApartmentSlider.setOnSlideClickListener {
            callback.onItemClicked(item)
        }
    }

    fun bindImages(images: List<String>) {
        // Cleared first so that repeated calls do not add dots on top of the previous set.
        dotViews.clear()
        binding.llDots.removeAllViews()

        // With an empty list, the counter, total and dots are skipped, but an adapter over the
        // empty list is still set below.
        if (CollectionsUtil.isNotEmpty(images)) {
            binding.ivApartmentSlider.setTextView(binding.sliderTotalText) // show total
            val size = images.size
            binding.ivApartmentSlider.setTotal(size)

            // Add dots
            if (showDots) {
                for (i in 0 until size) {
                    val view = ImageView(context)
                    view.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.slider_dot_not_active))
                    val lp = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // Each dot gets the toolbar_elevation size as left and right padding; five
                    // images add five dots.
                    view.setPadding(resources.getDimensionPixelSize(R.dimen.toolbar_elevation),
                        0, resources.getDimensionPixelSize(R.dimen.toolbar_elevation), 0)

                    binding.llDots.addView(view, lp)
                    dotViews.add(view)
                }
                binding.ivApartmentSlider.setImageViewList(dotViews)
            }
        }

        val adapter = StayImagesSliderAdapter(images)
        binding.ivApartmentSlider.setAdapter(adapter)
    }


    fun showGalleryView(images: ArrayList<Map<String, String>>,
                        captions: List<String>) {
        // The gallery button is made visible and wired only when there are images; otherwise its
        // visibility stays as the layout sets it.
        if (CollectionsUtil.isNotEmpty(images)) {
            binding.rlGalleryBtn.visibility = View.VISIBLE
            binding.rlGalleryBtn.setOnClickListener {
                context.startActivity(GalleryIntentUtils.toGalleryVideosActivity(context, images, captions))
            }
        }
    }
}

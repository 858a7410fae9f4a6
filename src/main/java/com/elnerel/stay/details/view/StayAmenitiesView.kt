package com.elnerel.stay.details.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.LayoutStayAmenitiesHorizontalViewBinding
import com.google.android.flexbox.FlexboxLayout
import com.newtravel.R

/**
 * Description : used to show the title (house kitchen) in stay details screen .
 */
class StayAmenitiesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding =
        LayoutStayAmenitiesHorizontalViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {

        // set default values for binding parent Flex layout
        val params = FlexboxLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val margin = 10
        params.setMargins(margin, margin, margin, margin)
        // A 0.47 basis with 10 px margins fits two items per row.
        params.flexBasisPercent = 0.47f
        // Forced left-to-right so the icon and title keep the same order in RTL locales.
        params.layoutDirection = View.LAYOUT_DIRECTION_LTR
        layoutParams = params

    }

    /**
     * Description: used to bind data in the view .
     * @param url apartment amenities icon.
     * @param amenityTitle apartment amenities title.
     */
    fun bindData(url: String?, amenityTitle: String?) {
        // An empty title skips binding entirely, leaving the icon and text as inflated.
        if (StringUtils.isEmpty(amenityTitle)) {
            return
        }
        // Falls back to the default amenity drawable when the url cannot be loaded.
        ImageUtils.load(url, binding.icon, R.drawable.ic_room_sub_amenity)
        binding.nameText.text = amenityTitle
    }
}

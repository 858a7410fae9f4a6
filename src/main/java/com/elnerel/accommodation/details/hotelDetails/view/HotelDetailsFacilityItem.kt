/*
 * Inflates one amenity row whose layout is picked by the constructor's type, then fills it with an
 * icon and a title. The first bindData loads the icon and applies the text style. The colour
 * overload runs that bindData first, then tints the icon and text.
 */
package com.elnerel.accommodation.details.hotelDetails.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import com.elnerel.common.AmenitiesUtils
import com.elnerel.common.utils.StringUtils
import com.newtravel.R

/**
 * Null, H_TYPE and any other value fall to the room layout, because the when branch matches only
 * HOTEL_TYPE and PACKAGE_TYPE.
 */
class HotelDetailsFacilityItem(
    context: Context,
    val type: Int? = 0,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        val HOTEL_TYPE = 0
        val H_TYPE = 1
        val PACKAGE_TYPE = 2
    }

    init {
        val layout = when (type) {
            HOTEL_TYPE -> R.layout.layout_hotel_details_facility_item
            PACKAGE_TYPE -> R.layout.layout_package_amenities_item
            else -> R.layout.layout_room_amenities_item
        }
        // The layout is fixed at construction, so type cannot change the layout later.
        inflate(context, layout, this)
    }

    fun bindData(id: String?, amenityTitle: String?, isTitle: Boolean, isHotel: Boolean = false) {

        // An empty title leaves the row unbound, with no icon loaded and no text set.
        if (StringUtils.isEmpty(amenityTitle)) {
            return
        }
        AmenitiesUtils.loadAmenities(
            id.toString(),
            findViewById(R.id.ivIcon),
            R.drawable.ic_room_sub_amenity
        )

        // A title style takes priority over isHotel, so a row with both flags set keeps its icon.
        if (isTitle) {
            TextViewCompat.setTextAppearance(findViewById(R.id.tvName), R.style.RoomAmenityTitle)
        } else if (isHotel) {
            TextViewCompat.setTextAppearance(
                findViewById(R.id.tvName),
                R.style.RoomAmenityHotelTitle
            )
            findViewById<ImageView>(R.id.ivIcon).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tvName).text = amenityTitle
    }

    /**
     * The tint is applied after the text appearance is set, so this colour overrides the style's
     * text colour. It is also applied when the title is empty and the delegated call returned
     * early.
     */
    fun bindData(id: String?, amenityTitle: String?, isTitle: Boolean,@ColorRes tintColor : Int) {
        bindData(id, amenityTitle, isTitle, false)

        ImageViewCompat.setImageTintList(
            findViewById(R.id.ivIcon),
            ColorStateList.valueOf(ContextCompat.getColor(context, tintColor))
        )
        findViewById<TextView>(R.id.tvName).setTextColor(
            ContextCompat.getColor(
                context,
                tintColor
            )
        )
    }
}

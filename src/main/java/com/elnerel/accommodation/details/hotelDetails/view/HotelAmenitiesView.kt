/*
 * Fills a flexbox with one horizontal facility item per facility, each showing the facility name
 * tinted with the primary color. Items are appended to the existing ones, so binding again adds
 * more rather than replacing them, and a null list adds nothing.
 */
package com.elnerel.accommodation.details.hotelDetails.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.elnerel.databinding.LayoutHotelAmenitiesViewBinding
import com.elnerel.model.accommodation.Facility
import com.google.android.flexbox.FlexboxLayout
import com.newtravel.R

class HotelAmenitiesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val binding = LayoutHotelAmenitiesViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Item budget where any value of -1 or below means unlimited, while a positive value would cap
     * how many items are added.
     */
    private var remainingItems = -1

    fun bindData(facilities: List<Facility>?) {
        facilities?.forEach { facility ->
            if (remainingItems > 0 || remainingItems <= -1) {
                val view = HotelDetailsFacilityItem(context, HotelDetailsFacilityItem.H_TYPE)
                val flexboxLayoutParams = FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.MATCH_PARENT,
                    FlexboxLayout.LayoutParams.MATCH_PARENT
                )
                flexboxLayoutParams.setMargins(10, 10, 10, 10)
                // Each item takes 47% of the line width, so at most two items share a line.
                flexboxLayoutParams.flexBasisPercent = 0.47f
                flexboxLayoutParams.setLayoutDirection(View.LAYOUT_DIRECTION_LTR)
                view.layoutParams = flexboxLayoutParams
                view.bindData(
                    id = facility.id.toString(),
                    amenityTitle = facility.name,
                    isTitle = false,
                    tintColor = R.color.colorPrimary
                )
                binding.amenitiesLayout.addView(view)
                // Starting from -1, the count goes to -2, -3 and so on, so it stays unlimited.
                // Only a positive start would reach 0 and stop further items.
                remainingItems--
            }
        }
    }
}

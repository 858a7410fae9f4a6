/*
 * Lays out up to a given number of facilities in one horizontal row of equal-width
 * HotelDetailsFacilityItem views, or hides itself when there are none.
 */
package com.elnerel.accommodation.details.hotelDetails.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.model.accommodation.Facility
import kotlin.math.min

class AmenitiesHorizontalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var maxItems = 4

    init {
        orientation = HORIZONTAL
        maxItems = 4
    }

    fun bindData(facilities: List<Facility>?, maxItems: Int, tintColor: Int) {
        this.maxItems = maxItems
        if (facilities != null && CollectionsUtil.isNotEmpty(facilities)) {
            // At most maxItems are shown, e.g. 6 facilities with maxItems 4 give 4 items;
            // weightSum equals that count and each child has weight 1 at zero width, so each gets
            // an equal share.
            val itemsToShow = min(this.maxItems, facilities.size)

            weightSum = itemsToShow.toFloat()

            val lp = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)

            for (i in 0 until itemsToShow) {
                val facility = facilities[i]

                val amenityItem = HotelDetailsFacilityItem(context)
                amenityItem.bindData(facility.id.toString(), facility.name, false, tintColor)
                amenityItem.layoutParams = lp
                addView(amenityItem)
            }

            visibility = View.VISIBLE
        } else {
            // A null or empty list hides the row entirely.
            visibility = View.GONE
        }
    }

}

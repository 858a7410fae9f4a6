/*
 * A vertical list that renders one amenity group: a heading row with the amenity name, followed by
 * one indented row per value. All rows are HotelDetailsFacilityItem views built in code.
 */
package com.elnerel.accommodation.details.hotelDetails.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.elnerel.model.accommodation.Room
import com.newtravel.R

class RoomAmenityGroupView : LinearLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        // Sets its own match-width, wrap-height params, so a parent that adds this view in code
        // need not supply any.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL
    }

    fun bindData(id: String, amenity: Room.Amenity?) {
        // A null amenity or a null values list adds nothing; an empty list adds only the heading.
        amenity?.values?.let { values ->
            val hotelDetailsFacilityItem =
                HotelDetailsFacilityItem(context, HotelDetailsFacilityItem.H_TYPE)
            // The id and true mark this as the heading row; value rows below pass null and false.
            hotelDetailsFacilityItem.bindData(id, amenity.name, true)
            val parentLayoutParams =
                LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
            parentLayoutParams.topMargin = resources.getDimension(R.dimen._5sdp).toInt()
            parentLayoutParams.bottomMargin = resources.getDimension(R.dimen._5sdp).toInt()
            hotelDetailsFacilityItem.layoutParams = parentLayoutParams
            // Rows are appended to existing children and nothing is removed first, so binding
            // twice repeats the group. With three values, one call adds four rows.
            addView(hotelDetailsFacilityItem)
            for (value in values) {
                val amenityValueItem =
                    HotelDetailsFacilityItem(context, HotelDetailsFacilityItem.H_TYPE)
                amenityValueItem.bindData(null, value, false)
                val amenityItemLayoutParams =
                    LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    )
                amenityItemLayoutParams.topMargin = resources.getDimension(R.dimen._3sdp).toInt()
                amenityItemLayoutParams.bottomMargin = resources.getDimension(R.dimen._3sdp).toInt()
                // Value rows get smaller vertical margins than the heading, plus a start margin
                // that indents them under it.
                amenityItemLayoutParams.marginStart =
                    resources.getDimension(R.dimen._15sdp).toInt()
                amenityValueItem.layoutParams = amenityItemLayoutParams
                addView(amenityValueItem)
            }
        }
    }
}

/*
 * Holds an extension that fills an amenities layout with StayAmenitiesView rows.
 */
package com.elnerel.stay.details.view

import android.view.View
import com.elnerel.databinding.LayoutStayDetailsAmenitiesBinding
import com.elnerel.model.stay.Amenity
import kotlin.math.min

object ApartmentDetailsViewsUtils {

    fun LayoutStayDetailsAmenitiesBinding.bindData(amenities: List<Amenity>?, showAll: Boolean = false) {
        amenitiesLayout.removeAllViews()
        amenities?.let {
            // Without showAll, at most four are shown: six amenities give four views, and three
            // give three.
            val countToShow = if (showAll) it.size else min(4, it.size)

            for (i in 0 until countToShow) {
                val amenity = amenities[i]
                val view = StayAmenitiesView(root.context)
                view.bindData(amenities[i].icon, amenity.name)
                amenitiesLayout.addView(view)
            }
        } ?: kotlin.run { root.visibility = View.GONE }
    }
}

/*
 * Wraps the amenities layout in a frame and fills it with a short amenity preview.
 */
package com.elnerel.stay.details.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elnerel.databinding.LayoutApartmentAmenitiesViewContainerBinding
import com.elnerel.model.stay.Amenity

class ApartmentDetailsBasicAmenitiesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = LayoutApartmentAmenitiesViewContainerBinding.inflate(LayoutInflater.from(context),
        this, true)

    fun bindData(amenities: List<Amenity>?) {
        // The with block brings the bindData extension into scope; false caps the list at four
        // items, and a null list hides the layout.
        with(ApartmentDetailsViewsUtils) {
            binding.amenitiesView.bindData(amenities, false)
        }
    }
}

/*
 * A FrameLayout that inflates the edit-search bar into itself, shows a reservation summary string
 * and forwards taps on the bar to a caller-supplied listener.
 */
package com.elnerel.accommodation.details.hotelDetails.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.elnerel.databinding.EditSearchHotelViewBinding

/**
 * Edit Search Bar in hotel details shows search params overview with edit
 * */
class HotelDetailsEditSearch @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true during construction, so the child views exist
     * before bindData is called.
     */
    val binding = EditSearchHotelViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindData(reservationStr: String) {
        binding.tvBookingDetails.text = reservationStr
        // The bar becomes visible only after its text is bound.
        visibility = VISIBLE
    }

    fun setClickListener(listener: OnClickListener?) {
        binding.rllEditSearch.setOnClickListener(listener)
    }
}

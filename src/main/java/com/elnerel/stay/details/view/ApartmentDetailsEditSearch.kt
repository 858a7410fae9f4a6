/*
 * Shows the check-in and check-out dates and a reservation summary in an inflated layout, with an
 * edit action whose click handling the caller supplies.
 */
package com.elnerel.stay.details.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.elnerel.databinding.LayoutApartmentDetailsEditSearchViewBinding
import org.joda.time.LocalDate

/**
 * Edit search including date range in apartment details screen.
 */
class ApartmentDetailsEditSearch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: LayoutApartmentDetailsEditSearchViewBinding =
        LayoutApartmentDetailsEditSearchViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindData(checkIn: LocalDate?, checkOut: LocalDate?, reservationStr: String) {
        binding.mainSearchCalender.setDates(checkIn, checkOut)
        binding.tvReservationDetails.text = reservationStr
        // The view becomes visible whenever data is bound, and nothing in this class hides it
        // again.
        visibility = View.VISIBLE
    }

    fun setEditClickListener(editClickListener: View.OnClickListener?) {
        // A null listener is passed straight through to the edit text view.
        binding.tvEdit.setOnClickListener(editClickListener)
    }
}

/*
 * A collapsed card that summarises the hotel package in the cart. Its layout is inflated once on
 * construction and attached to this FrameLayout. bindData fills the name, the star rating, the
 * image with a placeholder, the reservation text and the check-in and check-out dates from a
 * HotelCart. The bindData call can be repeated to refresh the card.
 */
package com.elnerel.accommodation.checkout.guestDetails.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.LayoutCollapsedPackageDetailsBinding
import com.elnerel.model.accommodation.HotelCart
import com.newtravel.R

class CollapsedPackageDetailsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passing true attaches the inflated layout as a child of this view, so no separate addView
     * call is needed.
     */
    val binding: LayoutCollapsedPackageDetailsBinding = LayoutCollapsedPackageDetailsBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun bindData(
        hotelCart: HotelCart,
        reservationString: String
    ){
        with(binding) {
            hotelName.text = hotelCart.hotelBasicData?.hotelBasicData?.name

            // A missing rating falls back to 0, which is passed on to UiUtils.setNumStars.
            val hotelRating = hotelCart.hotelBasicData?.hotelBasicData?.starRating ?: 0

            UiUtils.setNumStars(hotelStars, hotelRating)

            ImageUtils.load(
                hotelCart.hotelBasicData?.imageToView,
                hotelImage,
                R.drawable.ic_place_holder
            )

            // The caller builds this text, so the card does no formatting of guest or room counts
            // itself.
            reservationDetails.text = reservationString

            mainSearchCalender.setDates(
                hotelCart.checkInDateObject,
                hotelCart.checkOutDateObject
            )

        }

    }
}

/*
 * Links each seat category to a colour resource, a title string and a text colour resource. The
 * legend and the seat map can use these to draw seats.
 */
package com.elnerel.flight.checkout.selectService.views

import com.newtravel.R

enum class SeatPricingType(
    val colorRes: Int,
    val titleRes: Int,
    val textColor: Int
) {
    FreeSeat(R.color.color_free_seat, R.string.free_seat, R.color.text_color),
    PaidSeat(R.color.color_paid_seat, R.string.paid_seat, R.color.text_color),
    /**
     * Only unavailable seats use the static text colour.
     */
    UnavailableSeat(R.color.color_unavailable_seat, R.string.unavailable_seat, R.color.text_color_static)
}

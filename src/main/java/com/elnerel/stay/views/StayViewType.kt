package com.elnerel.stay.views

/**
 * Screen a shared stay checkout view is shown on.
 */
object StayViewType {
    const val GUEST_DETAIL = 1
    const val PAYMENT = 2
    const val CONFIRMATION = 3
}

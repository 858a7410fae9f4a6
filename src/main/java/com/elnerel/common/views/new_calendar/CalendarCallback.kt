package com.elnerel.common.views.new_calendar

import org.joda.time.LocalDate

/**
 * Receives the adapter's check-in and checkout picks with positions, and rejected spans.
 */
interface CalendarCallback {
    fun onCheckInSelected(startPos: Int, checkInDate: LocalDate)
    fun onCheckoutSelected(finishPos: Int, checkoutDate: LocalDate)
    fun onDateNoInRange()
}

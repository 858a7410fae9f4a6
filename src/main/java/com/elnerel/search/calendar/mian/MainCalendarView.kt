/*
 * Contract the presenter uses to drive MainCalendarFragment: calendar setup, range rendering, the
 * hotel Done button, validation errors and returning the chosen range as a result.
 */
package com.elnerel.search.calendar.mian

import android.content.Intent
import com.elnerel.model.flight.DateRange
import com.elnerel.mvp.BaseView
import org.joda.time.LocalDate

interface MainCalendarView: BaseView {
    fun setHotelView()
    fun setResultAndFinish(intent: Intent)
    fun setupCalendarAdapter(
        dateRange: DateRange,
        maxDaysPerReservation: Int,
        apartmentMaxMonths: Int?,
        rangeBehavior: Boolean,
        allowSameDate: Boolean,
        startDate: LocalDate?,
        fromStay: Boolean
    )

    fun showValidationErrorMessage(numberOfDays: Int)
    /**
     * Zero nights means the hotel Done button is disabled; otherwise the fragment shows the count.
     */
    fun updateCalenderButton(nights: Int)
    fun updateViews(
        fromFlight: Boolean, checkInDate: LocalDate?, checkOutDate: LocalDate?,
        rangeBehavior: Boolean,
        optionalRangeBehavior: Boolean,
        optionalSingleDateBehavior: Boolean
    )
}

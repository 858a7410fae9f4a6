/*
 * Keeps the picker's selection state and rules for MainCalendarFragment. The constructor reads its
 * options from the incoming bundle through DatePickerIntentBuilder, seeds the dates from a
 * preselected range, and switches the view to hotel mode when the picker is opened neither for
 * flights nor for stays. Taps arrive through datesUpdated and updatedEndDate, and both funnel into
 * onDatesChanged, which stores the dates, hands the new range to the registered callback and
 * refreshes the view. onDoneClicked checks the range against a night limit before returning it.
 */
package com.elnerel.search.calendar.mian

import android.os.Bundle
import androidx.core.util.Pair
import com.elnerel.cache.PrefsManager
import com.elnerel.common.intent.DatePickerIntentBuilder
import com.elnerel.common.intent.DatePickerResultIntents
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.flight.CalendarRangeBehavior
import com.elnerel.model.flight.DateRange
import com.elnerel.mvp.BasePresenter
import org.joda.time.LocalDate

class MainCalendarPresenter(
    view: MainCalendarView,
    incomingIntent: Bundle?,
    schedulerProvider: SchedulerProvider?
) : BasePresenter<MainCalendarView>(view, schedulerProvider) {
    private val calendarView: MainCalendarView = view

    private var validRange: DateRange? = null
    private var preSelectedRange: DateRange? = null
    private var rangeBehavior: CalendarRangeBehavior? = null

    private var checkInDate: LocalDate? = null
    private var checkOutDate: LocalDate? = null
    /**
     * This is a no-op until the fragment registers a callback, so ranges stored during
     * construction reach no callback.
     */
    private var calendarCallback: (DateRange?) -> Unit = { _ -> }

    private lateinit var defaultStartDate: LocalDate
    private var checkMaxRange = false
    private var fromFlight: Boolean
    /**
     * Read by the fragment to pick the same night limit for its own out-of-range message.
     */
    var fromStay: Boolean
        private set
    private var allowSameDate = false
    private var maxMonths: Int? = null
    private var maxNights: Int? = null
    private var hotelMode = false

    /**
     * The defaults let the fragment pass only a new check-in while the current check-out is kept;
     * in hotel mode the button is first reset to zero nights.
     */
    fun datesUpdated(startDate: LocalDate? = checkInDate, endDate: LocalDate? = checkOutDate) {
        if (hotelMode)
            view?.updateCalenderButton(0)
        onDatesChanged(Pair(startDate, endDate))
    }

    private fun getPreCheckInDate(): LocalDate = preSelectedRange?.start ?: LocalDate.now()

    private fun getPreCheckOutDate(): LocalDate = preSelectedRange?.end ?: LocalDate.now().plusDays(1)

    /**
     * For stays the bundle's maximum nights applies, falling back to 364; every other mode uses
     * 364.
     */
    private fun getMaxDaysPerReservation(): Int = if (fromStay) maxNights ?: 364 else 364


    private fun getValidRange(): DateRange? {
        // Full range and optional single-date modes span check-in to check-out; other modes
        // collapse to the check-in day alone.
        return if (isRangeBehavior() || isOptionalSingleDate()) {
            DateRange.create(checkInDate, checkOutDate)
        } else {
            DateRange.create(checkInDate, checkInDate)
        }
    }

    private fun hasValidRange(): Boolean {
        val validRange = getValidRange()
        val start = validRange?.start
        val end = validRange?.end
        // Flights skip the length check; otherwise the days between start and end must not exceed
        // the apartment maximum for stays, or 30 for the rest. For example, a 31-day hotel range
        // fails, and onDoneClicked reports 30.
        return validRange != null && start != null && end != null && (fromFlight || CalendarUtils.daysBetween(
            start,
            end
        ) <= (if (fromStay) PrefsManager.getDefaultApartmentMaxNights() else 30))
    }

    private fun isOptionalRangeBehavior(): Boolean {
        return rangeBehavior != null && rangeBehavior == CalendarRangeBehavior.OPTIONAL_DATE_RANGE
    }

    private fun isOptionalSingleDate(): Boolean {
        return rangeBehavior != null && rangeBehavior == CalendarRangeBehavior.OPTIONAL_SINGLE_DATE
    }

    private fun isRangeBehavior(): Boolean {
        return rangeBehavior != null && rangeBehavior == CalendarRangeBehavior.DATE_RANGE
    }

    private fun onDatesChanged(dates: Pair<LocalDate?, LocalDate?>) {
        checkInDate = dates.first
        checkOutDate = dates.second
        // A lone check-in gets a check-out one day later, so check-in D yields D to D+1.
        if (checkInDate != null && checkOutDate == null) checkOutDate = checkInDate!!.plusDays(1)
        setValidRange(DateRange.create(checkInDate, checkOutDate))
        view?.updateViews(
            fromFlight,
            checkInDate,
            checkOutDate,
            isRangeBehavior(),
            isOptionalRangeBehavior(),
            isOptionalSingleDate()
        )
    }

    fun prepareAdapter(
        selectedRange: DateRange? = null
    ) {
        // Without an explicit range the preselected dates are used, falling back to today and
        // tomorrow; optional date-range mode starts with both ends on the check-in day.
        view?.setupCalendarAdapter(
            selectedRange ?: DateRange(
                getPreCheckInDate(),
                if (isOptionalRangeBehavior()) getPreCheckInDate() else getPreCheckOutDate()
            ),
            getMaxDaysPerReservation(),
            maxMonths,
            isRangeBehavior() || isOptionalSingleDate(),
            allowSameDate,
            defaultStartDate,
            fromStay
        )
    }

    private fun setValidRange(
        value: DateRange?
    ) {
        validRange = value
        calendarCallback(value)
    }

    fun onDoneClicked() {
        if (hasValidRange()) {
            // The result intent carries both the range from getValidRange and the current
            // behaviour.
            view?.setResultAndFinish(
                DatePickerResultIntents.build(
                    getValidRange(),
                    rangeBehavior
                )
            )
        } else {
            view?.showValidationErrorMessage(if (fromStay) PrefsManager.getDefaultApartmentMaxNights() else 30)
        }
    }

    fun setCalendarCallback(p: (DateRange?) -> Unit) {
        this.calendarCallback = p
    }

    init {
        allowSameDate =
            DatePickerIntentBuilder.toAllowSameDate(incomingIntent)
        rangeBehavior =
            DatePickerIntentBuilder.toRangeBehavior(incomingIntent)
        // Runs before preSelectedRange is read, so a preselected range below overwrites this
        // stored range.
        setValidRange(
            DatePickerIntentBuilder.toValidRangeDate(
                incomingIntent
            )
        )
        this.defaultStartDate =
            (DatePickerIntentBuilder.toValidRangeDate(incomingIntent))?.start
                ?: LocalDate.now()
        this.preSelectedRange = DatePickerIntentBuilder.toPreSelectedDateRange(incomingIntent)
        this.fromFlight = DatePickerIntentBuilder.isFromFlight(incomingIntent)
        this.fromStay = DatePickerIntentBuilder.isFromStay(incomingIntent)
        this.checkMaxRange = DatePickerIntentBuilder.isCheckMaxRange(incomingIntent)
        this.maxMonths = DatePickerIntentBuilder.getMaxMonths(incomingIntent)
        this.maxNights = DatePickerIntentBuilder.getMaxNights(incomingIntent)
        if (preSelectedRange != null) {
            onDatesChanged(
                Pair(preSelectedRange!!.start, preSelectedRange!!.end)
            )
        }
        // Hotel mode means neither flight nor stay; setHotelView swaps the fragment to the hotel
        // Done button.
        hotelMode = !fromFlight && !fromStay
        if (hotelMode)
            this.view?.setHotelView()

    }


    fun updateToOptionalSingleDate() {
        rangeBehavior = CalendarRangeBehavior.OPTIONAL_SINGLE_DATE
        view?.updateViews(
            fromFlight,
            checkInDate,
            checkOutDate,
            isRangeBehavior(),
            isOptionalRangeBehavior(),
            isOptionalSingleDate()
        )
        // Switching mode rebuilds the adapter with the current dates so the grid follows the new
        // behaviour.
        prepareAdapter(DateRange(checkInDate, checkOutDate))
    }

    fun updatedEndDate(endDate: LocalDate?) {
        onDatesChanged(Pair(checkInDate, endDate))
        if (hotelMode)
            // In hotel mode the button shows the days between the stored check-in and the new end
            // date.
            view?.updateCalenderButton(CalendarUtils.daysBetween(checkInDate, endDate))
    }

    companion object
}

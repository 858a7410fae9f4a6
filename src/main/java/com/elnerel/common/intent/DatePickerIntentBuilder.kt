/*
 * Collects date-picker settings through chained setters and turns them into an Intent whose extras
 * the companion's static readers decode on the receiving side. Call setRangeBehavior first,
 * because setPreselectedDate, setPreselectedDates and setIncompleteDateRangeEndPlaceholder check
 * the stored behavior when they are called and throw on the wrong calendar type. Both build
 * overloads throw unless range behavior, valid dates and preselected dates have all been set.
 * build(context) targets DatePickerActivity, while build() returns an Intent with no component,
 * and the two write different sets of extras.
 */
package com.elnerel.common.intent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elnerel.model.flight.CalendarRangeBehavior
import com.elnerel.model.flight.DateRange
import com.elnerel.search.calendar.DatePickerActivity
import org.joda.time.LocalDate

class DatePickerIntentBuilder {

    private var maxDateRange = 0

    /**
     * Sent under EXTRA_CHECK_MAX_DATE_RANGE; isCheckMaxRange falls back to false when the extra is
     * missing, matching this default.
     */
    private var checkMaxDateRange = false

    private var fromFlight = false

    private var fromStay = false

    /**
     * Defaults to true, and toAllowSameDate also falls back to true when the extra is missing, so
     * leaving it unset and omitting it give the same result.
     */
    private var allowSameDate = true

    /**
     * Null until setRangeBehavior is called; the preselect and placeholder setters read it, and
     * build throws while it is null.
     */
    private var rangeBehavior: CalendarRangeBehavior? = null

    /**
     * Null means no valid-date window was given, which build rejects.
     */
    private var validDates: DateRange? = null

    /**
     * For a single-date calendar both ends hold the same day.
     */
    private var preselectedDates: DateRange? = null

    private var rangeEndPlaceholder: String? = null

    private var useSceneTransition = false

    private var rangeStart: Int = 0

    /**
     * Null means unset; getMaxMonths maps a stored 0 or an absent extra back to null, and
     * getMaxNights does the same for maxNights.
     */
    private var maxMonths: Int? = null

    private var maxNights: Int? = null

    fun setAllowSameDate(allowSameDate: Boolean) = apply {
        this.allowSameDate = allowSameDate
    }

    fun setCheckMaxRange(checkMaxDateRange: Boolean) = apply {
        this.checkMaxDateRange = checkMaxDateRange
    }

    /**
     * Unlike the other setters this returns Unit, not the builder, so it ends a call chain and
     * must be a separate statement; setFromStay behaves the same way.
     */
    fun setFromFlight(fromFlight: Boolean) {
        this.fromFlight = fromFlight
    }

    fun setFromStay(isFromStay: Boolean) {
        this.fromStay = isFromStay
    }

    fun setIncompleteDateRangeEndPlaceholder(rangeEndPlaceholder: String?) = apply {
        // Only an already-set SINGLE_DATE is rejected; while the behavior is still null the check
        // passes, so calling this before setRangeBehavior skips the guard.
        if (rangeBehavior == CalendarRangeBehavior.SINGLE_DATE) {
            throw IllegalStateException("placeholder is never shown in SINGLE_DATE calendar")
        }
        this.rangeEndPlaceholder = rangeEndPlaceholder
    }

    /**
     * Sets up the intent to select a single date.
     *
     * @throws IllegalStateException If the range behavior is anything but [CalendarRangeBehavior.SINGLE_DATE].
     */
    fun setPreselectedDate(preselectedDate: LocalDate?) = apply {
        // A null behavior also fails this check, so setRangeBehavior(SINGLE_DATE) must come first.
        if (rangeBehavior != CalendarRangeBehavior.SINGLE_DATE) {
            throw IllegalStateException("call setPreselectedDates() instead if you're displaying a DATE_RANGE calendar")
        }
        // A day D becomes the range D..D, so the single date travels in the same extra as a range.
        this.preselectedDates = DateRange.create(preselectedDate, preselectedDate)
    }

    fun setMaxMonths(maxMonths: Int) = apply { this.maxMonths = maxMonths }
    fun setMaxNights(maxNights: Int) = apply { this.maxNights = maxNights }

    /**
     * Sets up the intent to select a date range.
     *
     * @throws IllegalStateException If the range behavior is [CalendarRangeBehavior.SINGLE_DATE].
     */
    fun setPreselectedDates(preselectedStart: LocalDate?, preselectedEnd: LocalDate?) = apply {
        // A null behavior passes here, so this setter works before setRangeBehavior; only
        // SINGLE_DATE is rejected.
        if (rangeBehavior == CalendarRangeBehavior.SINGLE_DATE) {
            throw IllegalStateException("call setPreselectedDate() instead if you're displaying a SINGLE_DATE calendar")
        }
        this.preselectedDates = DateRange.create(preselectedStart, preselectedEnd)
    }

    /**
     * Sets the type of calendar to load.
     */

    fun setRangeBehavior(rangeBehavior: CalendarRangeBehavior?) = apply {
        // The parameter is nullable, but null is rejected at once so the error points at this call
        // rather than surfacing later in build.
        if (rangeBehavior == null) throw NullPointerException("rangeBehavior must not be null; did you mean SINGLE_DATE?")
        this.rangeBehavior = rangeBehavior
    }

    /**
     * Sets the range of valid dates; cleared when both dates are null.
     */
    fun setValidDates(earliestValidDate: LocalDate?, latestValidDate: LocalDate?) = apply {
        // Passing both dates as null clears the window, which makes build throw; if only one end
        // is null, both values still go to DateRange.create.
        validDates = when {
            earliestValidDate == null && latestValidDate == null -> null
            else -> DateRange.create(earliestValidDate, latestValidDate)
        }
    }

    fun build(context: Context?): Intent {

        // The three checks run in order, so the first missing setting is the one reported.
        if (rangeBehavior == null) {
            throw NullPointerException("call setRangeBehavior() before calling build()")
        }

        if (validDates == null) {
            throw NullPointerException("call setValidDates() before calling build()")
        }

        if (preselectedDates == null) {
            throw NullPointerException("call setPreselectedDates() before calling build()")
        }

        // The from-stay and allow-same-date keys are literal strings shared with isFromStay and
        // toAllowSameDate, so a change on one side must be mirrored on the other.
        return Intent(context, DatePickerActivity::class.java).apply {
            putExtra(EXTRA_RANGE_BEHAVIOR, rangeBehavior)
            putExtra(EXTRA_VALID_DATES, validDates)
            putExtra(EXTRA_PRESELECTED_DATES, preselectedDates)
            putExtra(EXTRA_RANGE_END_PLACEHOLDER, rangeEndPlaceholder)
            putExtra("DatePickerActivity.EXTRA_ALLOW_SAME_DATE", allowSameDate)
            putExtra(EXTRA_CHECK_MAX_DATE_RANGE, checkMaxDateRange)
            putExtra(EXTRA_FROM_FLIGHT, fromFlight)
            putExtra("DatePickerActivity.EXTRA_FROM_STAY", fromStay)
            putExtra(EXTRA_RANGE_Start_DATE, rangeStart)
            // EXTRA_TRANSITION_NAME is present only when useSceneTransition is true; otherwise the
            // receiver finds no transition name.
            if (useSceneTransition) {
                putExtra(EXTRA_TRANSITION_NAME, SCENE_TRANSITION)
            }
            putExtra(EXTRA_MAX_MONTHS, maxMonths)
            putExtra(EXTRA_MAX_NIGHTS, maxNights)
        }
    }

    fun build(): Intent {
        if (rangeBehavior == null) {
            throw NullPointerException("call setRangeBehavior() before calling build()")
        }

        if (validDates == null) {
            throw NullPointerException("call setValidDates() before calling build()")
        }

        if (preselectedDates == null) {
            throw NullPointerException("call setPreselectedDates() before calling build()")
        }

        // This Intent has no target component; unlike build(context) it writes
        // EXTRA_MAX_DATE_RANGE but not the range-start, max-month or max-night extras.
        return Intent().apply {
            putExtra(EXTRA_RANGE_BEHAVIOR, rangeBehavior)
            putExtra(EXTRA_VALID_DATES, validDates)
            putExtra(EXTRA_PRESELECTED_DATES, preselectedDates)
            putExtra(EXTRA_RANGE_END_PLACEHOLDER, rangeEndPlaceholder)
            putExtra(EXTRA_MAX_DATE_RANGE, maxDateRange)
            putExtra("DatePickerActivity.EXTRA_ALLOW_SAME_DATE", allowSameDate)
            putExtra(EXTRA_CHECK_MAX_DATE_RANGE, checkMaxDateRange)
            putExtra(EXTRA_FROM_FLIGHT, fromFlight)
            putExtra("DatePickerActivity.EXTRA_FROM_STAY", fromStay)
            if (useSceneTransition) {
                putExtra(EXTRA_TRANSITION_NAME, SCENE_TRANSITION)
            }
        }
    }

    /**
     * All keys are private except the transition pair, so other code reads these extras only
     * through the static readers below; each reader takes a Bundle, normally the Intent extras,
     * and accepts a null bundle.
     */
    companion object {
        private const val EXTRA_RANGE_BEHAVIOR: String = "DatePickerActivityIntentBuilder.EXTRA_RANGE_BEHAVIOR"
        private const val EXTRA_VALID_DATES: String = "DatePickerActivityIntentBuilder.EXTRA_VALID_DATES"
        private const val EXTRA_PRESELECTED_DATES: String = "DatePickerActivityIntentBuilder.EXTRA_PRESELECTED_DATES"
        private const val EXTRA_RANGE_END_PLACEHOLDER: String =
            "DatePickerActivityIntentBuilder.EXTRA_RANGE_END_PLACEHOLDER"
        private const val EXTRA_MAX_DATE_RANGE: String = "DatePickerActivityIntentBuilder.EXTRA_MAX_DATE_RANGE"
        private const val EXTRA_RANGE_Start_DATE: String = "DatePickerActivityIntentBuilder.EXTRA_RANGE_Start_DATE"
        private const val EXTRA_CHECK_MAX_DATE_RANGE: String =
            "DatePickerActivityIntentBuilder.EXTRA_CHECK_MAX_DATE_RANGE"
        private const val EXTRA_FROM_FLIGHT: String = "DatePickerActivityIntentBuilder.EXTRA_FROM_FLIGHT"

        const val EXTRA_TRANSITION_NAME: String = "DatePickerActivityIntentBuilder.EXTRA_TRANSITION_NAME"
        const val SCENE_TRANSITION: String = "DatePickerActivityIntentBuilder.SCENE_TRANSITION"
        private const val EXTRA_MAX_MONTHS: String = "DatePickerActivityIntentBuilder.EXTRA_MAX_MONTHS"
        private const val EXTRA_MAX_NIGHTS: String = "DatePickerActivityIntentBuilder.EXTRA_MAX_NIGHTS"
        fun toRangeBehavior(intent: Bundle?): CalendarRangeBehavior? {
            // A null bundle or a missing key gives null, but a stored value of another type makes
            // the cast throw ClassCastException.
            return intent?.getSerializable(EXTRA_RANGE_BEHAVIOR) as CalendarRangeBehavior?
        }

        fun isCheckMaxRange(intent: Bundle?): Boolean {
            return intent?.getBoolean(EXTRA_CHECK_MAX_DATE_RANGE, false) ?: false
        }

        fun isFromFlight(intent: Bundle?): Boolean {
            return intent?.getBoolean(EXTRA_FROM_FLIGHT, false) ?: false
        }

        fun isFromStay(intent: Bundle?): Boolean {
            return intent?.getBoolean("DatePickerActivity.EXTRA_FROM_STAY", false) ?: false
        }

        fun toAllowSameDate(intent: Bundle?): Boolean {
            // Defaults to true for a null bundle or a missing key, matching the builder's
            // allowSameDate default.
            return intent?.getBoolean("DatePickerActivity.EXTRA_ALLOW_SAME_DATE", true) ?: true
        }

        fun toPreSelectedDateRange(intent: Bundle?): DateRange? {
            // Returns null if the bundle is null or the key is missing, just as toValidRangeDate
            // does for its key.
            return intent?.getParcelable(EXTRA_PRESELECTED_DATES)
        }

        /**
         * @param intent Extras of an Intent created by [DatePickerIntentBuilder]
         * @return The valid DateRange, or null if it is missing
         */
        fun toValidRangeDate(intent: Bundle?): DateRange? {
            return intent?.getParcelable(EXTRA_VALID_DATES)
        }

        fun getMaxMonths(intent: Bundle?): Int? {
            // A null bundle leaves maxMonths null, which is not 0 and so returns null; a missing
            // key reads as 0 and also returns null; a stored 6 returns 6.
            val maxMonths = intent?.getInt(EXTRA_MAX_MONTHS, 0)
            return if (maxMonths != 0) maxMonths else null
        }

        fun getMaxNights(intent: Bundle?): Int? {
            // Same mapping as getMaxMonths: 0, an absent key or a null bundle all return null.
            val maxNights = intent?.getInt(EXTRA_MAX_NIGHTS, 0)
            return if (maxNights != 0) maxNights else null
        }
    }

}

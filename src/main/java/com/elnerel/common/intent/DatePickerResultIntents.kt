/*
 * Builds and reads the result Intent that carries a chosen DateRange as a Parcelable and its
 * CalendarRangeBehavior as a Serializable under two private keys. The readers treat a missing
 * range differently: getSingleDate throws, while getRangeStart and getRangeEnd fall back to today.
 */
package com.elnerel.common.intent

import android.content.Intent
import com.elnerel.model.flight.CalendarRangeBehavior
import com.elnerel.model.flight.DateRange
import org.joda.time.LocalDate

/**
 * Helper for creating/reading the date picker result Intent
 */
object DatePickerResultIntents {
    private const val EXTRA_DATE_RANGE: String = "DatePickerResultIntents.EXTRA_DATE_RANGE"
    private const val EXTRA_RANGE_BEHAVIOR: String = "DatePickerResultIntents.EXTRA_RANGE_BEHAVIOR"
    fun build(dateRange: DateRange?, rangeBehavior: CalendarRangeBehavior?): Intent {
        return Intent()
            .putExtra(EXTRA_DATE_RANGE, dateRange)
            .putExtra(EXTRA_RANGE_BEHAVIOR, rangeBehavior)
    }

    /**
     *
     * @throws NullPointerException If EXTRA_DATE_RANGE is missing, usually because the intent was not
     * created by [DatePickerResultIntents.build].
     * @throws IllegalStateException If the date range covers more than one day.
     */
    fun getSingleDate(intent: Intent?): LocalDate {
        // A null intent also leaves dateRange null, so it raises the same NullPointerException as
        // a missing extra.
        val dateRange: DateRange? = intent?.getParcelableExtra(EXTRA_DATE_RANGE)
        if (dateRange == null) {
            throw NullPointerException("EXTRA_DATE_RANGE was null in the intent")
        } else if (!dateRange.isSingleDay()) {
            throw IllegalStateException("getSingleDate() called when dateRange covered more than one day: $dateRange")
        }
        return dateRange.start!!
    }

    fun getRangeStart(intent: Intent?): LocalDate? {
        // Falls back to LocalDate(), today's date in the default time zone, when the intent, the
        // extra or its start is null, so the result is never null despite the nullable return
        // type; getRangeEnd does the same for end.
        return intent?.getParcelableExtra<DateRange?>(EXTRA_DATE_RANGE)?.start ?: LocalDate()
    }

    fun getRangeEnd(intent: Intent?): LocalDate? {
        return intent?.getParcelableExtra<DateRange?>(EXTRA_DATE_RANGE)?.end ?: LocalDate()
    }

    fun getRangeBehavior(intent: Intent?): CalendarRangeBehavior? {
        val extra = intent?.getSerializableExtra(EXTRA_RANGE_BEHAVIOR)
        // The type check turns a missing extra or a value of another type into null instead of
        // throwing.
        return if (extra is CalendarRangeBehavior) extra else null
    }
}

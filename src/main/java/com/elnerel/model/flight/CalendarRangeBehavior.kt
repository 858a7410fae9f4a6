/*
 * Names four calendar selection modes: a single date or a range, each with an optional form.
 */
package com.elnerel.model.flight

enum class CalendarRangeBehavior {
    SINGLE_DATE,
    DATE_RANGE,
    OPTIONAL_SINGLE_DATE,
    OPTIONAL_DATE_RANGE
}

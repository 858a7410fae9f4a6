/*
 * Defines the choices a flexible-date search offers, a trip length and calendar months, on a
 * presenter that adds no behaviour of its own to BasePresenter.
 */
package com.elnerel.search.calendar.flexible

import androidx.annotation.StringRes
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.newtravel.R

/**
 * Flexible-date search: a trip length (Types) in one or more calendar months (Months).
 */
class FlexibleCalendarPresenter(view: BaseView?, schedulerProvider: SchedulerProvider) :
    BasePresenter<BaseView>(view, schedulerProvider) {

    /**
     * These titles are fixed strings rather than string resources, unlike Months.
     */
    enum class Types(val title: String) {
        WEEKEND("Weekend"),
        WEEK("Week"),
        MONTH("Month")
    }

    /**
     * Declared in calendar order, so ordinal 0 is January and ordinal + 1 gives the month number.
     */
    enum class Months(@StringRes val titleRes: Int) {
        JANUARY(R.string.january),
        FEBRUARY(R.string.february),
        MARCH(R.string.march),
        APRIL(R.string.april),
        MAY(R.string.may),
        JUNE(R.string.june),
        JULY(R.string.july),
        AUGUST(R.string.august),
        SEPTEMBER(R.string.september),
        OCTOBER(R.string.october),
        NOVEMBER(R.string.november),
        DECEMBER(R.string.december)
    }
}

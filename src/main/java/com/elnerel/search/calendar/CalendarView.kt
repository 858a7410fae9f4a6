/*
 * Marker view interface that DatePickerActivity implements, adding nothing to BaseView.
 */
package com.elnerel.search.calendar

import com.elnerel.mvp.BaseView

interface CalendarView : BaseView

/*
 * Presenter for CalendarView with no logic of its own, passing a null scheduler provider to
 * BasePresenter.
 */
package com.elnerel.search.calendar

import com.elnerel.mvp.BasePresenter

class CalenderPresenter (view: CalendarView): BasePresenter<CalendarView>(view, null)

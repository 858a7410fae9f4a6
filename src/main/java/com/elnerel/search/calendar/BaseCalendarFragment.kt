/*
 * Abstract base for calendar fragments that adds nothing to BaseFragment beyond its type bounds.
 */
package com.elnerel.search.calendar

import androidx.viewbinding.ViewBinding
import com.elnerel.mvp.BaseFragment
import com.elnerel.mvp.BasePresenter

abstract class BaseCalendarFragment<P : BasePresenter<*>, V : ViewBinding?> : BaseFragment<P, V>()

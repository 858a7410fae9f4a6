/*
 * Callbacks the prayer-times presenter calls on its screen, including the default city name it
 * reads once when it is built.
 */
package com.elnerel.more.more.prayertimes

import com.elnerel.model.more.Prayers
import com.elnerel.mvp.BaseView
import java.util.ArrayList

interface PrayerTimesView : BaseView {
    fun getDefaultCityName(): String?
    fun setDate(dateInHigri: String?, dateInGregorian: String?)
    fun setLocationName(location: String?)
    fun hideLocation()
    fun showPrayers(prayers: ArrayList<Prayers.Prayer>)
    fun showErrorView(errorType: Int)
    fun setUpcomingPrayer(prayers: ArrayList<Prayers.Prayer>)
    fun setViewsVisible()
}

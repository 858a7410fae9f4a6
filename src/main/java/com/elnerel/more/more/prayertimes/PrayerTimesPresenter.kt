/*
 * Drives the prayer-times screen: it builds a location label for the view and fetches prayer times
 * from the repository, pushing the dates, the upcoming prayer and the list into the view on
 * success. Coordinates passed to getPrayers replace the stored pair only when both are non-null,
 * so a later call without coordinates reuses the last pair, or the starting values.
 */
package com.elnerel.more.more.prayertimes

import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.repository.BaseApiRepository

class PrayerTimesPresenter(view: PrayerTimesView, schedulerProvider: SchedulerProvider,
        private val repository: BaseApiRepository) : BasePresenter<PrayerTimesView?>(view, schedulerProvider) {

    private var longitude = 39.826206
    private var latitude = 21.422487
    /**
     * Read once through the view at construction; if it is null, the empty-location case shows
     * nothing.
     */
    private val defaultCityName: String? = this.view?.getDefaultCityName()
    private val calculationMethod = 4

    fun getLocationName(cityName: String?, countryName: String?) {
        val locationText = StringBuilder()
        // Either part null hides the location, both empty falls back to the default name, and
        // otherwise "Cairo" and "Egypt" become "Cairo, Egypt".
        if (cityName == null || countryName == null) {
            view?.hideLocation()
            return
        }
        if (cityName.isEmpty() && countryName.isEmpty()) {
            defaultCityName?.let { view?.setLocationName(it) }
            return
        }
        locationText.append(cityName).append(", ").append(countryName)
        view?.setLocationName(locationText.toString())
    }

    fun getPrayers(longitude: Double?, latitude: Double?, date: String, timeZoneId: String?) {
        if (longitude != null && latitude != null) {
            this.longitude = longitude
            this.latitude = latitude
        }

        if (isNetworkAvailable()) {
            showProgress()
            // An empty time zone id is sent when none is given. Progress is hidden before the
            // result is checked, so it also clears on a null result, which goes to
            // handleNetworkError like a failure.
            addDisposable(repository.getPrayers(this.longitude, this.latitude, date, calculationMethod, timeZoneId ?: "")
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe(
                            { t ->
                                hideProgess()
                                if (t != null) {
                                    view?.setViewsVisible()
                                    view?.setDate(t.dateInHigri, t.dateInGregorian)
                                    view?.setUpcomingPrayer(t.getPrayerTimes())
                                    view?.showPrayers(t.getPrayerTimes())
                                } else handleNetworkError(null)
                            },
                            { error -> handleNetworkError(error) }
                    ))
        } else {
            // Offline means no request is made and the view gets error type 1.
            hideProgess()
            this.view?.showErrorView(1)
        }
    }

}

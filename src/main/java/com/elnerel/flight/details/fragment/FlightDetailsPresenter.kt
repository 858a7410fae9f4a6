/*
 * Feeds FlightDetailsView from one itinerary. Its init block sets up the list, decides the Umrah
 * headers and starts the weather fetch, in that order, all during construction.
 */
package com.elnerel.flight.details.fragment

import com.elnerel.accommodation.domain.weather.WeatherService
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.mvp.BasePresenter

class FlightDetailsPresenter(
    flightReviewDetailsView: FlightDetailsView?,
    val itinerary: FlightSearchResultResponse.Itenerary?,
    val baseImageUrl: String?,
    schedulerProvider: SchedulerProvider?,
    private val weatherService: WeatherService
) : BasePresenter<FlightDetailsView>(flightReviewDetailsView, schedulerProvider) {
    init {
        // initView runs first, so the adapter exists before showUmrahNote and the weather result
        // try to reach it.
        view?.initView(itinerary, getLegs(), baseImageUrl)
        checkIsUmrahFlight()
        getWeatherModels()
    }

    private fun checkIsUmrahFlight() {
        val showUmrahBanner = itinerary?.isUmrahFlightIncluded==true
        // The message counts only when it is non-blank; a null message gives false.
        val showUmrahNoteMessage = itinerary?.umrahNoteMessage?.isNotBlank()?:false
        view?.showUmrahNote(showUmrahBanner, showUmrahNoteMessage, itinerary?.umrahNoteMessage)
    }

    private fun getWeatherModels() {
        // With null legs the function returns before subscribing. Errors are only logged, and the
        // view gets no callback for them.
        addDisposable(
            weatherService.fetchWeather(getLegs() ?: return)?.subscribe(
                { view?.onWeatherModelsAvailable(it) },
                { Logger.logE(it) }
            )
        )
    }

    fun getLegs(): List<FlightSearchResultResponse.Leg>? {
        return itinerary?.legs
    }

}

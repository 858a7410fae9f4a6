/*
 * Callbacks FlightDetailsPresenter makes on its view: initView to build the list, then
 * showUmrahNote with the header flags, then onWeatherModelsAvailable once the weather fetch
 * succeeds.
 */
package com.elnerel.flight.details.fragment

import com.elnerel.accommodation.domain.weather.WeatherModel
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.mvp.BaseView

interface FlightDetailsView : BaseView {
    fun initView(itinerary: FlightSearchResultResponse.Itenerary?, legs: List<FlightSearchResultResponse.Leg>?, baseImageUrl: String?)
    fun onWeatherModelsAvailable(response: List<WeatherModel>?)
    fun showUmrahNote(
        showUmrahNoteBanner: Boolean,
        showUmrahNoteMessage: Boolean,
        note: String?
    )
}

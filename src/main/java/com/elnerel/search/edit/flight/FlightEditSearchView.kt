/*
 * Callbacks a flight edit-search presenter uses to redraw the form, swap origin and destination,
 * refresh multi-city rows and report a search tap with the request and chosen locations.
 */
package com.elnerel.search.edit.flight

import com.elnerel.model.flight.FlightSearchFormModel
import com.elnerel.model.flight.request.FlightSocketSearchRequest
import com.elnerel.model.location.LocationModel
import com.elnerel.mvp.BaseView

interface FlightEditSearchView : BaseView {
    fun updateUi(flightSearchFormModel: FlightSearchFormModel)
    fun getIntResource(requestDestinationSearch: Int): Int
    fun swapOriginDestination(
        origin: LocationModel?,
        destination: LocationModel?
    )

    /**
     * Validity and change flags travel with the request, so the receiver decides how to treat
     * invalid or unchanged searches.
     */
    fun searchClicked(
        isValidRequest: Boolean,
        isRequestChanged: Boolean,
        searchRequest: FlightSocketSearchRequest?,
        locations: List<LocationModel>
    )

    fun updateMultiCityRowDisplayLocation(
        type: Int,
        origin: LocationModel?,
        destination: LocationModel?
    )

    fun updateMultiCityRowDisplay(
        legBuilders: List<FlightSocketSearchRequest.Leg>?,
        flightRequestType: Int,
        isDatePicked: Boolean
    )
}

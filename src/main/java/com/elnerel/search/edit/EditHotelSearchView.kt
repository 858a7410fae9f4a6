/*
 * Callbacks the hotel edit-search presenter drives: updateUi redraws the form from its fields, and
 * searchClicked receives the location and a request that is null when nothing changed.
 */
package com.elnerel.search.edit

import com.elnerel.accommodation.presentation.HotelFlowView
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.location.LocationModel

import org.joda.time.LocalDate

interface EditHotelSearchView : HotelFlowView {
    fun updateUi(
        location: LocationModel?,
        checkInDate: LocalDate?,
        checkoutDate: LocalDate?,
        guestsCount: Int,
        roomsCount: Int,
        isFromHotelDetails: Boolean
    )
    fun searchClicked(location: LocationModel?, hotelSearchRequest: HotelSearchRequest?)
}

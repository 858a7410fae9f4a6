/*
 * Lists the calls the passenger presenter makes on its screen, which FlightPassengerActivity
 * implements. initView fills the form from the wrapper and flags, the national ID pair shows or
 * hides that tab, and frequentFlyerProgramme binds airline and loyalty data.
 */
package com.elnerel.flight.checkout.passengers.flightPassenger

import com.elnerel.flight.domain.PassengerDetailWrapper
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.model.profile.FFPModel
import com.elnerel.mvp.BaseView
import org.joda.time.LocalDate

interface FlightPassengerView : BaseView {

    fun showSaveToSomeOneElse(isLoggedIn: Boolean)

    fun initView(
        passengerDetailsWrapper: PassengerDetailWrapper?,
        firstLegDate: LocalDate,
        isAvailableForIqama: Boolean,
        showSaveToOtherTraveller: Boolean

    )

    /**
     * reload defaults to false; the activity also passes false when nothing is stored to a
     * profile.
     */
    fun onSaveToProfileSuccess(
        wrapper: PassengerDetailWrapper?,
        reload: Boolean = false
    )

    fun showNationalIdView(passengerDetailsWrapper: PassengerDetailWrapper?, firstLegDate: LocalDate)

    fun hideNationalIdView(passengerDetailsWrapper: PassengerDetailWrapper?, firstLegDate: LocalDate)

    fun frequentFlyerProgramme(
        segmentOperatingAirline: List<FlightSearchResultResponse.SegmentOperatingAirline>?,
        ffpProfileList: List<FFPModel>?
    )
}

/*
 * Calls the legs group presenter makes on its screen: initView once during construction with the
 * search request, group and logo URL, and show or hide of the continue footer as the leg selection
 * changes.
 */
package com.elnerel.flight.result.list.legsgroup

import com.elnerel.flight.result.base.BaseFlightResultsView
import com.elnerel.model.flight.LegsGroup
import com.elnerel.model.flight.request.FlightSocketSearchRequest
import com.elnerel.model.flight.response.FlightSearchResultResponse

interface LegGroupView : BaseFlightResultsView {
    fun hideContinueBtn()
    fun initView(searchRequest: FlightSocketSearchRequest?, selectedLegsGroup: LegsGroup, baseURL: String?)
    fun showContinueBtn(selectedItenerary: FlightSearchResultResponse.Itenerary, cancelVisible: Boolean)
}

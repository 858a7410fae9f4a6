/*
 * Screen callbacks that StayDetailsPresenter drives: showing loaded details, switching between the
 * availability and make-request states, opening rules and amenities, editing the search and
 * reporting errors.
 */
package com.elnerel.stay.details

import com.elnerel.model.stay.Amenity
import com.elnerel.model.stay.StayBasicData
import com.elnerel.model.stay.StaySearchResult
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.stay.checkout.presentation.StaysFlowView

interface StayDetailsView : StaysFlowView {


    fun onStayDetailsAvailable(
        stayBasicData: StayBasicData, guestsCount: Int,
        nightsCount: Int, originalSearchRequest: StaySearchRequest?
    )

    fun navigateToAmenities(amenities: ArrayList<Amenity>)
    fun navigateToStayRules(stayRules: java.util.ArrayList<StaySearchResult.PropertyRules>)
    fun showEditSearchDialog(staySearchRequest: StaySearchRequest?)
    fun onRoomsAvailable(
        stayDetailsRequest: StaySearchRequest,
        stayBasicData: StayBasicData,
        requestId: String,
        remainingLifeTime: Long
    )

    /**
     * StayDetailsPresenter passes 1 when it is offline while requesting a search id, and 2 when a
     * details or search id request fails.
     */
    fun showErrorView(errorType: Int)
    fun showMakeRequestView()
    fun showAvailabilityView()
    fun showMakeRequestAction(
        stayBasicData: StayBasicData?,
        staySearchRequest: StaySearchRequest,
        requestId: String?
    )

}

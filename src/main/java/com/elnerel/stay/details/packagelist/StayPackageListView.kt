/*
 * Defines the screen that StayPackageListPresenter drives. initView comes first, then room lists,
 * with the price bar switched between setPriceLayout and hidePriceLayout as selections change.
 * Cart success, room details and the filter each hand the search request and ids to the next
 * screen.
 */
package com.elnerel.stay.details.packagelist

import com.elnerel.model.stay.Room
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.stay.checkout.presentation.StaysFlowView

interface StayPackageListView : StaysFlowView {

  fun initView(request: StaySearchRequest)

  /**
   * cartId is the key of the newly created cart.
   */
  fun successCreateCart(cartId: String, searchRequest: StaySearchRequest)

  fun openSelectedApartmentDetails(
    searchRequest: StaySearchRequest,
    requestId: String,
    roomId: String?,
    apartmentName: String,
    apartmentRating: String,
    apartmentAddress: String
  )

  /**
   * roomCount is the total requested in the search, not the list size.
   */
  fun onRoomsAvailable(list: List<Room>, roomCount: Int)

  fun setPriceLayout(price: Float, guestsCount: Int,
                     nightsCount: Int,
                     roomSummary: List<Room.RoomsSelected>?)

  fun hidePriceLayout()

  fun navigateToRoomsFilter(
    staySearchRequest: StaySearchRequest,
    requestId: String,
    stayId: String
  )

}

package com.elnerel.accommodation.details.hotelDetails

import com.elnerel.accommodation.domain.BaseHotelCartView
import com.elnerel.model.accommodation.HotelBasicData
import com.elnerel.model.accommodation.HotelDetails
import com.elnerel.model.accommodation.HotelDetailsWrapper
import com.elnerel.model.accommodation.Rules
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.accommodation.response.HotelRoomsCancellationPolicy
import com.elnerel.model.accommodation.response.SearchGroupsResults
import com.elnerel.model.accommodation.response.SearchRoomsResult

/**
 * Contract between the hotel details presenter and its screen. The presenter drives every state
 * change through these callbacks, and the view only renders what it is given.
 */
interface HotelDetailsView : BaseHotelCartView {

    /**
     * Show hotel rooms loading view and start populating list
     * @param searchRequest: initial filters
     * @param totalNights: number of nights
     */
    fun startRoomsLoading(searchRequest: HotelSearchRequest?, totalNights: Int)

    /**
     * This callback caused by user interaction to open edit search dialog
     * @param searchRequest: initial filters
     */
    fun startEditSearchDialog(searchRequest: HotelSearchRequest?, hotelBasicData: HotelBasicData?)

    /**
     * Called when hotel rooms with no results are fetched successfully
     */
    fun onHotelRoomsNotAvailable()

    /**
     * Called when hotel details fetched successfully
     * @param hotelDetailsWrapper: hotel details wrapper object
     * @param searchRequest: selected search filters
     * @param totalNights: nights count between checkIn and checkOut dates
     */
    fun onHotelDetailsAvailable(
        hotelDetailsWrapper: HotelDetailsWrapper?,
        searchRequest: HotelSearchRequest?,
        totalNights: Int
    )

    /**
     * Called when custom cancellation policies are fetched successfully
     * @param packages: list of all packages
     * @param cancellationPolicyMap: cancellations as a map <packageId:string, policy:HotelRoomsCancellationPolicy>
     * @param fromDate: from date
     */
    fun onCustomCancellationPoliciesAvailable(
        packages: List<SearchRoomsResult>,
        cancellationPolicyMap: Map<String, HotelRoomsCancellationPolicy>,
        fromDate: String?
    )

    /**
     * Called when cancellation policies are fetched successfully
     * @param cancellationPolicyMap : cancellations as a map <packageId:string, policy:HotelRoomsCancellationPolicy>
     * @param fromDate: from date
     */
    fun onRoomsCancellationPoliciesAvailable(
        cancellationPolicyMap: Map<String, HotelRoomsCancellationPolicy>?,
        fromDate: String?
    )

    /**
     * Called when hotel rooms fetched successfully
     * @param clearData: should clear the list
     * @param results: list of results
     * @param hotelMainImage: main image of hotel
     * @param totalNights: number of nights
     * @param hotelId: hotel id
     * @param hotelLowestPrice: hotel lowest price package
     * @param checkInDate: check in date
     * @param checkOutDate: check out date
     * @param hotelRules: hotel rules that returned
     */
    fun onHotelRoomsAvailable(
        clearData: Boolean,
        results: List<SearchGroupsResults>?,
        hotelMainImage: String?,
        totalNights: Int,
        hotelId: Int?,
        hotelLowestPrice: SearchRoomsResult?,
        checkInDate: String?,
        checkOutDate: String?,
        hotelRules: Rules?
    )

    /**
     * show hotel reviews
     * @param hotelReviews: hotel reviews data
     */
    fun onHotelReviewsAvailable(hotelReviews: HotelDetails?)

    /**
     * Set heart image state
     * @param isFavourite: whether hotel is in favourites or not
     */
    fun setHeartState(isFavourite: Boolean)

    /**
     * Called when checking check hotel favourite state api failed
     */
    fun onCheckFavouriteStateFailed()

    /**
     * Show or hide price guaranteed views
     * @param toShow: hide and show
     */
    fun showPriceGuaranteeViews(toShow: Boolean)

    /**
     * Shows an error state for the given error type. The meaning of each integer value is set by
     * the caller, not by this interface.
     */
    fun showErrorView(errorType: Int)
    /**
     * Shows hotel reviews from a single string payload, separate from the structured HotelDetails
     * passed to onHotelReviewsAvailable.
     */
    fun showReviews(data: String?)

    /**
     * Called when the rooms are sold out. This is separate from onHotelRoomsNotAvailable, which
     * covers a fetch that returned no results.
     */
    fun onHotelRoomsSold()
}

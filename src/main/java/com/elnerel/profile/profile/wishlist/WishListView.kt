/*
 * Screen callbacks the wish-list presenter uses to deliver pages, report empty results, confirm or
 * reject deletions, stop paging, open hotel details and show errors.
 */
package com.elnerel.profile.profile.wishlist

import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.profile.WishList
import com.elnerel.mvp.BaseView

interface WishListView : BaseView {

    /**
     * The list can be null when the response had data without a list.
     */
    fun onWishListAvailable(data: List<WishList>?)
    fun onNoWishListAvailable()
    fun removeItemSuccess(position: Int)
    fun removeItemFailed()
    fun hideLoadMore()
    fun openHotelWithListDetails(
        hotelKey: String?,
        searchRequest: HotelSearchRequest?
    )

    /**
     * Called only when the presenter built a non-empty main image URL.
     */
    fun openHotelWithListDetails(
        hotelKey: String?,
        hotelMainImage: String?,
        searchRequest: HotelSearchRequest?
    )

    fun showErrorView(errorType: Int)

}

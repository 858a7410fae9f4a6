/*
 * Callbacks the presenter uses to give the activity its title, the growing wishlist and numbered
 * error states.
 */
package com.elnerel.profile.favorite.favorite_hotel_in_country

import com.elnerel.model.profile.response.GetCountryWishListResponse
import com.elnerel.mvp.BaseView

interface FavoritesInCountryView : BaseView {
    fun showCountryWishlist(countryWishlist: List<GetCountryWishListResponse>)
    fun showErrorView(errorType: Int)
    fun setupToolbar(countryName: String?)
}

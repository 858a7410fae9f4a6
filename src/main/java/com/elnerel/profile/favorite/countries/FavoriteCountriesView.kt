/*
 * The contract the favourite-countries presenter uses to hand the activity either the loaded list
 * or an error type.
 */
package com.elnerel.profile.favorite.countries

import com.elnerel.model.profile.response.FavoriteCountryItem
import com.elnerel.mvp.BaseView

interface FavoriteCountriesView : BaseView {
    fun showErrorView(errorType: Int)

    fun showFavoriteCountries(favoriteCountries: List<FavoriteCountryItem>)
}

/*
 * Holds the favorite countries list from a response; the list may be null.
 */
package com.elnerel.model.profile.response

data class GetFavoriteCountriesResponse(
    val countries: List<FavoriteCountryItem>?
)

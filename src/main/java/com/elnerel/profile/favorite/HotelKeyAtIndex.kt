/*
 * Turns a per-hotel key function into a key lookup by index over the hotels list; an index outside
 * the list throws.
 */
package com.elnerel.profile.favorite

import com.elnerel.model.profile.response.GetCountryWishListResponse

private class HotelKeyAtIndex(
    private val key: (GetCountryWishListResponse) -> Any?,
    private val hotels: List<GetCountryWishListResponse>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = key(hotels[index])
}

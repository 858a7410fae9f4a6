/*
 * Pairs wish-list Content with the HotelSearchRequest that holds its search parameters.
 */
package com.elnerel.model.profile.response

import com.elnerel.model.accommodation.request.HotelSearchRequest

data class GetCountryWishListResponse(
    val content: Content,
    val searchParams: HotelSearchRequest
)

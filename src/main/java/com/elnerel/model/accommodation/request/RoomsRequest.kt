/*
 * Gson body for a rooms query: hotel id, the sd and pt strings, reviews under "rv", and under
 * "req" the search converted by OriginalSearchRequest.fromRequestSearch at construction. Plain
 * constructor parameters are copied into annotated properties so Gson sees their @Expose and
 * names.
 */
package com.elnerel.model.accommodation.request

import com.elnerel.model.accommodation.HotelReviews
import com.elnerel.model.accommodation.OriginalSearchRequest
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RoomsRequest(hotelId: Int?,
                   @field:Expose
                   @field:SerializedName("sd")
                   private var sd: String?,
                   @field:Expose
                   @field:SerializedName("pt")
                   private var pt: String?,
                   searchRequest: HotelSearchRequest?,
                   hotelReviews: HotelReviews?
) {

    @SerializedName("hotelId") @Expose
    private var hotelId: Int? = hotelId

    @SerializedName("req") @Expose
    private var originalSearchRequest: OriginalSearchRequest? = OriginalSearchRequest.fromRequestSearch(searchRequest)

    @SerializedName("rv") @Expose
    private var hotelReviews: HotelReviews? = hotelReviews

}

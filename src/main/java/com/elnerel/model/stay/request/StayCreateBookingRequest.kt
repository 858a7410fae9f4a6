/*
 * A Gson body for creating a booking from a cart key. It carries traveller and guest details,
 * special requests, optional ad attribution, device and source.
 */
package com.elnerel.model.stay.request

import com.elnerel.model.SocialAdsAttribute
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StayCreateBookingRequest(
        @SerializedName("cartKey") @Expose private var cartKey: String?,
        @SerializedName("travellersDetails") @Expose private var travellersDetails: List<StayGuestDetails>?,
        @SerializedName("guestTraveller") @Expose private var guestTraveller: StayGuestDetails?,
        @SerializedName("specialRequests") @Expose private var specialRequests: List<String>?,

        @SerializedName("socialAdsAttributes") private val socialAdsAttribute: SocialAdsAttribute? = null,
        @SerializedName("device") @Expose private var device: String? = null,
        @SerializedName("source") @Expose private var source: String? = null
)

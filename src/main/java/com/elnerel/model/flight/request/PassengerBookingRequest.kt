/*
 * Gson request body for a booking that sends the passenger list with optional social ads
 * attributes and user UUID. Passenger entries reuse the nested PassengerRequest type from
 * PassengerDetailsRequest.
 */
package com.elnerel.model.flight.request

import com.elnerel.model.SocialAdsAttribute
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PassengerBookingRequest(@SerializedName("passengers") @Expose private var passengers: List<PassengerDetailsRequest.PassengerRequest>,
                                   @SerializedName("socialAdsAttributes") private val socialAdsAttribute: SocialAdsAttribute?,
                                   @SerializedName("userUuid") private val userUuid: String?)

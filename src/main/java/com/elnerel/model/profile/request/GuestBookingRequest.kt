/*
 * Guest booking body with a non-null last name and booking id, sent as lastName and bookingId.
 */
package com.elnerel.model.profile.request

import com.google.gson.annotations.SerializedName

data class GuestBookingRequest(
        @SerializedName("lastName")
        private val lastName: String,
        @SerializedName("bookingId")
        private val bookingId: String
)

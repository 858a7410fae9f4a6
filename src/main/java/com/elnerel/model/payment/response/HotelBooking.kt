/*
 * Gson model of a hotel booking reply. paid is private, so outside code reads only key,
 * remainingLifeTime and message.
 */
package com.elnerel.model.payment.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HotelBooking(
    @SerializedName("key") @Expose val key: String?,
    @SerializedName("paid") @Expose private val paid: Boolean,
    @SerializedName("remainingLifeTime") @Expose val remainingLifeTime: Int,
    @SerializedName("message") @Expose val message: String?,
)

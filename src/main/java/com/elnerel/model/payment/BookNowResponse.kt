/*
 * Gson-mapped response holding a booking status and a key. Only bookingStatus is public.
 */
package com.elnerel.model.payment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BookNowResponse (
    @SerializedName("bookingStatus")
    @Expose
    val bookingStatus: String?,
    @SerializedName("key")
    @Expose
    private val key: String?
)

/*
 * Gson maps a cancellation request's error and message from JSON, and both may be null.
 */
package com.elnerel.model.profile.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RequestCancelBooking(
    @Expose
    @SerializedName("error")
    private val error: String?,

    @Expose
    @SerializedName("message")
    val message: String?
)

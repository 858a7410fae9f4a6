/*
 * Request body holding one action string under the key "action".
 */
package com.elnerel.model.profile.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpdateBookingRequest(
    @SerializedName("action")
    @Expose
    val action: String
)

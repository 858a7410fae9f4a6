/*
 * Names a booking by its encrypted id along with a new recipient address.
 */
package com.elnerel.model.profile.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * When Gson honours Expose annotations, action and attachmentType are read from JSON but left out
 * of what is written, so their defaults are not sent.
 */
data class SendToAnotherEmailRequest(
    @SerializedName("encryptedBookingId")
    @Expose
    val encryptedBookingId: String,

    @SerializedName("recipient")
    @Expose
    val recipientEmail: String,

    @SerializedName("action")
    @Expose(serialize = false)
    val action: String = "confirm",

    @SerializedName("attachmentType")
    @Expose(serialize = false)
    val attachmentType: String = "BOTH"
)

/*
 * Request body for resending a confirmation, where the email property is serialized under the JSON
 * key "to".
 */
package com.elnerel.model.stay.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class StayResendConfirmationRequest(@SerializedName("to")
                                         @Expose
                                         private val email: String?)

/*
 * Holds the redirectUrl Gson reads from a response; it stays null if absent.
 */
package com.elnerel.model.payment.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CheckoutPaymentResponse {
    @SerializedName("redirectUrl")
    @Expose
    var redirectUrl: String? = null
}

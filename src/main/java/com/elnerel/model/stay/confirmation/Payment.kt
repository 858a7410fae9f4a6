/*
 * Payment record of a stay confirmation as Gson reads it; only amounts is structured, while
 * status, currency, choice and channel stay raw strings.
 */
package com.elnerel.model.stay.confirmation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Unknown server values pass through unchanged, as nothing maps them to enums.
 */
data class Payment(

        @Expose
        @SerializedName("paymentId")
        var paymentId: String?,

        @Expose
        @SerializedName("status")
        var status: String?,

        @Expose
        @SerializedName("currency")
        var currency: String?,

        @Expose
        @SerializedName("amounts")
        var amounts: Amounts?,

        @Expose
        @SerializedName("customerPaymentChoice")
        var customerPaymentChoice: String?,

        @Expose
        @SerializedName("paymentChannel")
        var paymentChannel: String?
)

/*
 * Gson request body describing a tokenised card for checkout: the token, expiry month and year,
 * holder name, last four digits, BIN, card type and payment method, all nullable.
 */
package com.elnerel.model.payment.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CheckoutPaymentRequest(@SerializedName("type") @Expose private var type: String?,
                             @SerializedName("token") @Expose private var token: String?,
                             @SerializedName("expiry_month") @Expose private var expiryMonth: Int?,
                             @SerializedName("expiry_year") @Expose private var expiryYear: Int?,
                             @SerializedName("holder") @Expose private var name: String?,
                             @SerializedName("last4") @Expose private var last4: String?,
                             @SerializedName("bin") @Expose private var bin: Int?,
                             @SerializedName("paymentMethod") @Expose private var paymentMethod: String?,
                             @SerializedName("card_type") @Expose private var cardType: String?)

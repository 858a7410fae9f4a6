/*
 * Gson body carrying a single nullable payment type under "paymentType".
 */
package com.elnerel.model.payment.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ChangePaymentMethodRequest
        (@SerializedName("paymentType") @Expose private var paymentType: String?)

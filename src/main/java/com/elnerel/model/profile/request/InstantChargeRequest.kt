/*
 * Gson body sending a non-null voucher code and provider. The property code is written under the
 * voucherCode key.
 */
package com.elnerel.model.profile.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InstantChargeRequest(
        @Expose
        @SerializedName("voucherCode")
        private val code: String,
        @Expose
        @SerializedName("provider")
        private val provider: String
)

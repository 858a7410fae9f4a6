/*
 * Describes a coupon from the confirmation response: its code, currency, discount, nested
 * Description, applied and pay-later flags, and payment channel rules. Only paymentChannel is
 * non-nullable.
 */
package com.elnerel.model.stay.confirmation

import com.elnerel.common.utils.StringUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Coupon(

        @Expose
        @SerializedName("code")
        var code: String?,

        @Expose
        @SerializedName("currency")
        var currency: String?,

        @Expose
        @SerializedName("description")
        var description: Description?,

        @Expose
        @SerializedName("discount")
        var discount: Float?,

        @Expose
        @SerializedName("isApplied")
        var isApplied: Boolean?,

        @Expose
        @SerializedName("canPayLater")
        var canPayLater: Boolean?,

        @Expose
        @SerializedName("isEzhal")
        var isEzhal: Boolean?,

        @Expose
        @SerializedName("excludedPaymentChannels")
        var excludedPaymentChannels: List<String>?,

        @Expose
        @SerializedName("paymentChannel")
        var paymentChannel: String

) {
        /**
         * A null discount counts as 0f and so adds nothing. A discount of 2.5f gives true whatever
         * the code holds, while 0f leaves the result to StringUtils.isNotEmpty(code).
         */
        fun hasDiscount() =
                StringUtils.isNotEmpty(code) || (discount ?: 0f) > 0f
}

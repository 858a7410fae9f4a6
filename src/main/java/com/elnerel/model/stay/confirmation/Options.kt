package com.elnerel.model.stay.confirmation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * What the booking still allows: book now, pay later, refund and payment.
 */
data class Options(

        @Expose
        @SerializedName("bookNow")
        var bookNow: Allowance?,

        @Expose
        @SerializedName("bookNowPayLater")
        var bookNowPayLater: BookNowPayLater?,

        @Expose
        @SerializedName("refund")
        var refund: Refund?,

        @Expose
        @SerializedName("payment")
        var payment: Allowance?
) {
        /**
         * refundableUntil is unix-time text.
         */
        data class Refund(

                @Expose
                @SerializedName("isAllowed")
                var isAllowed: Boolean?,

                @Expose
                @SerializedName("refundableUntil")
                var refundableUntil: String?
        )
}

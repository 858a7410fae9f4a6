/*
 * Gson-mapped wallet of an amount, a currency and points that outside code can read but never set.
 */
package com.elnerel.model.payment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaymentWallet {

    @SerializedName("amount")
    @Expose
    var amount = 0f
        private set

    @SerializedName("currency")
    @Expose
    var currency: String? = null
        private set

    @SerializedName("points")
    @Expose
    var points = 0
        private set

    fun isEmpty(): Boolean {
        // True only while all three still hold their defaults; for example, an amount of 0.5 on
        // its own makes it false.
        return amount == 0F && points == 0 && currency == null
    }
}

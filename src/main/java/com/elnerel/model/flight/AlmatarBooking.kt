/*
 * Holds a booking payment record for Gson, with amount, currency, key and paymentId each exposed
 * under its JSON name. amount and currency are plain Java fields that callers can write. paymentId
 * can be read but only set privately, and key is private with no accessor, so it appears only in
 * equals, hashCode and toString.
 */
package com.elnerel.model.flight

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AlmatarBooking {
    @Expose
    @SerializedName("amount")
    @JvmField
    var amount: Float = 0.toFloat()
    @Expose
    @SerializedName("currency")
    @JvmField
    var currency: String? = null
    @Expose
    @SerializedName("key")
    private var key: String? = null
    @Expose
    @SerializedName("paymentId")
    var paymentId: String? = null
        private set

    override fun hashCode(): Int {
        // amount.hashCode() is derived from the float's bits, which agrees with Float.compare in
        // equals for NaN and signed zero.
        var result = amount.hashCode()
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + (paymentId?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is AlmatarBooking) {
            return false
        }

        if (java.lang.Float.compare(this.amount, other.amount) != 0) {
            return false
        }
        if (this.currency != other.currency) {
            return false
        }
        if (this.key != other.key) {
            return false
        }
        if (this.paymentId != other.paymentId) {
            return false
        }

        return true
    }

    override fun toString(): String {
        return "AlmatarBooking(amount=$amount, currency=$currency, key=$key, paymentId=$paymentId)"
    }


}

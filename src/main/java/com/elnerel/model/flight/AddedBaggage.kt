/*
 * Holds extra-baggage pricing parsed by Gson: a currency, per-leg baggage entries and three float
 * totals. Gson sets fields by reflection, so the private setters and private fields still receive
 * JSON values, while outside code can only read currency, legBaggageInfo and totalPrice. Equality
 * and hashing cover all five fields.
 */
package com.elnerel.model.flight

import com.google.gson.annotations.SerializedName

class AddedBaggage {
    @SerializedName("currency")
    var currency: String? = null
        private set

    @SerializedName("legBaggageInfo")
    var legBaggageInfo: List<LegBaggageInfo>? = null
        private set

    /**
     * Private with no getter, so totalMarkup only affects equals, hashCode and toString.
     */
    @SerializedName("totalMarkup")
    private var totalMarkup: Float = 0.toFloat()

    @SerializedName("totalPrice")
    var totalPrice: Float = 0.toFloat()
        private set

    /**
     * Like totalMarkup, this has no accessor and is read only by equals, hashCode and toString.
     */
    @SerializedName("totalSupplierPrice")
    private var totalSupplierPrice: Float = 0.toFloat()

    /**
     * Treats a currency or legBaggageInfo absent from the JSON as hashing to zero, since both are
     * declared nullable.
     */
    override fun hashCode(): Int {
        var result = currency?.hashCode() ?: 0
        result = 31 * result + (legBaggageInfo?.hashCode() ?: 0)
        // toBits gives the float's bit pattern, which matches Float.compare in equals: 0.0f and
        // -0.0f differ in both, and NaN equals NaN in both.
        result = 31 * result + totalMarkup.toBits()
        result = 31 * result + totalPrice.toBits()
        result = 31 * result + totalSupplierPrice.toBits()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is AddedBaggage) {
            return false
        }

        if (this.currency != other.currency) {
            return false
        }
        if (this.legBaggageInfo != other.legBaggageInfo) {
            return false
        }
        // Float.compare is used instead of != so that NaN totals compare equal to each other,
        // keeping equals consistent with the bit-based hash.
        if (java.lang.Float.compare(this.totalMarkup, other.totalMarkup) != 0) {
            return false
        }
        if (java.lang.Float.compare(this.totalPrice, other.totalPrice) != 0) {
            return false
        }
        return if (java.lang.Float.compare(this.totalSupplierPrice, other.totalSupplierPrice) != 0) {
            false
        } else true

    }

    override fun toString(): String {
        return "AddedBaggage(currency=$currency, legBaggageInfo=$legBaggageInfo, totalMarkup=$totalMarkup, totalPrice=$totalPrice, totalSupplierPrice=$totalSupplierPrice)"
    }

}

/*
 * Holds the payment status string that Gson reads from the "status" key; it stays null when the
 * key is absent. Its setter is private, and equality and hashing depend on status alone.
 */
package com.elnerel.model.flight

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Payment {
    @SerializedName("status")
    @Expose
    var status: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Payment) return false

        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        return status?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Payment(status=$status)"
    }
}

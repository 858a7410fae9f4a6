/*
 * Gson model pairing a wallet's active charges with a list of available provider names. Equality
 * and hashing compare both lists with standard List equality, and a null list counts as its own
 * value.
 */
package com.elnerel.model.profile.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class WalletCharge {

    /**
     * Private with no accessor, so here only equals, hashCode and toString read it.
     */
    @Expose
    @SerializedName("activeCharges")
    private var activeCharges: List<ActiveCharge>? = null

    @Expose
    @SerializedName("availableProviders")
    var availableProviders: List<String>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WalletCharge) return false

        if (activeCharges != other.activeCharges) return false
        if (availableProviders != other.availableProviders) return false

        return true
    }

    override fun hashCode(): Int {
        var result = activeCharges?.hashCode() ?: 0
        result = 31 * result + (availableProviders?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WalletCharge(activeCharges=$activeCharges, availableProviders=$availableProviders)"
    }
}

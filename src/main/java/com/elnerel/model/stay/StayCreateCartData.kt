/*
 * Holds a cart key and remaining lifetime parsed by Gson, readable but not settable from outside;
 * equality and hash use both values.
 */
package com.elnerel.model.stay

import com.google.gson.annotations.SerializedName

class StayCreateCartData {

    @SerializedName("key")
    lateinit var cartKey: String
        private set

    /**
     * Stays 0 when the JSON omits remainingLifeTime.
     */
    @SerializedName("remainingLifeTime")
    var remainingLifeTime: Long = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StayCreateCartData) return false

        if (cartKey != other.cartKey) return false
        if (remainingLifeTime != other.remainingLifeTime) return false

        return true
    }

    override fun hashCode(): Int {
        // cartKey must be set before this runs, since reading an unset lateinit throws.
        var result = cartKey.hashCode()
        result = 31 * result + remainingLifeTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "StayCreateCartData(cartKey=$cartKey, remainingLifeTime=$remainingLifeTime)"
    }

}

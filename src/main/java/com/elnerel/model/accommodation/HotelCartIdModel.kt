/*
 * Holds a cart id and its remaining lifetime as parsed by Gson, compared and hashed by value over
 * both fields.
 */
package com.elnerel.model.accommodation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HotelCartIdModel {
    @Expose
    @SerializedName("cartId")
    var cartId: String? = null
        private set

    @SerializedName("remainingLifeTime")
    var remainingLifeTime = 0
        private set

    /**
     * Equal only when both cartId (with null matching null) and remainingLifeTime match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HotelCartIdModel) return false

        if (cartId != other.cartId) {
            return false
        }
        return remainingLifeTime == other.remainingLifeTime
    }

    /**
     * Combines the two fields with the usual multiplier 31, counting a null id as 0.
     */
    override fun hashCode(): Int {
        var result = cartId?.hashCode() ?: 0
        result = 31 * result + remainingLifeTime
        return result
    }

    override fun toString(): String {
        return "HotelCartIdModel(cartId=$cartId, remainingLifeTime=$remainingLifeTime)"
    }
}

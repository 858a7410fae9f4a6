/*
 * Gson model wrapping the list of gifts from a confirmation response. The private constructor and
 * private setter leave creating and filling it to reflection-based deserialization.
 */
package com.elnerel.model

import com.google.gson.annotations.SerializedName

class ConfirmationGiftResponse private constructor() {
    @SerializedName("gifts")
    var gifts: List<AlmatarGift>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfirmationGiftResponse) return false

        if (gifts != other.gifts) return false

        return true
    }

    override fun hashCode(): Int {
        return gifts?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ConfirmationGiftResponse(gifts=$gifts)"
    }

}

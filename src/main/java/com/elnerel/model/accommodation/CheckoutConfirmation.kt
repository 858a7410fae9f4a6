/*
 * Maps a checkout reply carrying a booking result string and an integer flag, and compares and
 * hashes on both.
 */
package com.elnerel.model.accommodation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CheckoutConfirmation {
    @Expose
    @SerializedName("bookingResult")
    private var bookingResult: String? = null

    @Expose
    @SerializedName("flag")
    private var flag:Int = 0

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is CheckoutConfirmation) return false
        if (flag != o.flag) return false
        if (bookingResult != o.bookingResult) return false
        return true
    }

    override fun hashCode(): Int {
        // An Int hashes to itself, so flag 1 with a null bookingResult gives 31 * 1 + 0 = 31.
        var result = flag.hashCode()
        result = 31 * result + bookingResult.hashCode()
        return result
    }

    override fun toString(): String {
        return "CheckoutConfirmation(flag=$flag, bookingResult=$bookingResult)"
    }
}

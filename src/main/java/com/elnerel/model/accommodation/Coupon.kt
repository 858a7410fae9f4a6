/*
 * Maps a coupon's code and description from JSON; only description has a public getter, while
 * equality and hashing use both values.
 */
package com.elnerel.model.accommodation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Coupon {
    @Expose
    @SerializedName("description")
    var description: String? = null
        private set

    @Expose
    @SerializedName("code")
    private var code: String? = null

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is Coupon) return false
        if (code != o.code) return false
        if (description != o.description) return false
        return true
    }

    override fun hashCode(): Int {
        // With code and description both null the result is 31 * 0 + 0 = 0, since a null string
        // hashes to 0.
        var result = code.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return "Coupon(code=$code, description=$description)"
    }
}

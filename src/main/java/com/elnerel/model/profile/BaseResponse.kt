/*
 * Holds the error and message that Gson reads from a response. Gson sets the fields through
 * reflection despite the private access. The error field has no getter, so outside code sees it
 * only through equals, hashCode and toString.
 */
package com.elnerel.model.profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Base response
 *
 * @property error error
 * @property message message
 */
class BaseResponse {

    @SerializedName("error")
    @Expose
    private var error: String? = null

    @SerializedName("message")
    @Expose
    var message: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseResponse) return false
        if (error != other.error) return false
        if (message != other.message) return false
        return true
    }

    /**
     * When both fields are null the hash is 0.
     */
    override fun hashCode(): Int {
        var result = error?.hashCode() ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "BaseResponse(error=$error, message=$message)"
}

/*
 * Holds the uuid and timeout that Gson fills from JSON. The setters are private, so after
 * deserialization other code can only read these values. Equality, hashing and toString all use
 * both fields, so two responses with the same uuid and timeout count as equal.
 */
package com.elnerel.model.accommodation.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HotelsUuidResponse {

    @SerializedName("timeout")
    @Expose
    var timeout: Int = 0
        private set

    @SerializedName("uuid")
    @Expose
    var uuid: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is HotelsUuidResponse)
            return false

        if (this.uuid != other.uuid)
            return false
        if (this.timeout != other.timeout)
            return false

        return true
    }

    /**
     * The uuid hash (0 when null) is multiplied by 31, then timeout is added; a null uuid with
     * timeout 5 gives 5.
     */
    override fun hashCode(): Int {
        var result = uuid?.hashCode() ?: 0
        result = result * 31 + timeout
        return result
    }

    override fun toString(): String {
        return "HotelsUuidResponse(uuid=$uuid, timeout=$timeout)"
    }

}

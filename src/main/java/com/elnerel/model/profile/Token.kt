/*
 * Holds an access token, a refresh token and a uuid read from JSON by Gson, with equality and
 * hashing based on all three values.
 */
package com.elnerel.model.profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Token {
    @Expose
    @SerializedName("token")
    var token: String? = null
        /**
         * The setter is private, so outside code cannot change the field; Gson fills it by
         * reflection on the field itself.
         */
        private set

    @Expose
    @SerializedName("refresh_token")
    var refreshToken: String? = null
        private set

    @Expose
    @SerializedName("uuid")
    var uuid: String? = null
        private set

    /**
     * Two tokens are equal only when all three fields match, where two nulls count as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Token) return false

        if (token != other.token) return false
        if (refreshToken != other.refreshToken) return false
        if (uuid != other.uuid) return false

        return true
    }

    override fun hashCode(): Int {
        var result = token?.hashCode() ?: 0
        result = 31 * result + (refreshToken?.hashCode() ?: 0)
        result = 31 * result + (uuid?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Token(token=$token, refreshToken=$refreshToken, uuid=$uuid)"
    }
}

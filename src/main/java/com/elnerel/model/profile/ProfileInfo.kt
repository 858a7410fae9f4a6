/*
 * Receives a login response from Gson: the login name, its type id, two account flags and a nested
 * Profile. The setters are private, so values arrive only through deserialization. Equality and
 * hashing use just these five fields.
 */
package com.elnerel.model.profile

import com.elnerel.model.BaseNetworkModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProfileInfo : BaseNetworkModel<Token>() {

    @Expose
    @SerializedName("hasVerifiedPhoneNumber")
    var hasVerifiedPhoneNumber: Boolean? = null
        private set

    @Expose
    @SerializedName("login")
    private var login: String? = null

    /**
     * Stays 0 when the JSON has no login_type_id.
     */
    @Expose
    @SerializedName("login_type_id")
    var loginTypeId: Int = 0
        private set

    @Expose
    @SerializedName("passwordAuthorized")
    var passwordAuthorized: Boolean? = null
        private set

    @Expose
    @SerializedName("profile")
    var profile: Profile? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) { return true }
        if (other !is ProfileInfo) {
            return false
        }
        val profileInfo: ProfileInfo? = other
        if (login != profileInfo?.login) { return false }
        // Delegates to Profile.equals, so every profile field must match too.
        if (profile != profileInfo?.profile) { return false }
        if (loginTypeId != profileInfo?.loginTypeId) { return false }
        if (hasVerifiedPhoneNumber != profileInfo?.hasVerifiedPhoneNumber) { return false }
        if (passwordAuthorized != profileInfo?.passwordAuthorized) { return false }
        return true
    }

    /**
     * Combines the five fields in the same order as equals with multiplier 31. A null login or
     * profile adds 0, and the nullable Boolean hashCode extension returns 0 for null.
     */
    override fun hashCode(): Int {
        return (((((login?.hashCode() ?: 0) * 31 +
                (profile?.hashCode() ?: 0)) * 31 +
                loginTypeId) * 31 + hasVerifiedPhoneNumber.hashCode()) * 31 +
                passwordAuthorized.hashCode())
    }

    override fun toString(): String {
        return "ProfileInfo(login=$login, profile=$profile, loginTypeId=$loginTypeId, hasVerifiedPhoneNumber=$hasVerifiedPhoneNumber, passwordAuthorized=$passwordAuthorized)"
    }
}

/*
 * Gson payload for an emergency contact built from four constructor properties. phone and code are
 * declared in the body, so equals, hashCode, toString and copy ignore them.
 */
package com.elnerel.model.profile.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class EmergencyContactRequest (
        @SerializedName("title")
        @Expose @JvmField var title: String? = null,
        @SerializedName("first_name")
        @Expose private var firstName: String? = null,
        @SerializedName("last_name")
        @Expose private var lastName: String? = null,
        @SerializedName("phone_number")
        @Expose private var phoneNumber: String? = null
) {
    private var phone: String? = null
    private var code: String? = null
}

/*
 * Login body whose type and remember-me values are derived from the other arguments unless the
 * caller passes them.
 */
package com.elnerel.model.profile.request

import com.elnerel.common.utils.validation.ValidationUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * loginTypeId defaults to 2 when ValidationUtils.isValidEmailFormat accepts login, and to 1
 * otherwise. rememberMe defaults to 1 or 0 from rememberTheData, which has no Expose or
 * SerializedName annotation.
 */
data class LoginRequest(
        @SerializedName("login")
        @Expose
        private var login: String?,

        @SerializedName("password")
        @Expose
        private var password: String?,

        private val rememberTheData: Boolean,

        @SerializedName("login_type_id")
        @Expose
        private var loginTypeId: Int = if (ValidationUtils.isValidEmailFormat(login)) 2 else 1,

        @SerializedName("remember_me")
        @Expose
        private var rememberMe: Int = if (rememberTheData) 1 else 0
)

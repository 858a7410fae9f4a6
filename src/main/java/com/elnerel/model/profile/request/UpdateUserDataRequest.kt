/*
 * Body for changing the user's phone, with an optional password that defaults to null.
 */
package com.elnerel.model.profile.request

import com.google.gson.annotations.SerializedName

data class UpdateUserDataRequest(
    @SerializedName("phone")
    val phone: String,
    @SerializedName("password")
    val password: String? = null,
)

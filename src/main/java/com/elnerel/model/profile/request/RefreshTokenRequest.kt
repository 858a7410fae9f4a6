/*
 * Wraps a refresh token as the single refresh_token field of a Gson body.
 */
package com.elnerel.model.profile.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RefreshTokenRequest(
    @SerializedName("refresh_token")
    @Expose
    private var refreshToken: String?
)

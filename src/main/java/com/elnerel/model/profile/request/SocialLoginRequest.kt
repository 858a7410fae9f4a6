/*
 * Sends a social sign-in token and its secret as token and token_secret; either may be null.
 */
package com.elnerel.model.profile.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SocialLoginRequest(
    @SerializedName("token")
    @Expose
    private var token: String?,

    @SerializedName("token_secret")
    @Expose
    private var tokenSecret: String?
)

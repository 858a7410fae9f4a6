/*
 * Gson payload with a user id and an FCM token. uuid and oldFcmToken default to null, so callers
 * can leave them out by using named arguments.
 */
package com.elnerel.model.profile.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FcmTokenRequest
constructor(@SerializedName("userId")@Expose private val userId : Int?,
            @SerializedName("uuid")@Expose
            private val uuid : String? = null,
            @SerializedName("fcmToken")@Expose private val fcmToken : String?,
            @SerializedName("oldFcmToken")@Expose private val oldFcmToken : String? =null)

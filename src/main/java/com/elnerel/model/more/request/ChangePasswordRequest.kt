/*
 * Request body for a password change; the serialized names map oldPassword, newPassword and
 * passwordConfirmation to the server's snake-case keys.
 */
package com.elnerel.model.more.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ChangePasswordRequest {

    @Expose @SerializedName("old_password")
    var oldPassword :String? = null

    @Expose @SerializedName("password")
    var newPassword :String? = null

    @Expose @SerializedName("password_confirmation")
    var passwordConfirmation :String? = null

}

/*
 * Single-field Gson body that sends the given login string under the login key.
 */
package com.elnerel.model.profile.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ForgetPasswordRequest(@SerializedName("login")@Expose
                                 private val login : String?)

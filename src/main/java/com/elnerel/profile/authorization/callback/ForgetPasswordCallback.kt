/*
 * Hands an email address to whoever handles a password reset.
 */
package com.elnerel.profile.authorization.callback

interface ForgetPasswordCallback {
    fun onResetPassword(email: String)
}

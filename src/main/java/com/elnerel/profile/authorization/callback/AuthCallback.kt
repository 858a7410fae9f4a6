/*
 * Receives notice of two separate successes: OTP verification and authentication.
 */
package com.elnerel.profile.authorization.callback

interface AuthCallback {
    fun onOtpSuccess()
    fun onAuthSuccess()
}

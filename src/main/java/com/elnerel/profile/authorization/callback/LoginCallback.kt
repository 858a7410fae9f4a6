/*
 * Delivers login credentials with a remember-me flag, or a forgotten-password request.
 */
package com.elnerel.profile.authorization.callback

interface LoginCallback {

    fun onLogin(email: String, password: String, rememberMe: Boolean)

    fun onForgetPassword()
}

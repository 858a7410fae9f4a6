/*
 * Routes the chosen sign-in path: registration, email, FB or Gmail login.
 */
package com.elnerel.profile.authorization.callback

interface SocialLoginCallback {
    fun onRegister()
    fun onEmailLogin()

    fun onFBLogin()

    fun onGmailLogin()
}

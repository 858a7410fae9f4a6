package com.elnerel.profile.authorization

import android.content.Intent
import com.elnerel.profile.authorization.auth.AuthView
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.newtravel.R

/**
 * Facebook sign-in for the auth screen: the access token is handed to the view, which sends it to
 * the social-login endpoint.
 */
class FacebookManager(private var view: AuthView?) {

    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    init {
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                view?.onFacebookLoginSuccess(result.accessToken.token)
            }

            override fun onCancel() {}

            override fun onError(error: FacebookException) {
                view?.showFailMessage(R.string.ERROR_GLOBAL_ERROR)
            }
        })
    }

    fun login() {
        val fragment = view?.fragment ?: return
        // Any earlier session is dropped so the user can pick the account again.
        LoginManager.getInstance().logOut()
        LoginManager.getInstance().logInWithReadPermissions(fragment, callbackManager, listOf("email", "public_profile"))
    }

    fun canHandle(requestCode: Int): Boolean = FacebookSdk.isFacebookRequestCode(requestCode)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    fun clean() {
        LoginManager.getInstance().unregisterCallback(callbackManager)
        view = null
    }
}

package com.elnerel.profile.authorization

import android.app.Activity
import android.content.Intent
import com.elnerel.common.utils.Logger
import com.elnerel.mvp.BaseFragment
import com.elnerel.profile.authorization.auth.AuthView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.newtravel.R

/**
 * Google sign-in for the auth screen: the account's id token is handed to the view, which sends it
 * to the social-login endpoint.
 */
class GooglePlusManager(private var view: AuthView?) {

    companion object {
        private const val REQUEST_GOOGLE_SIGN_IN = 9001
    }

    fun login() {
        val fragment = view?.fragment ?: return
        val activity = fragment.activity ?: return
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(activity.getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        val client = GoogleSignIn.getClient(activity, options)
        // Signed out first so the account chooser shows every time.
        client.signOut().addOnCompleteListener {
            // Started through the fragment's launcher, so the result comes back to its onIntentResult.
            (fragment as? BaseFragment<*, *>)?.startIntentForResult(client.signInIntent, REQUEST_GOOGLE_SIGN_IN)
        }
    }

    fun canHandle(requestCode: Int): Boolean = requestCode == REQUEST_GOOGLE_SIGN_IN

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_GOOGLE_SIGN_IN || resultCode != Activity.RESULT_OK) return
        try {
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
            view?.onGooglePlusLoginSuccess(account?.idToken)
        } catch (e: ApiException) {
            Logger.logE(e)
            view?.showFailMessage(R.string.ERROR_GLOBAL_ERROR)
        }
    }

    fun clean() {
        view = null
    }
}

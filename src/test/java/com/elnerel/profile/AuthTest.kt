/*
 * Drives sign-in from the home screen's profile and trips tabs and checks which fragment fills the
 * home container afterwards. Each test starts from a fresh backend and a signed-out user.
 * openLogin switches from the registration form to the login form, and signIn fills both fields
 * and taps login. Outcomes are read from the container's current fragment, the latest toast and
 * UserManager's logged-in flag; the reset test also looks for the sent mail in the backend's
 * outbox.
 */
package com.elnerel.profile

import android.view.View
import android.widget.EditText
import backend.BackendServer
import com.elnerel.Backend
import com.elnerel.closeScreens
import com.elnerel.home.HomeActivity
import com.elnerel.profile.authorization.UserManager
import com.elnerel.profile.authorization.auth.AuthFragment
import com.elnerel.profile.authorization.fragment.TripsUserNotLoggedFragment
import com.elnerel.profile.profile.ProfileFragment
import com.elnerel.homeOn
import com.elnerel.shown
import com.elnerel.waitUntil
import com.newtravel.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Sign in, forgotten password, trips sign-in prompt. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AuthTest {
    @Before
    fun backend() {
        Backend.fresh()
        // Signing out after the reset makes the profile tab open on the registration form that
        // openLogin starts from.
        UserManager.getInstance().logOut()
    }

    @After
    fun close() = closeScreens()

    /**
     * The fragment now in the home container, or null when none; tests use it to tell the profile,
     * auth and trips-prompt fragments apart.
     */
    private fun HomeActivity.current() = supportFragmentManager.findFragmentById(R.id.flHomeContainer)

    /** Opens the profile tab signed out and goes from the registration form to the login form. */
    private fun openLogin(): Pair<HomeActivity, View> {
        val home = homeOn(HomeActivity.TAB_PROFILE)
        // The safe call lets the wait run while the tab's fragment has no view yet and the button
        // does not exist.
        waitUntil { home.findViewById<View>(R.id.btnHaveAccount)?.isShown == true }
        home.findViewById<View>(R.id.btnHaveAccount).shown().performClick()
        // The login view is returned so signIn searches inside it; the forgotten-password form
        // reuses the inputEtLogin id, so a search from the whole screen could match the wrong
        // field.
        return home to home.findViewById<View>(R.id.loginView).shown()
    }

    private fun signIn(login: View, password: String) {
        login.findViewById<EditText>(R.id.inputEtLogin).shown().setText("sara@example.com")
        login.findViewById<EditText>(R.id.inputEtPassword).shown().setText(password)
        login.findViewById<View>(R.id.btnLogin).shown().performClick()
    }

    @Test
    fun signInFromProfileTabShowsProfile() {
        val (auth, login) = openLogin()
        signIn(login, "Travel2024!")
        waitUntil { auth.current() is ProfileFragment }
        assertTrue(UserManager.getInstance().isLoggedIn)
    }

    @Test
    fun wrongPasswordStaysSignedOut() {
        val (auth, login) = openLogin()
        signIn(login, "Wrong2024!")
        // The toast arrives after the reply, so the wait is on it; only then are the fragment and
        // flag checked.
        waitUntil { ShadowToast.getTextOfLatestToast() == auth.getString(R.string.invalid_login) }
        assertTrue(auth.current() is AuthFragment)
        assertFalse(UserManager.getInstance().isLoggedIn)
    }

    @Test
    fun forgottenPasswordMailsLinkAndReturnsToLogin() {
        val (auth, login) = openLogin()
        login.findViewById<View>(R.id.btnForgetPassword).shown().performClick()
        val forget = auth.findViewById<View>(R.id.forgetPasswordView).shown()
        forget.findViewById<EditText>(R.id.inputEtLogin).shown().setText("sara@example.com")
        forget.findViewById<View>(R.id.btnReset).shown().performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "We have emailed your password reset link to sara@example.com." }
        // Outbox entries are maps; one must go to the reset address with the reset subject.
        assertTrue(BackendServer.outbox().any { it["to"] == "sara@example.com" && it["subject"] == "Password reset" })
        login.shown()
        // After the reset the login form is back and the reset form hidden.
        assertFalse(forget.isShown)
    }

    @Test
    fun signedOutTripsTabPromptsSignIn() {
        val home = homeOn(HomeActivity.TAB_TRIPS)
        // Both must hold, since findViewById returns null until the prompt fragment's view is in
        // place.
        waitUntil { home.current() is TripsUserNotLoggedFragment && home.findViewById<View>(R.id.bSign) != null }
        home.findViewById<View>(R.id.bSign).shown().performClick()
        waitUntil { home.current() is AuthFragment }
    }
}

/*
 * Changes the signed-in user's password on the change-password screen and checks the result two
 * ways. change() fills the current, new and confirmation fields, with the confirmation equal to
 * the new one, taps save and returns the screen so each test can wait on it. The success test
 * proves the new password works by logging in through the repository. The failure test expects the
 * server's message on the current-password field and the screen to stay open.
 */
package com.elnerel.profile

import android.widget.EditText
import backend.BackendServer
import com.elnerel.Backend
import com.elnerel.closeScreens
import com.elnerel.common.MtaarApp
import com.elnerel.model.profile.request.LoginRequest
import com.elnerel.profile.profile.changepassword.ChangePasswordActivity
import com.elnerel.shown
import com.elnerel.waitUntil
import com.google.android.material.textfield.TextInputLayout
import com.newtravel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Change my password. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChangePasswordTest {
    @Before
    fun backend() {
        // Each test starts signed in, so the screen has an account whose password can be changed.
        startSignedIn()
    }

    @After
    fun close() = closeScreens()

    private fun change(old: String, new: String): ChangePasswordActivity {
        val screen = Robolectric.buildActivity(ChangePasswordActivity::class.java,
            ChangePasswordActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get()
        screen.findViewById<EditText>(R.id.oldPasswordEditText).shown().setText(old)
        screen.findViewById<EditText>(R.id.newPasswordEditText).shown().setText(new)
        // The confirmation matches the new password, so only the current password decides the
        // outcome.
        screen.findViewById<EditText>(R.id.newPasswordConfirmEditText).shown().setText(new)
        screen.findViewById<android.view.View>(R.id.saveButton).shown().performClick()
        return screen
    }

    @Test
    fun newPasswordSignsIn() {
        val screen = change("Travel2024!", "Voyage2025!")
        // Finishing is the success signal; the toast is checked once it has happened.
        waitUntil { screen.isFinishing }
        assertEquals("Your password has been changed.", ShadowToast.getTextOfLatestToast())
        // A direct login with the new password; a non-null token means the backend accepted it.
        val login = MtaarApp.repository!!.profileDataRepository.login(LoginRequest("sara@example.com", "Voyage2025!", true)).blockingGet()
        assertNotNull(login.data?.token)
    }

    @Test
    fun wrongCurrentPasswordIsShownOnItsField() {
        val screen = change("Wrong2024!", "Voyage2025!")
        val wrapper = screen.findViewById<TextInputLayout>(R.id.etOldPasswordWrapper)
        // The error is set only when the reply comes back, so the wait comes before the assertion.
        waitUntil { wrapper.error != null }
        assertEquals("The current password is incorrect.", wrapper.shown().error.toString())
        // On the wrong password the screen stays open for another try.
        assertFalse(screen.isFinishing)
    }
}

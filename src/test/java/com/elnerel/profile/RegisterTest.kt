/*
 * Exercises the registration form on the signed-out profile tab. A valid form leads to OTP
 * verification and sign-in. A phone number wrong for the picked country, or a short password, is
 * refused on the form. Each test resets the backend and signs out first, and two After steps close
 * screens and sign out again, so the new account does not carry into other tests. fill does the
 * shared typing and submit. Each test then reads the result from the started activity, the backend
 * outbox or the form's error text.
 */
package com.elnerel.profile

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import backend.BackendServer
import com.elnerel.Backend
import com.elnerel.closeScreens
import com.elnerel.home.HomeActivity
import com.elnerel.profile.authorization.UserManager
import com.elnerel.profile.authorization.otp.OtpRegisterActivity
import com.elnerel.profile.authorization.views.RegisterOtpView
import com.elnerel.profile.profile.ProfileFragment
import com.elnerel.homeOn
import com.elnerel.shown
import com.elnerel.waitUntil
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import com.newtravel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Register and verify by OTP. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RegisterTest {
    @Before
    fun backend() {
        Backend.fresh()
        // Signing out makes the profile tab open on the registration form, not on the dashboard.
        UserManager.getInstance().logOut()
    }

    @After
    fun close() = closeScreens()

    /** The new account's stored profile has no nationality, which the home tab's tracking cannot take (WebEngage.kt:32). */
    @After
    fun signOut() = UserManager.getInstance().logOut()

    /** Opens the profile tab signed out (registration is its first form) and fills it; the picker starts on its default country. */
    private fun fill(country: String?, password: String = "Journey2025!"): Pair<HomeActivity, View> {
        val home = homeOn(HomeActivity.TAB_PROFILE)
        // The shown create-account button marks the form as ready to fill.
        waitUntil { home.findViewById<View>(R.id.btnCreateAccount)?.isShown == true }
        val form = home.findViewById<View>(R.id.registerView)
        form.findViewById<EditText>(R.id.inputEtFirstName).shown().setText("Omar")
        form.findViewById<EditText>(R.id.inputEtLastName).shown().setText("Saleh")
        form.findViewById<EditText>(R.id.inputEtLogin).shown().setText("omar@example.com")
        form.findViewById<EditText>(R.id.inputEtPassword).shown().setText(password)
        // Null leaves the picker on its default country, which the invalid-number test relies on.
        if (country != null) form.findViewById<CountryCodePicker>(R.id.sPhonePrefix).shown().setCountryForNameCode(country)
        form.findViewById<EditText>(R.id.etPhoneNumber).shown().setText("501234567")
        form.findViewById<CheckBox>(R.id.cpTerms).shown().performClick()
        form.findViewById<View>(R.id.btnCreateAccount).shown().performClick()
        return home to form
    }

    @Test
    fun registerVerifyByOtpAndSignIn() {
        val (home, _) = fill("SA")
        // Registration starts the OTP screen for a result, and its intent carries the email the
        // code was sent to.
        waitUntil { shadowOf(home).peekNextStartedActivityForResult() != null }
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals("omar@example.com", started.intent.getStringExtra("otp_email_extra"))
        val otp = Robolectric.buildActivity(OtpRegisterActivity::class.java, started.intent).setup().get()
        val view = otp.findViewById<RegisterOtpView>(R.id.otp_view)
        // The phone reads as the picked dial code plus the typed number.
        assertEquals("+966 501234567", view.binding.phone.shown().text.toString())
        // Registering alone does not sign in; that waits for the code.
        assertFalse(UserManager.getInstance().isLoggedIn)

        // The code comes from the latest outbox message to the new address, so any earlier send is
        // ignored.
        val code = BackendServer.outbox().last { it["to"] == "omar@example.com" }["otp"].toString()
        view.binding.otpView.shown().setText(code)
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnMain)?.isShown == true }
        // The dialog's main button closes the OTP screen with RESULT_OK, as the next assertions
        // check.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnMain).shown().performClick()
        assertTrue(otp.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(otp).resultCode)
        assertTrue(UserManager.getInstance().isLoggedIn)

        // Robolectric does not deliver activity results itself, so the OTP screen's result is
        // handed back to home here, which switches the tab to the profile.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(otp).resultIntent)
        waitUntil { home.supportFragmentManager.findFragmentById(R.id.flHomeContainer) is ProfileFragment }
    }

    @Test
    fun numberInvalidForPickedCountryIsRefusedLocally() {
        val (home, form) = fill(null) // default India: 501234567 is no Indian number
        // The error is the local wrong-number string, set by the form itself.
        assertEquals(home.getString(R.string.checkout_phone_wrong), form.findViewById<TextInputLayout>(R.id.etPhoneNumberWrapper).shown().error.toString())
        // A wait that passes at once, giving queued work a chance to run before the checks that
        // nothing was started or sent.
        waitUntil { true }
        assertEquals(null, shadowOf(home).peekNextStartedActivityForResult())
        // No OTP email to the address means the form never reached the backend.
        assertTrue(BackendServer.outbox().none { it["to"] == "omar@example.com" })
    }

    /** Rule: a 7-character password is refused on the form with the rule's own message. */
    @Test
    fun sevenCharacterPasswordIsRefusedWithTheRule() {
        val (_, form) = fill("SA", "Journey")
        // Seven characters fail the minimum of eight, and the wrapper shows the rule's full
        // message.
        assertEquals("Password must be at least 8 characters, not one character repeated", form.findViewById<TextInputLayout>(R.id.inputEtPasswordWrapper).shown().error.toString())
    }
}

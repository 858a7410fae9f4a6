/*
 * Follows the add-missing-phone flow for a signed-in user. The phone form starts the verification
 * screen for a result. The code the backend sent to the account's email then finishes verification
 * and starts the success screen. Robolectric does not launch started activities, so each next
 * screen is built from the intent the previous one recorded. After the success message shows, the
 * profile is read from the repository to confirm the number was stored and marked verified.
 */
package com.elnerel.profile

import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import com.elnerel.Backend
import com.elnerel.common.MtaarApp
import com.elnerel.profile.authorization.addPhone.AddMissingPhoneSuccessActivity
import com.elnerel.profile.authorization.addPhone.missingPhone.AddMissingPhoneActivity
import com.elnerel.profile.authorization.addPhone.missingPhoneVerification.MissingPhoneVerificationActivity
import com.elnerel.profile.authorization.views.RegisterOtpView
import com.elnerel.waitUntil
import com.elnerel.shown
import com.hbb20.CountryCodePicker
import com.newtravel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Add a missing phone (the account already has a password) and verify it by OTP. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MissingPhoneTest {
    @Before
    fun backend() {
        Backend.fresh()
        signInSara()
    }

    @Test
    fun phoneIsSavedAndVerifiedByOtp() {
        // The email passed here is the same address the backend outbox is searched by below.
        val screen = Robolectric.buildActivity(AddMissingPhoneActivity::class.java,
            AddMissingPhoneActivity.getIntent(RuntimeEnvironment.getApplication(), true, "sara@example.com")).setup().get()
        // The country is set before the number, so the number is read against that country's dial
        // code, +966 as checked below.
        screen.findViewById<CountryCodePicker>(R.id.callPickerView).shown().setCountryForNameCode("SA")
        screen.findViewById<EditText>(R.id.userPhoneNumber).shown().setText("551234567")
        screen.findViewById<View>(R.id.nextTv).shown().performClick()
        // Peeking leaves the recorded start in place, so the next line can still take it.
        waitUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val started = shadowOf(screen).nextStartedActivityForResult
        val verify = Robolectric.buildActivity(MissingPhoneVerificationActivity::class.java, started.intent).setup().get()
        val otp = verify.findViewById<RegisterOtpView>(R.id.otpView)
        // The picker's dial code and the typed number are joined with one space.
        assertEquals("+966 551234567", otp.binding.phone.shown().text.toString())

        assertEquals("Verify", verify.findViewById<TextView>(R.id.btnValidate).shown().text.toString())
        // The latest outbox message to the account's email holds the code. Typing it into the OTP
        // field is enough to start verification; no button is pressed.
        otp.binding.otpView.shown().setText(BackendServer.outbox().last { it["to"] == "sara@example.com" }["otp"].toString())
        waitUntil { shadowOf(verify).peekNextStartedActivityForResult() != null }
        val success = shadowOf(verify).nextStartedActivityForResult.intent
        assertEquals(AddMissingPhoneSuccessActivity::class.java.name, success.component?.className)
        val done = Robolectric.buildActivity(AddMissingPhoneSuccessActivity::class.java, success).setup().get()
        assertEquals("Dear Sara, your phone number has been added successfully.", done.findViewById<TextView>(R.id.tvMessage).shown().text.toString())
        assertEquals("Done", done.findViewById<TextView>(R.id.btnDone).shown().text.toString())
        // The profile is read back through the repository, not the screen, so the stored profile
        // is what gets checked.
        val profile = MtaarApp.repository!!.profileDataRepository.profileInfo().blockingGet().data!!
        assertEquals("551234567", profile.profile!!.phone?.phone)
        assertTrue(profile.hasVerifiedPhoneNumber == true)
    }
}

/*
 * Saves a passport through the documents screen and checks what the backend stores and what the
 * screen shows when reopened. savePassport checks the passport tab's starting state, fills in the
 * number, an issue date one year back and the given expiry, then taps save. The tests pass an
 * expiry three years or two months ahead. docs() reads the stored documents through the repository
 * and gives an empty list when the reply has no data, so the refusal test can assert that nothing
 * was saved.
 */
package com.elnerel.profile

import android.view.View
import android.widget.TextView
import com.elnerel.Backend
import com.elnerel.closeScreens
import com.elnerel.common.MtaarApp
import com.elnerel.profile.profile.documents.DocumentsActivity
import com.elnerel.waitUntil
import com.elnerel.shown
import com.google.android.material.textfield.TextInputLayout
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** Manage my documents (passport tab). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentsTest {
    @Before
    fun backend() {
        Backend.fresh()
        signInSara()
    }

    @After
    fun close() = closeScreens()

    private fun savePassport(expiry: LocalDate): DocumentsActivity {
        val screen = Robolectric.buildActivity(DocumentsActivity::class.java, DocumentsActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get()
        // The tabs are added after setup, so waiting for both means the forms are built before
        // they are filled.
        waitUntil { screen.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).tabCount == 2 }
        val passport = screen.findViewById<View>(R.id.PassportView)
        // The Passport tab shows its form alone, and the country pickers read a country, not a phone prefix.
        assertFalse(screen.findViewById<View>(R.id.IqamaView).isShown || screen.findViewById<View>(R.id.IDView).isShown)
        // The picker's label lives in the country-picker library's layout, hence its own id.
        val nationality = passport.findViewById<View>(R.id.sNationality).findViewById<TextView>(com.hbb20.R.id.textView_selectedCountry)
        assertEquals("India (IN)", nationality.shown().text.toString())
        passport.findViewById<TextView>(R.id.etPassportNumber).shown().text = "P7654321"
        // The issue date is fixed a year back, so only the expiry differs between tests.
        passport.findViewById<TextView>(R.id.etIssuingDate).shown().text = LocalDate.now().minusYears(1).toString()
        // LocalDate.toString writes the ISO form, e.g. 2027-03-14 style text with year, month and
        // day.
        passport.findViewById<TextView>(R.id.tvExpiry).shown().text = expiry.toString()
        assertEquals("Save", screen.findViewById<TextView>(R.id.btnSave).shown().text.toString())
        screen.findViewById<View>(R.id.btnSave).shown().performClick()
        return screen
    }

    /**
     * orEmpty turns a null list into an empty one; entries may be null, hence the safe call in the
     * assertions.
     */
    private fun docs() = MtaarApp.repository!!.profileDataRepository.getUserDocuments().blockingGet().data.orEmpty()

    @Test
    fun passportIsSavedAndShownAgain() {
        val expiry = LocalDate.now().plusYears(3)
        savePassport(expiry)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Your documents have been saved." }
        assertEquals(listOf("P7654321"), docs().map { it?.identityNo })

        // A second screen loads from the backend, so the passport is shown because it was stored,
        // not because the first screen kept its fields.
        val again = Robolectric.buildActivity(DocumentsActivity::class.java, DocumentsActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get()
        val passport = again.findViewById<View>(R.id.PassportView)
        // The fields are filled after the load, so the wait is on the number.
        waitUntil { passport.findViewById<TextView>(R.id.etPassportNumber).text.toString() == "P7654321" }
        assertEquals(expiry.toString(), passport.findViewById<TextView>(R.id.tvExpiry).shown().text.toString())
    }

    @Test
    fun passportExpiringWithinSixMonthsIsRefused() {
        // Two months ahead falls inside the six months that the test name says are refused.
        val screen = savePassport(LocalDate.now().plusMonths(2))
        waitUntil { true }
        // The refusal is shown on the expiry field, and the empty document list shows nothing was
        // stored.
        assertEquals(screen.getString(R.string.expiry_date_wrong), screen.findViewById<View>(R.id.PassportView).findViewById<TextInputLayout>(R.id.tvExpiryWrapper).shown().error.toString())
        assertTrue(docs().isEmpty())
    }
}

/*
 * Checks the refusal paths of the guest find-booking form, which the tests open directly with an
 * explicit intent. An empty submit must put an error on both inputs. An unknown booking number
 * with a last name must show the backend's message as a toast. In neither case may the form start
 * another screen. Screens are closed after each test.
 */
package com.elnerel.trips

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.elnerel.Backend
import com.elnerel.closeScreens
import com.elnerel.profile.profile.trips.mangebooking.guest.bookingform.MangeBookingsActivity
import com.elnerel.shown
import com.elnerel.waitUntil
import com.google.android.material.textfield.TextInputLayout
import com.newtravel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Find a booking as a guest (orphan: nothing starts MangeBookingsActivity, so it is opened with its own intent). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GuestBookingTest {
    @Before
    fun backend() {
        // Only the backend is reset, so every test queries an empty store of bookings.
        Backend.fresh()
    }

    @After
    fun close() = closeScreens()

    /**
     * Each call builds, creates, starts and resumes a new form activity.
     */
    private fun form() = Robolectric.buildActivity(MangeBookingsActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), MangeBookingsActivity::class.java)).setup().get()

    @Test
    fun emptyFormIsRefused() {
        val form = form()
        form.findViewById<View>(R.id.btnSend).shown().performClick()
        waitUntil { true }
        // The last-name error only has to exist, while the booking-number error must be the exact
        // required-field string.
        assertNotNull(form.findViewById<TextInputLayout>(R.id.etLastNameWrapper).shown().error)
        assertEquals(form.getString(R.string.booking_id_required), form.findViewById<TextInputLayout>(R.id.etBookingNumberWrapper).shown().error?.toString())
        // A null here means the form started nothing, so validation stopped the lookup.
        assertNull(shadowOf(form).peekNextStartedActivity())
    }

    @Test
    fun unknownBookingShowsBackendMessage() {
        val form = form()
        // A booking number the freshly reset backend holds no booking for.
        form.findViewById<EditText>(R.id.etBookingNumber).shown().setText("ELN999")
        form.findViewById<EditText>(R.id.etLastName).shown().setText("Alharbi")
        form.findViewById<View>(R.id.btnSend).shown().performClick()
        // Waits for any toast, then requires the backend's message word for word.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("No booking matches this booking number and last name.", ShadowToast.getTextOfLatestToast())
        // After the failed lookup the form stays put.
        assertNull(shadowOf(form).peekNextStartedActivity())
    }
}

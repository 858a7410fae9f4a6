/*
 * A guest who knows a booking number and last name reaches that booking's ticket view. The test
 * books a flight through the repository without signing in and fills the find-booking form with
 * the key and the passenger's last name. It then opens the screen the form starts and flattens
 * every text under the ticket view. Finally it checks the route codes, the exact price text and a
 * non-empty id.
 */
package com.elnerel.trips

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.view.ViewGroup
import com.elnerel.Backend
import com.elnerel.profile.authorization.UserManager
import com.elnerel.profile.profile.trips.mangebooking.guest.GuestBookingsActivity
import com.elnerel.profile.profile.trips.mangebooking.guest.bookingform.MangeBookingsActivity
import com.elnerel.shown
import com.elnerel.startNext
import com.elnerel.waitUntil
import com.newtravel.R
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Success: a flight booking found by its booking number and last name is shown. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GuestBookingFoundTest {
    @Before
    fun backend() {
        Backend.fresh()
        // No user is signed in, so the form works as a guest lookup. The last name typed below is
        // the one bookFlight gives the passenger.
        UserManager.getInstance().logOut()
    }

    @Test
    fun foundBookingIsShown() {
        val key = bookFlight()
        val form = Robolectric.buildActivity(MangeBookingsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MangeBookingsActivity::class.java)).setup().get()
        form.findViewById<EditText>(R.id.etBookingNumber).shown().setText(key)
        form.findViewById<EditText>(R.id.etLastName).shown().setText("Alharbi")
        form.findViewById<View>(R.id.btnSend).shown().performClick()
        // Sending queries the backend first, so the next screen is recorded only after that
        // answer.
        waitUntil { shadowOf(form).peekNextStartedActivity() != null }
        val found = startNext(form, GuestBookingsActivity::class.java)
        // Collects the text of every TextView under the ticket view, depth first.
        val shown = texts(found.findViewById<View>(R.id.ticketView).shown())
        // Route codes are matched with contains because they may share a text view with other
        // words. The collected list is printed on failure.
        assertTrue(shown.toString(), shown.any { it.contains("RUH") } && shown.any { it.contains("DXB") })
        // The price must be one whole text exactly, written with a thousands comma.
        assertTrue(shown.toString(), "1,032 SAR" in shown)
        assertTrue(found.findViewById<TextView>(R.id.tvAlmatarID).shown().text.isNotEmpty())
    }

    /**
     * Recurses into ViewGroups. Views that are neither a TextView nor a ViewGroup add nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString()) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
}

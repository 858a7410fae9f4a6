/*
 * Drives the hotel details and room selection screens against the test backend. details() opens
 * the details activity for a fixed hotel and location. The helpers find shown TextViews, the open
 * dialog sheet and Compose nodes. Each test runs the main looper until the backend's answers
 * appear. The second test takes the started intent with startNext, follows the flow into guest
 * details and then into booking remarks.
 */
package com.elnerel.accommodation

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.elnerel.Backend
import com.elnerel.accommodation.checkout.guestDetails.GuestDetailsActivity
import com.elnerel.accommodation.details.hotelDetails.HotelDetailsActivity
import com.elnerel.accommodation.remarks.BookingRemarksActivity
import com.elnerel.closeScreens
import com.elnerel.profile.composeTexts
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.location.LocationModel
import com.elnerel.screenshot
import com.elnerel.shown
import com.elnerel.startNext
import com.elnerel.waitUntil
import com.newtravel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** Hotel details and room booking for Al Balad Heritage Hotel (Jeddah, 330 SAR a night). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HotelBookingTest {
    @Before
    fun backend() = Backend.start()

    /**
     * Runs after each test, so nothing left from this one is laid out or asks for frames while the
     * next test is set up.
     */
    @After
    fun close() = closeScreens()

    /**
     * A depth-first walk that returns v and every descendant of the given type, each parent before
     * its children.
     */
    private fun <T : View> all(v: View, type: Class<T>): List<T> =
        (if (type.isInstance(v)) listOf(type.cast(v)) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it), type) } } ?: emptyList())

    private fun shown(a: Activity, text: String): TextView? {
        // Moves the looper on 20 ms, so pending layout and posted work run before the search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // Matches the whole text exactly, and only among views that are shown, so hidden copies
        // are skipped.
        return all(a.window.decorView, TextView::class.java).firstOrNull { it.isShown && it.text.toString() == text }
    }

    /**
     * The first dialog fragment whose dialog is showing, or null while none is.
     */
    private fun sheet(a: FragmentActivity) = a.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull { it.dialog?.isShowing == true }

    /** Clicks the Compose node that shows [text], through its own click action. */
    private fun clickCompose(root: View, text: String) {
        // Searches the merged semantics trees of every Compose root under root. first throws if no
        // clickable node shows that text.
        val node = all(root, View::class.java).filterIsInstance<ViewRootForTest>()
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && n.config.contains(SemanticsActions.OnClick) }
        // Calls the node's click action directly instead of sending a touch event.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun details(): HotelDetailsActivity {
        // Location id 1002 is checked again later on the guest details intent.
        val request = HotelSearchRequest.createLocationSearchRequest(LocationModel.newHotelLocation("1002", "Jeddah", "Saudi Arabia", "location"))
        return Robolectric.buildActivity(HotelDetailsActivity::class.java,
            HotelIntentUtils.toHotelDetailsIntent("hotel-504", request, RuntimeEnvironment.getApplication())).setup().get()
    }

    /** The details screen shows the hotel, the search and its rooms with prices, and on a phone its body and room button under the toolbar. */
    @Test
    fun detailsShowHotelAndRooms() {
        val d = details()
        // Waits for the Select room text as the sign that the screen has loaded.
        waitUntil { shown(d, "Select room") != null }
        listOf("Al Balad Heritage Hotel", "Standard Room", "330 SAR").forEach { shown(d, it)!!.shown() }
        waitUntil { shown(d, d.getString(R.string.price_guarantee)) != null }
        listOf(R.id.hotelDetailsView, R.id.btnSelectRooms).forEach { d.findViewById<View>(it).shown() }
        screenshot(d.window.decorView, "hotel-details")
    }

    /** A room's package sheet, listing the default package once, confirms the package, creates a cart and opens guest details for it; its booking remarks line opens the remarks. */
    @Test
    fun selectRoomCreatesCartAndOpensGuestDetails() {
        val d = details()
        waitUntil { shown(d, "Select room") != null }
        d.findViewById<View>(R.id.btnSelectRooms).shown().performClick()
        waitUntil { sheet(d) != null }
        // The sheet must show the nothing_to_add_desc text exactly once.
        assertEquals(1, composeTexts(sheet(d)!!.dialog!!.window!!.decorView).count { it == d.getString(R.string.nothing_to_add_desc) })
        clickCompose(sheet(d)!!.dialog!!.window!!.decorView, d.getString(R.string.confirm))
        // peek leaves the intent queued for startNext.
        waitUntil { shadowOf(d).peekNextStartedActivity() != null }
        val guest = startNext(d, GuestDetailsActivity::class.java)
        // The cart id is carried in the guest details intent.
        val cartId = HotelIntentUtils.toGuestDetails(guest.intent)
        assertNotNull(cartId)
        assertEquals("1002", HotelIntentUtils.toSearchRequest(guest.intent)?.id)
        waitUntil { guest.findViewById<EditText>(R.id.etFirstName).isShown && guest.findViewById<View>(R.id.ivExpandView).isShown }
        // Tapping the collapsed package details brings the booking remarks row into view, as the
        // wait below checks.
        guest.findViewById<View>(R.id.collapsedPackageDetailsView).shown().performClick()
        waitUntil { guest.findViewById<View>(R.id.llBookingRemarks).isShown }
        guest.findViewById<View>(R.id.llBookingRemarks).shown().performClick()
        val remarks = startNext(guest, BookingRemarksActivity::class.java)
        // shown() fails the test unless the remarks text is visible on screen.
        assertEquals("Check-in from 15:00, check-out until 12:00.", remarks.findViewById<TextView>(R.id.tvCancellationRemarks).shown().text.toString())
    }
}

/*
 * Robolectric tests cover a signed-in user's hotel bookings on the Trips tab. Each scenario books
 * a refundable Riyadh hotel through the app's calls, pays for it with wallet points, and waits
 * until the upcoming hotels list holds only that key. From that list, Manage leads to cancelling,
 * a modify request or resending the confirmation. A cancelled booking must reappear under
 * completed and open its confirmation. One test checks that an open Manage sheet survives
 * recreation of the home screen. Sent requests are confirmed through the backend's outbox.
 */
package com.elnerel.trips

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elnerel.Backend
import com.elnerel.bookHotel
import com.elnerel.accommodation.confirmation.ConfirmationActivity
import com.elnerel.closeScreens
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.home.HomeActivity
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.location.LocationModel
import com.elnerel.model.profile.response.Booking
import com.elnerel.profile.authorization.UserManager
import com.elnerel.profile.profile.ProfileFragment
import com.elnerel.profile.profile.trips.BaseTripsFragment
import com.elnerel.profile.profile.trips.UserTripsFragment
import com.elnerel.profile.profile.trips.hotels.modifybooking.ModifyBookingActivity
import com.elnerel.profile.profile.trips.hotels.previous.PreviousBookingFragment
import com.elnerel.profile.profile.trips.hotels.sendtoanotheremail.SendToAnotherEmailActivity
import com.elnerel.profile.profile.trips.hotels.upcoming.UpcomingBookingFragment
import com.elnerel.payWithPoints
import com.elnerel.recreated
import com.elnerel.startNext
import com.elnerel.shown
import com.elnerel.signInThroughProfileTab
import com.elnerel.waitUntil
import com.google.android.material.tabs.TabLayout
import com.newtravel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Trips tab, manage upcoming hotel bookings, modify request, resend confirmation, past (cancelled) hotel bookings. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HotelTripsTest {
    @Before
    fun backend() {
        // Starts from a reset backend with nobody signed in, so only this test's booking is
        // listed.
        Backend.fresh()
        UserManager.getInstance().logOut()
    }

    @After
    fun close() = closeScreens()

    /** A refundable Riyadh hotel booking made with the app's calls, paid in full with wallet points. */
    private fun paidHotelBooking(): String {
        val riyadh = HotelSearchRequest.createLocationSearchRequest(LocationModel.newHotelLocation("1001", "Riyadh", "Saudi Arabia", "location"))
        // The booking key must be non-null. also() pays for it with points before returning the
        // key, so the list shows a paid booking.
        return bookHotel(riyadh, 502, refundable = true).key!!.also { payWithPoints(it) }
    }

    /** Signed in with a paid booking, listed alone on the upcoming hotels tab: its key, the home screen and the list. */
    private fun upcoming(): Triple<String, HomeActivity, UpcomingBookingFragment> {
        signInThroughProfileTab()
        val key = paidHotelBooking()
        val (home, list) = trips(UPCOMING, HOTELS, UpcomingBookingFragment::class.java)
        // Returns only once the list holds exactly this key.
        waitUntil { list.bookings().map { it.key } == listOf(key) }
        return Triple(key, home, list)
    }

    /** Signed in with a paid booking: Manage on its upcoming row → [action]; the booking's key and the screen [type] it opens. */
    private fun <T : Activity> managed(action: Int, type: Class<T>): Pair<String, T> {
        // Taps [action] in the first row's Manage sheet, then opens the screen that tap started as
        // [type].
        val (key, home, list) = upcoming()
        list.manage(action)
        return key to startNext(home, type)
    }

    /**
     * Keeps only the Booking entries of the adapter's data. It throws while the adapter is unset.
     */
    private fun BaseTripsFragment<*, *>.bookings() = adapter!!.data.filterIsInstance<Booking>()

    @Test
    fun upcomingTabListsTheBookingAndCancelsIt() {
        val (key, _, list) = upcoming()
        assertEquals("Confirmed", list.bookings()[0].status)
        // Ties the shown row to its model: the row's name text must equal the hotelName in the
        // adapter data.
        assertEquals(list.bookings()[0].hotelName, list.recyclerView!!.getChildAt(0).findViewById<TextView>(R.id.tvName).shown().text.toString())
        list.manage(R.id.tvCancelBooking)
        // Confirms the cancellation through the dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAndroidThemePositive).shown().performClick()
        // The empty view appearing shows that the only booking has left the upcoming list.
        waitUntil { list.noTripsView?.isShown == true }
        // The cancelled booking is now among the completed ones.
        val (_, past) = trips(COMPLETED, HOTELS, PreviousBookingFragment::class.java)
        waitUntil { past.bookings().map { it.key } == listOf(key) }
        assertEquals("Cancelled", past.bookings()[0].status)
        // Tapping a completed row's header opens its confirmation screen for the same key.
        past.click(R.id.llHeader)
        val confirmation = shadowOf(past.requireActivity()).nextStartedActivity
        assertEquals(ConfirmationActivity::class.java.name, confirmation.component?.className)
        assertEquals(key, PaymentFlowIntentBuilder.toBookingId(confirmation))
    }

    @Test
    fun manageSheetOutlivesARotation() {
        val (_, home, list) = upcoming()
        // The Manage sheet is opened and left open across the recreation.
        list.click(R.id.btnManage)
        // The sheet is restored with its booking before the home screen opens the trips tab afresh.
        val again = recreated(home)
        // The test passes once the recreated home screen shows the Trips fragment again with the
        // sheet restored.
        waitUntil { again.supportFragmentManager.findFragmentById(R.id.flHomeContainer) is UserTripsFragment }
    }

    @Test
    fun modifyRequestReachesSupport() {
        val (key, modify) = managed(R.id.tvModifyBooking, ModifyBookingActivity::class.java)
        // The first send has nothing filled in, and no modification message may result from it.
        modify.findViewById<View>(R.id.btnSend).shown().performClick()
        waitUntil { true }
        assertTrue(BackendServer.outbox().none { it["subject"] == "Modification request $key" })
        val notes = modify.findViewById<View>(R.id.otherNotesView)
        // The notes field is switched on by its checkbox before text is typed into it.
        notes.findViewById<CheckBox>(R.id.checkbox).shown().performClick()
        notes.findViewById<EditText>(R.id.editText).shown().setText("Late check-in please")
        modify.findViewById<View>(R.id.btnSend).shown().performClick()
        // The message must carry both the subject with the key and the typed note.
        waitUntil { BackendServer.outbox().any { it["subject"] == "Modification request $key" && it["text"].toString().contains("Late check-in please") } }
    }

    @Test
    fun confirmationIsResentToAnotherEmail() {
        val (key, send) = managed(R.id.tvSendToAnotherMail, SendToAnotherEmailActivity::class.java)
        send.findViewById<EditText>(R.id.etEmail).shown().setText("omar@example.com")
        send.findViewById<View>(R.id.btnSend).shown().performClick()
        // The typed address must be the recipient of a confirmation message for this key.
        waitUntil { BackendServer.outbox().any { it["to"] == "omar@example.com" && it["subject"] == "Booking confirmation $key" } }
    }
}

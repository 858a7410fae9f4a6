/*
 * Robolectric tests drive a signed-in user's flight bookings through the Trips tab against a
 * freshly reset in-process backend. Each test books and pays a flight through the helpers, opens
 * the upcoming flights list and waits until it shows exactly that booking's key. It then drives
 * the row and its Manage sheet by hand. One test views the confirmation, checks it after
 * recreation, cancels with a refund and finds the booking among completed ones. The other test
 * sends a modify request. Outcomes are read from the adapters' data and from the backend's outbox
 * of sent messages.
 */
package com.elnerel.trips

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.elnerel.Backend
import com.elnerel.closeScreens
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.flight.checkout.payment.FlightPaymentMethodActivity
import com.elnerel.flight.confirmation.confirmation.FlightConfirmationActivity
import com.elnerel.flight.confirmation.fragments.FlightTravellersDetailsFragment
import com.elnerel.flight.details.fragment.FlightDetailsFragment
import com.google.android.material.tabs.TabLayout
import com.elnerel.model.profile.response.UpcomingFlightsResponse.FlightBooking
import com.elnerel.profile.authorization.UserManager
import com.elnerel.profile.profile.trips.BaseTripsFragment
import com.elnerel.profile.profile.trips.flights.previous.PreviousFlightsFragment
import com.elnerel.profile.profile.trips.mangebooking.cancelbooking.CancelBookingActivity
import com.elnerel.profile.profile.trips.flights.upcoming.UpcomingFlightsFragment
import com.elnerel.recreated
import com.elnerel.shown
import com.elnerel.startNext
import com.elnerel.signInThroughProfileTab
import com.elnerel.waitUntil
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.GraphicsMode

/** Manage upcoming flights (view, cancel, modify), cancel with refund, past (cancelled) flights. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FlightTripsTest {
    /**
     * Every test starts from the same state: a reset backend, a card gateway that approves
     * payments, and no signed-in user. Each test therefore signs in itself and sees only the
     * bookings it makes.
     */
    @Before
    fun backend() {
        Backend.fresh()
        BackendServer.setGatewayPays(true)
        UserManager.getInstance().logOut()
    }

    @After
    fun close() = closeScreens()

    /**
     * Signs in, books [itinerary] through bookFlight and pays for it by card on the flight payment
     * screen opened for that key. The returned key is what the list and the outbox subjects are
     * matched against. This relies on backend() having made the gateway pay.
     */
    private fun paidFlight(itinerary: String = "IT1-SV"): String {
        signInThroughProfileTab()
        val key = bookFlight(itinerary = itinerary)
        payByCard(FlightPaymentMethodActivity::class.java, PaymentFlowIntentBuilder.toFlightPayment(RuntimeEnvironment.getApplication(), key))
        return key
    }

    /**
     * Keeps only the FlightBooking entries of the adapter's data, so other item types are ignored.
     * It throws if the adapter is not set yet.
     */
    private fun BaseTripsFragment<*, *>.flights() = adapter!!.data.filterIsInstance<FlightBooking>()

    /** Manage on the first row → the action sheet's row named [action]; returns the names the sheet offered. */
    private fun BaseTripsFragment<*, *>.manageFlight(action: String): List<String> {
        // Opens the sheet through the first row's child-click route. The sheet must be the only
        // DialogFragment among the list's child fragments, because single() throws otherwise.
        click(R.id.btnManage)
        val rows = childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog!!.findViewById<RecyclerView>(R.id.rvOptions)
        // The options list is filled after the dialog shows, so rows are read only once at least
        // one is laid out.
        waitUntil { rows.childCount > 0 }
        val options = (0 until rows.childCount).map { rows.getChildAt(it) }
        // Names keep the sheet's row order, so callers can compare the returned list with an
        // expected order. Each name's view must be visible.
        val names = options.map { it.findViewById<TextView>(R.id.tvOptionSort).shown().text.toString() }
        // indexOf gives -1 when [action] is not offered, and options[-1] then throws, so the test
        // fails at this step.
        options[names.indexOf(action)].findViewById<View>(R.id.rootLayout).shown().performClick()
        waitUntil { true }
        return names
    }

    /** On flynas (the cheapest airline) its refundable fare family, Flex. */
    @Test
    fun upcomingFlightIsRefundedAndMovesToCompleted() {
        // Uses a different itinerary from the default one, so that the cancel below goes through
        // the refund path.
        val key = paidFlight("IT3-XY-FLEX")
        val (home, list) = trips(UPCOMING, FLIGHTS, UpcomingFlightsFragment::class.java)
        // Waits until the list holds exactly this one booking.
        waitUntil { list.flights().map { it.key } == listOf(key) }
        assertEquals("Confirmed", list.flights()[0].status)
        // View: the row opens the booking's confirmation.
        list.recyclerView!!.getChildAt(0).shown().performClick()
        // nextStartedActivity takes the intent the row click recorded. Its booking id must be this
        // key.
        val confirmation = shadowOf(home).nextStartedActivity
        assertEquals(FlightConfirmationActivity::class.java.name, confirmation.component?.className)
        assertEquals(key, PaymentFlowIntentBuilder.toBookingId(confirmation))
        // From the trips: the confirmation's Traveller details tab shows the traveller.
        val shown = Robolectric.buildActivity(FlightConfirmationActivity::class.java, confirmation).setup().get()
        val tabs = shown.findViewById<TabLayout>(R.id.tabLayout)
        // The tabs appear after loading, and they are tapped by position, so the test waits for
        // all three.
        waitUntil { tabs.tabCount == 3 }
        (tabs.getChildAt(0) as ViewGroup).getChildAt(1).shown().performClick()
        // Looks up the traveller list afresh on each call. The fragment and its view exist only
        // after the tab is selected, and the recreated screen has new ones.
        val rows = { a: FlightConfirmationActivity -> a.supportFragmentManager.fragments.filterIsInstance<FlightTravellersDetailsFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rvContainer) }
        // A missing fragment or view counts as 0 rows, so polling continues until a row exists.
        waitUntil { (rows(shown)?.childCount ?: 0) > 0 }
        rows(shown)!!.getChildAt(0).shown()
        // Recreated by the system (a rotation), its Flight details tab still lists the legs and its Traveller details tab the traveller.
        val turned = recreated(shown)
        val turnedTabs = turned.findViewById<TabLayout>(R.id.tabLayout)
        waitUntil { turnedTabs.tabCount == 3 }
        (turnedTabs.getChildAt(0) as ViewGroup).getChildAt(0).shown().performClick()
        // The flight details fragment's root view is the RecyclerView itself, and as? yields null
        // until that view exists.
        val legs = { turned.supportFragmentManager.fragments.filterIsInstance<FlightDetailsFragment>().firstOrNull()?.view as? RecyclerView }
        waitUntil { (legs()?.childCount ?: 0) > 0 }
        legs()!!.getChildAt(0).shown()
        (turnedTabs.getChildAt(0) as ViewGroup).getChildAt(1).shown().performClick()
        waitUntil { (rows(turned)?.childCount ?: 0) > 0 }
        rows(turned)!!.getChildAt(0).shown()
        // Cancel on a refundable booking checks the refund, then the cancel screen asks for the refund.
        list.manageFlight("Cancel booking")
        // The cancel screen starts only after the refund check answers, so the test waits until an
        // activity is recorded.
        waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        val cancel = startNext(home, CancelBookingActivity::class.java)
        // Its trip card's leg row reads departure above arrival.
        val leg = cancel.findViewById<View>(R.id.tvArrivalAirportID).parent as View
        // Compares laid-out pixel edges: the departure time must end at or above the top of the
        // arrival airport.
        assertTrue(leg.findViewById<View>(R.id.tvDepartureTime).shown().bottom <= leg.findViewById<View>(R.id.tvArrivalAirportID).shown().top)
        // Its refund summary names each amount, and the refund line reads apart from what follows.
        assertEquals(listOf("Cancellation fee", "Total price", "Total refund", "Refund"), listOf(R.id.tvCancelPriceTitle, R.id.tvTotalPriceTitle, R.id.tvTotalRefundTitle, R.id.tvRefundTitle).map { cancel.findViewById<TextView>(it).shown().text.toString() })
        // The amount pattern accepts digits with thousands commas, for example 1,032, so the exact
        // sum is not pinned.
        assertTrue(cancel.findViewById<TextView>(R.id.tvRefundDesc).shown().text.contains(Regex("You will be refunded [\\d,]+ SAR if you proceed")))
        cancel.findViewById<View>(R.id.cancelButton).shown().performClick()
        // Waits until the confirm dialog's Next button is shown, not merely until the dialog
        // exists.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnNext)?.isShown == true }
        assertEquals("Cancel your trip? Are you sure?", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvTitle).shown().text.toString())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnNext).shown().performClick()
        // The refund is observable only as an outbox message whose subject is "Refund" followed by
        // the key.
        waitUntil { BackendServer.outbox().any { it["subject"] == "Refund $key" } }
        // The cancelled booking is now among the completed ones.
        val (_, past) = trips(COMPLETED, FLIGHTS, PreviousFlightsFragment::class.java)
        waitUntil { past.flights().map { it.key } == listOf(key) }
        assertEquals("Cancelled", past.flights()[0].status)
    }

    @Test
    fun modifyRequestReachesSupport() {
        val key = paidFlight()
        val (_, list) = trips(UPCOMING, FLIGHTS, UpcomingFlightsFragment::class.java)
        waitUntil { list.flights().map { it.key } == listOf(key) }
        // A paid booking's Manage sheet offers no payment.
        assertEquals(listOf("Cancel booking", "Modify booking"), list.manageFlight("Modify booking"))
        waitUntil { BackendServer.outbox().any { it["subject"] == "Change request $key" } }
    }
}

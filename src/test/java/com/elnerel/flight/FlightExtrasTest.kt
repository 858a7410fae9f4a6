/*
 * Checks the flight extras screen: a failing baggage availability call still leaves auto check-in
 * on offer, and baggage or a seat picked in its bottom sheet ends up in the cart with its price.
 * Each test reaches SelectServiceActivity through bookFirstTraveller and builds it from the intent
 * returned. Waits use the local frames loop, which moves the main looper's clock on in steps;
 * sheet taps a card's Add, pauses the Choreographer and then polls, so every later frame in the
 * sheet is driven by that loop.
 */
package com.elnerel.flight

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.elnerel.common.intent.FlightIntentUtils
import com.elnerel.flight.checkout.passengers.details.PassengerDetailsActivity
import com.elnerel.flight.details.FlightReviewDetailsActivity
import com.elnerel.startNext
import com.elnerel.waitUntil
import android.view.View
import androidx.fragment.app.DialogFragment
import backend.BackendServer
import com.elnerel.Backend
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.closeScreens
import com.elnerel.flight.checkout.selectService.SelectServiceActivity
import com.elnerel.flight.checkout.selectService.views.SeatMapBottomSheet
import com.elnerel.profile.clickText
import com.elnerel.profile.composeTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.newtravel.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FlightExtrasTest {
    @Before
    fun backend() = Backend.start()

    @After
    fun close() = closeScreens()

    private fun extras(): SelectServiceActivity {
        // Builds the extras screen from the intent the travellers screen starts after booking.
        return Robolectric.buildActivity(SelectServiceActivity::class.java, bookFirstTraveller()).setup().get()
    }

    /**
     * Polls done for up to timeoutMs of real time, 15 s by default, and fails with "timed out
     * waiting" once that passes.
     */
    private fun frames(timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        // runCatching makes a check that throws, such as a !! on a dialog not yet attached, count
        // as not done.
        while (!runCatching(done).getOrDefault(false)) {
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            // Each round moves the main looper 50 ms of virtual time on and sleeps 20 ms of real
            // time, so Compose work and animations keep progressing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** The sheets' picks start animations that ask for frames without end: frames then come only as the clock is moved on here. */
    private fun sheet(a: SelectServiceActivity, id: Int): Pair<View, View> {
        val host = a.findViewById<View>(id)
        frames { composeTexts(host).contains(a.getString(R.string.add_str)) }
        clickText(host, a.getString(R.string.add_str))
        // Paused only after Add has been tapped, so the screen up to the tap runs with normal
        // frames.
        ShadowChoreographer.setPaused(true)
        // The sheet counts as open once a dialog fragment's window shows any Compose text.
        frames { a.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.dialog?.window?.decorView?.let { composeTexts(it).isNotEmpty() } == true }
        // Returns the card on the extras screen for checking the cart, and the sheet's window for
        // taps inside it.
        return host to a.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().first().dialog!!.window!!.decorView
    }

    /** The baggage check failing on the server leaves the other extras on offer: Next on the travellers opens the extras screen with auto check-in. */
    @Test
    fun failedBaggageCheckStillOffersOtherExtras() {
        // Only that endpoint fails; finally clears it even if booking throws, so the rest of the
        // test and later tests see a normal server.
        BackendServer.setFailing("/baggage/availability/")
        val next = try { bookFirstTraveller() } finally { BackendServer.setFailing(null) }
        assertEquals(SelectServiceActivity::class.java.name, next.component?.className)
        assertTrue(PaymentFlowIntentBuilder.toAutoCheckInServiceAvailability(next)?.available == true)
    }

    /** A 10 kg bag picked in the sheet and confirmed is allocated; the reloaded cart shows it with its price. */
    @Test
    fun baggageChosenGoesIntoCart() {
        val a = extras()
        val (bag, sv) = sheet(a, R.id.addBaggageView)
        // The option label holds a line break, so the text must match it exactly.
        clickText(sv, "1 piece,\n10kg")
        frames { composeTexts(sv).contains("1 Extra 10 kg") }
        clickText(sv, a.getString(R.string.build_deal))
        // The card switches to Modify once the bag is allocated and the cart reloaded.
        frames { composeTexts(bag).contains(a.getString(R.string.modify)) }
        assertTrue(composeTexts(bag).toString(), composeTexts(bag).containsAll(listOf("1 piece, 10 kg\n( 1 Extra 10 kg )", "117 SAR")))
    }

    /** A paid window seat picked on the seat map and confirmed is allocated; the reloaded cart shows it added with its price. */
    @Test
    fun seatChosenGoesIntoCart() {
        val a = extras()
        val (seat, sv) = sheet(a, R.id.selectSeatView)
        val shown = a.supportFragmentManager.fragments.filterIsInstance<SeatMapBottomSheet>().first()
        // Seat maps are keyed by leg id followed by segment id, e.g. leg "L1" and segment "S2"
        // give "L1S2"; the 2D map is flattened and the first free window seat whose row number,
        // parsed from text, is above 14 is taken, so "15" qualifies and "14" does not.
        val free = a.selectServiceViewModel.seatOptions.value["${shown.legId}${shown.segment?.segmentId}"]!!.seatMap2DArray.flatten()
            .first { it?.seatInfo?.run { !occupied && position == "W" && row.toInt() > 14 } == true }!!
        // The seat is tapped by the id text it shows on the map.
        clickText(sv, free.id)
        // The confirm button reads the price then the confirm label, so this text appears only
        // once the pick is priced.
        val confirm = "35 SAR " + a.getString(R.string.confirm)
        frames { composeTexts(sv).contains(confirm) }
        clickText(sv, confirm)
        frames { composeTexts(seat).contains(a.getString(R.string.modify)) }
        assertTrue(composeTexts(seat).toString(), composeTexts(seat).containsAll(listOf("Added: 1 seat", "35 SAR")))
    }
}

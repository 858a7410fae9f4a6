/*
 * Drives the stays form of MainActivity through three cases. A destination is picked and the
 * search started, and the test checks the destination id in the stay search request. Bedrooms and
 * adults are raised in StayRoomsActivity, and the test checks the count text that the form shows
 * once that result is fed back. A search with no destination must be refused with a toast. Each
 * test gets its activity and form from stayForm, which idles the looper so posted setup work has
 * run. The test answers form requests with receiveResult, using the request taken from the
 * activity's started-for-result queue.
 */
package com.elnerel.search

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.elnerel.Backend
import com.elnerel.closeScreens
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.intent.StayIntentUtils
import com.elnerel.main.MainActivity
import com.elnerel.shown
import com.elnerel.search.rooms.stay.StayRoomsActivity
import com.elnerel.stay.pickDestination
import com.elnerel.stay.results.StaySearchResultsActivity
import com.newtravel.R
import org.junit.Assert.assertEquals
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
import java.time.Duration

/** Search stays, pick a stay destination, choose bedrooms and guests — on the stays form of the search screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StaySearchFormTest {
    @Before
    fun backend() = Backend.start()

    @After
    fun close() = closeScreens()

    /**
     * Moves the main-looper clock on by 20 ms, which runs posted work such as handling a delivered
     * result or showing a toast.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /**
     * Returns the activity and the stays form view as a pair, which the tests destructure.
     */
    private fun stayForm(): Pair<MainActivity, View> {
        val main = Robolectric.buildActivity(MainActivity::class.java, HotelIntentUtils.toMainSearchFormStays(RuntimeEnvironment.getApplication())).setup().get()
        idle()
        return main to main.findViewById(R.id.staySearchFormView)
    }

    @Test
    fun chosenDestinationShowsOnTheFormAndSearchStartsResults() {
        val (main, form) = stayForm()
        pickDestination(main, form, "Jeddah")
        assertEquals("Jeddah", form.findViewById<TextView>(R.id.destinationCity).shown().text.toString())
        form.findViewById<View>(R.id.btnSearch).shown().performClick()
        // The results screen is never built; the test reads the stay search request from the
        // intent that the search click started.
        val results = shadowOf(main).nextStartedActivity
        assertEquals(StaySearchResultsActivity::class.java.name, results.component?.className)
        val request = StayIntentUtils.toStaySearchRequest(results)!!
        // The destination chosen as Jeddah must arrive as id 1002.
        assertEquals("1002", request.destinationId)
    }

    @Test
    fun bedroomsAndGuestsChosenReachTheForm() {
        val (main, form) = stayForm()
        form.findViewById<View>(R.id.roomsGuestsCell).shown().performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        val rooms = Robolectric.buildActivity(StayRoomsActivity::class.java, request.intent).setup().get()
        // The baseline counts are read from the intent the form sent, so the checks hold for
        // whatever defaults the form passes.
        val before = StayIntentUtils.toAddRoomGuestData(request.intent)!!.copy()
        // Each option block has its own increment button, so the lookup is scoped to the block
        // first.
        rooms.findViewById<View>(R.id.bedRoomsOptions).findViewById<View>(R.id.increment).shown().performClick()
        rooms.findViewById<View>(R.id.adultOptions).findViewById<View>(R.id.increment).shown().performClick()
        rooms.findViewById<View>(R.id.btnDone).shown().performClick()
        val chosen = StayIntentUtils.toAddRoomGuestData(shadowOf(rooms).resultIntent)!!
        // For example, if the form sent 1 bedroom and 2 adults, the result must carry 2 bedrooms
        // and 3 adults.
        assertEquals(before.bedRooms + 1, chosen.bedRooms)
        assertEquals(before.adult + 1, chosen.adult)

        // This hands the rooms screen's result back to the activity under the original request;
        // the idle then lets the form redraw.
        shadowOf(main).receiveResult(request.intent, shadowOf(rooms).resultCode, shadowOf(rooms).resultIntent)
        idle()
        val shown = form.findViewById<TextView>(R.id.numRoomsGuest).shown().text.toString()
        // The expected text is the bedrooms plural and the guests plural joined by a comma and a
        // space. The guest count is taken from total, not from adult alone.
        assertEquals(main.resources.getQuantityString(R.plurals.numberOfBedrooms, chosen.bedRooms, chosen.bedRooms) + ", " +
            main.resources.getQuantityString(R.plurals.numberOfGuests, chosen.total, chosen.total), shown)
    }

    /** Rule: without a destination the search is refused with a message and no results screen opens. */
    @Test
    fun searchWithoutDestinationIsRefused() {
        val (main, form) = stayForm()
        form.findViewById<View>(R.id.btnSearch).shown().performClick()
        // Idling lets a posted toast appear before it is read; a missing destination must start no
        // activity at all.
        idle()
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals(main.getString(R.string.HOTEL_VALIDATION_MISSING_HOTEL_LOCATION), ShadowToast.getTextOfLatestToast())
    }
}

/*
 * Drives a flight search from the home screen, opens the results' edit sheet, and checks the
 * search the sheet returns. Airport pickers are never built: choose taps a cell and answers the
 * recorded request at once with an airport result. searchAndEdit runs the search and starts the
 * results screen. openEdit keeps the intent that started the sheet, so that a sheet closed without
 * changes can still return its result against that request.
 */
package com.elnerel.search

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.elnerel.Backend
import com.elnerel.common.intent.FlightIntentUtils
import com.elnerel.common.intent.LocationsSearchIntentBuilder
import com.elnerel.flight.result.FlightSearchResultsActivity
import com.elnerel.home.HomeActivity
import com.elnerel.model.location.LocationModel
import com.elnerel.search.edit.flight.FlightEditSearchActivity
import com.elnerel.shown
import com.elnerel.startNext
import com.elnerel.waitUntil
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
import java.time.Duration

/** Edit a flight search: from the results of Riyadh → Dubai, swapping the airports asks for Dubai → Riyadh. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FlightEditSearchTest {
    @Before
    fun backend() = Backend.start()

    /**
     * Running the main looper for 20 ms lets the screen apply picker results and start screens
     * before the next tap.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /**
     * The airport's name is the city followed by "airport", for example "Dubai airport".
     */
    private fun airport(code: String, city: String, country: String) = LocationModel(code, country, city, "$city airport", "airport")

    /** Taps [cell] of [screen] and answers the airport picker it opens with [place]. */
    private fun choose(screen: Activity, cell: View, place: LocationModel) {
        cell.shown().performClick()
        // The recorded request is answered with RESULT_OK and the place in the airport-picker
        // format, as the picker would.
        val request = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, LocationsSearchIntentBuilder.toAirportIntent(place, false))
        idle()
    }

    /** Searches from [home], then taps the results' Edit: the intent that opens the edit sheet, and the sheet. */
    private fun searchAndEdit(home: Activity): Triple<FlightSearchResultsActivity, Intent, FlightEditSearchActivity> {
        home.findViewById<View>(R.id.btnSearch).shown().performClick()
        idle()
        // startNext builds the results screen that the Search tap started on the home.
        val results = startNext(home, FlightSearchResultsActivity::class.java)
        idle()
        val (intent, edit) = openEdit(results)
        return Triple(results, intent, edit)
    }

    /** Taps the results' Edit and starts the edit sheet it asks for: that intent, and the sheet. */
    private fun openEdit(results: Activity): Pair<Intent, FlightEditSearchActivity> {
        results.findViewById<View>(R.id.tvEdit).shown().performClick()
        // The Edit tap starts the sheet for a result, and the intent is kept so that the sheet's
        // result can be returned against it.
        val intent = shadowOf(results).nextStartedActivityForResult.intent
        val edit = Robolectric.buildActivity(FlightEditSearchActivity::class.java, intent).setup().get()
        idle()
        return intent to edit
    }

    @Test
    fun swappedAirportsComeBackAsTheNewSearch() {
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get()
        waitUntil { home.findViewById<View>(R.id.originCell) != null }
        // The loop sets the origin to RUH and the destination to DXB, so the search edited below
        // is RUH to DXB.
        for ((cell, place) in listOf(R.id.originCell to airport("RUH", "Riyadh", "Saudi Arabia"), R.id.destinationCell to airport("DXB", "Dubai", "United Arab Emirates"))) {
            choose(home, home.findViewById(cell), place)
        }
        val (_, _, edit) = searchAndEdit(home)
        // The swap control exchanges the two airports, so Search should return DXB to RUH.
        edit.findViewById<View>(R.id.ivSwipeLocation).shown().performClick()
        idle()
        edit.findViewById<View>(R.id.btnSearch).shown().performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        // The first leg of the returned request holds the swapped codes.
        val leg = FlightIntentUtils.toFlightSearchRequest(shadowOf(edit).resultIntent)!!.legs!!.first()!!
        assertEquals("DXB", leg.originCode)
        assertEquals("RUH", leg.destinationCode)
    }

    /** Multi-city: a leg's new destination, dropped with the close button, leaves the search as it was; chosen again and searched, it is the new search. */
    @Test
    fun editedLegIsDroppedOnCloseAndSearchedOnSearch() {
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get()
        waitUntil { home.findViewById<View>(R.id.multiCityPicker) != null }
        // The multi-city picker switches the form to leg rows, which the picks below address by
        // row.
        home.findViewById<View>(R.id.multiCityPicker).shown().performClick()
        idle()
        choose(home, home.findViewById<View>(R.id.legRow1).findViewById(R.id.originCell), airport("JED", "Jeddah", "Saudi Arabia"))
        choose(home, home.findViewById<View>(R.id.legRow1).findViewById(R.id.destinationCell), airport("CAI", "Cairo", "Egypt"))
        // Leg 2 gets only a destination, and its origin follows leg 1's destination; the final
        // check, CAI-AMM, depends on this.
        choose(home, home.findViewById<View>(R.id.legRow2).findViewById(R.id.destinationCell), airport("IST", "Istanbul", "Turkey"))
        // The first sheet is named closed because it is dismissed without searching.
        val (results, request, closed) = searchAndEdit(home)
        val amman = airport("AMM", "Amman", "Jordan")
        choose(closed, closed.findViewById<View>(R.id.legRow2).findViewById(R.id.destinationCell), amman)
        closed.findViewById<View>(R.id.ivClose).shown().performClick()
        assertTrue(closed.isFinishing)
        // The results screen receives whatever code and intent the closed sheet set, so that it
        // can act on a close as it would on a real device.
        shadowOf(results).receiveResult(request, shadowOf(closed).resultCode, shadowOf(closed).resultIntent)
        idle()
        // opened again, the sheet shows the search as it was
        val (_, edit) = openEdit(results)
        // The reopened sheet still shows Istanbul, so the Amman pick made before Close did not
        // reach the search.
        assertTrue(edit.findViewById<View>(R.id.legRow2).findViewById<TextView>(R.id.tvToCode).shown().text.contains("Istanbul"))
        choose(edit, edit.findViewById<View>(R.id.legRow2).findViewById(R.id.destinationCell), amman)
        edit.findViewById<View>(R.id.btnSearch).shown().performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        val legs = FlightIntentUtils.toFlightSearchRequest(shadowOf(edit).resultIntent)!!.legs!!
        // Only leg 2's destination changes: JED-CAI stays the same, and CAI-IST becomes CAI-AMM.
        assertEquals(listOf("JED-CAI", "CAI-AMM"), legs.map { "${it!!.originCode}-${it.destinationCode}" })
    }
}

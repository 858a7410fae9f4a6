package com.elnerel.flight

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elnerel.Backend
import com.elnerel.closeScreens
import com.elnerel.common.intent.FlightIntentUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elnerel.flight.result.FlightSearchResultsActivity
import com.elnerel.home.HomeActivity
import com.elnerel.location.SearchLocationsActivity
import com.elnerel.splash.SplashActivity
import com.elnerel.shown
import com.elnerel.startNext
import com.elnerel.waitUntil
import com.newtravel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class FlightSearchTest {
    @Before
    fun backend() = Backend.start()

    @After
    fun close() = closeScreens()

    private fun searchFromHome(): Intent = shadowOf(searchFromHome("Riyadh", "Dubai")).nextStartedActivity

    /** Origin, destination and the default dates on the home form (departure above return) → flight results asked for that route. */
    @Test
    fun homeFormStartsFlightResults() {
        val home = searchFromHome("Riyadh", "Dubai")
        val (departure, back) = listOf(R.id.tvDepartureDate, R.id.tvArrivalDate).map { home.findViewById<View>(it) }
        val top = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) }[1] }
        assertTrue(top(departure.shown()) < top(back.shown()))
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(FlightSearchResultsActivity::class.java.name, intent.component?.className)
        val leg = FlightIntentUtils.toFlightSearchRequest(intent)!!.legs!!.first()!!
        assertEquals("RUH", leg.originCode)
        assertEquals("DXB", leg.destinationCode)
    }

    /** Multi-city: row 1 Jeddah → Cairo fills row 2's origin with Cairo; row 2 to Istanbul; "add another flight" adds row 3 from Istanbul, to London; search asks for the three legs. */
    @Test
    fun multiCityFormStartsFlightResults() {
        val home = homeFromSplash()
        home.findViewById<View>(R.id.multiCityPicker).shown().performClick()
        waitUntil { true }
        for ((row, cell, query) in listOf(Triple(R.id.legRow1, R.id.originCell, "Jeddah"), Triple(R.id.legRow1, R.id.destinationCell, "Cairo"), Triple(R.id.legRow2, R.id.destinationCell, "Istanbul"), Triple(R.id.legRow3, R.id.destinationCell, "London"))) {
            if (row == R.id.legRow3) home.findViewById<View>(R.id.addAnotherFlight).shown().performClick()
            home.findViewById<View>(row).findViewById<View>(cell).shown().performClick()
            val request = shadowOf(home).nextStartedActivityForResult
            val (code, data) = pickAirport(request.intent, query)
            shadowOf(home).receiveResult(request.intent, code, data)
            waitUntil { true }
        }
        assertTrue(home.findViewById<View>(R.id.legRow2).findViewById<TextView>(R.id.tvFromCode).shown().text.contains("Cairo"))
        assertEquals("Remove", home.findViewById<View>(R.id.legRow3).findViewById<TextView>(R.id.tvRemoveFlight).shown().text.toString())
        home.findViewById<View>(R.id.btnSearch).shown().performClick()
        waitUntil { true }
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(FlightSearchResultsActivity::class.java.name, intent?.component?.className)
        val legs = FlightIntentUtils.toFlightSearchRequest(intent)!!.legs!!
        assertEquals(listOf("JED-CAI", "CAI-IST", "IST-LHR"), legs.map { "${it!!.originCode}-${it.destinationCode}" })
    }

    /** "Direct flights only" ticked on the home form → the search asks for direct flights, and the form of the app started again still has it ticked. */
    @Test
    fun nonStopChoiceIsKeptForTheNextStart() {
        val home = homeFromSplash()
        home.findViewById<CheckBox>(R.id.tbNonStop).shown().performClick()
        searchFromHome("Riyadh", "Dubai", home)
        assertEquals(true, FlightIntentUtils.toFlightSearchRequest(shadowOf(home).nextStartedActivity)!!.directFlights)
        assertTrue(homeFromSplash().findViewById<CheckBox>(R.id.tbNonStop).shown().isChecked)
    }

    /** The results screen asks for a search id, streams the itineraries and lists them. */
    @Test
    fun resultsStreamIntoList() {
        val results = Robolectric.buildActivity(FlightSearchResultsActivity::class.java, searchFromHome()).setup().get()
        val list = { results.findViewById<RecyclerView>(R.id.rvFlightResults) }
        waitUntil { (list()?.adapter as? BaseQuickAdapter<*, *>)?.data?.isNotEmpty() == true }
        assertTrue(results.findViewById<TextView>(R.id.tvResultsCount).shown().text.isNotBlank())
    }

    /** Rule: the same airport as origin and destination is refused with a message and no search is started. */
    @Test
    fun sameOriginAndDestinationIsRefused() {
        val home = searchFromHome("Riyadh", "Riyadh")
        assertNotEquals(FlightSearchResultsActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
        assertEquals(home.getString(R.string.FLIGHT_VALIDATION_SAME_LOCATIONS), ShadowToast.getTextOfLatestToast())
    }
}

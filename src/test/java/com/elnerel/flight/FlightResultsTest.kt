/*
 * Runs UI tests on the flight results screen, which flightResults reaches from the home form,
 * against a backend started before each test and with the screens closed after it. The tests sort,
 * filter and change currency, then read the list back through groups and duration from the results
 * adapter, so they check the list's data rather than only its drawing. The sort and currency
 * sheets are dialog fragments found by tag. The filter runs as a separate activity, and the test
 * builds it and hands its result back by hand. The currency test puts the default back in a
 * finally block so later tests start from it.
 */
package com.elnerel.flight

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import com.elnerel.flight.result.filter.FlightFilterActivity
import com.elnerel.flight.result.filter.views.FilterValueView
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elnerel.Backend
import com.elnerel.closeScreens
import com.elnerel.common.PriceManager
import com.elnerel.flight.result.FlightSearchResultsActivity
import com.elnerel.flight.result.list.FlightSearchListFragment
import com.elnerel.home.HomeActivity
import com.elnerel.location.SearchLocationsActivity
import com.elnerel.model.flight.LegsGroup
import com.elnerel.splash.SplashActivity
import com.elnerel.recreated
import com.elnerel.shown
import com.elnerel.startNext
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The qualifier fixes a phone-sized screen, so the position comparisons below run against one
 * known width and height.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class FlightResultsTest {
    @Before
    fun backend() = Backend.start()

    @After
    fun close() = closeScreens()

    /**
     * The sheet's views live in its dialog window, not in the activity's view tree, so
     * results.findViewById would not find them; the window's decor view is returned instead.
     */
    private fun sheet(results: FlightSearchResultsActivity): View {
        // A fragment added by a transaction is not found by tag until the transaction runs, so the
        // lookup waits first.
        waitUntil { results.supportFragmentManager.findFragmentByTag(FlightSearchResultsActivity::class.java.simpleName) != null }
        return (results.supportFragmentManager.findFragmentByTag(FlightSearchResultsActivity::class.java.simpleName) as DialogFragment).dialog!!.window!!.decorView
    }

    /** The results list and its first row are shown on a phone, the outbound leg above the return and a leg's departure above its arrival; Sort, pick "shortest duration", Apply → the list is re-ordered by total duration. */
    @Test
    fun sortByDurationReordersList() {
        val results = flightResults()
        val list = results.findViewById<RecyclerView>(R.id.rvFlightResults)
        list.getChildAt(0).shown()
        val (outbound, back) = listOf(R.id.llDepartureDirection, R.id.llArrivaleDirection).map { results.findViewById<View>(it).shown() }
        // The message holds both edges, so a failure shows the numbers that overlapped.
        assertTrue("${outbound.bottom} ${back.top}", outbound.bottom <= back.top)
        val (departs, arrives) = listOf(R.id.tvDepartureTime, R.id.tvArrivalTime).map { list.getChildAt(0).findViewById<View>(it).shown() }
        assertTrue("${departs.bottom} ${arrives.top}", departs.bottom <= arrives.top)
        // The title reads its cities apart, the trip's arrow between them.
        val (from, arrow, to) = listOf(R.id.tvFromAirportCode, R.id.ivTripType, R.id.tvToAirportCode).map { results.findViewById<View>(R.id.llTitle).findViewById<View>(it).shown() }
        assertTrue("${from.right} ${arrow.left} ${arrow.right} ${to.left}", from.right < arrow.left && arrow.right < to.left)
        results.findViewById<View>(R.id.search_results_sort).shown().performClick()
        val sheet = sheet(results)
        val rows = sheet.findViewById<RecyclerView>(R.id.recyclerView)
        // Row 1 is tapped next, and the sheet's list binds its rows after it is shown.
        waitUntil { rows.childCount > 1 }
        // The second option row is taken as the duration sort, so this relies on the sheet's
        // option order.
        rows.getChildAt(1).findViewById<View>(R.id.optionView).shown().performClick()
        sheet.findViewById<View>(R.id.btnApply).shown().performClick()
        // A lambda, so each call reads the adapter again and the wait sees the list once it is
        // re-ordered.
        val durations = { groups(results).map(::duration) }
        // An empty or single-group list already counts as sorted, which is why the next line also
        // requires first < last; for example [300, 420, 510] passes both checks, while [400, 400]
        // passes this one and fails the next.
        waitUntil { durations().let { it == it.sorted() } }
        assertTrue(durations().toString(), durations().first() < durations().last())
    }

    /** Filter, tick "non-stop", Apply → only itineraries with a non-stop leg stay listed. */
    @Test
    fun nonStopFilterNarrowsList() {
        val results = flightResults()
        // Itineraries are counted across all groups, because the filter can shrink groups without
        // removing any of them.
        val before = groups(results).flatMap { it.itenraries }.size
        results.findViewById<View>(R.id.search_results_filter).shown().performClick()
        // Robolectric only records the start, so the filter activity is built from the captured
        // intent, and its result is fed back by hand below.
        val request = shadowOf(results).nextStartedActivityForResult
        val filter = Robolectric.buildActivity(FlightFilterActivity::class.java, request.intent).setup().get()
        waitUntil { filter.supportFragmentManager.findFragmentByTag("filters")?.isVisible == true }
        val stops = filter.findViewById<ViewGroup>(R.id.flightFilterStops)
        // first throws if no stops row shows the localized zero-stops text.
        val nonStop = rows(stops).first { row -> texts(row).contains(filter.getString(R.string.zero_stops)) }
        nonStop.shown().performClick()
        filter.findViewById<View>(R.id.tvApply).shown().performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(filter).resultCode)
        // The result goes back with the request's intent and null data.
        shadowOf(results).receiveResult(request.intent, Activity.RESULT_OK, null)
        // The count must drop strictly; a filter that leaves the list unchanged keeps this
        // waiting.
        waitUntil { groups(results).flatMap { it.itenraries }.size < before }
        val itineraries = groups(results).flatMap { it.itenraries }
        assertTrue(itineraries.isNotEmpty())
        // Every remaining itinerary needs at least one leg whose stops are null or empty; legs!!
        // throws when an itinerary has no legs list.
        assertTrue(itineraries.all { it.legs!!.any { leg -> leg.stops.isNullOrEmpty() } })
    }

    /** The currency button lists the currencies; choosing USD and Apply shows USD and re-prices the chosen trip's footer. */
    @Test
    fun changeCurrencyRepricesResults() {
        val results = flightResults()
        // The footer's texts that contain a digit are taken as the price strings.
        val price = { texts(results.findViewById(R.id.flightSelectFooter)).filter { it.any(Char::isDigit) } }
        val before = price()
        // Without a price before the change, the later inequality could compare two empty lists.
        assertTrue(before.isNotEmpty())
        try {
            results.findViewById<View>(R.id.ivCurrentCurrency).shown().performClick()
            val sheet = sheet(results)
            val rows = sheet.findViewById<RecyclerView>(R.id.recyclerView)
            // The adapter position comes from PriceManager's list, so the sheet's rows must be in
            // that order; indexOfFirst gives -1 when USD is absent.
            val usd = PriceManager.getCurrenciesList().indexOfFirst { it.code == "USD" }
            // RecyclerView only has holders for laid-out rows, so the row is scrolled in before
            // its holder is looked up.
            rows.scrollToPosition(usd)
            waitUntil { rows.findViewHolderForAdapterPosition(usd) != null }
            rows.findViewHolderForAdapterPosition(usd)!!.itemView.findViewById<View>(R.id.optionView).shown().performClick()
            sheet.findViewById<View>(R.id.btnApply).shown().performClick()
            waitUntil { price() != before }
            assertEquals(PriceManager.getDefaultCurrencyAbvrr(), results.findViewById<TextView>(R.id.tvCurrentCurrency).shown().text.toString())
            assertEquals("USD", PriceManager.getDefaultCurrencyCode())
        } finally {
            // The default currency is held by PriceManager, not by the screen, so it is reset
            // whether or not the assertions pass.
            PriceManager.setDefault("SAR")
        }
    }

    /**
     * Walks the tree depth first and returns a FilterValueView whole, without looking inside it; a
     * view that is neither a row nor a group adds nothing.
     */
    private fun rows(v: View): List<FilterValueView> =
        if (v is FilterValueView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { rows(g.getChildAt(it)) } }.orEmpty()

    /**
     * Button and EditText extend TextView, so their texts are collected too, in depth-first order.
     */
    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString()) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()

    /** Recreated by the system (a rotation), the results screen lists the round trips grouped by leg pair, in its one list. */
    @Test
    fun recreatedResultsShowOneGroupedList() {
        val results = recreated(flightResults())
        waitUntil { groups(results).isNotEmpty() }
        // A fragment added again on top of the one the fragment manager restores would make this
        // count 2.
        assertEquals(1, results.supportFragmentManager.fragments.filterIsInstance<FlightSearchListFragment>().size)
        results.findViewById<RecyclerView>(R.id.rvFlightResults).getChildAt(0).shown()
    }
}

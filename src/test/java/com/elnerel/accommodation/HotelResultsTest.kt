package com.elnerel.accommodation

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elnerel.Backend
import com.elnerel.accommodation.results.HotelSearchResultsActivity
import com.elnerel.accommodation.results.filter.HotelFilterActivity
import com.elnerel.accommodation.results.filter.HotelFilterSeeMoreActivity
import com.elnerel.accommodation.results.filter.views.FilterValueView
import com.elnerel.closeScreens
import com.elnerel.common.intent.FilterIntentBuilder
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.model.accommodation.GuestRoomModel
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.location.LocationModel
import com.elnerel.recreated
import com.elnerel.search.edit.EditHotelSearchActivity
import com.elnerel.shown
import com.elnerel.startNext
import com.elnerel.waitUntil
import com.newtravel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.time.Duration

/** Sorting and filtering on the Jeddah results for three nights (Corniche Pearl Resort 5*, 610 SAR a night, 10% off for three; Al Balad Heritage Hotel 4*, 330 SAR). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HotelResultsTest {
    @Before
    fun backend() = Backend.start()

    private val hotels = listOf("Corniche Pearl Resort", "Al Balad Heritage Hotel")

    private fun <T : View> all(v: View, type: Class<T>): List<T> =
        (if (type.isInstance(v)) listOf(type.cast(v)) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it), type) } } ?: emptyList())

    /** Hotel names in the order the list shows them, after a frame is drawn. */
    private fun shownHotels(a: Activity): List<String> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        return all(a.window.decorView, TextView::class.java).filter { it.isShown }.map { it.text.toString() }.filter { it in hotels }
    }

    private val screen = Robolectric.buildActivity(HotelSearchResultsActivity::class.java, HotelIntentUtils.toHotelSearch(RuntimeEnvironment.getApplication(),
        HotelSearchRequest.createLocationSearchRequest(LocationModel.newHotelLocation("1002", "Jeddah", "Saudi Arabia", "location")).let {
            HotelSearchRequest(it.selectedLocation, it.rooms, "SAR", it.checkInLocalDate, it.checkInLocalDate.plusDays(3)) }))

    private fun openResults(): HotelSearchResultsActivity {
        val results = screen.setup().get()
        waitUntil { shownHotels(results).isNotEmpty() }
        return results
    }

    /** Closing the screen clears the filter state the results keep for the session. */
    @After
    fun close() = closeScreens()

    private fun sheetOf(a: FragmentActivity): DialogFragment? = a.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        .filterIsInstance<DialogFragment>().firstOrNull { it.dialog?.isShowing == true }

    private fun sortBy(results: HotelSearchResultsActivity, title: Int) {
        results.findViewById<View>(R.id.search_results_sort).shown().performClick()
        waitUntil { sheetOf(results) != null }
        val sheet = sheetOf(results)!!.dialog!!.window!!.decorView
        var row: View = all(sheet, TextView::class.java).first { it.text == results.getString(title) }
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.shown().performClick()
        sheet.findViewById<View>(R.id.btnApply).shown().performClick()
        waitUntil { sheetOf(results) == null }
    }

    /** The sort sheet reorders the list by the chosen option: its top row is the dearest, then the cheapest hotel. */
    @Test
    fun sortReordersHotels() {
        val results = openResults()
        // under the criteria (one line), the count and the gift banner, the first hotel row starts in the screen's upper half
        assertTrue(IntArray(2).also { results.findViewById<RecyclerView>(R.id.rvHotelResults).getChildAt(0).shown().getLocationOnScreen(it) }[1] < results.window.decorView.height / 2)
        sortBy(results, R.string.HOTEL_SORT_EXPENSIVE)
        waitUntil { shownHotels(results).firstOrNull() == hotels[0] }
        assertEquals("10% off", results.findViewById<TextView>(R.id.tvDiscountAmount).shown().text.toString())
        sortBy(results, R.string.HOTEL_SORT_CHEAPEST)
        waitUntil { shownHotels(results).firstOrNull() == hotels[1] }
    }

    /** Filtering by five stars leaves only the five-star hotel. */
    @Test
    fun starFilterNarrowsResults() {
        val results = openResults()
        results.findViewById<View>(R.id.search_results_filter).shown().performClick()
        val filterIntent = shadowOf(results).peekNextStartedActivityForResult().intent
        val filter = startNext(results, HotelFilterActivity::class.java)
        waitUntil { all(filter.window.decorView, FilterValueView::class.java).isNotEmpty() }
        listOf("Free WiFi", "Swimming pool", "Parking").forEach { n -> all(filter.window.decorView, TextView::class.java).first { it.text.toString() == n }.shown() }
        // "See more" shows only under a section with more values than it lists, never under the price slider.
        assertFalse(filter.findViewById<View>(R.id.hotelFilterPrice).shown().findViewById<View>(R.id.tvSeeMore).isShown)
        all(filter.window.decorView, FilterValueView::class.java)
            .first { it.findViewById<ViewGroup>(R.id.filterStars).childCount == 5 }.shown().performClick()
        filter.findViewById<View>(R.id.btnApply).shown().performClick()
        assert(filter.isFinishing)
        shadowOf(results).receiveResult(filterIntent, shadowOf(filter).resultCode, null)
        val count = results.findViewById<TextView>(R.id.tvResultsCount)
        waitUntil { count.text.toString() == results.getString(R.string.HOTELS_SEARCH_RESULTS, 1) }
        assertEquals(listOf("Corniche Pearl Resort"), shownHotels(results))
        count.shown()
    }

    /** Recreated by the system (a rotation), the filter and its see-more list still show the values to choose from. */
    @Test
    fun filterListsSurviveRecreation() {
        val results = openResults()
        results.findViewById<View>(R.id.search_results_filter).shown().performClick()
        val first = startNext(results, HotelFilterActivity::class.java)
        waitUntil { all(first.window.decorView, FilterValueView::class.java).isNotEmpty() }
        val filter = recreated(first)
        waitUntil { all(filter.window.decorView, FilterValueView::class.java).any { it.isShown } }
        all(filter.window.decorView, TextView::class.java).first { it.text.toString() == "Free WiFi" }.shown()
        // the amenities' see-more list, as the section's "See more" opens it
        val seeMore = recreated(Robolectric.buildActivity(HotelFilterSeeMoreActivity::class.java, FilterIntentBuilder.toSeeMoreIntent(filter, 5, 2)).setup().get())
        val list = seeMore.findViewById<RecyclerView>(R.id.rvSeeMoreList)
        waitUntil { list.childCount > 0 }
        all(list.getChildAt(0), TextView::class.java).first { it.text.toString() in listOf("Free WiFi", "Swimming pool", "Parking") }.shown()
    }

    /** Recreated by the system (a rotation), the list still reads the three nights, and a sold-out hotel's Change dates still opens the search to edit. */
    @Test
    fun listSurvivesRecreation() {
        val results = recreated(openResults())
        waitUntil { shownHotels(results).isNotEmpty() }
        assertEquals("3 nights incl. VAT", results.findViewById<TextView>(R.id.priceVat).shown().text.toString())
        // no room takes five adults, so every hotel is sold out
        val request = HotelIntentUtils.toHotelSearchRequest(results.intent)!!.let { HotelSearchRequest(it.selectedLocation, listOf(GuestRoomModel(5, 0, null)), "SAR", it.checkInLocalDate, it.checkInLocalDate.plusDays(3)) }
        val soldOut = recreated(Robolectric.buildActivity(HotelSearchResultsActivity::class.java, HotelIntentUtils.toHotelSearch(results, request)).setup().get())
        waitUntil { shownHotels(soldOut).isNotEmpty() }
        soldOut.findViewById<View>(R.id.btnChangeDates).shown().performClick()
        assertEquals(EditHotelSearchActivity::class.java.name, shadowOf(soldOut).nextStartedActivityForResult?.intent?.component?.className)
    }
}

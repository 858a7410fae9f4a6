package com.elnerel.accommodation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elnerel.Backend
import com.elnerel.accommodation.details.hotelDetails.HotelDetailsActivity
import com.elnerel.accommodation.results.HotelSearchResultsActivity
import com.elnerel.closeScreens
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.main.MainActivity
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.location.LocationModel
import com.elnerel.search.edit.EditHotelSearchActivity
import com.elnerel.search.views.HotelSearchFormView
import com.elnerel.screenshot
import com.elnerel.shown
import com.elnerel.waitUntil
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
import java.time.Duration

/** The hotel search form and the hotel results against the backend stand-in's Jeddah hotels. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HotelJobsTest {
    @Before
    fun backend() = Backend.start()

    @After
    fun close() = closeScreens()

    private fun texts(v: View): List<TextView> = when (v) {
        is TextView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun form(v: View): HotelSearchFormView? =
        v as? HotelSearchFormView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { form(g.getChildAt(it)) } }

    /** Lets the choreographer draw a frame first, so lists lay out their rows. */
    private fun shown(v: View, text: String) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)).let { texts(v) }.firstOrNull { it.isShown && it.text.toString() == text }

    private fun jeddahRequest() = HotelSearchRequest.createLocationSearchRequest(
        LocationModel.newHotelLocation("1002", "Jeddah", "Saudi Arabia", "location"))

    /** The hotel form, opened with a destination, starts the results screen with a search for it. */
    @Test
    fun searchFormStartsHotelResults() {
        val intent = HotelIntentUtils.toMainSearchFormWithDestination(RuntimeEnvironment.getApplication(), jeddahRequest().selectedLocation!!, 0)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitUntil { shown(main.window.decorView, "Jeddah, Saudi Arabia") != null }
        form(main.window.decorView)!!.findViewById<View>(com.newtravel.R.id.btnSearch).shown().performClick()
        val results = shadowOf(main).nextStartedActivity
        assertEquals(HotelSearchResultsActivity::class.java.name, results.component?.className)
        val request = HotelIntentUtils.toHotelSearchRequest(results)!!
        assertEquals("1002", request.id)
        assertEquals(1, request.roomsCount)
    }

    /** A city search lists its hotels; tapping one opens the details screen for that hotel and search. */
    @Test
    fun cityResultsListHotelsAndOpenDetails() {
        val intent = HotelIntentUtils.toHotelSearch(RuntimeEnvironment.getApplication(), jeddahRequest())
        val results = Robolectric.buildActivity(HotelSearchResultsActivity::class.java, intent).setup().get()
        val root = results.window.decorView
        waitUntil { shown(root, "Corniche Pearl Resort") != null }
        screenshot(root, "hotel-results")
        // The search header sits below the toolbar (shown() does not see views drawn under it) and leaves the list room.
        val y = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) }[1] }
        val appbar = results.findViewById<View>(com.newtravel.R.id.appbar)
        val dates = results.findViewById<TextView>(com.newtravel.R.id.tvDates).shown()
        val count = results.findViewById<TextView>(com.newtravel.R.id.tvResultsCount).shown()
        assertEquals("2 hotels found", count.text.toString())
        assertTrue(dates.text.contains(" - ") && y(dates) >= y(appbar) + appbar.height && y(count) > y(dates))
        // A tap on the search criteria opens the search to edit.
        results.findViewById<View>(com.newtravel.R.id.llSearchCriteria).shown().performClick()
        assertEquals(EditHotelSearchActivity::class.java.name, shadowOf(results).nextStartedActivityForResult.intent.component?.className)
        // The second hotel lies below the first one's card: the list is swiped up to it.
        val list = results.findViewById<RecyclerView>(com.newtravel.R.id.rvHotelResults)
        assertTrue(list.height > root.height / 3)
        waitUntil { list.scrollBy(0, 100).let { shown(root, "Al Balad Heritage Hotel") != null } }

        var item: View = shown(root, "Al Balad Heritage Hotel")!!
        while (!item.hasOnClickListeners()) item = item.parent as View
        item.shown().performClick()
        val details = shadowOf(results).nextStartedActivity
        assertEquals(HotelDetailsActivity::class.java.name, details.component?.className)
        assertEquals("hotel-504", HotelIntentUtils.toHotelKey(details))
        assertEquals("1002", HotelIntentUtils.toSearchRequest(details)?.id)
    }
}

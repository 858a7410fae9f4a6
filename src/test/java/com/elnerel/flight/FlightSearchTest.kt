package com.elnerel.flight

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elnerel.Backend
import com.elnerel.common.intent.FlightIntentUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elnerel.flight.result.FlightSearchResultsActivity
import com.elnerel.home.HomeActivity
import com.elnerel.location.SearchLocationsActivity
import com.elnerel.splash.SplashActivity
import com.elnerel.startNext
import com.elnerel.waitUntil
import com.newtravel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FlightSearchTest {
    @Before
    fun backend() = Backend.start()

    private fun searchFromHome(): Intent = shadowOf(searchFromHome("Riyadh", "Dubai")).nextStartedActivity

    /** C5: origin, destination and the default dates on the home form → flight results asked for that route. */
    @Test
    fun homeFormStartsFlightResults() {
        val intent = searchFromHome()
        assertEquals(FlightSearchResultsActivity::class.java.name, intent.component?.className)
        val leg = FlightIntentUtils.toFlightSearchRequest(intent)!!.legs!!.first()!!
        assertEquals("RUH", leg.originCode)
        assertEquals("DXB", leg.destinationCode)
    }

    /** D1: the results screen asks for a search id, streams the itineraries and lists them. */
    @Test
    fun resultsStreamIntoList() {
        val results = Robolectric.buildActivity(FlightSearchResultsActivity::class.java, searchFromHome()).setup().get()
        val list = { results.findViewById<RecyclerView>(R.id.rvFlightResults) }
        waitUntil { (list()?.adapter as? BaseQuickAdapter<*, *>)?.data?.isNotEmpty() == true }
        assertTrue(results.findViewById<TextView>(R.id.tvResultsCount).text.isNotBlank())
    }

    /** C5 rule: the same airport as origin and destination is refused with a message and no search is started. */
    @Test
    fun sameOriginAndDestinationIsRefused() {
        val home = searchFromHome("Riyadh", "Riyadh")
        assertNotEquals(FlightSearchResultsActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
        assertEquals(home.getString(R.string.FLIGHT_VALIDATION_SAME_LOCATIONS), ShadowToast.getTextOfLatestToast())
    }
}

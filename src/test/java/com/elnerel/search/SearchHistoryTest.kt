/*
 * Checks that a flight search run by a signed-in user can be started again from the search
 * screen's history. Each test calls Backend.fresh and signs out first, then signs in through the
 * profile tab before searching. searchRiyadhDubai fills the home form by answering the picker
 * requests directly, then waits for flight results. Only after that does the test open
 * MainActivity. There it switches the history tab, taps the first row and reads the legs of the
 * flight request that the tap started.
 */
package com.elnerel.search

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elnerel.Backend
import com.elnerel.common.intent.FlightIntentUtils
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.intent.LocationsSearchIntentBuilder
import com.elnerel.tapRow
import com.elnerel.flight.result.FlightSearchResultsActivity
import com.elnerel.home.HomeActivity
import com.elnerel.main.MainActivity
import com.elnerel.model.location.LocationModel
import com.elnerel.profile.authorization.UserManager
import com.elnerel.shown
import com.elnerel.startNext
import com.elnerel.signInThroughProfileTab
import com.elnerel.waitUntil
import com.google.android.material.tabs.TabLayout
import com.newtravel.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** Re-run a recent flight search: a signed-in user's search shows in the flights history of the search screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchHistoryTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun backend() {
        Backend.fresh()
        // Each test starts signed out, so the sign-in that follows is the only session whose
        // search can reach the history.
        UserManager.getInstance().logOut()
    }

    /**
     * Moves the main-looper clock on by 20 ms and runs whatever is due by then, so work posted by
     * a click or a delivered result runs before the next lookup.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /**
     * The tab defaults to TAB_HOME and travels as EXTRA_UI_INDEX; the test here uses only the
     * default.
     */
    private fun home(tab: Int = HomeActivity.TAB_HOME) = Robolectric.buildActivity(HomeActivity::class.java,
        HomeActivity.getIntent(app).putExtra(HomeActivity.EXTRA_UI_INDEX, tab)).setup().get()

    /** Searches Riyadh → Dubai from the home form and waits for the results, so the search is on record. */
    private fun searchRiyadhDubai() {
        val home = home()
        // The origin cell is used only once it exists; before that, findViewById would return
        // null.
        waitUntil { home.findViewById<View>(R.id.originCell) != null }
        // Each pair is a form cell and the airport code to answer it with: origin gets RUH,
        // destination gets DXB.
        for ((cell, code) in listOf(R.id.originCell to "RUH", R.id.destinationCell to "DXB")) {
            home.findViewById<View>(cell).shown().performClick()
            // This takes the recorded start-for-result request off the queue, and its intent is
            // handed back below so the result matches that request. The test sends RESULT_OK with
            // an airport intent built from the code instead of running the picker screen.
            val request = shadowOf(home).nextStartedActivityForResult
            shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK,
                LocationsSearchIntentBuilder.toAirportIntent(LocationModel(code, null, code, code, "airport"), false))
            idle()
        }
        home.findViewById<View>(R.id.btnSearch).shown().performClick()
        idle()
        // The search click starts the results screen, and this builds it from that start, so the
        // search actually runs.
        val results = startNext(home, FlightSearchResultsActivity::class.java)
        waitUntil { (results.findViewById<RecyclerView>(R.id.rvFlightResults)?.adapter as? BaseQuickAdapter<*, *>)?.data?.isNotEmpty() == true }
    }

    @Test
    fun recentFlightSearchRunsAgainFromHistory() {
        // Order matters: the sign-in comes before the search.
        signInThroughProfileTab()
        searchRiyadhDubai()
        val main = Robolectric.buildActivity(MainActivity::class.java, HotelIntentUtils.toMainSearchFormHotel(app)).setup().get()
        idle()
        (main.findViewById<TabLayout>(R.id.tabLayout).getChildAt(0) as ViewGroup).getChildAt(1).shown().performClick()
        val history = main.findViewById<View>(R.id.HotelSearchHistoryView)
        waitUntil { history.isShown }
        tapRow(history.findViewById(R.id.rvHistory), 0)
        idle()
        // The row tap starts the flight results again; the intent is read, not built into a
        // screen.
        val again = shadowOf(main).nextStartedActivity
        assertEquals(FlightSearchResultsActivity::class.java.name, again.component?.className)
        // The non-null assertions fail the test if the request, its legs or the first leg is
        // missing.
        val leg = FlightIntentUtils.toFlightSearchRequest(again)!!.legs!!.first()!!
        assertEquals("RUH", leg.originCode)
        assertEquals("DXB", leg.destinationCode)
    }
}

/*
 * Checks the search-history screen against a backend that records flight searches. A search made
 * from the home form shows up as one row. Tapping the row reopens results with the same dates, and
 * clearing empties both the list and the stored history. searchFlights builds each screen from the
 * intent the previous one started, then waits for the backend to hold the search. A second test
 * gives the history endpoint an empty answer and checks that the empty state appears with no error
 * toast.
 */
package com.elnerel.profile

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.elnerel.Backend
import com.elnerel.cache.SearchStorage
import com.elnerel.common.intent.FlightIntentUtils
import com.elnerel.common.MtaarApp
import com.elnerel.flight.result.FlightSearchResultsActivity
import com.elnerel.flight.searchFromHome
import com.elnerel.home.HomeActivity
import com.elnerel.model.flight.request.FlightSocketSearchRequest
import com.elnerel.profile.authorization.UserManager
import com.elnerel.profile.profile.searchhistory.SearchHistoryActivity
import com.elnerel.waitUntil
import com.elnerel.shown
import com.newtravel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.joda.time.LocalDate
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/** View, re-run and clear search history (this build's flavour lists flight searches). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchHistoryTest {
    @Before
    fun backend() {
        Backend.fresh()
        UserManager.getInstance().logOut()
        // Signing out first drops any earlier session before the test user signs in.
        signInSara()
    }

    /**
     * Fetches stored flight searches. A missing data or flights field becomes an empty list.
     */
    private fun history() = MtaarApp.repository!!.profileDataRepository.getSearchHistory().blockingGet().data?.flights.orEmpty()

    /** Searches Riyadh → Dubai from the home form, as sara; the search the results screen sends is kept by the backend. */
    private fun searchFlights(): FlightSocketSearchRequest {
        // Dates are saved relative to today, one and three days out, so they are always in the
        // future.
        SearchStorage.saveFlightDepartureDate(RuntimeEnvironment.getApplication(), LocalDate.now().plusDays(1))
        SearchStorage.saveFlightReturnDate(RuntimeEnvironment.getApplication(), LocalDate.now().plusDays(3))
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get()
        waitUntil { home.findViewById<View>(R.id.btnSearch) != null }
        searchFromHome("Riyadh", "Dubai", home)
        // The home search only records the intent. Building the results activity from it is what
        // sends the search.
        val search = shadowOf(home).nextStartedActivity
        Robolectric.buildActivity(FlightSearchResultsActivity::class.java, search).setup()
        // The history is read through the repository until the backend has stored the search.
        waitUntil { history().isNotEmpty() }
        // The request is rebuilt from the same intent, giving the dates the assertions compare
        // against.
        return FlightIntentUtils.toFlightSearchRequest(search)!!
    }

    @Test
    fun searchIsListedRerunAndCleared() {
        val searched = searchFlights()
        val screen = Robolectric.buildActivity(SearchHistoryActivity::class.java, SearchHistoryActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rvHistory)
        waitUntil { (list.adapter?.itemCount ?: 0) == 1 }
        waitUntil { list.childCount > 0 }

        // The row reads the searched departure day, and re-running it searches the searched dates.
        val day = searched.departureDate!!
        // The row starts with a two-digit day and the English month name; for example, day 5 of
        // March reads "05 March".
        assertTrue(list.getChildAt(0).findViewById<TextView>(R.id.tvDate).shown().text.startsWith("%02d %s".format(day.dayOfMonth, day.monthOfYear().getAsText(Locale.ENGLISH))))
        list.getChildAt(0).shown().performClick()
        val next = shadowOf(screen).nextStartedActivityForResult
        assertEquals(FlightSearchResultsActivity::class.java.name, next.intent.component?.className)
        // Only each leg's departure time is compared, so the rerun must match the original
        // search's dates.
        assertEquals(searched.legs!!.map { it!!.departureDateTime }, FlightIntentUtils.toFlightSearchRequest(next.intent)!!.legs!!.map { it!!.departureDateTime })

        screen.findViewById<View>(R.id.btClear).shown().performClick()
        // Clearing takes effect only after the confirmation dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAndroidThemePositive).shown().performClick()
        waitUntil { list.adapter?.itemCount == 0 }
        // The empty-history label must now be visible.
        screen.findViewById<View>(R.id.tvNoHistory).shown()
        assertEquals(0, history().size)
    }

    /** A history answer with no data shows the empty history, with no error. */
    @Test
    fun historyWithoutDataIsEmpty() {
        // For the rest of this test, the history endpoint answers with no data.
        BackendServer.setEmpty("/user-profile/history")
        val screen = Robolectric.buildActivity(SearchHistoryActivity::class.java, SearchHistoryActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get()
        // Waits until the latest dialog has been hidden, which marks the load as finished.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == false }
        // A null latest toast means no error toast appeared.
        assertNull(ShadowToast.getTextOfLatestToast())
        screen.findViewById<View>(R.id.tvNoHistory).shown()
    }
}

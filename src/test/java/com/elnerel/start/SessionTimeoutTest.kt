/*
 * Checks under Robolectric, with the test backend started before each test, that the hotel results
 * screen's session timeout dialog reopens the same search. expiredResults opens results for a
 * Jeddah location request, waits for the hotels to load, shortens the presenter's session timer to
 * one second and waits for the timeout fragment's dialog. Each test clicks the dialog's button,
 * takes the next started intent from the shadow activity and checks that it targets the results
 * screen with location id "1002" while the old screen finishes.
 */
package com.elnerel.start

import android.content.Intent
import android.view.View
import com.elnerel.Backend
import com.elnerel.accommodation.results.HotelSearchResultsActivity
import com.elnerel.accommodation.timeout.SessionTimeoutFragment
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.location.LocationModel
import com.elnerel.recreated
import com.elnerel.shown
import com.elnerel.waitUntil
import com.newtravel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** When the results session runs out, a modal asks to refresh and reopens the same search. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SessionTimeoutTest {
    @Before
    fun backend() = Backend.start()

    /**
     * Returns null until the fragment has been added under its simple class name, so the waits can
     * poll it before the dialog exists.
     */
    private fun timeout(results: HotelSearchResultsActivity) = results.supportFragmentManager.findFragmentByTag(SessionTimeoutFragment::class.java.simpleName) as SessionTimeoutFragment?

    /** Jeddah's results, their session run out: the modal shows. */
    private fun expiredResults(): HotelSearchResultsActivity {
        val request = HotelSearchRequest.createLocationSearchRequest(LocationModel.newHotelLocation("1002", "Jeddah", "Saudi Arabia", "location"))
        val results = Robolectric.buildActivity(HotelSearchResultsActivity::class.java,
            HotelIntentUtils.toHotelSearch(RuntimeEnvironment.getApplication(), request)).setup().get()
        // The timer is restarted only after hotels are listed and the loading view is gone, so the
        // dialog appears over loaded results.
        waitUntil { results.presenter!!.hotelsList.isNotEmpty() && results.binding?.loadingBinding?.root?.visibility == View.GONE }
        // The backend gives the session 30 minutes; the presenter's timer is restarted with one second left.
        results.presenter!!.createSessionTimerAndSubscribe(1)
        // The 5000 ms bound leaves room for the one-second timer to fire and for the dialog to be
        // shown.
        waitUntil(5000) { timeout(results)?.dialog?.isShowing == true }
        return results
    }

    @Test
    fun expiredResultsSessionRefreshesTheSearch() {
        val results = expiredResults()
        // With isCancelable false, back presses and outside touches do not dismiss the dialog.
        assertFalse(timeout(results)!!.isCancelable)

        timeout(results)!!.dialog!!.findViewById<View>(R.id.btnViewHotelDetails).shown().performClick()
        val again = shadowOf(results).nextStartedActivity
        assertEquals(HotelSearchResultsActivity::class.java.name, again.component?.className)
        assertEquals("1002", HotelIntentUtils.toHotelSearchRequest(again)?.id)
        // FLAG_ACTIVITY_CLEAR_TOP makes the relaunch clear activities above an existing results
        // screen instead of stacking another one.
        assertTrue(again.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(results.isFinishing)
    }

    /** Turned while the modal shows (a rotation), its button still reopens the same search. */
    @Test
    fun refreshOutlivesARotation() {
        val turned = recreated(expiredResults())
        // The dialog fragment is restored on the recreated activity under the same tag, so the
        // lookup is repeated on the new instance.
        waitUntil { timeout(turned)?.dialog?.isShowing == true }
        timeout(turned)!!.dialog!!.findViewById<View>(R.id.btnViewHotelDetails).shown().performClick()
        val again = shadowOf(turned).nextStartedActivity
        assertEquals(HotelSearchResultsActivity::class.java.name, again?.component?.className)
        assertEquals("1002", HotelIntentUtils.toHotelSearchRequest(again)?.id)
        assertTrue(turned.isFinishing)
    }
}

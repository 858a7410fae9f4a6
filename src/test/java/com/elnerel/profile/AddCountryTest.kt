/*
 * Adds one country to the signed-in user's visited or wishlist map through the add-country and
 * city screens, then reads that map's log back through the repository. add() chains the two
 * screens by hand: the intent the country screen started for a result is used to build the city
 * screen. A city screen that finishes with RESULT_OK marks the add as done. The two tests differ
 * only in the tab index and the log they read.
 */
package com.elnerel.profile

import android.app.Activity
import backend.BackendServer
import com.elnerel.Backend
import com.elnerel.closeScreens
import com.elnerel.common.MtaarApp
import com.elnerel.profile.add_city.AddCityActivity
import com.elnerel.profile.add_country.AddCountryActivity
import com.newtravel.R
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Add a visited or wishlist country. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddCountryTest {
    @Before
    fun backend() {
        // The adds and the log reads below all run under this sign-in.
        startSignedIn()
    }

    @After
    fun close() = closeScreens()

    /** Picks [country] on the add-country screen for map tab [tab] and adds it from the city screen. */
    private fun add(tab: Int, country: String) {
        val screen = Robolectric.buildActivity(AddCountryActivity::class.java, AddCountryActivity.getIntent(RuntimeEnvironment.getApplication(), tab)).setup().get()
        // Compose text is not there on the first frame, so frames run until the country appears
        // before it is clicked.
        waitFrames { country in composeTexts(screen.root()) }
        clickText(screen.root(), country)
        // Robolectric records started activities without launching them, so the city screen is
        // built here from the recorded intent.
        val city = Robolectric.buildActivity(AddCityActivity::class.java, shadowOf(screen).nextStartedActivityForResult.intent).setup().get()
        waitFrames { screen.getString(R.string.add_stay) in composeTexts(city.root()) }
        clickText(city.root(), screen.getString(R.string.add_stay))
        // Finishing is the sign that the add went through; the result code is checked next.
        waitFrames { city.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(city).resultCode)
    }

    @Test
    fun visitedCountryAppearsOnMyMap() {
        add(0, "Egypt")
        val logs = MtaarApp.repository!!.profileDataRepository.getMyLogs().blockingGet().data
        // Exactly one entry after one add, with the country given by its two-letter code.
        assertEquals(listOf("EG"), logs?.countries?.map { it.countryCode })
    }

    @Test
    fun wishedCountryAppearsOnTheWishlistMap() {
        add(1, "Turkey")
        val wish = MtaarApp.repository!!.profileDataRepository.getMyWishListLogs().blockingGet().data
        // Tab 1 writes to the wishlist log, not the visited one read in the other test.
        assertEquals(listOf("TR"), wish?.countries?.map { it.countryCode })
    }
}

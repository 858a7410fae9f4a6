/*
 * Checks the cold start from the splash to the home search screen against the test backend, and
 * saves a screenshot of the result.
 */
package com.elnerel

import com.elnerel.common.MtaarApp
import com.elnerel.home.HomeActivity
import com.elnerel.home.search_flights.SearchFlightsFragment
import com.elnerel.splash.SplashActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The launcher opens the splash, which loads the currencies from the backend and goes on to the home screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @Before
    fun backend() = Backend.start()

    @Test
    fun launcherGoesThroughSplashToHome() {
        // setup() takes the splash through create, start and resume before the wait below.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // peek leaves the intent queued, so startNext can still take it.
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        // The currencies must already be loaded by the time the splash starts its next screen.
        assertFalse(MtaarApp.priceManager.isCurrenciesListEmpty())
        assertTrue(splash.isFinishing)

        val home = startNext(splash, HomeActivity::class.java)
        // Home counts as ready once a SearchFlightsFragment is attached.
        waitUntil { home.supportFragmentManager.fragments.any { it is SearchFlightsFragment } }
        screenshot(home.window.decorView, "home")
    }
}

/*
 * Checks that the map card on the home screen's profile tab opens the full map. The full map
 * counts visited countries and opens a sheet naming them. Setup records one visit through the
 * add-city screen's repository call, so the map has a single country to show. The card and map
 * screens are Compose, so the test reads and clicks semantics nodes through the shared helpers. It
 * waits with waitFrames, which lets recomposition run between checks.
 */
package com.elnerel.profile

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import backend.BackendServer
import com.elnerel.Backend
import com.elnerel.common.MtaarApp
import com.elnerel.home.HomeActivity
import com.elnerel.model.profile.request.AddUserLogRequest
import com.elnerel.model.profile.request.UserLog
import com.elnerel.profile.profile.map.CountryBottomSheet
import com.elnerel.profile.profile.map.FullMapActivity
import com.elnerel.shown
import com.elnerel.startNext
import com.newtravel.R
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The visited-countries world map and its country sheet. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FullMapTest {
    @Before
    fun backend() {
        startSignedIn()
        // The call the add-city screen makes for a visit.
        MtaarApp.repository!!.baseApiRepository.addUserLogs(AddUserLogRequest("hotels", UserLog("2026-01-10"), UserLog("2026-01-14", "AE"))).blockingGet()
    }

    @Test
    fun dashboardMapOpensFullMapWithCountries() {
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            HomeActivity.getIntent(RuntimeEnvironment.getApplication()).putExtra(HomeActivity.EXTRA_UI_INDEX, HomeActivity.TAB_PROFILE)).setup().get()
        // The label is waited for before any node lookup, because the tab's Compose content
        // appears only after some frames.
        waitFrames { home.getString(R.string.my_visits) in composeTexts(home.root()) }
        var card = composeNodes(home.findViewById<View>(R.id.map_view).shown()).first { it.text() == home.getString(R.string.my_visits) }
        // Climbs to the root of the semantics tree that holds the label. The clickable box need
        // not be an ancestor of the label, so the whole tree is searched from there.
        while (card.parent != null) card = card.parent!!
        // The map card itself (the clickable box around the WebView, with no text of its own).
        (listOf(card) + allUnder(card)).first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.text().isEmpty() && composeTextsOf(it).isEmpty() }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val full = startNext(home, FullMapActivity::class.java)
        waitFrames { full.getString(R.string.total_counties) in composeTexts(full.root()) }
        // The count "1" matches the single visit logged in setup. The full text list serves as the
        // failure message.
        assertTrue(composeTexts(full.root()).toString(), "1" in composeTexts(full.root()))

        // Tapping the total-countries label is what opens the country sheet.
        clickText(full.root(), full.getString(R.string.total_counties))
        waitFrames { full.supportFragmentManager.fragments.any { it is CountryBottomSheet } }
        val sheet = full.supportFragmentManager.fragments.first { it is CountryBottomSheet } as CountryBottomSheet
        // The sheet's Compose text lives in its dialog window. The country name comes from the ISO
        // code given to the visit log.
        waitFrames { "United Arab Emirates" in composeTexts(sheet.dialog!!.window!!.decorView) }
    }

    /**
     * Returns every descendant depth first, without n itself. Callers add n when they need it.
     */
    private fun allUnder(n: androidx.compose.ui.semantics.SemanticsNode): List<androidx.compose.ui.semantics.SemanticsNode> =
        n.children.flatMap { listOf(it) + allUnder(it) }

    /**
     * Collects the non-empty texts of n's descendants only, so an empty result means nothing
     * inside n shows text.
     */
    private fun composeTextsOf(n: androidx.compose.ui.semantics.SemanticsNode): List<String> =
        n.children.flatMap { listOf(it.text()) + composeTextsOf(it) }.filter { it.isNotEmpty() }
}

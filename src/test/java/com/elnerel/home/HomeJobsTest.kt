/*
 * Runs UI tests on the home screen with a fresh backend and a logged-out user before each test.
 * The discount ad and its countdown are Compose content inside views and dialogs. composeRoots
 * finds the Compose hosts in a view tree, composeTexts reads their merged Text semantics, and
 * clickCompose runs a node's OnClick action directly. The ad dialogs are found through
 * ShadowDialog, and claiming is checked by the toast, the clipboard and the timer view. Other
 * tests cover the guest and signed-in headers, the offer list, an offline start with retry, and
 * the module buttons that open the hotel and stay forms.
 */
package com.elnerel.home

import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elnerel.Backend
import com.elnerel.closeScreens
import com.elnerel.common.discount_popup.DiscountBottomSheetView
import com.elnerel.common.utils.JsonUtils
import com.elnerel.home.offer.OfferDetailsActivity
import com.elnerel.home.offer.intent.OfferDetailsIntentBuilder
import com.elnerel.home.search_flights.SearchFlightsFragment
import com.elnerel.main.MainActivity
import com.elnerel.model.AvailableAd
import com.elnerel.model.offer.Offer
import com.elnerel.profile.authorization.UserManager
import com.elnerel.search.SearchFormPagerFragment
import com.elnerel.homeOn
import com.elnerel.recreated
import com.elnerel.shown
import com.elnerel.startNext
import com.elnerel.signInThroughProfileTab
import com.elnerel.waitUntil
import com.newtravel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Flight-first home, search forms from the home modules, timed discount ad (profile and home tabs) and its countdown. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeJobsTest {
    @Before
    fun backend() {
        // The user manager is a singleton, so logging out here keeps a sign-in from an earlier
        // test out of the guest tests.
        Backend.fresh()
        UserManager.getInstance().logOut()
    }

    @After
    fun close() = closeScreens()

    /**
     * The fragment in the home container tells which tab is showing.
     */
    private fun HomeActivity.current() = supportFragmentManager.findFragmentById(R.id.flHomeContainer)

    /** Texts shown by the Compose roots under [view]. */
    private fun composeTexts(view: View): List<String> = composeRoots(view).flatMap { r ->
        r.semanticsOwner.getAllSemanticsNodes(true).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    /**
     * Stops at each RootForTest without going inside it; plain views that are not groups add
     * nothing.
     */
    private fun composeRoots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Clicks the clickable Compose node under [view] that shows [text]. */
    private fun clickCompose(view: View, text: String) {
        // Merged semantics put a button's label on its clickable node, so text and OnClick are
        // found on one node; first throws if none matches.
        val node = composeRoots(view).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.first { n ->
            n.config.contains(SemanticsActions.OnClick) && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }
        // Runs the action itself, without dispatching touch events; action!! throws if the action
        // has no lambda.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun claimedDiscountAdCopiesCouponAndStartsCountdown() {
        val home = signInThroughProfileTab()
        // let yields null when no dialog exists yet, and == true turns that into false, so the
        // wait keeps going.
        waitUntil { ShadowDialog.getLatestDialog()?.let { "10% off your first booking" in composeTexts(it.window!!.decorView) } == true }
        clickCompose(ShadowDialog.getLatestDialog().window!!.decorView, "Claim")
        waitUntil { ShadowToast.getTextOfLatestToast() == home.getString(R.string.couponCopied) }
        val clip = home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The claim copies the ad's coupon code to the system clipboard, read here as the first
        // item of the primary clip.
        assertEquals("WELCOME10", clip.primaryClip!!.getItemAt(0).text.toString())
        val timer = home.findViewById<View>(R.id.activatedTimerView)
        waitUntil { timer.visibility == View.VISIBLE && "Your 10% discount ends in" in composeTexts(timer) }
        timer.shown()
    }

    @Test
    fun homeTabClaimCopiesCouponAndCountsDownHoursFirst() {
        val home = homeOn()
        waitUntil { ShadowDialog.getLatestDialog()?.let { "10% off your first booking" in composeTexts(it.window!!.decorView) } == true }
        clickCompose(ShadowDialog.getLatestDialog().window!!.decorView, "Claim")
        waitUntil { ShadowToast.getTextOfLatestToast() == home.getString(R.string.couponCopied) }
        val timer = home.findViewById<View>(R.id.activatedTimerView)
        // 15 minutes claimed: hours, minutes, seconds.
        waitUntil { timer.visibility == View.VISIBLE && composeTexts(timer).any { Regex("00 : 1[0-4] : \\d\\d").matches(it) } }
        timer.shown()
    }

    @Test
    fun bottomSheetAdOutlivesATurnAndClaims() {
        val home = homeOn()
        waitUntil { home.current() is SearchFlightsFragment }
        // The backend's ad as a bottom-sheet template, drawn the way the home draws an ad.
        val ad = JsonUtils.fromJson("""{"adId":"1","status":"New","template":{"name":"Template3","headline1":"10% off hotels","ctaText":"Claim"}}""", AvailableAd::class.java)
        home.showDiscountView(ad, null, home.findViewById(R.id.flHomeContainer))
        waitUntil { home.supportFragmentManager.fragments.any { it is DiscountBottomSheetView } }
        val again = recreated(home)
        // The sheet is taken from the recreated activity's fragment manager, so this finds the
        // restored instance; first throws if it did not survive recreation.
        val sheet = again.supportFragmentManager.fragments.first { it is DiscountBottomSheetView } as DiscountBottomSheetView
        waitUntil { again.current() is SearchFlightsFragment && "10% off hotels" in composeTexts(sheet.dialog!!.window!!.decorView) }
        clickCompose(sheet.dialog!!.window!!.decorView, "Claim")
        // != true also accepts a null dialog, so a sheet whose dialog is gone counts as closed.
        waitUntil { ShadowToast.getTextOfLatestToast() == again.getString(R.string.couponCopied) && sheet.dialog?.isShowing != true }
    }

    @Test
    fun guestHomeShowsFlightFormOffersAndSignInChip() {
        val home = homeOn()
        waitUntil { home.current() is SearchFlightsFragment }
        val fragment = home.current() as SearchFlightsFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rvOfferList)
        waitUntil { list.adapter != null }
        // The form is a child fragment of the flight search fragment, so it is looked up in that
        // fragment's own manager.
        val form = fragment.childFragmentManager.findFragmentById(R.id.flSearchContainer) as SearchFormPagerFragment
        form.requireView().findViewById<View>(R.id.flightSearchFormView).shown()
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("WELCOME10", "FLY50", "HOTEL20", "STAY15"), (list.adapter as BaseQuickAdapter<Offer, *>).data.map { it.id })
        assertEquals(home.getString(R.string.create_new_account), home.findViewById<TextView>(R.id.tvUserName).shown().text.toString())
        // A guest gets an empty wallet text, not a hidden view.
        assertEquals("", home.findViewById<TextView>(R.id.tvWalletPoints).text.toString())

        // The adapter can be set before its rows are laid out, and child 0 is clicked next.
        waitUntil { list.childCount > 0 }
        list.getChildAt(0).shown().performClick()
        assertEquals("WELCOME10", OfferDetailsIntentBuilder.toOfferDetails(startNext(home, OfferDetailsActivity::class.java).intent))

        home.findViewById<View>(R.id.llProfile).shown().performClick()
        waitUntil { home.findViewById<View>(R.id.btnHaveAccount)?.isShown == true }
    }

    @Test
    fun offlineHomeShowsErrorAndRetryLoadsOffers() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val cm = shadowOf(manager)
        // Each network's info is kept so the same objects can be restored before the retry.
        val networks = listOf(ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE).associateWith { manager.getNetworkInfo(it) }
        val active = manager.activeNetworkInfo
        // With no active network and no per-type info, the home's load fails at the start and
        // shows its error view.
        cm.setActiveNetworkInfo(null)
        networks.keys.forEach { cm.setNetworkInfo(it, null) }
        val home = homeOn()
        val error = home.findViewById<View>(R.id.errorHandlerView)
        waitUntil { error?.isShown == true }

        cm.setActiveNetworkInfo(active)
        networks.forEach { (type, info) -> cm.setNetworkInfo(type, info) }
        error.findViewById<View>(R.id.btnRetry).shown().performClick()
        val list = home.findViewById<RecyclerView>(R.id.rvOfferList)
        // Four offers, the same count as the guest list, show that retrying reloaded them.
        waitUntil { list.adapter?.itemCount == 4 }
        assertFalse(error.isShown)
    }

    @Test
    fun signedInHomeGreetsUserWithWalletPointsAndTier() {
        val home = signInThroughProfileTab()
        home.backFromProfileTab()
        waitUntil { home.current() is SearchFlightsFragment && home.findViewById<View>(R.id.tvWalletPoints)?.visibility == View.VISIBLE }
        assertEquals(home.getString(R.string.hi_user, "Sara"), home.findViewById<TextView>(R.id.tvUserName).shown().text.toString())
        // Read after waiting for visibility, since the points arrive after the greeting's screen
        // is shown.
        assertEquals("2500 points", home.findViewById<TextView>(R.id.tvWalletPoints).shown().text.toString())
        waitUntil { home.findViewById<View>(R.id.ivCurrentTier).visibility == View.VISIBLE }
    }

    @Test
    fun homeModulesOpenTheirSearchForms() {
        val home = homeOn()
        waitUntil { home.current() is SearchFlightsFragment }
        assertEquals("Flights", home.findViewById<View>(R.id.hmvFlights).findViewById<TextView>(R.id.text_view).shown().text.toString())
        home.findViewById<View>(R.id.hmvHotels).shown().performClick()
        val hotels = startNext(home, MainActivity::class.java)
        // -1 is the default, so a start with no index extra fails; 0 picks the hotel form and 2
        // the stay form.
        assertEquals(0, hotels.intent.getIntExtra("MainActivity_EXTRA_Index", -1))
        waitUntil { hotels.findViewById<View>(R.id.hotelSearchFormView)?.isShown == true }

        home.findViewById<View>(R.id.hmvStays).shown().performClick()
        val stays = startNext(home, MainActivity::class.java)
        waitUntil { stays.findViewById<View>(R.id.staySearchFormView)?.isShown == true }
        assertEquals(2, stays.intent.getIntExtra("MainActivity_EXTRA_Index", -1))

        // Under CHUTTI the flight form is the home itself.
        home.findViewById<View>(R.id.hmvFlights).shown().performClick()
        // The flights module starts HomeActivity again rather than MainActivity.
        assertEquals(HomeActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }
}

/*
 * Robolectric tests for the offers tab and the offer details screen, run against the backend
 * started before each test, with screens closed after each one. The first test opens HomeActivity
 * on the offers tab, waits for OfferFragment's list to get its adapter, checks the offer ids in
 * order, taps the second row and reads the id back from the details intent. The other two build
 * OfferDetailsActivity straight from an id intent, one id the backend knows and one it does not,
 * and check which views end up visible.
 */
package com.elnerel.home

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elnerel.Backend
import com.elnerel.closeScreens
import com.elnerel.home.offer.OfferDetailsActivity
import com.elnerel.home.offer.fragment.OfferFragment
import com.elnerel.home.offer.intent.OfferDetailsIntentBuilder
import com.elnerel.model.offer.Offer
import com.elnerel.screenshot
import com.elnerel.shown
import com.elnerel.startNext
import com.elnerel.waitUntil
import com.newtravel.R
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Browse offers in the Offers tab, offer details. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OffersTest {
    @Before
    fun backend() = Backend.start()

    @After
    fun close() = closeScreens()

    @Test
    fun offersTabListsActiveOffersAndOpensTheTappedOne() {
        // The EXTRA_UI_INDEX extra set to TAB_OFFERS makes the home open with the offers tab
        // selected.
        val intent = HomeActivity.getIntent(RuntimeEnvironment.getApplication()).putExtra(HomeActivity.EXTRA_UI_INDEX, HomeActivity.TAB_OFFERS)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        lateinit var list: RecyclerView
        // The fragment and its list may not exist yet, so each check looks OfferFragment up again.
        // As a side effect it stores the RecyclerView in the lateinit list, and it passes only
        // once an adapter is attached. list is read only after this returns.
        waitUntil {
            val f = home.supportFragmentManager.fragments.firstOrNull { it is OfferFragment }
            f?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.also { list = it }?.adapter != null
        }
        // Generics are erased, so this cast is unchecked; a wrong element type would only fail
        // when data is mapped to ids.
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as BaseQuickAdapter<Offer, *>
        // SUMMER5 has ended, so the backend leaves it out.
        assertEquals(listOf("WELCOME10", "FLY50", "HOTEL20", "STAY15"), adapter.data.map { it.id })
        // The adapter can hold data before rows are laid out, and tapping index 1 needs at least
        // two children.
        waitUntil { list.childCount > 1 }
        // Child 1 is the second row, which by the order asserted above is FLY50, the id expected
        // on the details intent.
        list.getChildAt(1).shown().performClick()

        val details = startNext(home, OfferDetailsActivity::class.java)
        // This toOfferDetails overload takes an intent and reads the offer id back out of it.
        assertEquals("FLY50", OfferDetailsIntentBuilder.toOfferDetails(details.intent))
    }

    @Test
    fun detailsShowTheOfferAndItsCoupon() {
        // The intent carries only the offer id; the screen fetches the offer itself.
        val intent = OfferDetailsIntentBuilder.toOfferDetails(RuntimeEnvironment.getApplication(), "HOTEL20")
        val details = Robolectric.buildActivity(OfferDetailsActivity::class.java, intent).setup().get()
        val content = details.findViewById<View>(R.id.transitionContents)
        // The content block is visible from the start; the offer has come once its title is filled.
        waitUntil { content.visibility == View.VISIBLE && details.findViewById<TextView>(R.id.tvOfferTitle).text.isNotBlank() }
        // Trimming ignores surrounding whitespace in the title text, so only the "Code " prefix
        // and the id are compared.
        assertEquals("Code HOTEL20", details.findViewById<TextView>(R.id.tvOfferTitle).shown().text.toString().trim())
        assertEquals("Enter the code on the payment page.", details.findViewById<TextView>(R.id.tvAboutOffer).shown().text.toString().trim())
        details.findViewById<View>(R.id.llCouponCodeContainer).shown()
        assertEquals(details.getString(R.string.search), details.findViewById<TextView>(R.id.btnSearch).shown().text.toString())
        screenshot(details.window.decorView, "offer-details")
    }

    @Test
    fun unknownOfferShowsTheErrorInsteadOfContent() {
        // This id is not in the backend's offers, so the lookup fails.
        val intent = OfferDetailsIntentBuilder.toOfferDetails(RuntimeEnvironment.getApplication(), "NOSUCH")
        val details = Robolectric.buildActivity(OfferDetailsActivity::class.java, intent).setup().get()
        val error = details.findViewById<View>(R.id.tvErrorTitle)
        // The error view appears only once the failed lookup has come back, so it is polled for
        // rather than checked at once.
        waitUntil { error.visibility == View.VISIBLE }
        error.shown()
        // Content and search button must both be GONE, not merely INVISIBLE.
        assertEquals(View.GONE, details.findViewById<View>(R.id.transitionContents).visibility)
        assertEquals(View.GONE, details.findViewById<View>(R.id.btnSearch).visibility)
    }
}

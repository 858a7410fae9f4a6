/*
 * Robolectric tests for the wallet, the fortune wheel and the gift centre. Each test starts from a
 * fresh backend and a logged-out user and signs in through the profile tab. Some state is set up
 * directly through repository calls, such as a voucher charge or a points redemption on a booking.
 * Compose content is reached by walking the view tree down to RootForTest roots and reading their
 * merged semantics nodes. clickCompose fires a node's OnClick action, composeTexts collects every
 * text, and spin combines these with main-looper time to press the wheel and read the result
 * sheet.
 */
package com.elnerel.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.elnerel.Backend
import com.elnerel.bookHotel
import com.elnerel.closeScreens
import com.elnerel.common.MtaarApp
import com.elnerel.profile.profile.fortuneWheel.FortuneWheelActivity
import com.elnerel.profile.profile.fortuneWheel.FortuneWheelViewModel
import com.elnerel.profile.profile.fortuneWheel.views.FortuneWheelResponseBottomSheet
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.elnerel.home.offer.fragment.OfferFragment
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.location.LocationModel
import com.elnerel.model.payment.request.RedeemPointsRequest
import com.elnerel.model.profile.ChargeProvider
import com.elnerel.model.profile.WalletRecords
import com.elnerel.model.profile.request.InstantChargeRequest
import com.elnerel.profile.authorization.UserManager
import com.elnerel.profile.waitFrames
import com.elnerel.profile.profile.giftCenter.GiftCenterActivity
import com.elnerel.profile.profile.wallet.WalletActivity
import com.elnerel.recreated
import com.elnerel.shown
import com.elnerel.startNext
import com.elnerel.signInThroughProfileTab
import com.elnerel.waitUntil
import com.newtravel.R
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * Wallet balance and history, fortune wheel, gift centre. Under CHUTTI no screen opens the wheel (only the
 * other flavour's home does), so it is started with its own intent and the wheel the home would load.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WalletJobsTest {
    @Before
    fun backend() {
        // The backend is reset and the user logged out before every test, so each test does its
        // own sign-in and sees only the state it creates.
        Backend.fresh()
        UserManager.getInstance().logOut()
    }

    @After
    fun close() = closeScreens()

    /**
     * Depth-first search for Compose roots: a RootForTest view is returned without looking at its
     * children, a ViewGroup recurses into each child in index order, and any other view adds
     * nothing. A tree with no Compose content gives an empty list.
     */
    private fun composeRoots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Clicks the clickable Compose node under [view] that shows [text] (any when null); false while there is none. */
    private fun clickCompose(view: View, text: String?): Boolean {
        // Passing true asks for the merged semantics tree, so text set on child nodes counts as
        // the clickable parent's text. The match is exact equality, and the first match in root
        // and node order wins.
        val node = composeRoots(view).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.firstOrNull { n ->
            n.config.contains(SemanticsActions.OnClick) && (text == null || n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text })
        } ?: return false
        // The OnClick action lambda is assumed to be present on any node that carries the OnClick
        // key.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        return true
    }

    /**
     * Every text entry of every merged node across all roots, in tree order; a node with several
     * text entries contributes each one.
     */
    private fun composeTexts(view: View): List<String> = composeRoots(view).flatMap { r ->
        r.semanticsOwner.getAllSemanticsNodes(true).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    /** Spins [wheel] and lets the clock run (the wheel animates) until the result sheet shows; returns its texts. */
    private fun spin(wheel: FortuneWheelActivity): List<String> {
        wheel.findViewById<View>(R.id.button).shown().performClick()
        waitUntil {
            // Each check moves the main looper's clock forward 200 ms, which drives the wheel
            // animation. The check passes only once a result sheet is attached and its dialog is
            // actually showing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            wheel.supportFragmentManager.fragments.any { it is FortuneWheelResponseBottomSheet && it.dialog?.isShowing == true }
        }
        val sheet = wheel.supportFragmentManager.fragments.first { it is FortuneWheelResponseBottomSheet } as FortuneWheelResponseBottomSheet
        // The bottom sheet draws in its dialog's own window, not the activity's, so its texts are
        // read from that window's decor view.
        return composeTexts(sheet.dialog!!.window!!.decorView)
    }

    @Test
    fun wheelStopsAtTheWonBladeAndAllowsOneSpinADay() {
        signInThroughProfileTab()
        // blockingGet loads the wheel data synchronously before the screen is built with it.
        val data = MtaarApp.repository!!.baseApiRepository.fortuneWheel.blockingGet()
        val wheel = Robolectric.buildActivity(FortuneWheelActivity::class.java, FortuneWheelActivity.getIntent(RuntimeEnvironment.getApplication(), data)).setup().get()
        val texts = spin(wheel)
        // The view model's stoppingIndex picks the blade the wheel landed on, and the expected
        // message comes from its name. A blade named "Try again" expects "No luck this time"; a
        // blade named "100 points" would expect "You won 100 points!".
        val blade = data.items!![ViewModelProvider(wheel)[FortuneWheelViewModel::class.java].stoppingIndex.value].bladeName!!
        val won = if (blade == "Try again") "No luck this time" else "You won $blade!"
        assertTrue(texts.toString(), won in texts)
        // Turned while the result shows: the sheet comes back with the same result.
        val turned = recreated(wheel).supportFragmentManager.fragments.first { it is FortuneWheelResponseBottomSheet } as FortuneWheelResponseBottomSheet
        waitUntil { won in composeTexts(turned.dialog!!.window!!.decorView) }
        // The turned screen is the same one: closing the old sheet with it must not finish it.
        assertFalse(wheel.isFinishing)

        // A second screen built from the same wheel data after one spin has been made. Its spin
        // result shows the re-spin title string instead of a prize, and the button stays enabled
        // afterwards.
        val again = Robolectric.buildActivity(FortuneWheelActivity::class.java, FortuneWheelActivity.getIntent(RuntimeEnvironment.getApplication(), data)).setup().get()
        assertTrue(again.getString(R.string.congratulations_fortune_wheel_re_spin_title) in spin(again))
        assertTrue(again.findViewById<View>(R.id.button).shown().isEnabled)
    }

    @Test
    fun walletCardOpensBalanceAndHistory() {
        val home = signInThroughProfileTab()
        // Charging voucher GIFT500 before the wallet opens puts a voucher record into the history
        // and adds to the balance.
        MtaarApp.repository!!.baseApiRepository.applyInstantCharge(InstantChargeRequest("GIFT500", ChargeProvider.VOUCHER.value)).blockingGet()
        // The card's only clickable part is its arrow; the card shows once the profile has loaded.
        waitUntil { runCatching { clickCompose(home.findViewById<View>(R.id.walletView).shown(), null) }.getOrDefault(false) }
        val wallet = startNext(home, WalletActivity::class.java)
        val records = wallet.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { records.visibility == View.VISIBLE }
        assertEquals(wallet.getString(R.string.your_balance), wallet.findViewById<TextView>(R.id.tvBalanceTitle).shown().text.toString())
        // The asserted strings pair 3,000 points with 300 SAR, that is ten points per riyal as
        // displayed.
        assertEquals("3,000 points", wallet.findViewById<TextView>(R.id.tvBalancePoints).shown().text.toString())
        assertEquals("Equal to 300 SAR", wallet.findViewById<TextView>(R.id.tvEquivalantSar).shown().text.toString())
        // Records come newest first: the voucher charge from this test comes before the welcome
        // points.
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("Voucher GIFT500", "Welcome points"), (records.adapter as BaseQuickAdapter<WalletRecords.Record, *>).data.map { it.typeLabel })
        // The voucher's points expire in a year: its row's note reads "earned" and the date.
        waitFrames { records.childCount > 0 }
        // Child 0 is the voucher row, matching the adapter order asserted above.
        assertTrue(records.getChildAt(0).findViewById<TextView>(R.id.tvNote).shown().text.startsWith("earned "))
    }

    @Test
    fun heldPointsCountdownStopsWithTheWalletScreen() {
        signInThroughProfileTab()
        val riyadh = HotelSearchRequest.createLocationSearchRequest(LocationModel.newHotelLocation("1001", "Riyadh", "Saudi Arabia", "location"))
        // Books hotel 502 in Riyadh through the bookHotel helper and redeems 500 points against
        // that booking's key, which creates a held-points record.
        MtaarApp.repository!!.hotelDataRepository.redeemWalletPoints(RedeemPointsRequest(bookHotel(riyadh, 502).key!!, 500)).blockingGet()
        // The controller is kept, not just the activity, so the lifecycle can be driven down to
        // destroy later.
        val screen = Robolectric.buildActivity(WalletActivity::class.java).setup()
        val records = screen.get().findViewById<RecyclerView>(R.id.recyclerView)
        waitFrames { records.childCount > 0 }
        // The newest record, the held points, counts down their hold time.
        val note = records.getChildAt(0).findViewById<TextView>(R.id.tvNote).shown()
        assertTrue(note.text.toString(), note.text.endsWith(" left"))
        // The screen is destroyed before the text is captured. Three seconds of looper time then
        // pass, and an unchanged note shows the countdown no longer updates the row.
        screen.pause().stop().destroy()
        val left = note.text.toString()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(left, note.text.toString())
    }

    @Test
    fun giftCentreWithoutGiftsLeadsToOffers() {
        signInThroughProfileTab()
        val gifts = Robolectric.buildActivity(GiftCenterActivity::class.java, GiftCenterActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get()
        val empty = gifts.findViewById<View>(R.id.btnViewOffers)
        // The view-offers button shows up once the gift centre has loaded with no gifts.
        waitUntil { empty.isShown }
        empty.shown().performClick()
        val offers = startNext(gifts, HomeActivity::class.java)
        // Tapping it must start HomeActivity with OfferFragment in its main container.
        waitUntil { offers.supportFragmentManager.findFragmentById(R.id.flHomeContainer) is OfferFragment }
    }
}

/*
 * Covers the Compose-based profile tab of the home screen for a signed-in user. The tests check
 * the dashboard's name, tier, wallet and menu, signing out, copying a deal's coupon code,
 * redeeming a voucher, refusing a used one, and the tier-upgrade sheet. Each test opens the tab
 * through profileTab, which waits until the menu and the deals have rendered. Sheets built as
 * dialog fragments are found in the fragment manager and read through their dialog windows. Some
 * waits move the clock, because animations keep asking for frames.
 */
package com.elnerel.profile

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.elnerel.Backend
import com.elnerel.cache.PrefsManager
import com.elnerel.closeScreens
import com.elnerel.common.MtaarApp
import com.elnerel.home.HomeActivity
import com.elnerel.model.profile.ChargeProvider
import com.elnerel.model.profile.request.InstantChargeRequest
import com.elnerel.profile.profile.view.UpgradeViewBottomSheet
import com.elnerel.profile.profile.wallet.views.VoucherViewBottomSheet
import com.elnerel.recreated
import com.elnerel.waitUntil
import com.elnerel.waitWithClock
import com.elnerel.shown
import com.elnerel.profile.authorization.UserManager
import com.elnerel.profile.authorization.auth.AuthFragment
import com.newtravel.R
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Profile dashboard, sign out, voucher redeemed and refused, copy a deal coupon, tier upgrade. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileDashboardTest {
    @Before
    fun backend() {
        startSignedIn()
    }

    @After
    fun close() = closeScreens()

    private fun profileTab(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            HomeActivity.getIntent(RuntimeEnvironment.getApplication()).putExtra(HomeActivity.EXTRA_UI_INDEX, HomeActivity.TAB_PROFILE)).setup().get()
        // A failed wait is rethrown with what the dashboard actually showed and which fragment
        // fills the container, since the bare timeout names neither.
        runCatching { waitFrames { "Sign out" in composeTexts(home.root()) && "Copy code: FLY50" in composeTexts(home.root()) } }
            .onFailure { error("dashboard shows ${composeTexts(home.root())}; tab ${home.supportFragmentManager.findFragmentById(R.id.flHomeContainer)}") }
        return home
    }

    @Test
    fun dashboardShowsNameTierWalletAndMenu() {
        val home = profileTab()
        assertEquals("Sara Alharbi", home.findViewById<TextView>(R.id.tvName).shown().text.toString())
        // Wallet and tier are separate Compose views, so their texts are joined before the
        // expected labels are checked.
        val texts = composeTexts(home.findViewById<View>(R.id.walletView).shown()) + composeTexts(home.findViewById<View>(R.id.tierView).shown())
        // These points are the starting balance the voucher test adds to: 2,500 plus 1000 gives
        // the 3500 checked there.
        assertTrue(texts.toString(), texts.containsAll(listOf("Silver", "2,500 Points", "Equal to 250 SAR")))
        assertTrue(composeTexts(home.findViewById<View>(R.id.moreItemsView).shown()).containsAll(listOf("Favourites", "Search history", "Change password", "Sign out")))
        assertEquals(home.getString(R.string.edit_profile_page_label), home.findViewById<TextView>(R.id.ivEditProfile).shown().text.toString())
    }

    @Test
    fun signOutAfterConfirmingShowsSignIn() {
        val home = profileTab()
        clickText(home.findViewById<View>(R.id.moreItemsView).shown(), "Sign out")
        // Only the dialog's positive button signs out; clicking the menu item just opens the
        // dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAndroidThemePositive).shown().performClick()
        // Runs frames while waiting, until the container switches to the sign-in fragment.
        waitUntilFrames { home.supportFragmentManager.findFragmentById(R.id.flHomeContainer) is AuthFragment }
        assertFalse(UserManager.getInstance().isLoggedIn)
    }

    @Test
    fun copyingADealPutsItsCodeOnTheClipboard() {
        val home = profileTab()
        val deals = composeTexts(home.findViewById<View>(R.id.myDealsiew).shown())
        assertTrue(deals.toString(), "10% off" in deals && "50 SAR discount" in deals)
        // clickText finds the node by text or content description, then clicks its nearest
        // clickable ancestor.
        clickText(home.findViewById<View>(R.id.myDealsiew), "Copy code: FLY50")
        val clip = home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("FLY50", clip.primaryClip!!.getItemAt(0).text.toString())
        // A toast with the coupon-code string resource confirms the copy.
        assertEquals(home.getString(R.string.coupone_code), ShadowToast.getTextOfLatestToast())
    }

    /**
     * Types a voucher code and presses claim on the voucher view. Callers then wait for the
     * backend's answer.
     */
    private fun claim(home: HomeActivity, code: String) {
        val voucher = home.findViewById<View>(R.id.voucherView)
        // Waits until the voucher view is visible and has composed text, so the text field exists
        // before typing.
        waitFrames { voucher.visibility == View.VISIBLE && composeTexts(voucher).isNotEmpty() }
        typeCompose(voucher.shown(), code)
        // One pass with a condition that always holds lets the typed text recompose before the
        // claim button is clicked.
        waitFrames { true }
        clickText(voucher, home.getString(R.string.claim))
    }

    @Test
    fun usedVoucherIsRefused() {
        // Redeems the voucher through the repository first, so claiming it on screen is a second
        // use.
        MtaarApp.repository!!.baseApiRepository.applyInstantCharge(InstantChargeRequest("GIFT500", ChargeProvider.VOUCHER.value)).blockingGet()
        val home = profileTab()
        claim(home, "GIFT500")
        waitUntil { ShadowToast.getTextOfLatestToast() == "You already used this voucher." }
        // A refused voucher shows only the toast; no success sheet is added.
        assertFalse(home.supportFragmentManager.fragments.any { it is VoucherViewBottomSheet })
    }

    @Test
    fun redeemedVoucherCreditsWalletAndShowsSuccess() {
        val home = profileTab()
        claim(home, "TRAVEL1000")
        // The success sheet's Lottie animation asks for frames without end, so frames come only as the clock moves.
        waitWithClock { home.supportFragmentManager.fragments.any { it is VoucherViewBottomSheet && it.dialog?.isShowing == true } }
        val sheet = home.supportFragmentManager.fragments.first { it is VoucherViewBottomSheet } as VoucherViewBottomSheet
        waitWithClock { "1000 points were added to your wallet." in composeTexts(sheet.dialog!!.window!!.decorView) }
        // 3500 is the 2,500 starting balance plus the 1000 this voucher credits, read from the
        // backend.
        assertEquals(3500, MtaarApp.repository!!.baseApiRepository.wallet.blockingGet().balance!!.points)
        // Turned while it shows: the sheet comes back with the same message.
        val again = recreated(home).supportFragmentManager.fragments.first { it is VoucherViewBottomSheet } as VoucherViewBottomSheet
        waitWithClock { "1000 points were added to your wallet." in composeTexts(again.dialog!!.window!!.decorView) }
        // Closed and let run until still: Compose's one main-thread dispatcher, left mid-frame, would never run for the next test.
        clickText(again.dialog!!.window!!.decorView, home.getString(R.string.awesome))
        // Unpausing the choreographer lets frames run freely, so the dialog can finish closing.
        ShadowChoreographer.setPaused(false)
        waitFrames { again.dialog?.isShowing != true }
    }

    @Test
    fun tierUpgradeSheetOutlivesATurnAndCloses() {
        // Sara was Blue at her last visit and is Silver now.
        PrefsManager.userTierName = "tier-1"
        val home = profileTab()
        // A stored last-seen tier lower than the current one makes the tab show the upgrade sheet
        // when it opens.
        waitFrames { home.supportFragmentManager.fragments.any { it is UpgradeViewBottomSheet && it.dialog?.isShowing == true } }
        // The activity is recreated while the sheet shows. The sheet is taken from the new
        // fragment manager to check that it survived.
        val sheet = recreated(home).supportFragmentManager.fragments.first { it is UpgradeViewBottomSheet } as UpgradeViewBottomSheet
        waitWithClock { home.getString(R.string.awesome) in composeTexts(sheet.dialog!!.window!!.decorView) }
        clickText(sheet.dialog!!.window!!.decorView, home.getString(R.string.awesome))
        ShadowChoreographer.setPaused(false)
        waitFrames { sheet.dialog?.isShowing != true }
    }

    /**
     * Same as waitFrames with its default timeout.
     */
    private fun waitUntilFrames(done: () -> Boolean) = waitFrames(done = done)
}

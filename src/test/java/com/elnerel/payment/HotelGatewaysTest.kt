package com.elnerel.payment

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import com.elnerel.shown
import com.elnerel.accommodation.checkout.paymentMethod.PaymentMethodActivity
import com.elnerel.cardForm
import com.elnerel.accommodation.checkout.web.PaymentWebViewActivity
import com.elnerel.accommodation.confirmation.ConfirmationActivity
import com.elnerel.closeScreens
import com.elnerel.common.MtaarApp
import com.elnerel.common.PriceManager
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.common.payment.delegate.CheckoutDelegate
import com.elnerel.common.payment.delegate.TabbyDelegate
import com.elnerel.common.payment.fragments.InstallmentWarningBottomDialogFragment
import com.elnerel.common.payment.fragments.MultipleCreditFragment
import com.elnerel.common.payment.fragments.TamamFragment
import com.elnerel.more.more.contactUs.ContactUsActivity
import com.elnerel.paymentInfo
import com.elnerel.profile.authorization.UserManager
import com.elnerel.profile.signInSara
import com.elnerel.payWithCard
import com.elnerel.startNext
import com.elnerel.waitUntil
import com.elnerel.waitWithClock
import com.google.android.material.textfield.TextInputLayout
import com.newtravel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Checkout.com card, split over two cards, Tabby, Tamam, wallet points, instalment note and contact support after a part-paid split times out, on a hotel booking made with the app's own calls. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HotelGatewaysTest {
    @Before
    fun backend() {
        freshStart()
        UserManager.getInstance().logOut()
    }

    @After
    fun close() = closeScreens()

    /** Paying in US dollars the backend picks Checkout.com; the card is tokenised, charged, the 3-D Secure page returns and the confirmation opens. */
    @Test
    fun foreignCurrencyCardPaysThroughCheckoutCom() {
        BackendServer.setGatewayPays(true)
        MtaarApp.priceManager.prepareExchange(MtaarApp.repository!!.baseApiRepository.getCurrencies().blockingGet())
        PriceManager.setDefault("USD")
        try {
            val (key, pay) = hotelPaymentScreen()
            assertTrue(pay.paymentDelegate is CheckoutDelegate)
            payWithCard(cardForm(pay), "SARA HADDAD")
            waitWithClock { shadowOf(pay).peekNextStartedActivity() != null }
            val started = shadowOf(pay).nextStartedActivity
            assertTrue(PaymentFlowIntentBuilder.toWebViewActivityIntent(started)!!.endsWith("/done"))
            assertEquals("checkout", paymentInfo(pay).currentTransaction!!.paymentMethod)

            val web = Robolectric.buildActivity(PaymentWebViewActivity::class.java, started).setup().get()
            val webView = web.findViewById<WebView>(R.id.webView)
            assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "travelapp-checkout://payment?status=approved"))
            shadowOf(pay).receiveResult(started, shadowOf(web).resultCode, shadowOf(web).resultIntent)
            waitWithClock { shadowOf(pay).peekNextStartedActivity() != null }
            val next = shadowOf(pay).nextStartedActivity
            assertEquals(ConfirmationActivity::class.java.name, next.component?.className)
            assertEquals(key, PaymentFlowIntentBuilder.toBookingId(next))
        } finally {
            PriceManager.setDefault("SAR")
        }
    }

    /** "Pay with several cards" turns the payment into a split one at half the amount; card 1 pays it, the form clears for card 2, which pays the rest. */
    @Test
    fun splitOverTwoCardsPaysTheBooking() {
        val (key, pay, split) = splitPaymentForm()
        val info = pay.presenter!!.getPaymentInfo()!!
        assertTrue(info.isMultiple)
        assertEquals(165f, info.transactionDefaultAmount, 0.01f)
        val title = split.findViewById<TextView>(R.id.tvAmountTitle)
        fun card(n: Int) = pay.getString(R.string.please_enter_amount_for_card, "$n")
        assertEquals(card(1), title.shown().text.toString())
        payWithCard(split, "SARA HADDAD", button = R.id.rvMultiPayBtn)
        waitWithClock { title.text.toString() == card(2) }
        assertEquals("", split.findViewById<EditText>(R.id.cardNumberEditText).shown().text.toString())
        // Card 2 is offered the rest, an amount within its limits: paid as offered.
        assertEquals("165", split.findViewById<EditText>(R.id.etAmount).shown().text.toString())
        payWithCard(split, "SARA HADDAD", "5555 5555 5555 4444", button = R.id.rvMultiPayBtn)
        waitWithClock { shadowOf(pay).peekNextStartedActivity() != null }
        assertEquals(ConfirmationActivity::class.java.name, shadowOf(pay).nextStartedActivity.component?.className)
        assertTrue(BackendServer.outbox().any { it["subject"] == "Booking confirmed $key" })
    }

    /** Split over two cards with US dollars chosen after a booking in riyals: a lone "." as card 1's amount is no amount; it hides the "equal to" line, and paying shows the range error and starts no payment. */
    @Test
    fun splitAmountOfADecimalPointOnlyInAnotherCurrencyIsRefused() {
        try {
            val (_, pay, split) = splitPaymentForm(currency = "USD")
            val equal = split.findViewById<TextView>(R.id.tvEqualInCurr).shown()
            split.findViewById<EditText>(R.id.etAmount).shown().setText(".")
            assertEquals(View.GONE, equal.visibility)
            payWithCard(split, "SARA HADDAD", button = R.id.rvMultiPayBtn)
            assertEquals(pay.getString(R.string.margin_amount_error, "100", "330"), split.findViewById<TextInputLayout>(R.id.tilAmount).shown().error?.toString())
            assertEquals(null, shadowOf(pay).peekNextStartedActivity())
        } finally {
            PriceManager.setDefault("SAR")
        }
    }

    /** Signed in, the wallet toggle shows on a hotel payment too, and 500 of sara's points (SAR 50) come off the amount to pay. */
    @Test
    fun walletPointsReduceTheHotelAmount() {
        signInSara()
        val (_, pay) = hotelPaymentScreen()
        val wallet = pay.findViewById<View>(R.id.walletView)
        waitWithClock { wallet.isShown }
        wallet.findViewById<View>(R.id.cbWallet).shown().performClick()
        wallet.findViewById<EditText>(R.id.inputEtPoints).shown().setText("500")
        wallet.findViewById<View>(R.id.applyBtn).shown().performClick()
        waitWithClock { paymentInfo(pay).maxAmountIfNextCard < 330f }
        assertEquals(280f, paymentInfo(pay).maxAmountIfNextCard, 0.01f)
    }

    /** Tabby instalments create a Tabby transaction and open its checkout page in the web step. */
    @Test
    fun tabbyInstalmentsOpenTabbyCheckout() {
        val (_, pay) = hotelPaymentScreen()
        pay.paymentOptionsView!!.findViewById<View>(R.id.tabbySplitView).shown().performClick()
        waitWithClock { pay.paymentOptionsView!!.isTabbySplitSelected() }
        pay.onNext()
        waitWithClock { shadowOf(pay).peekNextStartedActivity() != null }
        val started = shadowOf(pay).nextStartedActivity
        assertEquals(PaymentWebViewActivity::class.java.name, started.component?.className)
        assertTrue(PaymentFlowIntentBuilder.toWebViewActivityIntent(started)!!.matches(Regex(".*/gateway/checkouts/\\w+/page")))
        assertTrue(pay.paymentDelegate is TabbyDelegate)
        assertEquals("TABBY_PAY_INSTALLMENTS", paymentInfo(pay).currentTransaction!!.paymentMethod)
    }

    /** Tamam asks for a national ID (a short one is refused), then opens the Tamam checkout for it. */
    @Test
    fun tamamNeedsNationalIdThenOpensCheckout() {
        val (_, pay) = hotelPaymentScreen()
        pay.paymentOptionsView!!.findViewById<View>(R.id.tamamInstallmentView).shown().performClick()
        waitWithClock { pay.paymentOptionsView!!.isTamamSplitSelected() }
        pay.onNext()
        waitWithClock { pay.supportFragmentManager.fragments.any { it is TamamFragment } }
        val tamam = pay.supportFragmentManager.fragments.first { it is TamamFragment }.requireView()
        tamam.findViewById<EditText>(R.id.etIDNumber).shown().setText("12345")
        tamam.findViewById<View>(R.id.payBtn).shown().performClick()
        assertEquals(pay.getString(R.string.error_nationa_or_iqama), tamam.findViewById<TextInputLayout>(R.id.etIDNumberWrapper).shown().error?.toString())
        assertEquals(null, shadowOf(pay).peekNextStartedActivity())

        tamam.findViewById<EditText>(R.id.etIDNumber).shown().setText("1012345678")
        tamam.findViewById<View>(R.id.payBtn).shown().performClick()
        waitWithClock { shadowOf(pay).peekNextStartedActivity() != null }
        val started = shadowOf(pay).nextStartedActivity
        assertTrue(PaymentFlowIntentBuilder.toWebViewActivityIntent(started)!!.matches(Regex(".*/gateway/checkouts/\\w+/page")))
        assertEquals("TAMAM_PAY_INSTALLMENTS", paymentInfo(pay).currentTransaction!!.paymentMethod)
    }

    /** With a coupon the instalment services drop out; the note then shown opens the instalment info sheet. */
    @Test
    fun instalmentNoteOpensInfoSheet() {
        // The instalment services on offer, as the hotel details screen loads them before the booking.
        MtaarApp.paymentOptionsManager!!.getPaymentOptions("accommodation", jeddah.fromDate)
        waitUntil { !MtaarApp.paymentOptionsManager!!.paymentMethods.isNullOrEmpty() }
        val (_, pay) = hotelPaymentScreen()
        val note = pay.paymentOptionsView!!.findViewById<View>(R.id.llInstallmentAvailability)
        // What the coupon field's Apply calls.
        pay.presenter!!.applyCoupon("HOTEL20", true)
        waitWithClock { note.isShown }
        note.shown().performClick()
        waitWithClock { pay.supportFragmentManager.findFragmentByTag("installment")?.isAdded == true }
        val sheet = pay.supportFragmentManager.findFragmentByTag("installment") as InstallmentWarningBottomDialogFragment
        val text = sheet.dialog!!.findViewById<TextView>(R.id.tvNote).shown().text.toString()
        assertTrue(text, text.isNotBlank())
    }

    /** The session runs out after the first of two cards is paid; the dialog then offers support, which opens contact-us. */
    @Test
    fun timeoutAfterFirstSplitCardOffersContactUs() {
        val (_, pay, split) = splitPaymentForm()
        payWithCard(split, "SARA HADDAD", button = R.id.rvMultiPayBtn)
        waitWithClock { pay.presenter!!.getPaymentInfo()!!.transactions?.any { it.status == 2 } == true }
        assertEquals(165f, paymentInfo(pay).paidAmount.toFloat(), 0.01f)
        // The backend gives the session 30 minutes; the presenter's timer is restarted with one second left.
        pay.presenter!!.createSessionTimerAndSubscribe(1)
        waitWithClock { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnNegative)?.isShown == true }
        val contact = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btnNegative)
        assertEquals(pay.getString(R.string.contact_us), contact.shown().text.toString())
        contact.performClick()
        assertEquals(ContactUsActivity::class.java.name, shadowOf(pay).nextStartedActivity.component?.className)
        assertTrue(pay.isFinishing)
    }

    /**
     * A hotel payment screen, with a gateway that pays, switched to "pay with several cards": its booking key, the screen and
     * the split form; with [currency], the app's currency is switched to it after the booking (hotelPaymentScreen).
     */
    private fun splitPaymentForm(currency: String? = null): Triple<String, PaymentMethodActivity, View> {
        BackendServer.setGatewayPays(true)
        val (key, pay) = hotelPaymentScreen(currency = currency)
        cardForm(pay).findViewById<View>(R.id.tvMultiCardsTitle).shown().performClick()
        waitWithClock { pay.supportFragmentManager.fragments.any { it is MultipleCreditFragment && it.isResumed } }
        return Triple(key, pay, pay.supportFragmentManager.fragments.first { it is MultipleCreditFragment }.requireView().shown())
    }
}

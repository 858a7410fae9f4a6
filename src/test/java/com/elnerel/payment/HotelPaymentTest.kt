package com.elnerel.payment

import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Looper
import android.webkit.WebView
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.BackendServer
import com.google.gson.JsonParser
import java.net.URL
import com.elnerel.accommodation.checkout.paymentMethod.PaymentMethodActivity
import com.elnerel.accommodation.checkout.web.PaymentWebViewActivity
import com.elnerel.accommodation.confirmation.ConfirmationActivity
import com.elnerel.closeScreens
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.common.payment.fragments.PaymentFormFragment
import com.elnerel.paymentInfo
import com.elnerel.profile.composeNodes
import com.elnerel.profile.text
import com.elnerel.profile.waitFrames
import com.elnerel.payWithCard
import com.elnerel.screenshot
import com.elnerel.shown
import com.elnerel.startNext
import com.elnerel.waitUntil
import com.elnerel.waitWithClock
import com.google.android.material.textfield.TextInputLayout
import com.newtravel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Card payment (declined, paid, card checks), STC Pay, Tamara through the web step, coupons, pay later, on a hotel booking made with the app's own calls. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HotelPaymentTest {
    @Before
    fun backend() = freshStart()

    @After
    fun close() = closeScreens()

    /**
     * "Confirm payment" (what the compose bar's button calls) with the card option chosen: the card form. Unlike the shared
     * cardForm this screen shows it at once, so frames are left running: a paused clock here holds back the coupon view's
     * composition in the tests that follow.
     */
    private fun cardForm(pay: PaymentMethodActivity): View {
        pay.onNext()
        waitUntil { pay.supportFragmentManager.fragments.any { it is PaymentFormFragment } }
        return pay.findViewById<View>(R.id.cardNumberEditText).rootView
    }

    private fun confirmedMail(key: String) = BackendServer.outbox().any { it["subject"] == "Booking confirmed $key" }

    @Test
    fun declinedCardEndsOnPaymentFailure() {
        val (key, pay) = hotelPaymentScreen()
        payWithCard(cardForm(pay), "SARA HADDAD")
        waitUntil { pay.findViewById<TextView>(R.id.tvMsg)?.isShown == true }
        assertEquals("The card was declined by the issuer.", pay.findViewById<TextView>(R.id.tvMsg).shown().text.toString())
        pay.findViewById<View>(R.id.retryBtn).shown()
        assertNull(shadowOf(pay).peekNextStartedActivity())
        assertFalse(confirmedMail(key))
    }

    @Test
    fun paidCardOpensConfirmation() {
        BackendServer.setGatewayPays(true)
        val (key, pay) = hotelPaymentScreen()
        payWithCard(cardForm(pay), "SARA HADDAD")
        waitWithClock { shadowOf(pay).peekNextStartedActivity() != null }
        val next = shadowOf(pay).nextStartedActivity
        assertEquals(ConfirmationActivity::class.java.name, next.component?.className)
        assertEquals(key, PaymentFlowIntentBuilder.toBookingId(next))
        assertTrue(PaymentFlowIntentBuilder.isFromPayment(next))
        // "Payment successful" shows on the screen's own background, with no dim veil drawn over it
        val msg = pay.findViewById<TextView>(R.id.tvMsg).shown()
        val at = IntArray(2).also { msg.getLocationInWindow(it) }
        assertEquals(pay.getString(R.string.payment_successfully), msg.text.toString())
        assertEquals(pay.getColor(R.color.mainBackground), BitmapFactory.decodeFile(screenshot(pay.window.decorView, "payment_successful").path).getPixel(at[0] + msg.width - 1, at[1]))
        assertTrue(confirmedMail(key))
    }

    /** ValidationUtils refuses a bad number, a past expiry and a short CVV; nothing reaches the gateway. */
    @Test
    fun invalidCardIsRefusedBeforeTheGateway() {
        val (key, pay) = hotelPaymentScreen()
        val form = cardForm(pay)
        payWithCard(form, "SARA HADDAD", "4111 1111", "01/20", "1")
        shadowOf(Looper.getMainLooper()).idle()
        fun error(id: Int) = form.findViewById<TextInputLayout>(id).shown().error?.toString()
        assertEquals(pay.getString(R.string.card_number_wrong), error(R.id.number_text_input_layout))
        assertEquals(pay.getString(R.string.expiry_date_wrong), error(R.id.expiry_text_input_layout))
        assertEquals(pay.getString(R.string.cvv_wrong), error(R.id.cvv_text_input_layout))
        val info = paymentInfo(pay)
        assertTrue(info.transactions.isNullOrEmpty() || info.transactions!!.none { it.status == 2 || it.status == 3 })
        assertFalse(confirmedMail(key))
    }

    /** Tamara instalments open the gateway page in the web step, which hands the callback URI back to the payment screen. */
    @Test
    fun tamaraInstalmentsGoThroughWebStep() {
        val (_, pay) = hotelPaymentScreen()
        // The other Tamara option is pay later, and says so.
        assertEquals(pay.getString(R.string.tamara_pay_later_title), pay.paymentOptionsView!!.findViewById<View>(R.id.tamaraPayNowView).findViewById<TextView>(R.id.tvDescription).shown().text)
        pay.paymentOptionsView!!.findViewById<View>(R.id.tamaraSplitView).shown().performClick()
        waitUntil { pay.paymentOptionsView!!.isTamaraSplitSelected() }
        pay.onNext()
        waitUntil { shadowOf(pay).peekNextStartedActivity() != null }
        val started = shadowOf(pay).peekNextStartedActivity()
        assertTrue(PaymentFlowIntentBuilder.toWebViewActivityIntent(started)!!.matches(Regex(".*/gateway/checkouts/\\w+/page")))
        assertEquals("PAY_BY_INSTALMENTS", paymentInfo(pay).currentTransaction!!.paymentMethod)

        val web = startNext(pay, PaymentWebViewActivity::class.java)
        val webView = web.findViewById<WebView>(R.id.webView)
        val callback = "travelapp-checkout://payment?status=approved"
        assertFalse(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://checkout.example/step2"))
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, callback))
        assertTrue(web.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(web).resultCode)
        assertEquals(callback, shadowOf(web).resultIntent.dataString)
    }

    /** A coupon for another product is refused with the backend's reason; a hotel coupon takes its discount off the amount to pay. */
    @Test
    fun couponDiscountGoesIntoTheTotal() {
        val (_, pay) = hotelPaymentScreen()
        val model = pay.paymentViewModel
        fun couponButton() = composeNodes(pay.couponView!!).filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }.flatMap { b -> b.children.map { it.text() } }
        waitFrames { couponButton().isNotEmpty() }
        assertEquals(listOf("Apply"), couponButton())
        model.setCoupon("FLY50", "")
        model.onButtonClicked()
        waitUntil { model.errorFlow.value.isNotEmpty() }
        assertEquals("This coupon is only valid for flights.", model.errorFlow.value)
        model.setCoupon("HOTEL20", "")
        model.onButtonClicked()
        waitUntil { model.successFlow.value.first }
        assertEquals(264f, paymentInfo(pay).maxAmountIfNextCard, 0.01f)
    }

    /** STC Pay with a 10-digit mobile number (966 before it) goes to the gateway as an STC transaction; declined, it ends on the failure view. */
    @Test
    fun stcPayDeclinedEndsOnPaymentFailure() {
        val (key, pay) = hotelPaymentScreen()
        val stc = stcForm(pay)
        assertEquals("+966", stc.findViewById<TextView>(R.id.tvCountryCode).shown().text.toString())
        stc.findViewById<EditText>(R.id.etPhoneNumber).shown().setText("0551239876")
        pay.findViewById<View>(R.id.tvpayBtn).shown().performClick()
        waitUntil { pay.findViewById<TextView>(R.id.tvMsg)?.isShown == true }
        assertEquals("The card was declined by the issuer.", pay.findViewById<TextView>(R.id.tvMsg).shown().text.toString())
        assertEquals("stc_pay", paymentInfo(pay).currentTransaction!!.paymentMethod)
        assertFalse(confirmedMail(key))
    }

    /** A tap on "Pay with QR code" switches STC Pay to QR mode: the phone field goes and the backend gets qr_code and no number. */
    @Test
    fun stcPayByQrCodeSendsNoNumber() {
        val (_, pay) = hotelPaymentScreen()
        val stc = stcForm(pay)
        touch(stc.findViewById<CheckBox>(R.id.cbQrCode))
        assertTrue(stc.findViewById<CheckBox>(R.id.cbQrCode).isChecked && !stc.findViewById<CheckBox>(R.id.cbMobile).isChecked)
        assertFalse(stc.findViewById<View>(R.id.etPhoneNumber).isShown)
        pay.findViewById<View>(R.id.tvpayBtn).shown().performClick()
        waitUntil { pay.findViewById<TextView>(R.id.tvMsg)?.isShown == true }
        val sent = JsonParser.parseString(URL(System.getProperty("backend.url") + "api/v1/payment/info/" + pay.presenter!!.paymentId).readText())
            .asJsonObject["data"].asJsonObject["currentTransaction"].asJsonObject
        assertEquals("qr_code", sent["stcPaymentMode"].asString)
        assertFalse(sent.has("stcMobileNumber"))
    }

    /** The STC Pay option chosen and confirmed: its form. */
    private fun stcForm(pay: PaymentMethodActivity): View {
        pay.paymentOptionsView!!.findViewById<View>(R.id.stcPaymentView).shown().performClick()
        waitUntil { pay.paymentOptionsView!!.isSTCSelected() }
        pay.onNext()
        waitUntil { pay.findViewById<View>(R.id.stcView)?.isShown == true }
        return pay.findViewById(R.id.stcView)
    }

    /** Pay later on a refundable package turns the button into "Book now", which reserves the booking and opens the confirmation. */
    @Test
    fun payLaterReservesAndOpensConfirmation() {
        val (key, pay) = hotelPaymentScreen(refundable = true)
        pay.paymentOptionsView!!.findViewById<View>(R.id.payLaterView).shown().performClick()
        waitUntil { pay.paymentViewModel.showBookNowButton.value && pay.paymentOptionsView!!.isPayLaterSelected() }
        // What the compose bar's "Book now" button calls.
        pay.bookNow()
        waitWithClock { shadowOf(pay).peekNextStartedActivity() != null }
        val next = shadowOf(pay).nextStartedActivity
        assertEquals(ConfirmationActivity::class.java.name, next.component?.className)
        assertEquals(key, PaymentFlowIntentBuilder.toBookingId(next))
        assertTrue(BackendServer.outbox().any { it["subject"] == "Reservation $key" })
        assertFalse(confirmedMail(key))
    }
}

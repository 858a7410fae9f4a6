package com.elnerel.payment

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import com.elnerel.Backend
import com.elnerel.accommodation.checkout.paymentMethod.PaymentMethodActivity
import com.elnerel.accommodation.checkout.web.PaymentWebViewActivity
import com.elnerel.accommodation.confirmation.ConfirmationActivity
import com.elnerel.common.MtaarApp
import com.elnerel.common.PriceManager
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.common.payment.delegate.CheckoutDelegate
import com.elnerel.common.payment.delegate.TabbyDelegate
import com.elnerel.common.payment.fragments.InstallmentWarningBottomDialogFragment
import com.elnerel.common.payment.fragments.TamamFragment
import com.elnerel.common.payment.view.LoyaltyProgramOtpView
import com.elnerel.model.accommodation.request.HotelCreateCartRequest
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.accommodation.request.RoomsRequest
import com.elnerel.model.location.LocationModel
import com.elnerel.model.payment.TravellerDetails
import com.elnerel.model.payment.request.CreateBookingRequest
import com.elnerel.profile.freshComposeDispatcher
import com.elnerel.startNext
import com.elnerel.waitUntil
import com.elnerel.waitWithClock
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import com.newtravel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** F3 Checkout.com card, F7 Tabby, F8 Tamam, F9 Mokafaa points with OTP, F14 instalment note, on a hotel booking made with the app's own calls. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2400dp")
class HotelGatewaysTest {
    @Before
    fun backend() {
        Backend.start()
        BackendServer.reset()
        freshComposeDispatcher()
        ShadowChoreographer.setPaused(false)
    }

    private val request = HotelSearchRequest.createLocationSearchRequest(LocationModel.newHotelLocation("1002", "Jeddah", "Saudi Arabia", "location"))

    /** Rooms, cart and booking as HotelDetails and GuestDetails make them; then the payment screen from the intent GuestDetails builds. */
    private fun paymentScreen(): Pair<String, PaymentMethodActivity> {
        val repo = MtaarApp.repository!!.hotelDataRepository
        val rooms = repo.hotelRoomsV4(RoomsRequest(504, null, null, request, null), 10, 0).blockingGet().data!!
        val pkg = rooms.searchGroupsResults!![0].defaultPackage.packageId
        val cart = repo.hotelCreateHotelCart(HotelCreateCartRequest(pkg, rooms.hotelReviews!!)).blockingGet().data!!.cartId
        val guest = TravellerDetails(title = "Ms", firstName = "Sara", lastName = "Haddad", email = "sara@example.com", phonePrefix = "+966", phoneNumber = "501234567")
        val key = repo.hotelCreateBooking(CreateBookingRequest(cart, pkg, 504, guest, null)).blockingGet().data!!.key!!
        val intent = PaymentFlowIntentBuilder.toHotelPayment(RuntimeEnvironment.getApplication(), key, request, null)
        val pay = Robolectric.buildActivity(PaymentMethodActivity::class.java, intent).setup().get()
        waitUntil { pay.paymentOptionsView?.isCreditCardSelected() == true }
        return key to pay
    }

    private fun info(pay: PaymentMethodActivity) = MtaarApp.repository!!.baseApiRepository.getPaymentInfo(pay.presenter!!.paymentId).blockingGet()

    /** F3: paying in US dollars the backend picks Checkout.com; the card is tokenised, charged, the 3-D Secure page returns and the confirmation opens. */
    @Test
    fun foreignCurrencyCardPaysThroughCheckoutCom() {
        BackendServer.setGatewayPays(true)
        MtaarApp.priceManager.prepareExchange(MtaarApp.repository!!.baseApiRepository.getCurrencies().blockingGet())
        PriceManager.setDefault("USD")
        try {
            val (key, pay) = paymentScreen()
            assertTrue(pay.paymentDelegate is CheckoutDelegate)
            pay.onNext()
            waitWithClock { pay.findViewById<View>(R.id.cardNumberEditText) != null }
            val form = pay.findViewById<View>(R.id.cardNumberEditText).rootView
            form.findViewById<EditText>(R.id.cardNumberEditText).setText("4111 1111 1111 1111")
            form.findViewById<EditText>(R.id.cardHolderEditText).setText("SARA HADDAD")
            form.findViewById<EditText>(R.id.cardExpiryEditText).setText("12/30")
            form.findViewById<EditText>(R.id.cardCvvEditText).setText("123")
            form.findViewById<View>(R.id.rvPayBtn).performClick()
            waitWithClock { shadowOf(pay).peekNextStartedActivity() != null }
            val started = shadowOf(pay).nextStartedActivity
            assertTrue(PaymentFlowIntentBuilder.toWebViewActivityIntent(started)!!.endsWith("/done"))
            assertEquals("checkout", info(pay).currentTransaction!!.paymentMethod)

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

    /** F7: Tabby instalments create a Tabby transaction and open its checkout page in the web step. */
    @Test
    fun tabbyInstalmentsOpenTabbyCheckout() {
        val (_, pay) = paymentScreen()
        pay.paymentOptionsView!!.findViewById<View>(R.id.tabbySplitView).performClick()
        waitWithClock { pay.paymentOptionsView!!.isTabbySplitSelected() }
        pay.onNext()
        waitWithClock { shadowOf(pay).peekNextStartedActivity() != null }
        val started = shadowOf(pay).nextStartedActivity
        assertEquals(PaymentWebViewActivity::class.java.name, started.component?.className)
        assertTrue(PaymentFlowIntentBuilder.toWebViewActivityIntent(started)!!.matches(Regex(".*/gateway/checkouts/\\w+/page")))
        assertTrue(pay.paymentDelegate is TabbyDelegate)
        assertEquals("TABBY_PAY_INSTALLMENTS", info(pay).currentTransaction!!.paymentMethod)
    }

    /** F8: Tamam asks for a national ID (a short one is refused), then opens the Tamam checkout for it. */
    @Test
    fun tamamNeedsNationalIdThenOpensCheckout() {
        val (_, pay) = paymentScreen()
        pay.paymentOptionsView!!.findViewById<View>(R.id.tamamInstallmentView).performClick()
        waitWithClock { pay.paymentOptionsView!!.isTamamSplitSelected() }
        pay.onNext()
        waitWithClock { pay.supportFragmentManager.fragments.any { it is TamamFragment } }
        val tamam = pay.supportFragmentManager.fragments.first { it is TamamFragment }.requireView()
        tamam.findViewById<EditText>(R.id.etIDNumber).setText("12345")
        tamam.findViewById<View>(R.id.payBtn).performClick()
        assertEquals(pay.getString(R.string.error_nationa_or_iqama), tamam.findViewById<TextInputLayout>(R.id.etIDNumberWrapper).error?.toString())
        assertEquals(null, shadowOf(pay).peekNextStartedActivity())

        tamam.findViewById<EditText>(R.id.etIDNumber).setText("1012345678")
        tamam.findViewById<View>(R.id.payBtn).performClick()
        waitWithClock { shadowOf(pay).peekNextStartedActivity() != null }
        val started = shadowOf(pay).nextStartedActivity
        assertTrue(PaymentFlowIntentBuilder.toWebViewActivityIntent(started)!!.matches(Regex(".*/gateway/checkouts/\\w+/page")))
        assertEquals("TAMAM_PAY_INSTALLMENTS", info(pay).currentTransaction!!.paymentMethod)
    }

    /** F9: Mokafaa with a mobile number sends an OTP; the code and part of the price redeem that many points on the booking. */
    @Test
    fun mokafaaOtpRedeemsPoints() {
        val (_, pay) = paymentScreen()
        val mokafaa = pay.findViewById<View>(R.id.mokafaaView)
        mokafaa.findViewById<CheckBox>(R.id.checkBox).performClick()
        waitWithClock { mokafaa.findViewById<View>(R.id.mobileView).isShown }
        mokafaa.findViewById<CountryCodePicker>(R.id.sPhonePrefix).setCountryForNameCode("SA")
        mokafaa.findViewById<EditText>(R.id.etPhoneNumber).setText("501234567")
        mokafaa.findViewById<View>(R.id.btnRequestOTP).performClick()
        val otpView = mokafaa.findViewById<LoyaltyProgramOtpView>(R.id.otpView)
        waitWithClock { otpView.isShown }
        val code = BackendServer.outbox().last { it.containsKey("otp") }["otp"].toString()
        otpView.findViewById<EditText>(R.id.inputEtOtp).setText(code)
        otpView.findViewById<EditText>(R.id.inputAmount).setText("100")
        pay.onNext()
        waitWithClock { info(pay).status == 4 }
        val paid = info(pay)
        assertEquals(100f, paid.paidAmount.toFloat(), 0.01f)
        assertEquals("AL_RAJHI_MOKAFAA", paid.currentTransaction!!.paymentMethod)
    }

    /** F14: with a coupon the instalment services drop out; the note then shown opens the instalment info sheet. */
    @Test
    fun instalmentNoteOpensInfoSheet() {
        // The instalment services on offer, as the hotel details screen loads them before the booking.
        MtaarApp.paymentOptionsManager!!.getPaymentOptions("accommodation", request.fromDate)
        waitUntil { !MtaarApp.paymentOptionsManager!!.paymentMethods.isNullOrEmpty() }
        val (_, pay) = paymentScreen()
        val note = pay.paymentOptionsView!!.findViewById<View>(R.id.llInstallmentAvailability)
        // What the coupon field's Apply calls.
        pay.presenter!!.applyCoupon("HOTEL20", true)
        waitWithClock { note.isShown }
        note.performClick()
        waitWithClock { pay.supportFragmentManager.findFragmentByTag("installment")?.isAdded == true }
        val sheet = pay.supportFragmentManager.findFragmentByTag("installment") as InstallmentWarningBottomDialogFragment
        val text = sheet.dialog!!.findViewById<TextView>(R.id.tvNote).text.toString()
        assertTrue(text, text.isNotBlank())
    }
}

package com.elnerel.payment

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elnerel.Backend
import com.elnerel.common.MtaarApp
import com.elnerel.common.intent.FlightIntentUtils
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.flight.checkout.passengers.details.PassengerDetailsActivity
import com.elnerel.flight.checkout.payment.FlightPaymentMethodActivity
import com.elnerel.flight.confirmation.confirmation.FlightConfirmationActivity
import com.elnerel.flight.details.FlightReviewDetailsActivity
import com.elnerel.flight.bookFirstTraveller
import com.elnerel.flight.result.FlightSearchResultsActivity
import com.elnerel.home.HomeActivity
import com.elnerel.location.SearchLocationsActivity
import com.elnerel.model.flight.LegsGroup
import com.elnerel.profile.signInSara
import com.elnerel.splash.SplashActivity
import com.elnerel.startNext
import com.elnerel.waitUntil
import com.elnerel.waitWithClock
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

/** The flight payment screen pays a flight booked in the app and opens its confirmation; F11 a signed-in customer's wallet points. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2400dp")
class FlightPaymentTest {
    @Before
    fun backend() {
        Backend.start()
        BackendServer.reset()
    }

    /** Riyadh → Dubai from the home form, the preselected trip, one traveller: the booking id the travellers screen hands on. */
    private fun book(): String {
        return PaymentFlowIntentBuilder.toBookingId(bookFirstTraveller())!!
    }

    private fun paymentScreen(bookingId: String): FlightPaymentMethodActivity {
        val pay = Robolectric.buildActivity(FlightPaymentMethodActivity::class.java,
            PaymentFlowIntentBuilder.toFlightPayment(RuntimeEnvironment.getApplication(), bookingId)).setup().get()
        waitUntil(20000) { pay.paymentOptionsView?.isCreditCardSelected() == true }
        return pay
    }

    @Test
    fun paidCardOpensFlightConfirmation() {
        BackendServer.setGatewayPays(true)
        val bookingId = book()
        val pay = paymentScreen(bookingId)
        pay.onNext()
        waitWithClock { pay.findViewById<View>(R.id.cardNumberEditText) != null }
        val form = pay.findViewById<View>(R.id.cardNumberEditText).rootView
        form.findViewById<EditText>(R.id.cardNumberEditText).setText("4111 1111 1111 1111")
        form.findViewById<EditText>(R.id.cardHolderEditText).setText("SARA ALHARBI")
        form.findViewById<EditText>(R.id.cardExpiryEditText).setText("12/30")
        form.findViewById<EditText>(R.id.cardCvvEditText).setText("123")
        form.findViewById<View>(R.id.rvPayBtn).performClick()
        waitWithClock { shadowOf(pay).peekNextStartedActivity() != null }
        val next = shadowOf(pay).nextStartedActivity
        assertEquals(FlightConfirmationActivity::class.java.name, next.component?.className)
        assertEquals(bookingId, PaymentFlowIntentBuilder.toBookingId(next))
        assertTrue(MtaarApp.repository!!.baseApiRepository.getPaymentInfo(pay.presenter!!.paymentId).blockingGet().isBookingPaid)
    }

    /** F11: signed in, 500 of sara's points (SAR 50) are held for the booking and come off the amount to pay. */
    @Test
    fun walletPointsReduceTheAmount() {
        signInSara()
        val pay = paymentScreen(book())
        val info = { MtaarApp.repository!!.baseApiRepository.getPaymentInfo(pay.presenter!!.paymentId).blockingGet() }
        val before = info().maxAmountIfNextCard
        val wallet = pay.findViewById<View>(R.id.walletView)
        waitWithClock { wallet.isShown }
        wallet.findViewById<View>(R.id.cbWallet).performClick()
        wallet.findViewById<EditText>(R.id.inputEtPoints).setText("500")
        wallet.findViewById<View>(R.id.applyBtn).performClick()
        waitWithClock { info().maxAmountIfNextCard < before }
        assertEquals(before - 50f, info().maxAmountIfNextCard, 0.01f)
    }
}

/*
 * Robolectric tests drive the flight payment screen against the test backend. Each test first
 * books a flight through the app's own flow, then opens FlightPaymentMethodActivity with that
 * booking id and checks what paying leads to. The booking must exist before the screen opens,
 * because the screen loads its payment info by that id. The gateway declines unless a test calls
 * setGatewayPays(true) before paying.
 */
package com.elnerel.payment

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elnerel.shown
import com.elnerel.cardForm
import com.elnerel.closeScreens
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
import com.elnerel.paymentInfo
import com.elnerel.payWithCard
import com.elnerel.profile.signInSara
import com.elnerel.splash.SplashActivity
import com.elnerel.startNext
import com.elnerel.waitUntil
import com.elnerel.waitWithClock
import com.newtravel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The flight payment screen pays a flight booked in the app and opens its confirmation; also a signed-in customer's wallet points. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FlightPaymentTest {
    /**
     * Runs before every test, so each booking and gateway setting starts from the same backend
     * state.
     */
    @Before
    fun backend() = freshStart()

    @After
    fun close() = closeScreens()

    /** Riyadh → Dubai from the home form, the preselected trip, one traveller: the booking id the travellers screen hands on. */
    private fun book(): String {
        // The !! fails the test right here if the travellers screen hands on no booking id, rather
        // than later on the payment screen.
        return PaymentFlowIntentBuilder.toBookingId(bookFirstTraveller())!!
    }

    private fun paymentScreen(bookingId: String): FlightPaymentMethodActivity {
        // setup() takes the activity through create, start and resume, so its presenter starts
        // loading the payment options.
        val pay = Robolectric.buildActivity(FlightPaymentMethodActivity::class.java,
            PaymentFlowIntentBuilder.toFlightPayment(RuntimeEnvironment.getApplication(), bookingId)).setup().get()
        // Returns only once the options have loaded with the card option selected, the state that
        // cardForm and payWithCard expect.
        waitUntil { pay.paymentOptionsView?.isCreditCardSelected() == true }
        return pay
    }

    @Test
    fun paidCardOpensFlightConfirmation() {
        // This must be set before paying; without it the gateway declines, which is the path
        // declinedCardShowsFailure takes.
        BackendServer.setGatewayPays(true)
        val bookingId = book()
        val pay = paymentScreen(bookingId)
        payWithCard(cardForm(pay), "SARA ALHARBI")
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity below can still
        // take it.
        waitWithClock { shadowOf(pay).peekNextStartedActivity() != null }
        val next = shadowOf(pay).nextStartedActivity
        assertEquals(FlightConfirmationActivity::class.java.name, next.component?.className)
        // The confirmation must receive the same booking id that was paid.
        assertEquals(bookingId, PaymentFlowIntentBuilder.toBookingId(next))
        // The presenter's payment info is checked as well as the screen change, so a confirmation
        // opened without a recorded payment fails.
        assertTrue(paymentInfo(pay).isBookingPaid)
    }

    /** A card the gateway declines (its default) ends on the app's failure message with Retry; no confirmation opens. */
    @Test
    fun declinedCardShowsFailure() {
        val pay = paymentScreen(book())
        payWithCard(cardForm(pay), "SARA ALHARBI")
        waitWithClock { pay.findViewById<TextView>(R.id.tvMsg)?.isShown == true }
        assertEquals("The card was declined by the issuer.", pay.findViewById<TextView>(R.id.tvMsg).shown().text.toString())
        pay.findViewById<View>(R.id.retryBtn).shown()
        // Nothing is started on a decline, so the user stays on the failure view.
        assertNull(shadowOf(pay).peekNextStartedActivity())
    }

    /** Signed in, 500 of sara's points (SAR 50) are held for the booking and come off the amount to pay. */
    @Test
    fun walletPointsReduceTheAmount() {
        signInSara()
        val pay = paymentScreen(book())
        // The amount is read before any points are applied, as the baseline for the comparison
        // below.
        val before = paymentInfo(pay).maxAmountIfNextCard
        val wallet = pay.findViewById<View>(R.id.walletView)
        waitWithClock { wallet.isShown }
        // The wallet shows what all of sara's points are worth before any are used.
        assertEquals("Equal to 250 SAR", wallet.findViewById<TextView>(R.id.replaceMoney).shown().text.toString())
        wallet.findViewById<View>(R.id.cbWallet).shown().performClick()
        wallet.findViewById<EditText>(R.id.inputEtPoints).shown().setText("500")
        wallet.findViewById<View>(R.id.applyBtn).shown().performClick()
        // Applying the points recalculates the amount asynchronously, so the test waits for the
        // lower figure.
        waitWithClock { paymentInfo(pay).maxAmountIfNextCard < before }
        // 500 points are SAR 50, so a baseline of 330 would become 280; 0.01 absorbs float
        // rounding.
        assertEquals(before - 50f, paymentInfo(pay).maxAmountIfNextCard, 0.01f)
    }
}

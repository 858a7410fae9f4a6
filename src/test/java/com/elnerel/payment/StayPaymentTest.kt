/*
 * Books a stay through the guest screen, opens the stay payment screen with the exact intent the
 * guest screen started, pays by card and checks what comes next. The gateway is told to accept
 * payment before anything is booked. The booking key read from the payment intent is matched
 * against the confirmation intent, which ties both screens to the same booking, and the booking is
 * then checked as paid.
 */
package com.elnerel.payment

import backend.BackendServer
import com.elnerel.cardForm
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.paymentInfo
import com.elnerel.payWithCard
import com.elnerel.stay.cart
import com.elnerel.stay.fillGuest
import com.elnerel.stay.checkout.paymentMethod.StayPaymentMethodActivity
import com.elnerel.stay.confirmation.StaysConfirmationActivity
import com.elnerel.waitUntil
import com.elnerel.waitWithClock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The stay payment screen pays a stay booked in the app and opens its confirmation. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StayPaymentTest {
    @Before
    fun backend() = freshStart()

    /** Jeddah results → Rawdah Studio Suites → one studio → guest details sent: the payment intent the guest screen starts. */
    private fun book(): android.content.Intent {
        // The guest screen is driven with the helpers, and sending its details starts payment; the
        // wait is for that start, not for any frame.
        val guest = cart()
        fillGuest(guest, "sara@example.com")
        waitUntil { shadowOf(guest).peekNextStartedActivity() != null }
        return shadowOf(guest).nextStartedActivity
    }

    @Test
    fun paidCardOpensStayConfirmation() {
        // Set before booking, so the card payment ends in success.
        BackendServer.setGatewayPays(true)
        val intent = book()
        val key = PaymentFlowIntentBuilder.toBookingId(intent)
        val pay = Robolectric.buildActivity(StayPaymentMethodActivity::class.java, intent).setup().get()
        // The card form can only be filled once the credit-card option is selected.
        waitUntil { pay.paymentOptionsView?.isCreditCardSelected() == true }
        payWithCard(cardForm(pay), "SARA HADDAD")
        // Uses waitWithClock, the variant that pauses frames; freshStart resumes them before the
        // next test.
        waitWithClock { shadowOf(pay).peekNextStartedActivity() != null }
        val next = shadowOf(pay).nextStartedActivity
        assertEquals(StaysConfirmationActivity::class.java.name, next.component?.className)
        assertEquals(key, PaymentFlowIntentBuilder.toBookingId(next))
        // The booking is paid as well as the confirmation screen started.
        assertTrue(paymentInfo(pay).isBookingPaid)
    }
}

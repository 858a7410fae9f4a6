/*
 * Books a hotel, opens the gift screen with the intent the guest-details step would build, and
 * checks the booking's price as a gift is added and then dropped. The price is read back from the
 * repository on each check, so the assertions follow the backend's state, not the screen's. Order
 * matters: the gift is allocated before Skip is tapped, so the last check shows that Skip both
 * removes it and starts payment.
 */
package com.elnerel.payment

import android.view.View
import backend.BackendServer
import com.elnerel.bookHotel
import com.elnerel.accommodation.checkout.paymentMethod.PaymentMethodActivity
import com.elnerel.common.MtaarApp
import com.elnerel.common.gift.SelectGiftActivity
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.common.payment.PaymentFlow
import com.elnerel.shown
import com.elnerel.waitUntil
import com.newtravel.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Gifts offered after a hotel booking; a chosen gift is added to the booking, skipping takes it off and goes on to payment. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SelectGiftTest {
    /**
     * Resets the backend and lets frames run again, so a clock paused by waitWithClock in an
     * earlier test cannot stall this one.
     */
    @Before
    fun backend() = freshStart()

    @Test
    fun chosenGiftIsBookedAndSkipGoesToPayment() {
        val repo = MtaarApp.repository!!.hotelDataRepository
        val booking = bookHotel(jeddah, 504)
        // As GuestDetailsPresenter does after the booking: the gifts on offer, then GuestDetailsActivity.onGiftAvailable's intent.
        val gifts = repo.getHotelAvailableGifts(booking.key).blockingGet()
        val intent = PaymentFlowIntentBuilder.toSelectGift(RuntimeEnvironment.getApplication(), booking.key, "", gifts, PaymentFlow.Hotel, jeddah, booking.message)
        val select = Robolectric.buildActivity(SelectGiftActivity::class.java, intent).setup().get()
        // Each call fetches the booking again, so the before, after-gift and after-skip prices
        // each reflect the backend at that moment; data!! throws if the reply carries no data.
        fun total() = repo.requestHotelBookingV3(booking.key).blockingGet().data!!.totalPrice
        val before = total()
        waitUntil { select.findViewById<View>(R.id.tvSkip).isShown }

        // What the gift card's switch calls.
        val lateCheckOut = gifts.allAvailableGifts!!.first { it.id == 3L }
        select.presenter!!.changeGiftAllocation(true, lateCheckOut)
        // The presenter's cart lists the gift only once the allocation has gone through, so the
        // price is read after this wait.
        waitUntil { select.presenter!!.hotelCart?.gifts?.any { it.id == 3L } == true }
        // The gift adds 60: a starting total of 400 must now read 460, within 0.01.
        assertEquals(before + 60f, total(), 0.01f)

        select.findViewById<View>(R.id.tvSkip).shown().performClick()
        // Peeking leaves the started intent queued; the next line takes it off the queue.
        waitUntil { shadowOf(select).peekNextStartedActivity() != null }
        val pay = shadowOf(select).nextStartedActivity
        assertEquals(PaymentMethodActivity::class.java.name, pay.component?.className)
        assertEquals(booking.key, PaymentFlowIntentBuilder.toBookingId(pay))
        // The price is back at its starting value, so the gift was taken off on Skip.
        assertEquals(before, total(), 0.01f)
    }
}

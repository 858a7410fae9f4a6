package com.elnerel.payment

import android.view.View
import backend.BackendServer
import com.elnerel.Backend
import com.elnerel.accommodation.checkout.paymentMethod.PaymentMethodActivity
import com.elnerel.common.MtaarApp
import com.elnerel.common.gift.SelectGiftActivity
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.common.payment.PaymentFlow
import com.elnerel.model.accommodation.request.HotelCreateCartRequest
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.accommodation.request.RoomsRequest
import com.elnerel.model.location.LocationModel
import com.elnerel.model.payment.TravellerDetails
import com.elnerel.model.payment.request.CreateBookingRequest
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

/** F1: gifts offered after a hotel booking; a chosen gift is added to the booking, skipping takes it off and goes on to payment. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SelectGiftTest {
    @Before
    fun backend() {
        Backend.start()
        BackendServer.reset()
    }

    @Test
    fun chosenGiftIsBookedAndSkipGoesToPayment() {
        val request = HotelSearchRequest.createLocationSearchRequest(LocationModel.newHotelLocation("1002", "Jeddah", "Saudi Arabia", "location"))
        val repo = MtaarApp.repository!!.hotelDataRepository
        val rooms = repo.hotelRoomsV4(RoomsRequest(504, null, null, request, null), 10, 0).blockingGet().data!!
        val pkg = rooms.searchGroupsResults!![0].defaultPackage.packageId
        val cart = repo.hotelCreateHotelCart(HotelCreateCartRequest(pkg, rooms.hotelReviews!!)).blockingGet().data!!.cartId
        val guest = TravellerDetails(title = "Ms", firstName = "Sara", lastName = "Haddad", email = "sara@example.com", phonePrefix = "+966", phoneNumber = "501234567")
        val booking = repo.hotelCreateBooking(CreateBookingRequest(cart, pkg, 504, guest, null)).blockingGet().data!!
        // As GuestDetailsPresenter does after the booking: the gifts on offer, then GuestDetailsActivity.onGiftAvailable's intent.
        val gifts = repo.getHotelAvailableGifts(booking.key).blockingGet()
        val intent = PaymentFlowIntentBuilder.toSelectGift(RuntimeEnvironment.getApplication(), booking.key, "", gifts, PaymentFlow.Hotel, request, booking.message)
        val select = Robolectric.buildActivity(SelectGiftActivity::class.java, intent).setup().get()
        fun total() = repo.requestHotelBookingV3(booking.key).blockingGet().data!!.totalPrice
        val before = total()
        waitUntil { select.findViewById<View>(R.id.tvSkip).isShown }

        // What the gift card's switch calls.
        val lateCheckOut = gifts.allAvailableGifts!!.first { it.id == 3L }
        select.presenter!!.changeGiftAllocation(true, lateCheckOut)
        waitUntil { select.presenter!!.hotelCart?.gifts?.any { it.id == 3L } == true }
        assertEquals(before + 60f, total(), 0.01f)

        select.findViewById<View>(R.id.tvSkip).performClick()
        waitUntil { shadowOf(select).peekNextStartedActivity() != null }
        val pay = shadowOf(select).nextStartedActivity
        assertEquals(PaymentMethodActivity::class.java.name, pay.component?.className)
        assertEquals(booking.key, PaymentFlowIntentBuilder.toBookingId(pay))
        assertEquals(before, total(), 0.01f)
    }
}

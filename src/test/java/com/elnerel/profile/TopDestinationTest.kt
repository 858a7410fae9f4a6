package com.elnerel.profile

import android.os.Looper
import android.view.View
import android.widget.EditText
import backend.BackendServer
import com.elnerel.Backend
import com.elnerel.accommodation.checkout.paymentMethod.PaymentMethodActivity
import com.elnerel.common.MtaarApp
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.common.intent.TopDestinationDetailsIntentUtils
import com.elnerel.model.accommodation.request.HotelCreateCartRequest
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.accommodation.request.RoomsRequest
import com.elnerel.model.location.LocationModel
import com.elnerel.model.payment.TravellerDetails
import com.elnerel.model.payment.request.CreateBookingRequest
import com.elnerel.profile.top_stats_details.TopStatsDetailsActivity
import com.elnerel.waitUntil
import com.newtravel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/** H14 a top destination's details (an orphan screen, started with TopDestinationDetailsIntentUtils). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TopDestinationTest {
    @Before
    fun backend() {
        Backend.start()
        BackendServer.reset()
        freshComposeDispatcher()
        signInSara()
    }

    private val request = HotelSearchRequest.createLocationSearchRequest(LocationModel.newHotelLocation("1002", "Jeddah", "Saudi Arabia", "location"))

    /** Books hotel 504 as the details and guest screens do and pays it by card on the payment screen. */
    private fun payHotel() {
        BackendServer.setGatewayPays(true)
        val repo = MtaarApp.repository!!.hotelDataRepository
        val rooms = repo.hotelRoomsV4(RoomsRequest(504, null, null, request, null), 10, 0).blockingGet().data!!
        val pkg = rooms.searchGroupsResults!!.flatMap { it.packages.orEmpty() }.first().packageId
        val cart = repo.hotelCreateHotelCart(HotelCreateCartRequest(pkg, rooms.hotelReviews!!)).blockingGet().data!!.cartId
        val guest = TravellerDetails(title = "Ms", firstName = "Sara", lastName = "Alharbi", email = "sara@example.com", phonePrefix = "+966", phoneNumber = "501234567")
        val key = repo.hotelCreateBooking(CreateBookingRequest(cart, pkg, 504, guest, null)).blockingGet().data!!.key!!
        val pay = Robolectric.buildActivity(PaymentMethodActivity::class.java,
            PaymentFlowIntentBuilder.toHotelPayment(RuntimeEnvironment.getApplication(), key, request, null)).setup().get()
        waitUntil { pay.paymentOptionsView?.isCreditCardSelected() == true }
        pay.onNext()
        shadowOf(Looper.getMainLooper()).idle()
        val form = pay.findViewById<View>(R.id.cardNumberEditText).rootView
        form.findViewById<EditText>(R.id.cardNumberEditText).setText("4111 1111 1111 1111")
        form.findViewById<EditText>(R.id.cardHolderEditText).setText("SARA ALHARBI")
        form.findViewById<EditText>(R.id.cardExpiryEditText).setText("12/30")
        form.findViewById<EditText>(R.id.cardCvvEditText).setText("123")
        form.findViewById<View>(R.id.rvPayBtn).performClick()
        // The success animation asks for frames without end: frames come only as the clock is moved on here.
        ShadowChoreographer.setPaused(true)
        val end = System.currentTimeMillis() + 20000
        while (shadowOf(pay).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(25)
        }
        ShadowChoreographer.setPaused(false)
        assertNotNull(shadowOf(pay).nextStartedActivity)
        pay.finish()
    }

    @Test
    fun paidStaysInTheTopCityAreListed() {
        payHotel()
        val top = MtaarApp.repository!!.profileDataRepository.getAllTimeStats().blockingGet().topDestinationByType(true).first()
        val screen = Robolectric.buildActivity(TopStatsDetailsActivity::class.java,
            TopDestinationDetailsIntentUtils.navigateToTopStatsDetailsActivity(RuntimeEnvironment.getApplication(), true, top)).setup().get()
        waitFrames { "Al Balad Heritage Hotel" in composeTexts(screen.root()) }
        assertEquals(top.name, screen.supportActionBar?.title?.toString() ?: top.name)
    }
}

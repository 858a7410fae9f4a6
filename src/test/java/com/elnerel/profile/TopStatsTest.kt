package com.elnerel.profile

import backend.BackendServer
import com.elnerel.bookHotel
import com.elnerel.common.MtaarApp
import com.elnerel.common.intent.AllTimeStatsIntentUtils
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.flight.checkout.payment.FlightPaymentMethodActivity
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.location.LocationModel
import com.elnerel.profile.all_time_stats.AllTimeStatsActivity
import com.elnerel.profile.top_stats_details.TopStatsDetailsActivity
import com.elnerel.payWithPoints
import com.elnerel.startNext
import com.elnerel.trips.bookFlight
import com.elnerel.trips.payByCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** A top destination's details, reached from the profile's all-time stats. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TopStatsTest {
    @Before
    fun backend() {
        startSignedIn()
    }

    /** A Riyadh hotel booking made with the app's calls, paid with wallet points; its hotel name. */
    private fun paidHotelName(): String {
        val riyadh = HotelSearchRequest.createLocationSearchRequest(LocationModel.newHotelLocation("1001", "Riyadh", "Saudi Arabia", "location"))
        payWithPoints(bookHotel(riyadh, 502).key!!)
        return MtaarApp.repository!!.profileDataRepository.topHotelsDestination(0, "Riyadh", null).blockingGet().list!!.single()!!.hotelName!!
    }

    /**
     * The all-time stats screen. ProfileFragment.updateMyStates shows the all-time stats card only outside the CHUTTI flavour
     * (this build's), so its click is made here: the intent it builds, with the tier ProfilePresenter keeps from the loyalty stats.
     */
    private fun allTimeStats(): AllTimeStatsActivity {
        val tier = MtaarApp.repository!!.profileDataRepository.getProfileLoyaltyStats().blockingGet().currentLevelTier
        return Robolectric.buildActivity(AllTimeStatsActivity::class.java,
            AllTimeStatsIntentUtils.navigateToAllTimeStatsActivity(RuntimeEnvironment.getApplication(), tier)).setup().get()
    }

    @Test
    fun topDestinationShowsItsHotelBookings() {
        val hotel = paidHotelName()
        val stats = allTimeStats()
        waitFrames { "Riyadh" in composeTexts(stats.root()) }
        clickText(stats.root(), "Riyadh")
        val details = startNext(stats, TopStatsDetailsActivity::class.java)
        waitFrames { hotel in composeTexts(details.root()) }
        assertTrue(composeTexts(details.root()).toString(), "Riyadh" in composeTexts(details.root()))
    }

    /** Flights to a top destination are not paged: the whole list comes with one request, and its end shown asks for no more. */
    @Test
    fun flightTopDestinationIsRequestedOnce() {
        BackendServer.setGatewayPays(true)
        payByCard(FlightPaymentMethodActivity::class.java, PaymentFlowIntentBuilder.toFlightPayment(RuntimeEnvironment.getApplication(), bookFlight()))
        val stats = allTimeStats()
        waitFrames { "DXB" in composeTexts(stats.root()) }
        val before = BackendServer.requests().size
        clickText(stats.root(), "DXB")
        val details = startNext(stats, TopStatsDetailsActivity::class.java)
        // the one Riyadh → Dubai trip fits on the screen, so the list's end is shown with it; frames run on a second more
        waitFrames { "Dubai" in composeTexts(details.root()) }
        val end = System.currentTimeMillis() + 1000
        waitFrames { System.currentTimeMillis() > end }
        val requests = BackendServer.requests().drop(before)
        assertEquals(listOf("GET /api/v1/user/bookings/flights/by-arrival-airport/DXB"), requests.filter { "by-arrival-airport" in it })
    }
}

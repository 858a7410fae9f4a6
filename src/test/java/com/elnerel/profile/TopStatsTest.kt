package com.elnerel.profile

import backend.BackendServer
import com.elnerel.Backend
import com.elnerel.common.MtaarApp
import com.elnerel.common.intent.AllTimeStatsIntentUtils
import com.elnerel.model.accommodation.request.HotelCreateCartRequest
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.accommodation.request.RoomsRequest
import com.elnerel.model.location.LocationModel
import com.elnerel.model.payment.TravellerDetails
import com.elnerel.model.payment.request.CreateBookingRequest
import com.elnerel.model.payment.request.RedeemPointsRequest
import com.elnerel.model.profile.ChargeProvider
import com.elnerel.model.profile.request.InstantChargeRequest
import com.elnerel.profile.all_time_stats.AllTimeStatsActivity
import com.elnerel.profile.top_stats_details.TopStatsDetailsActivity
import com.elnerel.startNext
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** H14 a top destination's details, reached from the profile's all-time stats. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TopStatsTest {
    @Before
    fun backend() {
        startSignedIn()
    }

    /** A Riyadh hotel booking made with the app's calls, paid with vouchers and a wallet-points hold; its hotel name. */
    private fun bookHotel(): String {
        val app = MtaarApp.repository!!
        val repo = app.hotelDataRepository
        val request = HotelSearchRequest.createLocationSearchRequest(LocationModel.newHotelLocation("1001", "Riyadh", "Saudi Arabia", "location"))
        val rooms = repo.hotelRoomsV4(RoomsRequest(502, null, null, request, null), 10, 0).blockingGet().data!!
        val pkg = rooms.searchGroupsResults!!.flatMap { it.packages.orEmpty() }.first().packageId
        val cart = repo.hotelCreateHotelCart(HotelCreateCartRequest(pkg, rooms.hotelReviews!!)).blockingGet().data!!.cartId
        val guest = TravellerDetails(title = "Ms", firstName = "Sara", lastName = "Alharbi", email = "sara@example.com", phonePrefix = "+966", phoneNumber = "501234567")
        val key = repo.hotelCreateBooking(CreateBookingRequest(cart, pkg, 502, guest, null)).blockingGet().data!!.key!!
        for (code in listOf("GIFT500", "TRAVEL1000")) app.baseApiRepository.applyInstantCharge(InstantChargeRequest(code, ChargeProvider.VOUCHER.value)).blockingGet()
        repo.redeemWalletPoints(RedeemPointsRequest(key, 4000)).blockingGet()
        repo.reserveCartNow(key).blockingGet()
        return app.profileDataRepository.topHotelsDestination(0, "Riyadh", null).blockingGet().list!!.single()!!.hotelName!!
    }

    @Test
    fun topDestinationShowsItsHotelBookings() {
        val hotel = bookHotel()
        // ProfileFragment.updateMyStates shows the all-time stats card only outside the CHUTTI flavour (this build's), so its
        // click is made here: the intent it builds, with the tier ProfilePresenter keeps from the loyalty stats.
        val tier = MtaarApp.repository!!.profileDataRepository.getProfileLoyaltyStats().blockingGet().currentLevelTier
        val stats = Robolectric.buildActivity(AllTimeStatsActivity::class.java,
            AllTimeStatsIntentUtils.navigateToAllTimeStatsActivity(RuntimeEnvironment.getApplication(), tier)).setup().get()
        waitFrames { "Riyadh" in composeTexts(stats.root()) }
        clickText(stats.root(), "Riyadh")
        val details = startNext(stats, TopStatsDetailsActivity::class.java)
        waitFrames { hotel in composeTexts(details.root()) }
        assertTrue(composeTexts(details.root()).toString(), "Riyadh" in composeTexts(details.root()))
    }
}

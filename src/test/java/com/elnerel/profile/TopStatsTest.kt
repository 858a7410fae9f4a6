package com.elnerel.profile

import com.elnerel.bookHotel
import com.elnerel.common.MtaarApp
import com.elnerel.common.intent.AllTimeStatsIntentUtils
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.location.LocationModel
import com.elnerel.profile.all_time_stats.AllTimeStatsActivity
import com.elnerel.profile.top_stats_details.TopStatsDetailsActivity
import com.elnerel.payWithPoints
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

    /** A Riyadh hotel booking made with the app's calls, paid with wallet points; its hotel name. */
    private fun paidHotelName(): String {
        val riyadh = HotelSearchRequest.createLocationSearchRequest(LocationModel.newHotelLocation("1001", "Riyadh", "Saudi Arabia", "location"))
        payWithPoints(bookHotel(riyadh, 502).key!!)
        return MtaarApp.repository!!.profileDataRepository.topHotelsDestination(0, "Riyadh", null).blockingGet().list!!.single()!!.hotelName!!
    }

    @Test
    fun topDestinationShowsItsHotelBookings() {
        val hotel = paidHotelName()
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

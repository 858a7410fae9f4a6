/*
 * Declares the MVP view contract that the discovery screen implements, on top of BaseView. Through
 * these callbacks a presenter pushes banners, fortune-wheel and error state, loyalty tier, wallet
 * balance, profile and ads. It also pushes the lists that the home adapters accept, and requests
 * navigation to hotels or destinations. No method returns a value.
 */
package com.elnerel.home.discovery

import com.elnerel.model.AvailableAd
import com.elnerel.model.Banner
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.home.destinations.Destination
import com.elnerel.model.home.fortuneWheel.FortuneWheelResponseData
import com.elnerel.model.home.hotels.HotelData
import com.elnerel.model.offer.Offer
import com.elnerel.model.profile.Profile
import com.elnerel.model.profile.TierClass
import com.elnerel.model.profile.Wallet
import com.elnerel.model.profile.response.Booking
import com.elnerel.model.profile.response.UpcomingFlightsResponse
import com.elnerel.mvp.BaseView

interface DiscoveryView : BaseView {

    fun onBannerHomeLoaded(data: List<Banner>?)

    fun onBannerHome(banner: Banner?)

    /**
     * fortuneWheelOpened and isLoggedIn come as separate flags, so the implementer decides how the
     * wheel looks for each combination.
     */
    fun showFortuneWheel(
        fortuneWheelData: FortuneWheelResponseData,
        fortuneWheelOpened: Boolean,
        isLoggedIn: Boolean
    )

    fun hideFortuneWheel()

    fun hideTimerView()

    fun showErrorView(errorType: Int)

    fun hideErrorView()

    fun showLoyaltyState(currentTier: TierClass)

    fun showWalletPoints(points: Wallet.Balance?)

    /**
     * This overload takes key and request; the one below takes them plus the hotel's main
     * image.
     */
    fun navigateToHotel(
        hotelKey: String?,
        searchRequest: HotelSearchRequest?
    )

    fun navigateToHotel(
        hotelKey: String?,
        hotelMainImage: String?,
        searchRequest: HotelSearchRequest?
    )

    /**
     * The request may be null, so an implementation has to handle opening with no search
     * parameters.
     */
    fun openDestination(hotelSearchRequest: HotelSearchRequest?)

    /**
     * These callbacks take the lists the adapters here accept as their data.
     */
    fun onTopDestinationsAvailable(data: List<Destination>?)

    fun onTopHotelsAvailable(data: List<HotelData>?)

    fun onUpcomingBookingAvailable(data: List<Booking>?)

    fun onOffersAvailable(data: List<Offer>?)

    /**
     * Unlike the other list callbacks, this one allows null elements and carries a nullable logos
     * URL alongside the list.
     */
    fun onUpcomingFlightsAvailable(list: List<UpcomingFlightsResponse.FlightBooking?>?, logosURL: String?)
    fun onProfileInfoAvailable(profile: Profile?)

    fun showAvailableAd(ad: AvailableAd?)
}

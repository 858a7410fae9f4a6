/*
 * Runs the home discovery screen as the view side of a presenter pair. onViewCreated creates the
 * presenter and asks it to load data. The presenter then calls the DiscoveryView callbacks, which
 * bind destinations, hotels, offers, banners, bookings, flights and profile details into the
 * layout. Clicks either go back to the presenter or start another activity directly. Both the
 * binding and the presenter are nullable and are only reached through safe calls, so a callback
 * that arrives before the view exists or after it is destroyed does nothing.
 */
package com.elnerel.home.discovery

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import com.elnerel.cache.PrefsManager
import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.FragmentDiscoveryBinding
import com.elnerel.home.HomeActivity
import com.elnerel.home.adapter.UpcomingBookingsAdapter
import com.elnerel.home.adapter.UpcomingFlightsAdapter
import com.elnerel.home.offer.intent.OfferDetailsIntentBuilder
import com.elnerel.model.AvailableAd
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
import com.elnerel.more.more.contactUs.ContactUsActivity
import com.elnerel.mvp.BaseActivity
import com.elnerel.mvp.BaseFragment
import com.elnerel.profile.profile.fortuneWheel.FortuneWheelActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.newtravel.R

class DiscoveryFragment : BaseFragment<DiscoveryPresenter, FragmentDiscoveryBinding>(), DiscoveryView {

    companion object {
        /**
         * Takes no arguments; all content is loaded by the presenter once the view has been
         * created.
         */
        fun newInstance(): DiscoveryFragment {
            return DiscoveryFragment()
        }
    }

    //region Generic

    private val topDestinationListener = OnItemClickListener { adapter, view, position ->
        if (adapter.getItem(position) !is Destination) {
            // A null item also fails the `is` check, so nulls and items of any other type are
            // dropped here and the cast below cannot fail.
            return@OnItemClickListener
        }

        presenter?.searchForTopDestination(adapter.getItem(position) as Destination)
    }

    /**
     * The click is tracked before the switch to auth; when the host is not a HomeActivity, only
     * the tracking happens.
     */
    private val profileImageListener = View.OnClickListener {
        presenter?.trackUserProfileClicked()
        (baseActivity as? HomeActivity)?.switchToAuth()
    }

    //endregion


    //region Overrides

    override fun hideErrorView() {
        // Like the other hide and show methods, this is a no-op when the binding is null, so late
        // presenter callbacks are harmless.
        binding?.let {
            it.errorLayout?.visibility = View.GONE
        }
    }

    override fun hideFortuneWheel() {
        binding?.let {
            it.fortuneWheelBanner?.visibility = View.GONE
        }
    }

    override fun hideProgress() {
        // Stops the animation before hiding the layout; showProgress does the same two steps in
        // reverse order.
        binding?.shimmerLayout?.stopShimmer()
        UiUtils.setVisible(binding?.shimmerLayout, false)
    }

    override fun hideTimerView() {
        binding?.let {
            // Releases the timer view's composition before hiding it, so a hidden timer is no
            // longer holding its animation.
            it.activatedTimerView?.disposeComposition()
            it.activatedTimerView?.visibility = View.GONE
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
            FragmentDiscoveryBinding.inflate(inflater, container, false)

    /**
     * Overload that also passes the hotel's main image; the overload near the end of the class
     * omits it.
     */
    override fun navigateToHotel(hotelKey: String?, hotelMainImage: String?, searchRequest: HotelSearchRequest?) {
        startActivity(
                HotelIntentUtils.toHotelDetailsIntent(
                        hotelKey,
                        hotelMainImage,
                        searchRequest,
                        baseActivity
                )
        )
    }

    override fun onBannerHome(banner: com.elnerel.model.Banner?) {
        // A null banner leaves whatever the banner view already shows.
        if (banner == null) {
            return
        }
        binding?.homeBanner?.let {
            // Every click on this banner opens Contact Us, whatever the banner's content.
            it.bind(banner) { v ->
                startActivity(ContactUsActivity.getIntent(baseActivity))
            }
        }
    }

    override fun onBannerHomeLoaded(data: List<com.elnerel.model.Banner>?) {
        binding?.homeBannerView?.let {
            // The clicked banner is looked up by position in the same list that was bound; a null
            // or empty url does nothing.
            it.bind(data) { adapter, view, position ->
                try {
                    val banner = data?.get(position)
                    val url = banner?.url
                    if (StringUtils.isNotEmpty(url)) {
                        UiUtils.openChromeTabForUri(baseActivity, Uri.parse(url))
                    }
                } catch (throwable: Throwable) {
                    // Any failure in the lookup, parse or tab launch, such as an out-of-range
                    // index, is logged and swallowed so a click cannot crash the screen.
                    Logger.logE(throwable)
                }
            }
        }
    }

    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Only the two profile-editing request codes trigger a profile refetch; other codes,
        // including the hotel search one used in openDestination, are ignored here.
        if (requestCode == resources.getInteger(R.integer.REQUEST_EDIT_PROFILE_INFO) ||
                requestCode == resources.getInteger(R.integer.ADD_PROFILE_MISSING_DATA)) {
            presenter?.getProfile()
        }
    }

    override fun onOffersAvailable(data: List<Offer>?) {
        binding?.let {
            it.offerView?.bind(data, object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    // If data is null, a null id is passed to the offer details builder.
                    val offer = data?.get(position)
                    val id = offer?.id
                    startActivity(OfferDetailsIntentBuilder.toOfferDetails(context, id))
                }
            })
        }
    }

    override fun onPause() {
        // The timer is paused here and handed back to HomeActivity in onResume through
        // handleExistingTimerView.
        super.onPause()
        (baseActivity as? HomeActivity)?.pauseActivatedAdTimerView(binding?.activatedTimerView)
    }

    //endregion

    //region Callbacks

    override fun onProfileInfoAvailable(profile: Profile?) {
        binding?.let {
            it.homeModules?.bindProfile(profileImageListener, profile)
        }
    }

    override fun onResume() {
        super.onResume()
        // The presenter is notified first. The fortune wheel banner is then hidden, so it is shown
        // again only if showFortuneWheel is called after this resume.
        presenter?.onResume()

        binding?.fortuneWheelBanner?.let {
            it.visibility = View.GONE
        }

        (baseActivity as? HomeActivity)?.handleExistingTimerView(binding?.activatedTimerView)

        // Discount offers are requested again on every resume, not just the first one.
        getAvailableDiscountOffers()
    }

    override fun onTopDestinationsAvailable(data: List<Destination>?) {
        binding?.let {
            it.discoveryView?.bindDestinations(data, topDestinationListener)
        }
    }

    override fun onTopHotelsAvailable(data: List<HotelData>?) {
        binding?.let {
            it.discoveryView?.bindHotels(data) { adapter, view, position ->
                if (adapter.getItem(position) is HotelData) {
                    val item = adapter.getItem(position) as HotelData
                    if (presenter == null) {
                        return@bindHotels
                    }
                    presenter?.onTopHotelSelected(item)
                }
            }
        }
    }

    override fun onUpcomingBookingAvailable(data: List<Booking>?) {
        // Each call builds a new adapter and a new layout manager, replacing any earlier ones on
        // the list.
        val adapter = UpcomingBookingsAdapter(data)
        binding?.upcomingList?.setHasFixedSize(true)
        binding?.upcomingList?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter.bindToRecyclerView(binding?.upcomingList)
        val helper = LinearSnapHelper()
        // RecyclerView refuses a second fling listener, so the snap helper is attached only on the
        // first call; repeat calls reuse the existing one.
        if (binding?.upcomingList?.onFlingListener == null) helper.attachToRecyclerView(binding?.upcomingList)

        // The section is made visible even when data is null or empty.
        binding?.upcomingLayout?.visibility = View.VISIBLE

        adapter.setOnItemClickListener { adapter, view, position ->
            if (adapter.getItem(position) !is Booking) {
                return@setOnItemClickListener
            }

            val item = adapter.getItem(position) as Booking?
            item?.let {
                startActivity(PaymentFlowIntentBuilder.toHotelConfirmation(baseActivity, it.key, true))
            }
        }
    }

    override fun onUpcomingFlightsAvailable(list: List<UpcomingFlightsResponse.FlightBooking?>?, logosURL: String?) {
        // When logosURL is null, no adapter is created; the list is still configured and the
        // section shown, but it stays empty and has no click handling.
        val adapter = logosURL?.let {
            UpcomingFlightsAdapter(UpcomingFlightsResponse.FlightBooking.getFlightBookingsLegsSeparated(list), it)
        }

        binding?.upcomingFlightsList?.setHasFixedSize(true)
        binding?.upcomingFlightsList?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter?.bindToRecyclerView(binding?.upcomingFlightsList)
        val helper = LinearSnapHelper()
        if (binding?.upcomingFlightsList?.onFlingListener == null) helper.attachToRecyclerView(binding?.upcomingFlightsList)

        binding?.upcomingFlightsLayout?.visibility = View.VISIBLE

        adapter?.setOnItemClickListener { adapter, view, position ->
            if (adapter.getItem(position) !is UpcomingFlightsResponse.FlightBooking) {
                return@setOnItemClickListener
            }

            val item = adapter.getItem(position) as UpcomingFlightsResponse.FlightBooking?
            item?.let {
                val intent = PaymentFlowIntentBuilder.toFlightConfirmation(baseActivity, it.key, it.paymentId, true)
                // The confirmation builder can return null; in that case the click does nothing.
                intent?.let { value -> startActivity(value) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter must be assigned before loadDiscoveryData; otherwise the safe call would
        // skip loading entirely.
        presenter = Injection.presenter(this)
        presenter?.loadDiscoveryData()

        binding?.let {
            // The listeners are passed in the order hotel, flight, stays.
            it.homeModules?.setClickListener(
                    { v -> openMainWithHotelDisplay() },
                    { v -> openMainWithFlightDisplay() },
                    { v -> openMainWithStaysDisplay() }
            )
        }

        trackThemeEvent()
    }

    override fun openDestination(hotelSearchRequest: HotelSearchRequest?) {
        // The result code is read from resources; onIntentResult does not act on this code.
        startIntentForResult(
                HotelIntentUtils.toHotelSearch(requireContext(), hotelSearchRequest),
                resources.getInteger(R.integer.REQUEST_HOTEL_SEARCH_RESULTS)
        )
    }

    override fun showAvailableAd(ad: AvailableAd?) {
        // A null ad shows nothing; otherwise HomeActivity shows the discount using this fragment's
        // timer and root views.
        ad?.let {
            (baseActivity as? HomeActivity)?.showDiscountView(ad,
                    binding?.activatedTimerView,
                    binding?.rootView)
        }
    }

    override fun showErrorView(errorType: Int) {
        binding?.let {
            it.errorLayout?.visibility = View.VISIBLE
        }
        binding?.let {
            // The retry button reloads all discovery data with the same errorType that was passed
            // in.
            it.errorHandlerView?.setListener(View.OnClickListener {
                presenter?.loadDiscoveryData()
            }, errorType)
        }
    }

    override fun showFortuneWheel(fortuneWheelData: FortuneWheelResponseData, fortuneWheelOpened: Boolean, isLoggedIn: Boolean) {
        binding?.let {
            it.fortuneWheelBanner?.visibility = View.VISIBLE
        }
        binding?.let {
            it.fortuneWheelBanner?.setOnClickListener(View.OnClickListener {
                openFortuneWheel(fortuneWheelData)
            })
        }
        // The wheel opens automatically only when it has not been opened yet and has at least one
        // item. Example: fortuneWheelOpened=false with an empty items list falls through to the
        // else branch and only sets the banner image. In the auto-open branch the banner image is
        // not changed.
        if (!fortuneWheelOpened && fortuneWheelData.items?.isNotEmpty() == true) {
            openFortuneWheel(fortuneWheelData)
        } else {
            binding?.fortuneWheelBanner?.setImageResource(if (isLoggedIn) R.drawable.spin_wheel_banner else R.drawable.guest_wheel_banner)
        }
    }

    override fun showLoyaltyState(currentTier: TierClass) {
        binding?.homeModules?.bindTierClass(currentTier)
    }

    override fun showProgress() {
        UiUtils.setVisible(binding?.shimmerLayout, true)
        binding?.shimmerLayout?.startShimmer()
    }

    override fun showWalletPoints(points: Wallet.Balance?) {
        binding?.homeModules?.bindWalletBalance(points)
    }

    //endregion

    //region Specials

    override fun navigateToHotel(hotelKey: String?, searchRequest: HotelSearchRequest?) {
        startActivity(HotelIntentUtils.toHotelDetailsIntent(hotelKey, searchRequest, baseActivity))
    }

    /**
     * requireContext throws if the fragment is not attached, unlike the baseActivity calls used
     * elsewhere.
     */
    private fun openFortuneWheel(fortuneWheelData: FortuneWheelResponseData) {
        val intent = FortuneWheelActivity.getIntent(requireContext(), fortuneWheelData)
        startActivity(intent)
    }

    private fun openMainWithFlightDisplay() {
        // The search page type is recorded before the search form is opened; the two methods below
        // follow the same pattern.
        AnalyticsManager.trackAccessToSearch(AnalyticsManager.SearchPageType.Flight)
        startActivity(HotelIntentUtils.toMainSearchFormFlight(requireContext()))
    }

    private fun openMainWithHotelDisplay() {
        AnalyticsManager.trackAccessToSearch(AnalyticsManager.SearchPageType.Hotel)
        startActivity(HotelIntentUtils.toMainSearchFormHotel(requireContext()))
    }

    private fun openMainWithStaysDisplay() {
        AnalyticsManager.trackAccessToSearch(AnalyticsManager.SearchPageType.Apartment)
        startActivity(HotelIntentUtils.toMainSearchFormStays(requireContext()))
    }

    private fun trackThemeEvent() {
        // The theme is reported only once, because the flag is set after tracking. A missing
        // preference counts as MODE_NIGHT_NO. Only MODE_NIGHT_YES is reported as dark, so a stored
        // MODE_NIGHT_FOLLOW_SYSTEM is reported as not dark.
        if (!PrefsManager.getDefaultThemeEventLoggedBefore()) {
            val mode = PrefsManager.getInt(
                    BaseActivity.DARK_MODE,
                    AppCompatDelegate.MODE_NIGHT_NO
            )

            AnalyticsManager.trackUserTheme(
                    mode == AppCompatDelegate.MODE_NIGHT_YES
            )
            PrefsManager.setDefaultThemeEventLoggedBefore(true)
        }
    }

    /**
     * Both public methods pass straight through to the presenter and do nothing while it is null,
     * for example before onViewCreated.
     */
    fun confirmOffer(adId: String) {
        presenter?.confirmOffer(adId)
    }

    fun getAvailableDiscountOffers() {
        presenter?.getAvailableDiscountOffers()
    }

    //endregion
}

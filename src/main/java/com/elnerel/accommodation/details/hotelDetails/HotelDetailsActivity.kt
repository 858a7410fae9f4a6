/*
 * Runs the hotel details screen: it builds a presenter from the launching intent's extras, asks it
 * for hotel details, and binds each result the presenter reports back into the toolbar and the
 * details view. Choosing a room group either creates a cart at once or opens a package bottom
 * sheet. The sheet is held in servicesBottomSheet so that cancellation policies, which arrive
 * later, can be pushed into it, and so that cart creation or clean() can close it. onResume and
 * onPause subscribe to and unsubscribe from the presenter's session timer as a pair.
 */
package com.elnerel.accommodation.details.hotelDetails

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.elnerel.accommodation.details.SEARCHTYPE
import com.elnerel.accommodation.details.hotelDetails.view.AddServicesBottomSheet
import com.elnerel.accommodation.details.hotelDetails.view.CustomHotelLayoutDialog
import com.elnerel.accommodation.details.hotelDetails.view.HotelDetailToolbarView
import com.elnerel.accommodation.details.hotelDetails.view.PackageCallback
import com.elnerel.accommodation.domain.HotelsUtils
import com.elnerel.accommodation.timeout.SessionTimeoutFragment
import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.ActivityHotelDetailsBinding
import com.elnerel.model.AvailableAd
import com.elnerel.model.accommodation.HotelBasicData
import com.elnerel.model.accommodation.HotelDetails
import com.elnerel.model.accommodation.HotelDetailsWrapper
import com.elnerel.model.accommodation.Room
import com.elnerel.model.accommodation.Rules
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.accommodation.response.HotelRoomsCancellationPolicy
import com.elnerel.model.accommodation.response.SearchGroupsResults
import com.elnerel.model.accommodation.response.SearchRoomsResult
import com.elnerel.model.cancelllation.NavigationToCancellationPolicy
import com.elnerel.mvp.BaseActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.newtravel.R

/**
 * display hotel details view:
 * - toolbar with hotel name, star rating and favourite state
 * - trust you reviews
 * - hotel map
 * - available hotel rooms and packages
 */

class HotelDetailsActivity : BaseActivity<HotelDetailsPresenter, ActivityHotelDetailsBinding>(),
    HotelDetailsView,
    HotelDetailToolbarView.Callback, OnMapReadyCallback, SessionTimeoutFragment.RefreshListener {

    /**
     * The package sheet opened from onClickSelectPackage, kept so that
     * onCustomCancellationPoliciesAvailable can update it and dismissBottomSheet can close it. It
     * is null before any sheet is opened and after every dismissal.
     */
    private var servicesBottomSheet: AddServicesBottomSheet? = null

    private val reviewsClickListener = View.OnClickListener {
        presenter?.showTrustYou()
    }

    private val editClickListener = View.OnClickListener {
        presenter?.onEditClick()
    }

    /**
     * Shows the loading state, then sets the search type to SEARCH_WITH_HOTEL before reloading
     * from page 0, so the retry restarts the room list instead of continuing from a later page.
     */
    private val trySearchRoomsAgainClickListener = View.OnClickListener {
        binding?.detailsView?.startRoomsLoading()
        presenter?.searchType = SEARCHTYPE.SEARCH_WITH_HOTEL
        presenter?.loadRooms(0)
    }

    /**
     * Hides the error view before reloading the details; if the reload fails again, showErrorView
     * attaches this same listener once more.
     */
    private val retryClickListener: View.OnClickListener = View.OnClickListener() {
        binding?.errorHandlerView?.visibility = View.GONE
        presenter?.loadHotelDetails()
    }

    /**
     * An empty title is returned because the toolbar shows the hotel name through bindHotelData.
     */
    override fun getActivityTitle(): String {
        return ""
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The presenter must exist before loadHotelDetails runs below, because every listener and
        // callback calls it with ?. and would silently do nothing while it is null.
        presenter = Injection.presenter(this,
            HotelIntentUtils.toHotelKey(intent),
            HotelIntentUtils.toMainImage(intent),
            HotelIntentUtils.toSearchRequest(intent),
            HotelIntentUtils.toHotelReviews(intent),
            HotelIntentUtils.toSessionId(intent), HotelIntentUtils.toPtValue(intent))
        AnalyticsManager.trackScreen(getString(R.string.hotel_details_screen))

        // Registers this activity as the toolbar's Callback, so toolbar actions such as the
        // favourite tap arrive in this class.
        binding?.detailsToolbar?.setup(this)
        presenter?.loadHotelDetails()


    }

    /**
     * Missing data falls back to an empty share link, an empty name and a rating of 0, so the
     * toolbar is still bound when the wrapper or its fields are null.
     */
    override fun onHotelDetailsAvailable(hotelDetailsWrapper: HotelDetailsWrapper?,
                                         searchRequest: HotelSearchRequest?,
                                         totalNights: Int) {
        //setup toolbar
        binding?.detailsToolbar?.bindHotelData(
            hotelDetailsWrapper?.hotelDetails?.shareLink ?: "",
            hotelDetailsWrapper?.hotelDetails?.hotelBasicData?.hotelName ?: "",
            hotelDetailsWrapper?.hotelDetails?.hotelBasicData?.hotelRating ?: 0)
        //setup activity view
        binding?.detailsView?.bindHotel(hotelDetailsWrapper?.hotelDetails,
            HotelsUtils.getReservationEditSearchString(this, searchRequest),
            reviewsClickListener)
        binding?.detailsView?.setEditClickListener(editClickListener)
    }

    override fun onHotelReviewsAvailable(hotelReviews: HotelDetails?) {
        binding?.detailsView?.bindReviews(hotelReviews, reviewsClickListener)
    }


    override fun onHotelRoomsAvailable(clearData: Boolean,
                                       results: List<SearchGroupsResults>?,
                                       hotelMainImage: String?,
                                       cartItemDays: Int,
                                       totalRooms: Int?,
                                       hotelLowestPrice: SearchRoomsResult?,
                                       checkInDate: String?,
                                       checkOutDate: String?,
                                       hotelRules: Rules?) {
        // A new callback is built for each rooms response, capturing that response's image, cart
        // days, dates and rules, so later clicks use the values from the latest binding.
        val packageCallback = object : PackageCallback {
            override fun onClickSelectPackage(roomsResult: SearchGroupsResults?,
                                              canBookNowPayLater: Boolean?) {
                presenter?.trackPackageSelected(hotelMainImage,
                    roomsResult?.defaultPackage,
                    canBookNowPayLater ?: false)
                // With no extra packages, the cart is created straight from the default package,
                // and nothing happens if that is null too. Otherwise the options list puts the
                // default package first: default A with packages [B, C] gives [A, B, C]. Policies
                // for all options are requested and the sheet is shown at once, while the policies
                // reach it later.
                if (roomsResult?.packages.isNullOrEmpty()) {
                    roomsResult?.defaultPackage?.let {
                        presenter?.createCartForSelectedPackage(it)
                    }
                } else {
                    val options = mutableListOf<SearchRoomsResult>()
                    roomsResult?.defaultPackage?.let { defaultPackage -> options.add(defaultPackage) }
                    options.addAll(roomsResult?.packages ?: emptyList())
                    presenter?.getHotelCancellationForCustomPackagess(options)
                    // cartItemDays is what the sheet's cancellation-policy screen later receives
                    // as totalNights.
                    servicesBottomSheet = addServicesBottomSheet(options, roomsResult,
                        hotelMainImage,
                        canBookNowPayLater,
                        cartItemDays,
                        checkInDate,
                        checkOutDate,
                        hotelRules)
                    servicesBottomSheet?.show(supportFragmentManager, "HotelDetailsActivity")

                }
            }

            // A null totalRooms is passed on as 0.
            override fun onClickSeeAllRooms(rooms: List<Room>?, titleOfRooms: Int) {
                startActivity(HotelIntentUtils.toRoomsActivityIntent(this@HotelDetailsActivity,
                    rooms,
                    titleOfRooms,
                    totalRooms ?: 0))
            }

            // A null page is treated as page 0.
            override fun onLoadMoreRooms(page: Int?) {
                presenter?.loadRooms(page ?: 0)
            }
        }
        binding?.detailsView?.bindRooms(clearData,
            results,
            packageCallback,
            cartItemDays,
            checkInDate,
            checkOutDate, hotelRules)
    }

    /**
     * Each package is changed in place: its policy is looked up by packageId, and an id missing
     * from the map leaves the policy null. If the sheet has already been dismissed,
     * servicesBottomSheet is null and the update is dropped.
     */
    override fun onCustomCancellationPoliciesAvailable(packages: List<SearchRoomsResult>,
                                                       cancellationPolicyMap: Map<String,
                                                           HotelRoomsCancellationPolicy>,
                                                       fromDate: String?) {
        packages.forEach {
            it.policy = cancellationPolicyMap[it.packageId]
            it.setFromDate(fromDate)
        }
        servicesBottomSheet?.setCancellation(packages)
    }

    override fun onHotelRoomsNotAvailable() {
        binding?.detailsView?.bindRoomsNotAvailable(trySearchRoomsAgainClickListener)
    }

    override fun onHotelRoomsSold() {
        binding?.detailsView?.bindRoomsSold(editClickListener)
    }

    /**
     * The dialog's action handles the timeout with the search request passed in at the time of the
     * timeout.
     */
    override fun showTimeoutDialog(searchRequest: HotelSearchRequest?) {
        SessionTimeoutFragment.startSessionTimeoutDialog(
            this) {
            handleHotelSessionTimeout(searchRequest)
        }
    }

    /**
     * The refresh listener path uses the presenter's stored timeoutSearchRequest, which is null if
     * there is no presenter.
     */
    override fun onSessionTimeoutRefresh() = handleHotelSessionTimeout(presenter?.timeoutSearchRequest)

    override fun startEditSearchDialog(searchRequest: HotelSearchRequest?,
                                       hotelBasicData: HotelBasicData?) {
        // The request code comes from the SEARCH_EDIT integer resource and must match the check in
        // onIntentResult.
        startIntentForResult(HotelIntentUtils.toEditSearch(this, searchRequest, false, false),
            resources.getInteger(R.integer.SEARCH_EDIT))
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onClaimOffer(adId: String) {
        presenter?.confirmOffer(adId)
    }

    /**
     * The two checks are independent. An OK from edit search becomes this activity's own result,
     * so the caller receives the new search, and the presenter is updated with the new dates and
     * guests. Because guest details is also started with REQUEST_LOGIN, an OK from that screen
     * also triggers checkIsFavourite.
     */
    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == resources.getInteger(
                R.integer.SEARCH_EDIT)) {
            val searchRequest: HotelSearchRequest? = HotelIntentUtils.toHotelSearchRequest(data)
            setResult(Activity.RESULT_OK, HotelIntentUtils.toHotelSearch(this, searchRequest))
            presenter?.setSearchDatesAndGuests(searchRequest)
        }

        if (resultCode == Activity.RESULT_OK && requestCode == resources.getInteger(
                R.integer.REQUEST_LOGIN)) {
            presenter?.checkIsFavourite()
        }
    }

    /**
     * The sheet is dismissed before guest details is opened, so the sheet is not left open behind
     * the new screen.
     */
    override fun HotelCartCreationSuccess(cartId: String?, originalSearchRequest: HotelSearchRequest?) {
        dismissBottomSheet()
        startIntentForResult(HotelIntentUtils.toGuestDetails(this, cartId, originalSearchRequest),
            resources.getInteger(
                R.integer.REQUEST_LOGIN))
    }

    /**
     * The first lambda tracks and creates a cart for the package picked in the sheet. The second
     * opens the cancellation policy screen only when that package has at least one policy entry;
     * otherwise the tap does nothing.
     */
    private fun addServicesBottomSheet(optionPackages: MutableList<SearchRoomsResult>,
                                       roomsResult: SearchGroupsResults?,
                                       hotelMainImage: String?,
                                       canBookNowPayLater: Boolean?,
                                       totalNights: Int,
                                       checkInDate: String?,
                                       checkOutDate: String?,
                                       hotelRules: Rules?): AddServicesBottomSheet {
        return AddServicesBottomSheet.newInstance(optionPackages, roomsResult?.defaultPackage, {
            presenter?.trackPackageSelected(hotelMainImage, it, canBookNowPayLater ?: false)
            presenter?.createCartForSelectedPackage(it)
        }, {
            if (CollectionsUtil.isNotEmpty(it.policy?.cancellationPolicies)) {
                startActivity(HotelIntentUtils.toCancellationPolicyActivity(this@HotelDetailsActivity,
                    NavigationToCancellationPolicy(it.policy, totalNights, checkInDate,
                        checkOutDate, it.policy?.bookingRemarks, hotelRules)))
            }
        })
    }

    override fun onRoomsCancellationPoliciesAvailable(cancellationPolicyMap: Map<String,
        HotelRoomsCancellationPolicy>?,
                                                      fromDate: String?) {
        binding?.detailsView?.bindRoomsCancellationPolicies(cancellationPolicyMap, fromDate)
    }

    /**
     * Besides showing the loader, this refreshes the edit-search summary from the current request
     * and attaches the edit listener again.
     */
    override fun startRoomsLoading(searchRequest: HotelSearchRequest?, totalNights: Int) {
        binding?.detailsView?.startRoomsLoading()
        binding?.detailsView?.bindEditSearchData(HotelsUtils.getReservationEditSearchString(
            this, searchRequest))
        binding?.detailsView?.setEditClickListener(editClickListener)
    }

    override fun onFavouriteClicked() {
        presenter?.changeFavouriteStatus()
    }

    override fun setHeartState(isFavourite: Boolean) {
        binding?.detailsToolbar?.setFavouriteState(isFavourite)
    }

    /**
     * The data string is parsed as a Uri and opened through UiUtils in a Chrome custom tab.
     */
    override fun showReviews(data: String?) {
        UiUtils.openChromeTabForUri(this, Uri.parse(data))
    }

    /**
     * The favourite heart is hidden, because there is no loaded hotel state for it to reflect.
     */
    override fun showErrorView(errorType: Int) {
        binding?.detailsToolbar?.hideFavourite()
        binding?.errorHandlerView?.let {
            it.setListener(retryClickListener, errorType)
        }
    }

    override fun onCheckFavouriteStateFailed() {
        binding?.detailsToolbar?.hideFavourite()
    }

    override fun showAvailableAd(ad: AvailableAd?) {
        // A null ad shows nothing.
        if (ad != null) {
            showDiscountView(ad, binding?.activatedTimerView, binding?.rootLayoutAlias)
        }
    }

    /**
     * The dialog cannot be cancelled by tapping outside it. The positive button only closes it so
     * the user can pick another room, and the negative button also leaves through the same path as
     * a session timeout.
     */
    override fun showPackageNotAvailableDialog(searchRequest: HotelSearchRequest?) {
        val customHotelDialog = CustomHotelLayoutDialog(this)
        customHotelDialog.setCancelable(false)
            .withImgRes(R.drawable.ic_not_avaliable)
            .withSubTitle(getString(R.string.not_available_msg))
            .withPositiveButton(getString(R.string.select_another_room)) {
                customHotelDialog.dismiss()
            }
            .withNegativeButton(getString(R.string.back_to_search_btn)) {
                customHotelDialog.dismiss()
                handleHotelSessionTimeout(searchRequest)
            }
        customHotelDialog.build().show()
    }


    override fun onMapReady(googleMap: GoogleMap) {
        binding?.detailsView?.bindGoogleMap(googleMap)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The map is requested after super.onCreate, and onMapReady binds it into the details view
        // once it is ready.
        binding?.detailsView?.getMapFragment(supportFragmentManager)?.
            getMapAsync(this)
    }

    override fun dismissCustomDialog() {
        dismissBottomSheet()
    }

    /**
     * Closes the package sheet and clears the toolbar together.
     */
    override fun clean() {
        dismissBottomSheet()
        binding?.detailsToolbar?.clean()
    }

    override fun showPriceGuaranteeViews(toShow: Boolean) {
        binding?.detailsView?.showPriceGuarantee(toShow) {
            onPriceGuaranteeClicked()
        }
    }

    private fun onPriceGuaranteeClicked() {
        startActivity(HotelIntentUtils.toGuaranteeTermsIntent(this))
    }

    /**
     * dismissNow is called only when the sheet's dialog is showing, but the reference is cleared
     * in every case, so late policy results are never applied to a sheet that is no longer used.
     */
    private fun dismissBottomSheet() {
        if (servicesBottomSheet?.dialog?.isShowing == true) {
            servicesBottomSheet?.dismissNow()
        }
        servicesBottomSheet = null
    }


    /**
     * This unsubscribe is paired with the subscribe in onResume, and the ad timer view is paused
     * here until onResume restores it.
     */
    override fun onPause() {
        super.onPause()
        presenter?.unSubscribeFromSessionTimer()
        pauseActivatedAdTimerView(binding?.activatedTimerView)
    }

    override fun onResume() {
        super.onResume()
        presenter?.subscribeForSessionTimer()
        handleExistingTimerView(binding?.activatedTimerView)
    }

    /**
     * This binding is the one every binding?. access in this class goes through.
     */
    override fun getViewBinding(): ActivityHotelDetailsBinding = ActivityHotelDetailsBinding.inflate(
        layoutInflater)
}

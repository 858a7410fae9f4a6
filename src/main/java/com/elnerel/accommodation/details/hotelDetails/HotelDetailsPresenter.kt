/*
 * Drives a hotel details screen. It fetches the hotel profile, then loads room pages, cancellation
 * policies, price-guarantee eligibility and favourite state, and passes each result to the view.
 * Control enters through loadHotelDetails or setSearchDatesAndGuests and reaches loadHotelData. A
 * successful details response then runs trackView, the discount-offer lookup, loadRooms(0),
 * loadPriceGuarantee and checkIsFavourite in that order. Shared state lives in the base class's
 * hotelDetails (profile, session id, images) and in roomsRequestInFlight. Each subscription is
 * handed to addDisposable, and clean drops both services so later calls through them are skipped
 * by the safe calls.
 */
package com.elnerel.accommodation.details.hotelDetails

import com.elnerel.accommodation.details.SEARCHTYPE
import com.elnerel.accommodation.domain.BaseHotelCartPresenter
import com.elnerel.accommodation.domain.hotel.FavouriteService
import com.elnerel.accommodation.domain.hotel.HotelRoomsService
import com.elnerel.common.MtaarApp
import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.analytics.models.HotelAnalyticsManager
import com.elnerel.common.discount_popup.domain.DiscountBotService
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.accommodation.HotelReviews
import com.elnerel.model.accommodation.Image
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.accommodation.request.ReviewsRequest
import com.elnerel.model.accommodation.response.HotelDetailsResponse
import com.elnerel.model.accommodation.response.HotelRoomsCancellationPolicy
import com.elnerel.model.accommodation.response.ReviewsResponse
import com.elnerel.model.accommodation.response.SearchGroupsResults
import com.elnerel.model.accommodation.response.SearchRoomModel
import com.elnerel.model.accommodation.response.SearchRoomsResult
import com.elnerel.model.analytic.HotelDetailsEvent
import com.elnerel.model.discount.AvailableAdRequest
import com.elnerel.model.discount.HotelDetailsRequest
import com.elnerel.model.discount.PageName
import com.elnerel.network.repository.HotelDataRepository
import com.elnerel.profile.authorization.UserManager
import com.newtravel.R

/**
 * The base class receives the view, schedulers, repository, request, main image, reviews, session
 * id, discount service and pt. This class keeps only favouriteService, hotelRoomsService and
 * hotelProfileKey for itself.
 */
class HotelDetailsPresenter(
    view: HotelDetailsView?,
    request: HotelSearchRequest?,
    schedulers: SchedulerProvider?,
    repository: HotelDataRepository,
    favouriteService: FavouriteService?,
    hotelRoomsService: HotelRoomsService?,
    discountBotService: DiscountBotService,
    hotelProfileKey: String?,
    hotelMainImage: String?,
    hotelReviews: HotelReviews?,
    sessionId: String?,
    pt: String?
) : BaseHotelCartPresenter<HotelDetailsView>(
    view,
    schedulers,
    repository,
    request,
    hotelMainImage,
    hotelReviews,
    sessionId,
    discountBotService,
    pt
) {

    private val hotelProfileKey: String?
    private var roomsRequestInFlight = false
    /**
     * Nullable and mutable so clean can release it, and every use goes through a safe call.
     */
    private var favouriteService: FavouriteService?
    private var hotelRoomsService: HotelRoomsService?

    init {
        this.favouriteService = favouriteService
        this.hotelRoomsService = hotelRoomsService
        this.hotelProfileKey = hotelProfileKey
        // Payment options for "accommodation" are fetched only when the shared manager's
        // productName is something else. If it already equals that value, the constructor skips
        // the call.
        if (MtaarApp.paymentOptionsManager?.productName != "accommodation") {
            MtaarApp.paymentOptionsManager?.getPaymentOptions("accommodation", request?.fromDate)
        }
    }

    /**
     * Applies a new search. It copies nightsCount only when the request is non-null and forces the
     * flag to SEARCH_WITH_HOTEL. It then stores the request, refetches payment options for the new
     * fromDate unconditionally and reloads the details. Finally it tells the view to start room
     * loading with totalNights.
     */
    fun setSearchDatesAndGuests(newRequest: HotelSearchRequest?) {
        newRequest?.let {
            nightsCount = it.nightsCount
        }
        newRequest?.flag = SEARCHTYPE.SEARCH_WITH_HOTEL.type

        // Must run before loadHotelDetails, so that the reload and the room requests read the
        // updated search request.
        updateSearchRequest(newRequest)

        MtaarApp.paymentOptionsManager?.getPaymentOptions(
            "accommodation",
            newRequest?.fromDate
        )

        loadHotelDetails()

        view?.startRoomsLoading(newRequest, totalNights)
    }

    fun onEditClick() {
        view?.startEditSearchDialog(searchRequest, hotelDetails?.hotelDetails?.hotelBasicData)
    }

    /**
     * Toggles the favourite only once a hotel id above 0 is known. On both success and error, the
     * heart is set from favouriteService.isFavourite. The error path additionally goes through the
     * base handleNetworkError. No schedulers are applied here, so threading depends on the stream
     * the service returns.
     */
    fun changeFavouriteStatus() {
        if (hasHotelId()) {
            favouriteService?.changeFavouriteStatus(
                getAddToWishListRequest(hotelId)
            )
                ?.subscribe({
                    qddOrDeleteWishListFavouritesResponse()
                }, { throwable: Throwable ->
                    handleWishListError(throwable)
                })
                ?.also { addDisposable(it) }
        }
    }

    private fun hasHotelId(): Boolean {
        return hotelId > 0
    }

    /**
     * Falls back to 0 until details arrive, and hasHotelId treats 0 as no hotel.
     */
    private val hotelId: Int
        get() = hotelDetails?.hotelDetails?.hotelId ?: 0

    /**
     * Prefers imageBaseUrl and otherwise uses the string form of the first entry in images.
     */
    private val hotelBaseImage: String
        get() = hotelDetails?.hotelDetails?.imageBaseUrl
            ?: (hotelDetails?.hotelDetails?.images?.get(0)).toString()

    private val hotelDescription: String?
        get() = hotelDetails?.hotelDetails?.hotelBasicData?.description

    private val hotelLocation: String?
        get() = hotelDetails?.hotelDetails?.hotelBasicData?.location

    private val searchRooms: SearchRoomModel?
        get() = hotelRoomsService?.searchRoom

    private val cityName: String?
        get() = searchRequest?.selectedLocation?.cityName
    private val countryName: String?
        get() = searchRequest?.selectedLocation?.countryName

    /**
     * Only an explicit false from isLoggedIn short-circuits to the failure callback. A null
     * UserManager or a null login state falls through to the id check. The service's answer then
     * picks the path: true sets the heart from the service state, while false or an error reports
     * failure.
     */
    fun checkIsFavourite() {
        if (UserManager.getInstance()?.isLoggedIn == false) {
            view?.onCheckFavouriteStateFailed()
            return
        }

        if (hasHotelId()) {
            favouriteService?.showFavourite(hotelId)
                ?.subscribe({ isToShowFavourite: Boolean ->
                    handleIsFavouriteResponse(
                        isToShowFavourite
                    )
                }, { throwable: Throwable ->
                    handleCheckIsFavouriteNetworkError(
                        throwable
                    )
                })
                ?.also { addDisposable(it) }
        }
    }

    /**
     * Needs network and a non-empty session id on hotelDetails. With an empty session id, nothing
     * happens and no message is shown. Progress is hidden both in reviewsResponse and in
     * handleTrustError.
     */
    fun showTrustYou() {
        if (isNetworkAvailable) {
            if (hasValidSessionId()) {
                showProgress()
                val request = ReviewsRequest(hotelId, hotelDetails?.sessionId)
                repository.getReviews(request)
                    .subscribeOn(schedulerProvider?.io())
                    ?.observeOn(schedulerProvider?.mainThread())
                    ?.subscribe({ response: ReviewsResponse -> reviewsResponse(response) },
                        { e: Throwable ->
                            handleTrustError(
                                e
                            )
                        })
                    ?.also { addDisposable(it) }
            }
        } else {
            view?.showFailMessage(R.string.no_internet_connection)
        }
    }

    private fun hasValidSessionId(): Boolean {
        return !StringUtils.isEmpty(hotelDetails?.sessionId)
    }

    /**
     * For SEARCH_WITH_HOTEL, pending subscriptions such as a room page are disposed first. The
     * in-flight flag is then cleared, otherwise the loadRooms(0) that follows a successful reload
     * would be dropped. Error view code 1 means offline here, and code 2 is used for failed loads.
     */
    fun loadHotelDetails() {
        if (isNetworkAvailable) {
            showProgress()
            if (searchType === SEARCHTYPE.SEARCH_WITH_HOTEL) {
                disposeDisposable()
                roomsRequestInFlight = false
            }
            loadHotelData()
        } else {
            view?.showErrorView(1)
        }
    }

    private fun loadHotelData() {
        // The profile is fetched by hotelProfileKey on the io scheduler and delivered on the main
        // thread.
        repository.hotelDetails(hotelProfileKey)
            .subscribeOn(schedulerProvider?.io())
            ?.observeOn(schedulerProvider?.mainThread())
            ?.subscribe({ response: HotelDetailsResponse -> handleHotelDetailResults(response) }
            ) { throwable: Throwable -> handleHotelDetailsError(throwable) }
            ?.also { addDisposable(it) }
    }

    /**
     * Progress is hidden before the view check, so a detached view still loses its spinner. The
     * profile is stored first, because trackView, hotelRequest, loadRooms and checkIsFavourite all
     * read hotelId and related data from hotelDetails.
     */
    private fun handleHotelDetailResults(response: HotelDetailsResponse?) {
        hideProgess()
        if (view == null) return
        when {
            response?.data != null -> {

                // Only assigns when the hotelDetails wrapper from the base class exists.
                hotelDetails?.hotelDetails = response.data
                trackView()
                getAvailableDiscountOffers(
                    AvailableAdRequest(
                        PageName.SINGLE_HOTEL_PAGE.displayName,
                        hotelRequest
                    )
                )
                // Without gallery images, fall back to the hotel's main image
                if (CollectionsUtil.isEmpty(response.data?.images)) {
                    // Builds a one-item gallery whose uid is hotelMainImage, so the view always
                    // gets at least one image.
                    response.data?.images = arrayListOf()
                    val image = Image()
                    image.uid = hotelDetails?.hotelMainImage
                    (response.data?.images as ArrayList<Image>).add(image)
                }
                view?.onHotelDetailsAvailable(hotelDetails, searchRequest, totalNights)
                // Starts the first room page right after the view has the details.
                loadRooms(0)
                // The price-guarantee check runs only when the profile carries a locationId.
                hotelDetails?.hotelDetails?.locationId?.let {
                    loadPriceGuarantee(it)
                }
                checkIsFavourite()
            }
            else -> view?.showErrorView(2)
        }
    }

    /**
     * Resets the heart to whatever the service reports, then runs the shared network error
     * handling.
     */
    private fun handleWishListError(t: Throwable) {
        favouriteService?.let { view?.setHeartState(it.isFavourite) }
        handleNetworkError(t)
    }

    private fun handleTrustError(e: Throwable) {
        Logger.logE(e)
        hideProgess()
        view?.showFailMessage(R.string.error_review_not_available)
    }

    private fun reviewsResponse(response: ReviewsResponse?) {
        hideProgess()
        // A response without data is treated as a generic failure rather than as an empty list of
        // reviews.
        if (response?.data == null) {
            view?.showFailMessage(R.string.error_message)
            return
        }
        view?.showReviews(response.data)
    }

    private fun handleHotelDetailsError(throwable: Throwable) {
        Logger.logE(throwable)
        hideProgess()
        view?.showErrorView(2)
    }

    /**
     * Clears the in-flight flag so a later loadRooms call can retry. Progress is not hidden on
     * this path.
     */
    private fun handleRoomsError(throwable: Throwable) {
        Logger.logE(throwable)
        roomsRequestInFlight = false
        view?.onHotelRoomsNotAvailable()
    }

    private fun qddOrDeleteWishListFavouritesResponse() {
        favouriteService?.let { view?.setHeartState(it.isFavourite) }
    }

    private fun handleCheckIsFavouriteNetworkError(throwable: Throwable) {
        Logger.logE(throwable)
        view?.onCheckFavouriteStateFailed()
    }

    private fun handleIsFavouriteResponse(isToShowFavourite: Boolean) {
        if (isToShowFavourite) {
            favouriteService?.let { view?.setHeartState(it.isFavourite) }
        } else {
            view?.onCheckFavouriteStateFailed()
        }
    }

    private fun trackView() {
        val hotelAnalyticsManager = HotelAnalyticsManager()
        hotelAnalyticsManager.setHotelDetails(hotelDetails?.hotelDetails)
        hotelAnalyticsManager.setHotelBasicData(hotelDetails?.hotelDetails?.hotelBasicData)
        hotelAnalyticsManager.setHotelSearchRequest(searchRequest)
        AnalyticsManager.trackHotelViewed(hotelAnalyticsManager)
    }

    private fun trackRoomLoaded() {
        hotelDetails?.let { AnalyticsManager.trackHotelRoomViewed(it) }
    }

    /**
     * Skipped when offline or when the id is empty. Errors are only logged, so the price-guarantee
     * views keep their current state.
     */
    private fun loadPriceGuarantee(locationId: String) {
        if (isNetworkAvailable && StringUtils.isNotEmpty(locationId)) {
            repository.validatePriceGuaranteeLocation(locationId)
                .subscribeOn(schedulerProvider?.io())
                ?.observeOn(schedulerProvider?.mainThread())
                ?.subscribe({ toShow: Boolean? -> handlePriceGuaranteeLocation(toShow) },
                    { e: Throwable -> Logger.logE(e) })
                ?.also { addDisposable(it) }
        }
    }

    private fun handlePriceGuaranteeLocation(toShow: Boolean?) {
        // A null answer counts as false.
        view?.showPriceGuaranteeViews(toShow == true)
    }

    /**
     * Room page p asks for 5 rooms starting at offset p*5; for example, page 2 requests items 10
     * to 14. Both a rooms request and a search-with-hotel request are built, and searchType is
     * passed so the service can choose between them. A call made while a request is in flight is
     * dropped silently. When offline, the flag is left untouched.
     */
    fun loadRooms(page: Int) {
        if (isNetworkAvailable) {
            if (!roomsRequestInFlight) {
                roomsRequestInFlight = true
                // Rooms are loaded in pages of 5
                hotelRoomsService?.loadRooms(
                    searchType,
                    getRoomsRequest(hotelId, hotelDetails?.sessionId, hotelDetails?.pt),
                    getSearchWithHotelRequest(hotelId),
                    5,
                    page * 5
                )
                    ?.also {
                        addDisposable(
                            it.subscribe(
                                { status: Int ->
                                    handleRoomsResponse(
                                        status,
                                        page
                                    )
                                }
                            ) { throwable: Throwable ->
                                handleRoomsError(
                                    throwable
                                )
                            }
                        )
                    }
            }
        } else {
            view?.showErrorView(1)
        }
    }

    /**
     * Status 1 means sold out, and status 2 means rooms were loaded. Any other status only hides
     * progress and clears the in-flight flag.
     */
    private fun handleRoomsResponse(status: Int, page: Int) {
        hideProgess()
        roomsRequestInFlight = false
        when (status) {
            // No rooms left
            1 -> view?.onHotelRoomsSold()
                .apply { view?.onHotelReviewsAvailable(hotelDetails?.hotelDetails) }
            // Rooms loaded
            2 -> {

                // Must come before the review callback and the cancellation lookup, because it
                // updates the reviews and can replace the session id those calls use.
                setHotelReviewAndSessionId()

                view?.onHotelReviewsAvailable(hotelDetails?.hotelDetails)

                // The session timer is restarted from the service's remainingLifeTime after each
                // loaded page.
                hotelRoomsService?.let { createSessionTimerAndSubscribe(it.remainingLifeTime) }
                // The room-view analytics event fires only for the first page, so paging does not
                // repeat it.
                if (page == 0) trackRoomLoaded()
                val searchRoomsResults: List<SearchGroupsResults>? =
                    hotelRoomsService?.searchRoomResults
                view?.onHotelRoomsAvailable(
                    page == 0,
                    searchRoomsResults,
                    hotelDetails?.hotelMainImage,
                    totalNights,
                    hotelDetails?.hotelDetails?.hotelId,
                    hotelLowestPrice,
                    searchFromDate, searchToDate,
                    hotelDetails?.hotelDetails?.rules
                )
                // Cancellation policies are requested only when the service returned a result
                // list.
                if (searchRoomsResults != null)
                    getHotelRoomsCancellationPolicies(searchRoomsResults)
                trackBooking()
            }
        }
    }

    private val hotelLowestPrice: SearchRoomsResult?
        get() = hotelRoomsService?.hotelLowestPrice


    /**
     * Collects the packageId of every given result and requests its cancellation policy. It needs
     * network and a hotel id. A null list sends an empty id list, and the view is then not called.
     * A null session id passes null to addDisposable. Errors are only logged.
     */
    fun getHotelCancellationForCustomPackagess(searchRoomResults: List<SearchRoomsResult>?) {

        if (isNetworkAvailable && hasHotelId()) {
            val packageIds = ArrayList<String>()
            if (searchRoomResults != null) {
                for (results in searchRoomResults) {
                    packageIds.add(results.packageId)
                }
            }
            hotelRoomsService?.let { hotelRoomsService ->
                addDisposable(
                    hotelDetails?.sessionId?.let { sessionId ->
                        hotelRoomsService.getHotelRoomsCancellationPolicies(
                            hotelId,
                            sessionId,
                            packageIds
                        )
                            .subscribe(
                                { cancellationPolicyMap: Map<String, HotelRoomsCancellationPolicy> ->
                                    searchRoomResults?.let {
                                        view?.onCustomCancellationPoliciesAvailable(
                                            it,
                                            cancellationPolicyMap, searchRequest?.fromDate
                                        )
                                    }
                                }
                            ) { throwable: Throwable ->
                                handleRoomsCancellationPoliciesError(
                                    throwable
                                )
                            }
                    }
                )
            }
        }

    }


    /**
     * Runs in two steps. First, if the service finds no groups lacking a policy, the view gets the
     * service's cached policy map at once. Then, given network and a hotel id, it always requests
     * policies for each group's default package; three groups, for example, give three ids. The
     * view can therefore receive policies twice.
     */
    private fun getHotelRoomsCancellationPolicies(searchRoomResults: List<SearchGroupsResults>) {

        val notAvailableCheck = hotelRoomsService?.getNotAvailableCancellationFromList(
            searchRoomResults
        )?.isEmpty()
        if (notAvailableCheck == true) {
            view?.onRoomsCancellationPoliciesAvailable(
                hotelRoomsService?.getreturnedCancellationPolicyMap(),
                searchRequest?.fromDate
            )
        }

        if (isNetworkAvailable && hasHotelId()) {
            val packageIds = ArrayList<String>()

            for (roomGroupModel in searchRoomResults) {
                packageIds.add(roomGroupModel.defaultPackage.packageId)
            }
            hotelRoomsService?.let { hotelRoomsService ->
                addDisposable(
                    hotelDetails?.sessionId?.let { sessionId ->
                        hotelRoomsService.getHotelRoomsCancellationPolicies(
                            hotelId,
                            sessionId,
                            packageIds
                        )
                            .subscribe(
                                { cancellationPolicyMap: Map<String, HotelRoomsCancellationPolicy> ->
                                    handleRoomsCancellationPolicies(
                                        cancellationPolicyMap
                                    )
                                }
                            ) { throwable: Throwable ->
                                handleRoomsCancellationPoliciesError(
                                    throwable
                                )
                            }
                    }
                )

            }

        }
    }

    /**
     * Failures only log, so rooms stay shown without policies.
     */
    private fun handleRoomsCancellationPoliciesError(throwable: Throwable) {
        Logger.logE(throwable)
    }

    private fun handleRoomsCancellationPolicies(
        HotelRoomsCancellationPolicyMap: Map<String, HotelRoomsCancellationPolicy>
    ) {
        view?.onRoomsCancellationPoliciesAvailable(HotelRoomsCancellationPolicyMap, searchRequest?.fromDate)
    }

    /**
     * With a room model, its reviews are applied. Its session id is adopted when the current one
     * is empty or the search is SEARCH_WITH_HOTEL. Without a model, default reviews are used.
     */
    private fun setHotelReviewAndSessionId() {
        searchRooms?.let { searchRooms ->
            setHotelReviewsOrDefault(searchRooms.hotelReviews)
            if (!hasValidSessionId() || searchType === SEARCHTYPE.SEARCH_WITH_HOTEL)
                hotelDetails?.sessionId = searchRooms.seassionId
        } ?: setHotelReviewsOrDefault(HotelReviews.DefaultHotelReviews())
    }

    /**
     * Skipped while hotelId is 0. Missing values fall back as follows: rating and room count
     * become 0, and the price becomes 0f through the price property.
     */
    private fun trackBooking() {

        if (hotelId != 0) {
            // The local values shadow the properties of the same name; here hotelId becomes its
            // string form.
            val hotelId = "" + hotelId
            val shareLink = hotelDetails?.hotelDetails?.shareLink
            val hotelName = hotelDetails?.hotelDetails?.hotelBasicData?.hotelName
            val baseImage = hotelBaseImage
            val price = price
            val hotelDescription = hotelDescription
            val hotelLocation = hotelLocation
            val hotelRating = hotelDetails?.hotelDetails?.hotelBasicData?.hotelRating ?: 0
            val hotelReviewRate = hotelDetails?.hotelReviews?.hotelReviewsRating
            val roomCount = searchRequest?.roomsCount ?: 0
            AnalyticsManager.trackHotelDetails(
                HotelDetailsEvent(
                    hotelId,
                    shareLink,
                    hotelName,
                    baseImage,
                    price,
                    hotelDescription,
                    hotelLocation,
                    hotelRating,
                    adultsCount,
                    childrenCount,
                    hotelReviewRate,
                    roomCount,
                    searchFromDate,
                    searchToDate,
                    totalNights
                )
            )
        }
    }

    private val price: Float
        get() {
            // Taken from the room model's lowestPrice, and 0f before any rooms load.
            return searchRooms?.lowestPrice ?: 0f
        }

    /**
     * Used for the discount-offer lookup. Before the details load, it carries the hotel id "0".
     */
    val hotelRequest: HotelDetailsRequest
        get() {
            return HotelDetailsRequest(
                hotelId.toString(),
                cityName,
                countryName,
                searchRequest?.fromDate,
                searchRequest?.toDate
            )
        }

    /**
     * Cleans and nulls both services. After this, room, favourite and cancellation calls that go
     * through them do nothing.
     */
    override fun clean() {
        favouriteService?.clean()
        favouriteService = null
        hotelRoomsService?.clean()
        hotelRoomsService = null
    }

}

/*
 * Base presenter for hotel screens that turn a chosen room package into a cart. It holds the
 * current search request and a HotelDetailsWrapper built in init from the constructor's reviews,
 * main image, session id and pt, and derives guest counts, dates, nights and request objects from
 * them. createCartForSelectedPackage checks connectivity, shows progress, calls the repository on
 * the io scheduler and handles the result on the main thread. A response with data starts the
 * session timer and, if that returns true, hands the cart id to the view; missing data or a
 * non-500 network error shows the package-not-available dialog.
 */
package com.elnerel.accommodation.domain

import com.elnerel.accommodation.details.SEARCHTYPE
import com.elnerel.accommodation.presentation.HotelFlowPresenter
import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.analytics.models.HotelAnalyticsManager
import com.elnerel.common.discount_popup.domain.DiscountBotService
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.accommodation.HotelDetailsWrapper
import com.elnerel.model.accommodation.HotelReviews
import com.elnerel.model.accommodation.request.AddToWishListRequest
import com.elnerel.model.accommodation.request.HotelCreateCartRequest
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.accommodation.request.RoomsRequest
import com.elnerel.model.accommodation.request.SearchWithHotelRequest
import com.elnerel.model.accommodation.response.HotelCartIdModelResponse
import com.elnerel.model.accommodation.response.SearchRoomsResult
import com.elnerel.network.exception.NetworkException
import com.elnerel.network.repository.HotelDataRepository
import com.newtravel.R

abstract class BaseHotelCartPresenter<V : BaseHotelCartView?> constructor(
    v: V?,
    schedulerProvider: SchedulerProvider?,
    repository: HotelDataRepository,
    searchRequest: HotelSearchRequest?,
    hotelMainImage: String?,
    hotelReviews: HotelReviews?,
    sessionId: String?,
    discountBotService: DiscountBotService,
    pt: String?
) : HotelFlowPresenter<V?>(v, schedulerProvider, discountBotService,  searchRequest) {
    var repository: HotelDataRepository
    var searchRequest: HotelSearchRequest?
    var hotelDetails: HotelDetailsWrapper? = null
        private set
    /**
     * Nights from the request given at construction; updateSearchRequest does not change it.
     */
    protected var nightsCount = 0
    private fun cartCreationSuccess(response: HotelCartIdModelResponse?) {
        hideProgess()
        val responseData = response?.data
        // A null response or one without data counts as a failed cart and shows the not-available
        // dialog.
        if (responseData == null) {
            handleCartCreationError()
        } else {
            // A missing remaining lifetime becomes 0; the view receives the cart id only when the
            // timer call returns true.
            if (createSessionTimerAndSubscribe(
                    (responseData.remainingLifeTime ?: 0).toLong()
                )
            ) {
                view?.HotelCartCreationSuccess(
                    responseData.cartId,
                    originalSearchRequest
                )
            }
        }
    }

    private fun handleCartCreationError() {
        view?.showPackageNotAvailableDialog(searchRequest)
    }

    /**
     * Progress and the custom dialog are cleared for every error, but only a NetworkException
     * produces a message: status 500 shows the global error text, and any other or null status
     * shows the not-available dialog. Other throwables leave the screen without a message.
     */
    private fun handleCartException(throwable: Throwable) {
        hideProgess()
        view?.dismissCustomDialog()
        if (throwable is NetworkException) {
            if (throwable.statusCode != null && throwable.statusCode == 500) {
                view?.showFailMessage(R.string.ERROR_GLOBAL_ERROR)
            } else {
                handleCartCreationError()
            }
        }
    }

    fun createCartForSelectedPackage(roomsResult: SearchRoomsResult) {
        if (isNetworkAvailable) {
            showProgress()
            // A request body needs reviews; with none the repository is called with null.
            var hotelCreateCartRequest: HotelCreateCartRequest? = null
            val hotelReviews = hotelDetails?.hotelReviews
            if (hotelReviews != null) {
                hotelCreateCartRequest = HotelCreateCartRequest(
                    roomsResult.packageId,
                    hotelReviews
                )
            }
            addDisposable(
                if (hotelCreateCartRequest != null) {
                    repository.hotelCreateHotelCart(
                        hotelCreateCartRequest,
                    )
                } else {
                    repository.hotelCreateHotelCart(null)
                }.subscribeOn(
                        schedulerProvider?.io()
                    )
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe({ response ->
                        cartCreationSuccess(response)
                    }, { throwable ->
                        handleCartException(
                            throwable
                        )
                    })
            )
        } else {
            // Offline: no progress is shown and no request is made.
            view?.showFailMessage(R.string.error_offline_title)
        }
    }

    fun setHotelReviewsOrDefault(hotelReviews: HotelReviews?) {
        // Never stores null, so later cart requests carry reviews.
        hotelDetails?.hotelReviews = hotelReviews ?: HotelReviews.DefaultHotelReviews()
    }

    val adultsCount: Int
        get() = searchRequest?.adultsCount ?: 0
    /**
     * With no search request this reports SEARCH_WITH_HOTEL, and a null flag is looked up as an
     * empty string. The setter does nothing when searchRequest is null, so the getter then still
     * returns SEARCH_WITH_HOTEL.
     */
    open var searchType: SEARCHTYPE
        get() = if (searchRequest == null) {
            SEARCHTYPE.SEARCH_WITH_HOTEL
        } else SEARCHTYPE.getType(searchRequest?.flag ?: "")
        set(searchType) {
            searchRequest?.flag = searchType.type
        }

    fun getAddToWishListRequest(hotelId: Int): AddToWishListRequest {
        return AddToWishListRequest(
            searchRequest?.fromDate,
            searchRequest?.toDate,
            hotelId,
            searchRequest?.rooms
        )
    }

    val childrenCount: Int get() {
        return searchRequest?.childrenCount ?: 0
    }

    fun getRoomsRequest(
        hotelId: Int,
        hotelToken: String?,
        pt: String?
    ): RoomsRequest {
        return RoomsRequest(
            hotelId,
            hotelToken,
            pt,
            searchRequest,
            hotelDetails?.hotelReviews
        )
    }

    val searchFromDate: String? get() {
        return searchRequest?.fromDate
    }

    val searchToDate: String? get() {
        return searchRequest?.toDate
    }

    fun getSearchWithHotelRequest(hotelId: Int): SearchWithHotelRequest {
        return SearchWithHotelRequest(hotelId, searchRequest)
    }

    /**
     * Prefers the constructor-time value. For example, if the presenter was built with 3 nights
     * and updateSearchRequest later supplies 5, the result stays 3. Only when the first value was
     * 0 does it read the current request.
     */
    val totalNights: Int get() {
        return if (nightsCount > 0) nightsCount else searchRequest?.nightsCount?:0
    }

    fun trackPackageSelected(
        hotelMainImage: String?,
        roomsResult: SearchRoomsResult?,
        canBookNowPayLater: Boolean
    ) {
        val hotelAnalyticsManager = HotelAnalyticsManager()
        hotelAnalyticsManager.mainImageUrl = hotelMainImage ?: ""
        hotelAnalyticsManager.canBookNowPayLater = canBookNowPayLater
        hotelAnalyticsManager.setHotelSearchRequest(searchRequest)
        hotelAnalyticsManager.setHotelBasicData(hotelDetails?.hotelDetails?.hotelBasicData)
        hotelAnalyticsManager.roomsResult = roomsResult
        AnalyticsManager.trackRoomSelected(hotelAnalyticsManager)
    }

    /**
     * Replaces only the request: nightsCount and hotelDetails keep their earlier values.
     */
    fun updateSearchRequest(searchRequest: HotelSearchRequest?) {
        this.searchRequest = searchRequest
    }

    /**
     * Runs after the property initializers above, so hotelDetails is non-null once construction
     * ends; its details part starts as null.
     */
    init {
        this.repository = repository
        this.searchRequest = searchRequest
        this.nightsCount = searchRequest?.nightsCount?:0
        hotelDetails =
            HotelDetailsWrapper(null, hotelReviews, hotelMainImage, sessionId, pt)
    }
}

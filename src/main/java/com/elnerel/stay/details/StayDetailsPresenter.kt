/*
 * Drives the stay details screen: it loads the stay's details, fetches a search id when none was
 * supplied, checks room availability and passes the results to StayDetailsView. Each network call
 * runs on the io scheduler, reports back on the main thread and is registered with addDisposable.
 * stayBasicData and roomsPackagesAvailable are written by the response handlers and read by the
 * click handlers. Until loadStayData succeeds, those handlers work with empty or default values.
 * Rooms parsed from an availability response are stored in StayRoomsManger, which clean() clears.
 */
package com.elnerel.stay.details

import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.analytics.models.StayAnalyticsManager
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.location.StaysDestinationModel
import com.elnerel.model.stay.StayBasicData
import com.elnerel.model.stay.StayPackageData
import com.elnerel.model.stay.UsersCount
import com.elnerel.model.stay.request.RoomsConfig
import com.elnerel.model.stay.request.StayCheckAvalibiltyRequest
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.network.repository.StaysDataRepository
import com.elnerel.stay.checkout.presentation.StaysFlowPresenter
import com.elnerel.stay.domain.StayModel
import com.newtravel.R

/**
 * searchRequest is also handed to the base presenter. A null searchId makes the first successful
 * details load fetch a new one. profileKey is used only for the details request.
 */
class StayDetailsPresenter(
    stayDetailsView: StayDetailsView,
    schedulerProvider: SchedulerProvider?,
    var repository: StaysDataRepository,
    var searchRequest: StaySearchRequest,
    var searchId: String?,
    val profileKey: String
) :
    StaysFlowPresenter<StayDetailsView>(stayDetailsView, schedulerProvider, searchRequest) {
    /**
     * Null until a details response arrives; while null, the availability request, analytics and
     * click handlers fall back to empty values or do nothing.
     */
    var stayBasicData: StayBasicData? = null
    /**
     * Chooses between the availability flow and the make-request flow; every details and
     * availability response overwrites it, and a missing flag counts as true.
     */
    var roomsPackagesAvailable = true

    override fun clean() {
        // Clears the room data that handleStayRoomResults stored in StayRoomsManger.
        StayRoomsManger.clean()
    }

    /**
     * Create Session and add a timer
     * for this request
     */
    fun createSessionTimer(remainingTime: Long?) {
        // A null remaining time starts no timer.
        if (remainingTime != null) createSessionTimerAndSubscribe(remainingTime)
    }

    /**
     * Load stay details
     */
    fun loadStayData() {
        // Progress is hidden again by handleStayDetailResults or handleStayDetailsError.
        showProgress()

        val wrapper =
            repository.stayDetails(profileKey, stayDetailsRequest = searchRequest).subscribeOn(
                schedulerProvider?.io()
            )?.observeOn(
                schedulerProvider?.mainThread()
            )
        addDisposable(wrapper?.subscribe({ response ->
            response?.let {
                // Only the data payload is used, and a null response is ignored.
                handleStayDetailResults(it.data)
            }
        }, { throwable -> handleStayDetailsError(throwable) }))
    }

    /**
     * Handle stay details response
     * and update the search request
     */
    private fun handleStayDetailResults(stayBasicData: StayBasicData?) {
        hideProgess()
        this.stayBasicData = stayBasicData
        trackView()
        stayBasicData?.let {
            // guestsCount, nightsCount and originalSearchRequest come from the base presenter.
            view?.onStayDetailsAvailable(
                it, guestsCount, nightsCount,
                originalSearchRequest
            )
        }

        //Request new search id
        if (searchId == null) updateStaySearchRequest()

        // The search id request started above is asynchronous, so this flag is set and the
        // matching view shown before the new id arrives. For example, isRoomsPackagesAvailable
        // false shows the make-request view, while null stay data shows the availability view.
        roomsPackagesAvailable = stayBasicData?.isRoomsPackagesAvailable ?: true
        if (roomsPackagesAvailable) view?.showAvailabilityView()
        else view?.showMakeRequestView()
    }

    private fun handleStayDetailsError(throwable: Throwable) {
        Logger.logE(throwable)
        hideProgess()
        // The offline branch of requestNewRequestId passes 1 here instead of 2.
        view?.showErrorView(2)
    }

    private fun handleStayRoomResults(packageData: StayPackageData?) {
        packageData?.rooms?.let {
            // Old rooms are cleared only when the response carries a room list, so a response
            // without rooms leaves the earlier ones in place.
            StayRoomsManger.clean()
            StayRoomsManger.setRooms(it,packageData.maxReservedRoom)
        }
        roomsPackagesAvailable = packageData?.isRoomsPackagesAvailable ?: true
        if (roomsPackagesAvailable) {
            searchRequest.stayId = stayBasicData?.stayId?:""
            // The view is told only when both a search id and loaded stay data exist; otherwise
            // nothing is shown. A missing remainingLifeTime becomes 0.
            searchId?.let {requestId ->
                stayBasicData?.let {stayBasicData ->
                    view?.onRoomsAvailable(
                        searchRequest, stayBasicData = stayBasicData, requestId,
                        remainingLifeTime = packageData?.remainingLifeTime ?: 0L
                    )
                }
            }
        }
        else view?.showMakeRequestView()
    }

    /**
     * Request new stay search id
     * @param editRequest whether stay data is reloaded once the new id arrives
     */
    private fun requestNewRequestId(editRequest: Boolean) {
        // When offline, no request is made and searchId stays unchanged.
        if (isNetworkAvailable()) {

            showProgress()
            val wrapper =
                repository.requestStaySearchId(searchRequest)?.subscribeOn(
                    schedulerProvider?.io()
                )?.observeOn(
                    schedulerProvider?.mainThread()
                )
            addDisposable(wrapper?.subscribe({ response ->
                response?.let {
                    // A response without a search id keeps the current one.
                    this.searchId =
                        response.data?.searchId
                            ?: searchId
                    response.data?.searchId
                    // With editRequest true, the details are reloaded under the new id;
                    // loadStayData shows progress again and its handlers hide it.
                    if (editRequest) loadStayData()
                    else hideProgess()
                }
            }, { throwable -> handleStayDetailsError(throwable) }))
        } else {
            //show error
            view?.showErrorView(1)
        }
    }


    /**
     * Check availability of
     * the stay's rooms
     */
    private fun checkAvailabilityData() {
        // When offline, a failure message is shown rather than the error view used by the details
        // and search id requests.
        if (isNetworkAvailable()) {

            showProgress()
            val wrapper =
                repository.stayCheckAvailability(getAvailabilityRequest()).subscribeOn(
                    schedulerProvider?.io()
                )?.observeOn(
                    schedulerProvider?.mainThread()
                )
            // Failures here go to the base presenter's handleNetworkError, not to
            // handleStayDetailsError.
            addDisposable(wrapper?.subscribe({ packageData ->
                packageData?.let {
                    hideProgess()
                    handleStayRoomResults(packageData)
                }
            }, { throwable -> handleNetworkError(throwable) }))
        } else {
            //show error
            view?.showFailMessage(R.string.error_offline_title)
        }
    }

    /**
     * return new precise Availability request
     */
    private fun getAvailabilityRequest(): StayCheckAvalibiltyRequest {
        // Missing stay or search ids become empty strings. Guest counts and bedrooms are copied
        // from the rooms of the current search request.
        return StayCheckAvalibiltyRequest(
            checkInDate = searchRequest.checkInDate, checkOutDate = searchRequest.checkOutDate,
            currency = searchRequest.currency, stayId = stayBasicData?.stayId?:"",
            requestId = searchId ?: "", usersCount = UsersCount(
                adult = searchRequest.rooms.adult,
                child = searchRequest.rooms.children, infant = searchRequest.rooms.infant
            ),
            roomsConfig = RoomsConfig(bedrooms = searchRequest.rooms.bedRooms)
        )
    }

    /**
     *  Track viewing the stay details
     */
    private fun trackView() {
        val staySearchAnalytics = StayAnalyticsManager()
        staySearchAnalytics.staySearchRequest = searchRequest
        // A missing rating, city or amenity list becomes an empty value.
        staySearchAnalytics.stayModel = StayModel(
                apartmentName = stayBasicData?.stayName.toString(),
                apartmentRating = stayBasicData?.rating?.name ?: "",
                apartmentCityName = stayBasicData?.location?.city?.name ?: "",
                amenities = stayBasicData?.amenities?.popularAmenities ?: listOf())
        AnalyticsManager.trackApartmentViewed(staySearchAnalytics)
    }

    /**
     * Edit search dialog button clicked
     */
    fun onEditSearchClicked() {
        this.view?.showEditSearchDialog(searchRequest)
    }

    /**
     * Supply search parameters
     * @param searchRequest
     * @param editRequest
     */
    fun resetSearchRequest(searchRequest: StaySearchRequest?, editRequest: Boolean) {
        // A null request is ignored. Otherwise the same instance becomes both searchRequest and
        // originalSearchRequest, so later changes to either show in both, and then a new search id
        // is requested.
        searchRequest?.let {
            it.stayId = stayBasicData?.stayId ?: ""
            this.searchRequest = it
            this.originalSearchRequest = searchRequest
            requestNewRequestId(editRequest)
        }

    }

    /**
     * Stay rules clicked
     */
    fun onStayRulesClicked() {
        // Does nothing when the stay has no rules.
        stayBasicData?.rules?.let {
            view?.navigateToStayRules(it)
        }

    }

    /**
     * Stay amenities button clicked
     */
    fun onAmenitiesClicked() {
        // Always navigates, with an empty list when the stay has no amenities; the list is copied
        // into the ArrayList the view requires.
        view?.navigateToAmenities(
            ArrayList(
                stayBasicData?.amenities?.stayAmenities ?: listOf()
            )
        )
    }

    /**
     * User clicks on check availability or make
     * a request
     */
    fun checkAvailabilityOrMakeRequest() {
        // Uses the flag from the latest details or availability response. Before any response it
        // is true, so an availability check is made.
        if (roomsPackagesAvailable) checkAvailabilityData()
        else view?.showMakeRequestAction(stayBasicData, searchRequest, searchId)
    }

    /**
     * request a new unique searchId and update search Request
     */
    private fun updateStaySearchRequest() {
        //Request new unique Id
        originalSearchRequest?.locationModel = StaysDestinationModel(
            stayBasicData?.location?.city?.name,
            stayBasicData?.location?.country?.name,
            stayBasicData?.location?.country?.code,
            stayBasicData?.location?.city?.code,
            stayBasicData?.location?.gps?.lng?.toFloat(), stayBasicData?.location?.gps?.lat?.toFloat(),
            "location"
        )
        // The loaded stay's city becomes the destination of the original request, so the new
        // search id is requested for that location. With no original request, none of these writes
        // happen and resetSearchRequest ignores the null.
        originalSearchRequest?.destination = stayBasicData?.location?.city?.name
        originalSearchRequest?.destinationId = stayBasicData?.location?.city?.code?:""
        originalSearchRequest?.destinationType = "location"

        originalSearchRequest?.lng = stayBasicData?.location?.gps?.lng?:0.0
        originalSearchRequest?.lat = stayBasicData?.location?.gps?.lat?:0.0
        // Geo search is on only when both coordinates are nonzero. A stay without gps gets 0.0 for
        // each coordinate and so isGeo false.
        originalSearchRequest?.isGeo = originalSearchRequest?.lat != 0.0 && originalSearchRequest?.lng != 0.0

        // Passing false stores the new id without reloading the details, which are already shown.
        resetSearchRequest(originalSearchRequest, false)
    }

}

/*
 * Drives a sheet showing one room of a stay. It loads the room from the repository and merges it
 * with the selection counts kept in the shared rooms manager, then hands the result to the view.
 * addSelectedRoomBed and unselectRoom update that manager and then call updateSelection, which
 * shows or hides the price summary and re-renders the room when its selectable state flips.
 * createCart sends the manager's selected rooms and hands the returned cart key to the view. Each
 * request runs on the io scheduler, reports on the main thread and registers its disposable with
 * the base presenter.
 */
package com.elnerel.stay.details.roomDetails

import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.analytics.models.StayAnalyticsManager
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.stay.PricePackage
import com.elnerel.model.stay.Room
import com.elnerel.model.stay.StayCreateCartData
import com.elnerel.model.stay.TaxDetails
import com.elnerel.model.stay.request.StayCreateCartRequest
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.network.repository.StaysDataRepository
import com.elnerel.stay.checkout.presentation.StaysFlowPresenter
import com.elnerel.stay.details.StayRoomsManger
import com.elnerel.stay.domain.StayModel
import com.newtravel.R

/**
 * A presenter use to implement logic of Stay sheet
 */
class SelectedApartmentPresenter(
    selectedApartmentView: SelectedApartmentView,
    schedulerProvider: SchedulerProvider?,
    private var repository: StaysDataRepository,
    private val staySearchRequest: StaySearchRequest,
    private var roomId: String,
    private var requestId: String,
    private val apartmentName: String,
    private val apartmentRating: String,
    private val apartmentAddress: String,
    private val roomsManager: StayRoomsManger?,
) : StaysFlowPresenter<SelectedApartmentView>(
    selectedApartmentView,
    schedulerProvider,
    staySearchRequest
) {

    /**
     * Room as last merged with the manager's counts; updateSelection replaces it with the passed
     * room when selectability changes, and stayRoomClicked and refreshData read it.
     */
    var selectedRoom: Room? = null

    //region API implementation
    fun loadRoomDetails() {
        showProgress()
        // Identifies the room by stay id, search request id and room id; success and failure both
        // end by hiding the progress shown above.
        repository.staySelectedRoomDetails(staySearchRequest.stayId, requestId, roomId)
            .subscribeOn(schedulerProvider?.io())
            .observeOn(schedulerProvider?.mainThread())
            .subscribe({ response ->
                handleStayRoomDetailsResults(response.data)
            }) { throwable -> handleStayRoomDetailsError(throwable) }
            .let { addDisposable(it) }
    }

    private fun handleStayRoomDetailsResults(data: Room?) {
        hideProgess()
        data?.let {
            // A session timer starts only when the response carries a remaining lifetime.
            it.remainingLifeTime?.let { lifeTime -> createSessionTimerAndSubscribe(lifeTime.toLong()) }

            // With no rooms manager this becomes null, so nothing further is shown for the
            // response.
            selectedRoom = roomsManager?.updatedCountSelectedRoom(it)

            selectedRoom?.priceDetails?.let { details ->
                if ((details.any { it.selectedCount != 0 }))
                    updateSelection(data)
            }
            selectedRoom?.let {
                view?.onRoomDataAvailable(it, nightsCount, staySearchRequest)
            }
        }
    }

    /**
     * Shared by the load and cart failures: logs, hides progress and shows the generic error text.
     */
    private fun handleStayRoomDetailsError(throwable: Throwable) {
        Logger.logE(throwable)
        hideProgess()
        view?.showFailMessage(R.string.ERROR_GLOBAL_ERROR)
    }

    fun createCart() {
        // Offline, no progress is shown and no request is made.
        if (isNetworkAvailable()) {
            showProgress()
            // With no rooms manager the cart is requested with an empty room list.
            repository.createStayCart(
                StayCreateCartRequest(
                    staySearchRequest.stayId,
                    requestId,
                    roomsManager?.getRoomSelected()
                        ?: listOf()
                )
            ).subscribeOn(schedulerProvider?.io())
                .observeOn(schedulerProvider?.mainThread())
                .subscribe(
                    { data -> cartCreationSuccess(data) }
                ) { throwable -> throwable?.let { handleStayRoomDetailsError(it) } }
                .let { addDisposable(it) }
        } else {
            view?.showFailMessage(R.string.error_offline_title)
        }
    }

    fun stayRoomClicked() {
        view?.showStayRoomSheet(selectedRoom?.roomMap)
    }

    private fun cartCreationSuccess(data: StayCreateCartData?) {
        hideProgess()
        // A missing body or cart key hides progress without telling the view anything else.
        data?.let { cartData ->
            cartData.cartKey?.let {
                view?.successCreateCart(it, staySearchRequest)
            }
        }
    }

    fun addSelectedRoomBed(room: Room, count: Int, priceDetails: Room.PriceDetails?) {
        // Without a rate code nothing changes; missing price, tax and name fall back to zero
        // amounts and an empty string.
        priceDetails?.rateCode?.let {
            roomsManager?.addBed(
                room.roomId,
                it,
                count,
                priceDetails.price ?: PricePackage(0f, 0f, 0f),
                priceDetails.taxDetails ?: TaxDetails(0f, 0f),
                room.roomName ?: "",
                room.coupon
            )
            updateSelection(room)
        }
    }

    fun unselectRoom(room: Room, priceDetails: Room.PriceDetails?) {
        priceDetails?.rateCode?.let {
            roomsManager?.removeRoom(room.roomId, it)
            updateSelection(room)
        }
    }

    private fun refreshData() {
        val newRoomData = selectedRoom?.let { roomsManager?.updatedCountSelectedRoom(it) }
        // Carries the current selectable flag onto the re-merged room, defaulting to true.
        newRoomData?.canSelect = selectedRoom?.canSelect ?: true
        newRoomData?.let {
            view?.updateData(it)
        }
    }

    private fun updateSelection(room: Room) {
        // Hides the summary only when no rate in the whole stay is selected.
        if (roomsManager?.getCountOfAllRatesInStay() == 0) {
            view?.hidePriceLayout(room)
        } else {
            view?.setPriceLayout(
                room,
                roomsManager?.totalPrice ?: 0f,
                guestsCount,
                nightsCount,
                roomsManager?.selectedRoomSummary
            )
        }

        // A missing room limit counts as 0.
        roomsManager?.setMaxRateCountSelected(room.roomId, room.maxNoOfRoom ?: 0)
        val previousSelectedState = selectedRoom?.canSelect

        val futureSelectedState =
            roomsManager?.canSelectRoomMore(room.roomId, room.maxNoOfRoom ?: 0)

        // Example: selectedRoom.canSelect is true and adding a rate reaches the limit, so the
        // manager answers false; the room is flagged unselectable and re-rendered. An equal answer
        // skips the re-render.
        if (previousSelectedState != futureSelectedState) {
            selectedRoom = room
            room.canSelect = roomsManager?.canSelectRoomMore(room.roomId, room.maxNoOfRoom ?: 0)
                ?: true
            refreshData()
        }
    }


    fun trackPackageSelected() {
        val stayAnalyticsManager = StayAnalyticsManager()
        // One analytics entry per rate of each room the manager holds.
        val analyticsRooms = ArrayList<com.elnerel.stay.domain.Room>().apply {
            roomsManager?.getRooms()?.forEach {
                it.priceDetails?.forEach { priceDetails ->
                    val analyticsRoom = com.elnerel.stay.domain.Room(
                        roomName = it.roomName ?: "",
                        roomType = priceDetails.rateCode
                    )
                    add(analyticsRoom)
                }
            }
        }
        stayAnalyticsManager.stayModel = StayModel(
            apartmentName = apartmentName,
            apartmentRating = apartmentRating,
            apartmentAddress = apartmentAddress,
            rooms = analyticsRooms,
            totalTax = roomsManager?.totalPrice ?: 0f,
            totalPrice = roomsManager?.totalPrice ?: 0f
        )
        stayAnalyticsManager.staySearchRequest = staySearchRequest
        AnalyticsManager.trackApartmentSelected(stayAnalyticsManager)

    }
}

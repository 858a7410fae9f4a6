/*
 * Drives the room-package list of one stay: construction calls initView and shows the room list
 * from roomsManager with the price bar hidden. Selecting or removing a rate goes through
 * roomsManager, then updateSelection refreshes the price bar from its totals. createCart sends the
 * selected rooms to the repository off the main thread. A returned cart starts the session timer
 * before the view gets the cart key. Analytics reads the StayRoomsManger.getInstance() singleton
 * instead of the injected manager.
 */
package com.elnerel.stay.details.packagelist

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

class StayPackageListPresenter(
  view: StayPackageListView,
  schedulerProvider: SchedulerProvider,
  private var repository: StaysDataRepository,
  private var searchRequest: StaySearchRequest,
  private val requestId: String,
  private val apartmentName: String,
  private val apartmentRating: String,
  private val apartmentAddress: String,
  private val roomsManager: StayRoomsManger?
) : StaysFlowPresenter<StayPackageListView>(view, schedulerProvider, searchRequest) {

  /**
   * Runs during construction, so the view gets initView and the first room list before any public
   * method can be called.
   */
  init {
    view?.initView(searchRequest)
    getAvailabilityData()
  }

  /**
   * A null response only hides progress; otherwise the session timer starts from remainingLifeTime
   * before the view receives the cart key.
   */
  private fun cartCreationSuccess(response: StayCreateCartData?) {
    hideProgess()
    response?.apply {
      createSessionTimerAndSubscribe(remainingLifeTime)
      view?.successCreateCart(cartKey, searchRequest)
    }
  }

  private fun getAvailabilityData() {
    // A null manager shows an empty list; the count passed is the total rooms requested in the
    // search, not the list size.
    view?.onRoomsAvailable(roomsManager?.getRooms()?:emptyList(), searchRequest.rooms.total)
    view?.hidePriceLayout()
  }

  private fun handlePackageDetailsError(throwable: Throwable) {
    Logger.logE(throwable)
    hideProgess()
    view?.showFailMessage(R.string.ERROR_GLOBAL_ERROR)
  }

  /**
   * With no manager, rateCount is null, which is not 0, so the price bar is still shown with total
   * 0f and a null summary.
   */
  private fun updateSelection(item: Room) {
    val rateCount = roomsManager?.getCountOfAllRatesInStay()
    if (rateCount == 0) {
      view?.hidePriceLayout()
    } else {
      view?.setPriceLayout(
        roomsManager?.totalPrice?:0f,
        guestsCount,
        nightsCount,
        roomsManager?.selectedRoomSummary
      )
    }
    // Runs after the price bar update on every select and unselect; a missing maxNoOfRoom is
    // recorded as 0.
    roomsManager?.setMaxRateCountSelected(item.roomId, item.maxNoOfRoom ?: 0)
  }

  fun addSelectedRoomBed(selectedRoom: Room, roomCount: Int) {
    // Only the first price detail is booked. A room with no price details, no rate code or no name
    // is ignored and the price bar is not refreshed.
    val rateCode = selectedRoom.priceDetails?.firstOrNull()?.rateCode
    if (rateCode != null) {
      val selectedSubRoom = (selectedRoom.priceDetails as MutableList<Room.PriceDetails>)[0]
      selectedRoom.roomName?.let {
        // A missing price or tax is replaced by all-zero values, so the bed still counts toward
        // the totals as free.
        roomsManager?.addBed(
          selectedRoom.roomId,
          rateCode,
          roomCount,
          selectedSubRoom.price ?: PricePackage(0f, 0f, 0f),
          selectedSubRoom.taxDetails ?: TaxDetails(0f, 0f),
          it,
          selectedRoom.coupon)

        updateSelection(selectedRoom)
      }

    }
  }

  fun apartmentClicked(position: Int) {
    // position must index the manager's current room list; with no manager, roomId is passed as
    // null.
    view?.openSelectedApartmentDetails(
      searchRequest = searchRequest,
      requestId = requestId,
      roomId = roomsManager?.getRooms()?.get(position)?.roomId,
      apartmentName = apartmentName,
      apartmentRating = apartmentRating,
      apartmentAddress = apartmentAddress
    )
  }

  fun clearFilterFlow() {
    roomsManager?.clearFilterFlow()
  }

  /**
   * Offline, only the error is shown and no request is made. Selected rooms default to an empty
   * list.
   */
  fun createCart() {
    if (isNetworkAvailable()) {
      showProgress()
      val data = searchRequest.stayId
      val roomsSelected = roomsManager?.getRoomSelected() ?: emptyList()

      addDisposable(
        repository.createStayCart(
          StayCreateCartRequest(
            data,
            requestId,
            roomsSelected
          )
        )
          .subscribeOn(schedulerProvider?.io())
          .observeOn(schedulerProvider?.mainThread())
          .subscribe(
            { res -> cartCreationSuccess(res) },
            { e -> e?.also { handlePackageDetailsError(it) }
            }
          )
      )
    } else {
      view?.showFailMessage(R.string.error_offline_title)
    }
  }

  /**
   * A null lifetime starts no timer.
   */
  fun createSessionTimer(remainingLifeTime: Long?) {
    remainingLifeTime?.also {
      createSessionTimerAndSubscribe(it)
    }
  }

  fun onFilterClicked() {
    view?.navigateToRoomsFilter(searchRequest, requestId, searchRequest.stayId)
  }

  fun trackPackageSelected() {
    val stayAnalyticsManager = StayAnalyticsManager()
    val list = mutableListOf<com.elnerel.stay.domain.Room>()

    // Adds one analytics room per price detail, so a room with three rates adds three entries with
    // the same name.
    val roomList = StayRoomsManger.getInstance()?.getRooms()?: emptyList()
    roomList.forEach { room ->
      val priceDetails = room.priceDetails?:emptyList()
      priceDetails.forEach {
        val room = com.elnerel.stay.domain.Room(
          roomName = room.roomName?:"",
          roomType = it.rateCode
        )
        list.add(room)
      }
    }

    val price = StayRoomsManger.getInstance()?.totalPrice?: 0f
    val tax = StayRoomsManger.getInstance()?.totalPrice?:0f

    val stay = StayModel(
      apartmentName = apartmentName,
      apartmentRating = apartmentRating,
      apartmentAddress = apartmentAddress,
      totalPrice = price,
      totalTax = tax,
      rooms = list
    )
    stayAnalyticsManager.stayModel = stay
    stayAnalyticsManager.staySearchRequest = searchRequest
    AnalyticsManager.trackApartmentSelected(stayAnalyticsManager)
  }

  fun unselectRoom(parentRoom: Room, selectedRoom: Room.PriceDetails?) {
    // A null rate code does nothing; otherwise the rate is removed and the parent room becomes
    // selectable again before the refresh.
    selectedRoom?.rateCode?.also {

      roomsManager?.removeRoom(parentRoom.roomId, it)
      parentRoom.canSelect = true
      updateSelection(parentRoom)
    }
  }

  fun updateRoomList() {
    view?.onRoomsAvailable(roomsManager?.getRooms() ?: emptyList(), searchRequest.rooms.total)

    // Decides from the total price rather than the rate count used in updateSelection; with no
    // manager, null is not 0f, so the bar shows 0f.
    if (roomsManager?.totalPrice  == 0f)
      view?.hidePriceLayout()
    else view?.setPriceLayout(
      roomsManager?.totalPrice ?: 0f,
      guestsCount,
      nightsCount,
      roomsManager?.selectedRoomSummary
    )
  }

}

/*
 * Loads room filter options for one stay over the network, keeps them in a data service shared
 * through the companion object, and hands that service to the rooms manager when the user applies.
 * The init block seeds the shared service from the manager's cache, loadFilters fetches and fills
 * it, and resetFilter clears the selections. The see-more screens read the same companion field,
 * so it must be set before they open.
 */
package com.elnerel.stay.details.packagelist.filter

import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.stay.filter.rooms.RoomsFilterModel
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.model.stay.response.StayRoomsFilterResponse
import com.elnerel.network.repository.StaysDataRepository
import com.elnerel.stay.checkout.presentation.StaysFlowPresenter
import com.elnerel.stay.details.StayRoomsManger
import com.elnerel.stay.domain.stay.StayRoomsFilterDataService
import io.reactivex.Single

class StayRoomsFilterPresenter constructor(
  stayRoomsFiltersView: StayRoomsFiltersView,
  schedulerProvider: SchedulerProvider?,
  private val staysRepository: StaysDataRepository,
  originalSearchRequest: StaySearchRequest?,
  private val requestId: String,
  private val stayId: String,
  private val stayRoomsManager: StayRoomsManger?
  ) : StaysFlowPresenter<StayRoomsFiltersView?>(stayRoomsFiltersView, schedulerProvider, originalSearchRequest) {


  /**
   * Overwrites the companion field on each construction, so the newest presenter's service is the
   * one every other filter screen sees.
   */
  init {
    filterDataServices = StayRoomsFilterDataService(stayRoomsManager?.getCachedFilterDataServices())
  }

  private fun onFilterReceived(filterResponse: StayRoomsFilterResponse?) {

    hideProgess()

    // A null response or null data only hides progress; the view is not told that filters are
    // ready.
    if (filterResponse != null && filterResponse.data != null) {
      var data: RoomsFilterModel? = filterResponse.data
      // A missing lifetime falls back to 0 before the session timer starts.
      createSessionTimerAndSubscribe(data?.remainingLifeTime ?: 0)
      filterDataServices?.initFilter(data)
      view?.onFiltersReady()
    }
  }

  fun applyFilter() {
    var filterDataService: StayRoomsFilterDataService? = filterDataServices
    if (filterDataService != null) {
      Logger.logE(filterDataService.toString())
      trackFilter()
      stayRoomsManager?.setFilterDataServices(filterDataService)
    }
  }

  fun loadFilters() {
    if(isNetworkAvailable())
    {
      showProgress()
      val staysRoomsFilter: Single<StayRoomsFilterResponse> = staysRepository.getStaysRoomsFilter(
          requestId,
          stayId
      )

      // The fetch runs on the io scheduler and the result returns on the main thread; errors go to
      // handleNetworkError instead of onFilterReceived.
      addDisposable(
          staysRoomsFilter
              .subscribeOn(schedulerProvider?.io())
              .observeOn(schedulerProvider?.mainThread())
              .subscribe(
                  { staysFiltersResponse: StayRoomsFilterResponse ->
                    onFilterReceived(staysFiltersResponse)
                  },
                  { throwable: Throwable ->
                    handleNetworkError(throwable)
                  }
              )
      )
    }
    else
    {
      view?.showErrorView(1)
    }
  }

  fun resetFilter() {
    filterDataServices?.resetAll()
    view?.onFiltersReady()
  }

  private fun trackFilter() {

  }

  companion object {
    var filterDataServices: StayRoomsFilterDataService? = null

    fun cleanData() {
      filterDataServices = null
    }
  }
}

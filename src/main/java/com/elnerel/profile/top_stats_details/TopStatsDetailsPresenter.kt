/*
 * Loads top destinations for the given topDestination and hands them to the view as row models,
 * using hotel or flight data according to isHotel. Flights come in one request that ends
 * pagination; hotels come page by page, with each page appended to loadedHotels and the whole list
 * remapped and sent again. loadTopDestinations starts the first request and onPagination starts
 * each later one, while the view follows loading, hasNextPage and pageNumber through the exposed
 * StateFlows. Requests run on the io scheduler and results come back on the main thread.
 */
package com.elnerel.profile.top_stats_details

import android.content.Context
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.profile.AllTimeStatsTierColor
import com.elnerel.model.profile.response.TopDestination
import com.elnerel.model.profile.response.TopFlightsDestinationResponse
import com.elnerel.model.profile.response.TopHotelsDestination
import com.elnerel.model.profile.response.TopHotelsDestinationResponse
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.repository.ProfileDataRepository
import com.elnerel.profile.all_time_stats.flightBackgroundColors
import com.elnerel.profile.all_time_stats.flightForegroundColors
import com.elnerel.profile.all_time_stats.hotelBackgroundColors
import com.elnerel.profile.all_time_stats.hotelForegroundColors
import com.newtravel.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class TopStatsDetailsPresenter(
    v: TopStatsDetailsView,
    schedulerProvider: SchedulerProvider?,
    private val isHotel: Boolean,
    private val profileDataRepository: ProfileDataRepository,
    private val topDestination: TopDestination?
): BasePresenter<TopStatsDetailsView>(v, schedulerProvider) {
    /**
     * The view observes this state; pageNumber is zero-based and picks which hotel page the next
     * request asks for.
     */
    private val loading = MutableStateFlow(false)
    private val hasNextPage = MutableStateFlow(true)
    private val pageNumber = MutableStateFlow(0)
    /**
     * Holds hotels from every page received so far, in arrival order, and is cleared when page 0
     * comes back.
     */
    private val loadedHotels = mutableListOf<TopHotelsDestination>()
    /**
     * Set when a page request fails, so the next onPagination asks for that page again.
     */
    private var retryFailedPage = false

    private fun backgroundColor(): AllTimeStatsTierColor {
        return if (isHotel) hotelBackgroundColors
        else flightBackgroundColors
    }

    private fun foregroundColor(): AllTimeStatsTierColor {
        return if (isHotel) hotelForegroundColors
        else flightForegroundColors
    }

    private fun isFirstPage(): Boolean = pageNumber.value == 0

    /**
     * Builds a hotel row with the hotel name and check-in date on top, and the description parts
     * (nulls dropped) and check-out date below.
     */
    private fun mapToUI(hotelDestination: TopHotelsDestination, context: Context): TopDestinationUIModel {
        return TopDestinationUIModel(
            iconRes = R.drawable.ic_building_hotel_top_destination,
            titleStart = context.getString(R.string.going_to_top_destination),
            titleEnd = context.getString(R.string.check_in_out),
            largeTitleStart = hotelDestination.hotelName.orEmpty(),
            largeTitleEnd = hotelDestination.formattedDateFrom(),
            subTitleStart = hotelDestination.descriptionList(context).filterNotNull(),
            subTitleEnd = hotelDestination.formattedDateTo()
        )
    }

    /**
     * Builds a flight row from the departure and arrival cities, the departure date, the
     * description parts without nulls and the duration, which is blank when absent.
     */
    private fun mapToUI(item: TopFlightsDestinationResponse, context: Context): TopDestinationUIModel {
        return TopDestinationUIModel(
            iconRes = item.drawableResource(),
            titleStart = item.departureCity(context),
            titleEnd = context.getString(R.string.flight_departure),
            largeTitleStart = item.arrivalCity.orEmpty(),
            largeTitleEnd = item.formattedDepartureDate(),
            subTitleStart = item.descriptionList().filterNotNull(),
            subTitleEnd = item.duration(context).orEmpty()
        )
    }

    /**
     * Clears loading and keeps the failed page, so pagination asks for it again.
     */
    fun onError(throwable: Throwable) {
        hideProgess()
        loading.value = false
        retryFailedPage = true
        showFailMessage(throwable.message)
        view?.showErrorView(2)
        Logger.logE(throwable)
    }

    /**
     * Flights are not paged, so any response ends pagination, and the count sent is just the
     * number of items received.
     */
    fun onTopFlightsDestinationsLoaded(data: List<TopFlightsDestinationResponse>) {
        hideProgess()
        hasNextPage.value = false
        view?.let { view ->
            if (data.isNotEmpty()) {
                val foregroundColor = foregroundColor()
                val backgroundColor = backgroundColor()
                val totalCount = data.size
                // The heading city comes from the first item whose arrivalCity is not blank, or is
                // empty text if none has one.
                val cityName = data.firstOrNull { !it.arrivalCity.isNullOrBlank() }?.arrivalCity
                // The view must be a Context here, because the cast throws otherwise.
                val destinationsUI = data.map { mapToUI(it, view as Context) }
                view.onTopDestinationsLoaded(isHotel, foregroundColor, backgroundColor, totalCount, cityName.orEmpty(), destinationsUI)
            } else {
                view.showErrorView(3)
            }
        }
        loading.value = false
    }

    /**
     * A successful hotel response clears the retry flag, so the next onPagination moves on to the
     * following page.
     */
    fun onTopHotelsDestinationsLoaded(data: TopHotelsDestinationResponse?) {
        hideProgess()
        retryFailedPage = false
        val list = data?.list?.filterNotNull()
        view?.let { view ->
            if (isFirstPage()) resetPagination()

            // A full page of five results means more may follow
            hasNextPage.value = (list?.size ?: 0) >= 5
            
            // For example, five hotels on page 0 and then three on page 1 give hasNextPage true
            // and then false, and the second call shows all eight rows.
            if (!list.isNullOrEmpty()) {
                loadedHotels.addAll(list)
                val foregroundColor = foregroundColor()
                val backgroundColor = backgroundColor()
                // The total comes from the response's totalCount text and falls back to 0 if it is
                // missing or not a number.
                val totalCount = data?.totalCount?.toIntOrNull() ?: 0
                val cityName = list.firstOrNull { !it.cityName.isNullOrBlank() }?.cityName
                val destinationsUI = loadedHotels.map { mapToUI(it, view as Context) }

                view.onTopDestinationsLoaded(isHotel, foregroundColor, backgroundColor, totalCount, cityName.orEmpty(), destinationsUI)
            } else if (isFirstPage()) {
                // An empty later page only stops pagination and keeps the rows already shown.
                view.showErrorView(3)
            }
        }
        loading.value = false
    }

    /**
     * This is called only when page 0 arrives, so a fresh first load drops earlier rows; the
     * caller then overwrites the loading and hasNextPage values set here.
     */
    private fun resetPagination() {
        loadedHotels.clear()
        pageNumber.value = 0
        loading.value = true
        hasNextPage.value = true
    }

    private fun topFlightDestinations() {
        if (isNetworkAvailable()) {
            showProgress()
            addDisposable(
                profileDataRepository.topFlightsDestination(topDestination?.id)
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe({ onTopFlightsDestinationsLoaded(it) }, { onError(it) })
            )
        } else {
            // When offline, a flight load only shows a message and leaves loading as it was.
            showFailMessage(R.string.no_internet_connection)
        }
    }

    private fun topHotelDestinations() {
        if (isNetworkAvailable()) {
            showProgress()
            // The page number is read at request time, so the request asks for the page set by
            // onPagination, or page 0 on the first load.
            val pageNumber = pageNumber.value
            val cityCode = topDestination?.enCityName
            val countryCode = topDestination?.countryCode

            addDisposable(
                profileDataRepository.topHotelsDestination(pageNumber, cityCode, countryCode)
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe({ onTopHotelsDestinationsLoaded(it) }, { onError(it) })
            )
        } else {
            showFailMessage(R.string.no_internet_connection)
            // When offline, the hotel request counts as failed, so the next onPagination asks for
            // the same page.
            loading.value = false
            retryFailedPage = true
        }
    }

    fun getHasNextPage(): StateFlow<Boolean> = hasNextPage

    fun getPageNumber(): StateFlow<Int> = pageNumber

    fun getTitle(): String = topDestination?.name.orEmpty()

    fun isLoading(): StateFlow<Boolean> = loading
    
    fun loadTopDestinations() {
        if (isHotel) topHotelDestinations() else topFlightDestinations()
    }

    /**
     * Sets loading before requesting and advances pageNumber unless retryFailedPage is set, so a
     * failed page is requested again.
     */
    fun onPagination() {
        loading.value = true
        if (!retryFailedPage) pageNumber.value = pageNumber.value + 1
        loadTopDestinations()
    }

}

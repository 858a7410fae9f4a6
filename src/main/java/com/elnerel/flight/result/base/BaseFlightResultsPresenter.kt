/*
 * Runs the steps after a user picks a flight from search results: it optionally fetches branded
 * fare options, checks the price, then commits the choice. onItinerarySelected stores the pick in
 * the shared SearchFlightServiceHandler. If branded fares are available, it fetches fares for the
 * whole itinerary or for each leg; otherwise it goes straight to checkFlightPrice. The price check
 * either stores a changed price and asks the view to confirm it, or calls chooseFlight, which sets
 * FlightRequestManager.isFlightChosen and opens the flight details. Every repository call is a
 * Single subscribed on the io scheduler, observed on the main thread and registered with
 * addDisposable.
 */
package com.elnerel.flight.result.base

import com.elnerel.common.PriceManager
import com.elnerel.common.discount_popup.domain.DiscountBotService
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.flight.domain.FlightMapper
import com.elnerel.flight.domain.FlightRequestManager
import com.elnerel.flight.domain.SearchFlightServiceHandler
import com.elnerel.flight.pesentation.FlightFlowPresenter
import com.elnerel.model.flight.request.IteneraryRequest
import com.elnerel.model.flight.request.SelectLegRequest
import com.elnerel.model.flight.response.CheckFlightPriceResponse
import com.elnerel.model.flight.response.ChooseFlightResponse
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.model.flight.response.FlightSearchResultResponse.Itenerary
import com.elnerel.model.flight.results.FlightLegsFaresResponse
import com.elnerel.model.flight.results.FlightResultsResponse
import com.elnerel.network.exception.NetworkException
import com.elnerel.network.repository.FlightDataRepository
import com.newtravel.R
import io.reactivex.Single
import java.net.HttpURLConnection

/**
 * The view is always reached through an as? cast to BaseFlightResultsView, so view calls do
 * nothing when the view is null or of another type.
 */
abstract class BaseFlightResultsPresenter<V : BaseFlightResultsView>(
    v: V?,
    schedulerProvider: SchedulerProvider?,
    flightRequestManager: FlightRequestManager?,
    val repository: FlightDataRepository?,
    discountBotService: DiscountBotService) : FlightFlowPresenter<V>(
    v,
    schedulerProvider,
    discountBotService,
    flightRequestManager) {

    /**
     * Set only when a price check reports a changed price, falling back to 0f if the response
     * carries no price; formattedNewPrice reads it.
     */
    var newPrice = 0f
    /**
     * The handler is updated first because flightsDetails and selectionRequest are both read from
     * it. A null handler makes isBrandedAvailable non-true, so that case goes straight to the
     * price check.
     */
    open fun onItinerarySelected(itinerary: FlightSearchResultResponse.Itenerary?) {
        searchFlightServiceHandler?.updateSelectedItinerary(itinerary)

        if (searchFlightServiceHandler?.isBrandedAvailable == true) {
            if (searchFlightServiceHandler?.isLegsSeparated() == false) {
                viewFlightPrices()
            } else {
                viewLegsPrices()
            }
        } else checkFlightPrice(selectionRequest)
    }

    open fun checkFlightPrice(selectionRequest: Any) {
        showProgress()
        // The legs endpoint is used when the handler is null or the legs are separated. Only a
        // non-separated selection uses the whole-flight endpoint, which also takes providerType.
        // chooseFlight and selectionRequest apply the same test, so the request shape matches the
        // endpoint.
        val service: Single<CheckFlightPriceResponse>? =
            if (searchFlightServiceHandler == null || searchFlightServiceHandler?.isLegsSeparated() != false) repository?.checkLegsPrice(
                flightsDetails?.requestId, selectionRequest) else repository?.checkFlightPrice(
                flightsDetails?.providerType, flightsDetails?.requestId, selectionRequest)

        // If the repository is null, the whole chain evaluates to null and nothing is subscribed.
        addDisposable(
            service?.subscribeOn(schedulerProvider?.io())
                ?.observeOn(schedulerProvider?.mainThread())
                ?.subscribe(
                    { handleCheckFlightPriceResponse(it, selectionRequest) },
                    { handleNetworkError(it) }))
    }

    /**
     * An unavailable itinerary returns to results with no message. A changed price stores the new
     * price and prompts the user. Otherwise the flight is committed. A response without data is
     * handled as a network error with a null cause.
     */
    private fun handleCheckFlightPriceResponse(
        response: CheckFlightPriceResponse?, selectionRequest: Any) {
        hideProgess()
        if (response?.data != null) {
            if (response.data?.itineraryAvailable == false) {
                (view as? BaseFlightResultsView)?.backToResults(null,
                    searchRequest)
                return
            }
            if (response.data?.priceChanged == true) {
                newPrice = response.data?.price ?: 0f
                onBookingPriceChanged(selectionRequest)
            } else chooseFlight(selectionRequest)
        } else {
            handleNetworkError(null)
        }
    }

    /**
     * Reached either directly from an unchanged price check or, through the view, after the user
     * accepts a changed price.
     */
    fun chooseFlight(selectionRequest: Any) {
        showProgress()
        val service: Single<ChooseFlightResponse>? =
            if (searchFlightServiceHandler == null || searchFlightServiceHandler?.isLegsSeparated() != false) repository?.chooseLegs(
                flightsDetails?.requestId, selectionRequest) else repository?.chooseFlight(
                flightsDetails?.providerType, flightsDetails?.requestId, selectionRequest)

        addDisposable(
            service?.subscribeOn(schedulerProvider?.io())
                ?.observeOn(schedulerProvider?.mainThread())
                ?.subscribe(
                    { handleChooseFlightSuccess(it) },
                    { throwable -> handleChooseFlightError(throwable) }))
    }

    /**
     * A NetworkException with status 400 sends the user back to results without a message; every
     * other error takes the generic network error path.
     */
    private fun handleChooseFlightError(it: Throwable) {
        if (it is NetworkException && it.statusCode == 400) (view as? BaseFlightResultsView)?.backToResults(
            null,
            searchRequest) else handleNetworkError(it)
    }

    /**
     * This also handles a 400 reported inside a successful response body, and in that case the
     * server's message is passed back to the results screen. The static isFlightChosen flag is set
     * before the details screen opens.
     */
    private fun handleChooseFlightSuccess(response: ChooseFlightResponse?) {
        hideProgess()
        if (response != null) {
            if (response.status == HttpURLConnection.HTTP_BAD_REQUEST) {
                (view as? BaseFlightResultsView)?.backToResults(response.data?.message,
                    searchRequest)
                return
            }
            FlightRequestManager.isFlightChosen = true
            (view as? BaseFlightResultsView)?.openFlightDetails(flightsDetails?.requestId)
        } else {
            view?.showFailMessage(R.string.ERROR_GLOBAL_ERROR)
        }
    }

    /**
     * Recomputed on every access from the handler's current selection, so it changes whenever
     * updateSelectedItinerary is called.
     */
    open val flightsDetails: Itenerary?
        get() = searchFlightServiceHandler?.selectedItinerary

    val searchFlightServiceHandler: SearchFlightServiceHandler?
        get() = flightRequestManager?.searchFlightServiceHandler

    /**
     * The old formatted total, the new formatted price and the original request are all passed on,
     * so the view can show both prices and resubmit the same selection.
     */
    open fun onBookingPriceChanged(selectionRequest: Any) {
        (view as? BaseFlightResultsView)?.onBookingPriceChanged(
            searchRequest,
            searchFlightServiceHandler?.formattedTotalPrice,
            formattedNewPrice,
            selectionRequest)
    }

    /**
     * Null when no itinerary is selected. Otherwise newPrice is formatted using the selected
     * itinerary's currency.
     */
    val formattedNewPrice: String?
        get() = if (flightsDetails != null) PriceManager.formatPrice(
            newPrice,
            flightsDetails?.iteneraryTotalFareCurrency.toString()) else null

    /**
     * Separated legs produce a SelectLegRequest carrying the onward and return leg ids and
     * provider types; otherwise an IteneraryRequest carrying the selected itinerary id is built.
     * It is rebuilt on each read, so it always reflects the latest selection.
     */
    open val selectionRequest: Any
        get() = if (searchFlightServiceHandler == null || searchFlightServiceHandler?.isLegsSeparated() != false) SelectLegRequest(
            onwardLeg = IteneraryRequest(legId = searchFlightServiceHandler?.selectedDepartureItinerary?.iteneraryID,
                providerType = searchFlightServiceHandler?.selectedDepartureItinerary?.providerType),
            returnLeg = IteneraryRequest(legId = searchFlightServiceHandler?.selectedReturnItinerary?.iteneraryID,
                providerType = searchFlightServiceHandler?.selectedReturnItinerary?.providerType)) else IteneraryRequest(
            itineraryId = flightsDetails?.iteneraryID)

    /**
     * Failures go through handleChooseFlightError, so a 400 here also returns to the results
     * screen.
     */
    private fun viewFlightPrices() {
        showProgress()
        val service: Single<FlightResultsResponse>? = repository?.viewFlightPrices(
            flightsDetails?.providerType, flightsDetails?.requestId,
            IteneraryRequest(itineraryId = flightsDetails?.iteneraryID))

        addDisposable(
            service?.subscribeOn(schedulerProvider?.io())
                ?.observeOn(schedulerProvider?.mainThread())
                ?.subscribe({ handleViewFlightPricesSuccess(it?.data, flightsDetails) },
                    { handleChooseFlightError(it!!) }))
    }

    /**
     * Builds one itinerary per key with FlightMapper, stamping each with the parent's requestId,
     * providerType and legs. Three keys show three fares. One key skips the list and goes to the
     * price check. Null data shows a null list, and zero keys show an empty one.
     */
    private fun handleViewFlightPricesSuccess(data: FlightResultsResponse.Data?, parentItinerary: Itenerary?) {
        hideProgess()
        var flights: ArrayList<Itenerary?>? = null
        if (data?.itineraries != null) {
            flights = ArrayList(data.itineraries?.keys?.size ?: 0)
            val keys = data.itineraries?.keys
            if (keys != null)
                for (key in keys) {
                    val item: Itenerary? = FlightMapper.buildFlightModel(key,
                        data)
                    item?.requestId = parentItinerary?.requestId
                    item?.providerType = parentItinerary?.providerType
                    item?.legs = parentItinerary?.legs
                    flights.add(item)
                }
        }
        // A single fare leaves nothing to choose, so go straight to the price check
        if (flights != null && flights.size == 1) {
            // Writing the fare id into the selected itinerary makes selectionRequest's itineraryId
            // point at that fare.
            flightsDetails?.iteneraryID = flights.firstOrNull()?.iteneraryID
            checkFlightPrice(selectionRequest)
        } else {
            (view as? BaseFlightResultsView)?.showFlightPrices(flights?.filterNotNull())
        }
    }

    /**
     * The request body has the same onward and return fields as the legs branch of
     * selectionRequest.
     */
    private fun viewLegsPrices() {
        showProgress()
        val service: Single<FlightLegsFaresResponse>? = repository?.viewLegsPrices(
            flightsDetails?.requestId,
            SelectLegRequest(onwardLeg = IteneraryRequest(legId = searchFlightServiceHandler?.selectedDepartureItinerary?.iteneraryID,
                providerType = searchFlightServiceHandler?.selectedDepartureItinerary?.providerType),
                returnLeg = IteneraryRequest(legId = searchFlightServiceHandler?.selectedReturnItinerary?.iteneraryID,
                    providerType = searchFlightServiceHandler?.selectedReturnItinerary?.providerType))
        )
        addDisposable(
            service?.subscribeOn(schedulerProvider?.io())
                ?.observeOn(schedulerProvider?.mainThread())
                ?.subscribe({ fareBrands -> handleViewLegsPricesSuccess(fareBrands) },
                    { t -> handleChooseFlightError(t!!) }))
    }

    /**
     * A list of fares opens only if either leg has more than one. For example, two onward fares
     * and one return fare open the picker with lists of 2 and 1, while one onward fare and no
     * return fares go straight to the price check.
     */
    private fun handleViewLegsPricesSuccess(fareBrands: FlightLegsFaresResponse?) {
        hideProgess()
        if ((fareBrands?.onwardLegs?.size ?: 0) > 1 || (fareBrands?.returnLegs?.size
                ?: 0) > 1) {
            var selectedDepartures = ArrayList<Itenerary>()
            if (fareBrands?.onwardLegs != null) {
                selectedDepartures =
                    ArrayList(fareBrands.onwardLegs?.size ?: 0)

                for (fare in fareBrands.onwardLegs
                    ?: emptyList()) {
                    val item = Itenerary().apply {
                        iteneraryTotalFareCurrency = fareBrands.currency
                        // If the response has no requestId, it falls back to the departure
                        // itinerary's requestId.
                        requestId = fareBrands.requestId
                            ?: searchFlightServiceHandler?.selectedDepartureItinerary?.requestId
                        iteneraryID = fare.legId
                        this.brandedFaresAvailable = fare.brandedFaresAvailable
                        this.fareBrand = fare.fareBrand
                        this.providerType = fare.providerType
                        this.brandInclusives = fare.brandInclusives
                        // priceDifference is copied into all three amount fields, so each of them
                        // holds the same value.
                        iteneraryTotalFareAmount = fare.priceDifference
                        totalFareAmountAfterAllCustDiscounts = fare.priceDifference
                        perPersonTotalFareAmount = fare.priceDifference
                        this.recommendedBrandedFare = fare.recommendedBrandedFare
                    }
                    selectedDepartures.add(item)
                }
            }

            var selectedReturns = ArrayList<Itenerary>()
            if (fareBrands?.returnLegs != null) {
                selectedReturns = ArrayList(fareBrands.returnLegs?.size ?: 0)
                for (fare in fareBrands.returnLegs
                    ?: emptyList()) {
                    val item = Itenerary().apply {
                        iteneraryTotalFareCurrency = fareBrands.currency
                        requestId = fareBrands.requestId
                            ?: searchFlightServiceHandler?.selectedDepartureItinerary?.requestId
                        iteneraryID = fare.legId
                        this.brandedFaresAvailable = fare.brandedFaresAvailable
                        this.fareBrand = fare.fareBrand
                        this.providerType = fare.providerType
                        this.brandInclusives = fare.brandInclusives
                        iteneraryTotalFareAmount = fare.priceDifference
                        totalFareAmountAfterAllCustDiscounts = fare.priceDifference
                        perPersonTotalFareAmount = fare.priceDifference
                        this.recommendedBrandedFare = fare.recommendedBrandedFare
                    }
                    selectedReturns.add(item)
                }
            }

            // The view property is cast again after the type check.
            if (view is BaseFlightResultsView) (view as BaseFlightResultsView)
                .openSelectLegFares(selectedDepartures, selectedReturns)
        } else {
            // At most one fare per leg: check the price of those legs directly
            checkFlightPrice(
                SelectLegRequest(onwardLeg = IteneraryRequest(
                    fareBrands?.onwardLegs?.firstOrNull()?.legId
                        ?: searchFlightServiceHandler?.selectedDepartureItinerary?.iteneraryID,
                    providerType = fareBrands?.onwardLegs?.firstOrNull()?.providerType),
                    returnLeg = IteneraryRequest(fareBrands?.returnLegs?.firstOrNull()?.legId
                        ?: searchFlightServiceHandler?.selectedReturnItinerary?.iteneraryID,
                        providerType = fareBrands?.returnLegs?.firstOrNull()?.providerType)))
        }
    }

    /**
     * Runs after the user picks a fare: it skips the fare fetch and goes straight to the price
     * check, reading selectionRequest after the update so it carries the new id.
     */
    fun setSelectedItineraryFare(itinerary: FlightSearchResultResponse.Itenerary?) {
        searchFlightServiceHandler?.updateSelectedItinerary(itinerary)
        checkFlightPrice(selectionRequest)
    }

}

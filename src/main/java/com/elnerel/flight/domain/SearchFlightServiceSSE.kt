/*
 * Streams flight search results from the server as server-sent events and merges each message into
 * in-memory results that callers read back through the getters. searchWithSSEAndroid stores the
 * connection type, API version and callbacks, picks an endpoint and opens the stream with this
 * object as its listener. onMessage then sends each message down one of two paths. The v4
 * round-trip path keys onward and return legs by id and keeps the combination details for each
 * onward leg. The v3 path appends itineraries to one list. Both paths record which providers have
 * answered, and the search counts as done once every provider from updateProviders has answered or
 * the stream closes.
 */
package com.elnerel.flight.domain

import android.os.Handler
import android.os.Looper
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.flight.FlightSearchPageType
import com.elnerel.model.flight.TripType
import com.elnerel.model.flight.response.FlightFilter
import com.elnerel.model.flight.response.FlightSearchResultResponse.Itenerary
import com.elnerel.model.flight.response.newSearch.FlightSearchResultsV4Response
import com.elnerel.model.flight.response.newSearch.FlightSearchResultsV4Response.CombinationDetail
import com.elnerel.model.flight.results.FlightResultsResponse.Data
import com.elnerel.network.repository.FlightDataRepository
import com.elnerel.network.service.NetworkFactory
import com.here.oksse.OkSse
import com.here.oksse.ServerSentEvent
import com.here.oksse.ServerSentEvent.Listener
import java.io.EOFException
import okhttp3.Request
import okhttp3.Response

class SearchFlightServiceSSE(
    flightDataRepository: FlightDataRepository,
    schedulerProvider: SchedulerProvider?
) : Listener {

    /**
     * In v3 mode this list grows across messages. In v4 mode each message replaces it with a
     * snapshot of the onward-leg map's values.
     */
    private var itineraryList: MutableList<Itenerary>? = null
    /**
     * A repeated id keeps the instance stored first and copies only its three fare fields from the
     * newer copy.
     */
    private var onwardLegsById: MutableMap<String?, Itenerary>? = null
    private var returnLegsById: MutableMap<String?, Itenerary>? = null
    /**
     * getReturnList looks up each entry's legId in returnLegsById. Each message overwrites the
     * entry for its onward id.
     */
    private var combinationDetailsByOnwardId: MutableMap<String?, List<CombinationDetail>>? = null

    /**
     * A null set makes isSearchDone report done at once. The v4 path may add "-Recommendation"
     * variants to it.
     */
    private var searchProviders: HashSet<String>? = null
    /**
     * A provider is added here whether it sent results, an empty result or a failure status.
     */
    private val respondedProviders: HashSet<String> = HashSet()
    /**
     * onPreRetry increments this. Once it exceeds one, isLoadingFlights reports false and
     * onRetryError stops retrying.
     */
    private var retryCount = 0
    private var serverSentEvent: ServerSentEvent? = null
    private var onSuccess: Runnable? = null
    private var onError: Runnable? = null
    private var onUpdateSelectedOnwardLeg: (() -> Unit)? = null
    private var flightFilter: FlightFilter? = null
    private var returnFlightFilter: FlightFilter? = null
    private var baseUrl: String? = null
    private var alliancesLogosUrl: String? = null
    private var searchFinished = false
    private var flightDataRepository: FlightDataRepository? = flightDataRepository
    private var schedulerProvider: SchedulerProvider? = schedulerProvider
    /**
     * Callbacks are posted through this handler so they run on the main looper, whichever thread
     * the stream event arrives on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var connectionType: String? = null
    private var apiVersion: String? = null

    companion object

    /**
     * Nulling the reference makes a second call do nothing.
     */
    private fun closeConnection() {
        serverSentEvent?.close()
        serverSentEvent = null
    }

    /**
     * The multicity check runs first, so a multicity type takes the v3 URL with the connection
     * type appended, whatever the API version. "v2" with a round-trip type takes the v4 URL. Every
     * other case takes the v3 URL with only the request id. A null connection type is looked up as
     * an empty key.
     */
    private fun getSSERequest(
        requestId: String?,
        connectionType: String?,
        apiVersion: String?
    ): Request {
        return when {
            TripType.getTripType(FlightSearchPageType.getByKey(connectionType ?: "")) == TripType.MULTICITY -> {
                Request.Builder()
                    .url("https://flight-search.example//api/v3/flights-consumer/search/results/" + requestId + "/" + connectionType)
                    .build()
            }

            apiVersion == "v2" && TripType.getTripType(FlightSearchPageType.getByKey(connectionType ?: "")) == TripType.ROUNDTRIP -> {
                Request.Builder()
                    .url("https://flight-search.example//api/v4/flights-consumer/search/results/" + requestId)
                    .build()
            }

            else -> {
                Request.Builder()
                    .url("https://flight-search.example//api/v3/flights-consumer/search/results/" + requestId)
                    .build()
            }
        }
    }

    /**
     * Maps every itinerary key through FlightMapper and skips keys that map to null. Each kept
     * itinerary is tagged with the request id and provider, and its filter is built before it is
     * appended.
     */
    private fun handleFlightResults(
        response: Data,
        requestId: String,
        providerType: String?
    ) {
        itineraryList = CollectionsUtil.getOrNew(itineraryList)
        providerType?.let { respondedProviders.add(it) }

        val itineraries = response.itineraries?.keys ?: emptyList()

        itineraries.forEach { iteneraryId ->
            FlightMapper.buildFlightModel(iteneraryId, response)?.let { itinerary ->
                itineraryList?.let { list ->
                    itinerary.requestId = requestId
                    itinerary.providerType = providerType
                    itinerary.buildFilter()
                    list.add(itinerary)
                    // Reduces to: finished when the list size equals availableItineraries or the
                    // itinerary is marked finished. With availableItineraries 40, the 40th stored
                    // item sets the flag. The list holds earlier providers' items too, so their
                    // items count toward that size.
                    if (!(list.size != response.availableItineraries && !itinerary.finished)) {
                        searchFinished = true
                    }
                }
            }
        }

        // Each message overwrites both URLs, and they become null when the message has no
        // resources.
        baseUrl = (response.resources?.logosURL)
        alliancesLogosUrl = (response.resources?.allicancesLogosURL)

        // The first filter object is kept as is, and later responses are appended into that same
        // object.
        response.filterResponse?.let { filterResponse ->
            when (flightFilter) {
                null -> flightFilter = filterResponse
                else -> flightFilter?.appendFilters(filterResponse)
            }
        }
    }

    private fun handleNewFlightResults(
        response: FlightSearchResultsV4Response,
        providerType: String?
    ) {
        onwardLegsById = CollectionsUtil.getOrNewMap(onwardLegsById)
        returnLegsById = CollectionsUtil.getOrNewMap(returnLegsById)
        combinationDetailsByOnwardId = CollectionsUtil.getOrNewMap(combinationDetailsByOnwardId)

        // A provider name without a hyphen, such as "X", adds "X-Recommendation" to the expected
        // set, so the search stays unfinished until that variant answers. Nothing is added when
        // searchProviders is null.
        providerType?.run {
            respondedProviders.add(this)
            if (this.split("-").size == 1) {
                searchProviders?.add("$this-Recommendation")
            }
        }

        response.data.returnLegs.forEach { fareItineraryDTO ->
            NewFlightMapper.buildFlightModel(fareItineraryDTO, response.data).apply {
                requestId = response.data.requestId
                buildFilter()
                returnLegsById?.let { list ->
                    if (!list.containsKey(iteneraryID)) {
                        list[iteneraryID] = this
                    } else {
                        // The stored leg keeps its other fields. Only the three fare amounts take
                        // the newer values.
                        list[iteneraryID]?.let { existing ->
                            existing.totalFareAmountAfterAllCustDiscounts = totalFareAmountAfterAllCustDiscounts
                            existing.iteneraryTotalFareAmount = iteneraryTotalFareAmount
                            existing.perPersonTotalFareAmount = perPersonTotalFareAmount
                        }
                    }
                }
            }
        }

        response.data.onwardLegs.forEach { fareItineraryDTO ->
            NewFlightMapper.buildFlightModel(fareItineraryDTO, response.data).apply {
                requestId = response.data.requestId
                buildFilter()

                onwardLegsById?.let { list ->
                    if (!list.containsKey(iteneraryID)) {
                        list[iteneraryID] = this
                    } else {
                        list[iteneraryID]?.let { existing ->
                            existing.totalFareAmountAfterAllCustDiscounts = totalFareAmountAfterAllCustDiscounts
                            existing.iteneraryTotalFareAmount = iteneraryTotalFareAmount
                            existing.perPersonTotalFareAmount = perPersonTotalFareAmount
                        }
                    }
                }

                // This runs for new and repeated onward ids alike, so the latest message's
                // combinations replace any earlier ones.
                combinationDetailsByOnwardId?.set(iteneraryID, fareItineraryDTO.combinbationDetails)
            }
        }

        itineraryList = onwardLegsById?.values?.toMutableList()
        itineraryList =
            CollectionsUtil.getOrNew(itineraryList)
        // Any v4 message that reaches here marks the search finished, whatever the provider state.
        searchFinished = true

        // Extract base URLs
        response.resources?.apply {
            baseUrl = logosURL
            alliancesLogosUrl = allicancesLogosURL
        }

        // Merge filters
        response.data.filters?.apply {
            // Copies the per-itinerary price into the per-person price before merging, so both
            // hold the same value.
            onwardFilters.price?.perPerson = onwardFilters.price?.perItinerary
            when (flightFilter) {
                null -> flightFilter = onwardFilters
                else -> flightFilter?.appendFilters(onwardFilters)
            }
        }

        // Runs on the thread that delivered the message, before the caller posts onSuccess.
        onUpdateSelectedOnwardLeg?.invoke()
    }

    /**
     * Posts onSuccess only once every expected provider has answered. Otherwise it only records
     * the provider.
     */
    private fun handleProviderEmptyResult(providerType: String?) {
        providerType?.run {
            respondedProviders.add(this)
        }
        if (isSearchDone(respondedProviders, searchProviders)) {
            searchFinished = true
            onSuccess?.run {
                mainHandler.post(this)
            }
        }
    }

    /**
     * A message that fails to parse, or has no data, is dropped without recording any provider.
     */
    private fun handleV3Response(message: String?) {
        val response = FlightMapper.toNewFlightData(message) ?: return
        val data = response.data ?: return

        if (response.isSuccess()) {
            if (CollectionsUtil.isEmpty(data.itineraries)) {
                handleProviderEmptyResult(response.providerType)
                return
            }

            // Results from a provider that already answered are ignored, so each provider adds
            // results at most once. A null provider type is never in the set, so its messages are
            // always processed.
            if (respondedProviders.contains(response.providerType)) {
                return
            }

            data.let { flightData ->
                handleFlightResults(flightData, flightData.requestId.orEmpty(), response.providerType)
            }
            onSuccess?.run { mainHandler.post(this) }
        } else {
            handleProviderEmptyResult(response.providerType)
        }
    }

    /**
     * Only status 200 counts as success. A success whose onward and return lists are both empty is
     * treated like a provider with no results.
     */
    private fun handleV4RoundTripResponse(message: String?) {
        val response = NewFlightMapper.toNewFlightData(message) ?: return
        if (response.data == null) return

        (response.status == 200).let { isSuccess ->
            if (isSuccess) {
                if (CollectionsUtil.isEmpty(response.data.onwardLegs) && CollectionsUtil.isEmpty(response.data.returnLegs)) {
                    handleProviderEmptyResult(response.providerType)
                    return
                }

                if (respondedProviders.contains(response.providerType)) {
                    return
                }

                handleNewFlightResults(response, response.providerType)
                onSuccess?.run { mainHandler.post(this) }
            } else {
                handleProviderEmptyResult(response.providerType)
            }
        }
    }

    /**
     * Example: with expected {A, B} and responded {A} the result is false, and it becomes true
     * once B answers. Responded providers that are not expected are ignored.
     */
    private fun isSearchDone(
        currentProviders: HashSet<String>,
        searchProviders: HashSet<String>?
    ): Boolean {
        if (searchProviders == null) {
            return true
        } else {
            searchProviders.forEach {
                if (!currentProviders.contains(it)) {
                    return false
                }
            }
            return true
        }
    }

    private fun setCallbacks(
        success: Runnable?,
        error: Runnable?,
        updateSelectedOnwardLeg: (() -> Unit)?
    ) {
        onSuccess = success
        onError = error
        onUpdateSelectedOnwardLeg = updateSelectedOnwardLeg
    }

    /**
     * Leaves searchProviders, searchFinished, retryCount, returnFlightFilter and
     * onUpdateSelectedOnwardLeg as they are.
     */
    fun clean() {
        itineraryList = null
        onwardLegsById = null
        returnLegsById = null
        combinationDetailsByOnwardId = null
        respondedProviders.clear()

        schedulerProvider = null
        flightDataRepository = null
        flightFilter = null
        baseUrl = null
        alliancesLogosUrl = null
        onSuccess = null
        onError = null
        closeConnection()
    }

    fun getAlliancesLogosURL(): String? {
        return alliancesLogosUrl
    }

    fun getBaseUrl(): String? {
        return baseUrl
    }

    fun getFlightFilter(): FlightFilter? = flightFilter

    /**
     * Returns a new list so callers can iterate while messages arrive, but the itinerary objects
     * in it are shared.
     */
    @Synchronized
    fun getList(): List<Itenerary> {
        return itineraryList?.toMutableList() ?: ArrayList()
    }

    fun getOnwardLeg(itineraryId: String?): Itenerary? {
        return itineraryId?.run { onwardLegsById?.get(itineraryId) }
    }

    fun getReturnFlightFilter(): FlightFilter? = returnFlightFilter

    /**
     * Rebuilds returnFlightFilter on every call. It writes each combination's priceDifference into
     * the shared return-leg objects. For example, legId R1 with priceDifference 25 sets all three
     * of R1's fares to 25, so the last onward id queried determines those values. Unknown leg ids
     * are skipped, and an unknown onward id gives an empty list.
     */
    fun getReturnList(onwardId: String?): List<Itenerary> {
        returnFlightFilter = FlightFilter()
        val list = mutableListOf<Itenerary>()

        return combinationDetailsByOnwardId?.get(onwardId)?.let { combinations ->
            combinations.forEach { combination ->
                returnLegsById?.get(combination.legId)?.apply {
                    iteneraryTotalFareAmount = combination.priceDifference
                    perPersonTotalFareAmount = combination.priceDifference
                    totalFareAmountAfterAllCustDiscounts = combination.priceDifference
                    returnFlightFilter?.appendReturnLegFilter(this)
                    list.add(this)
                }
            }
            list.toMutableList()
        } ?: mutableListOf()
    }

    /**
     * Example: with retryCount 2 this returns false even if providers are missing. With retryCount
     * 1 and one provider missing, it returns true.
     */
    @Synchronized
    fun isLoadingFlights(): Boolean {
        return (retryCount <= 1 && !isSearchDone(respondedProviders, searchProviders))
    }

    fun isSearchFinished() = searchFinished

    /**
     * Marks the search finished and posts onSuccess even if some expected providers never
     * answered.
     */
    override fun onClosed(sse: ServerSentEvent) {
        Logger.logE("onClosed:${Thread.currentThread().name}")
        searchFinished = true
        onSuccess?.run {
            mainHandler.post(this)
        }
    }

    override fun onComment(sse: ServerSentEvent, comment: String?) {
        Logger.logD("onComment")
        Logger.logD(comment)
    }

    /**
     * Routes with the same v2 round-trip test that getSSERequest uses for the v4 endpoint, so each
     * message is parsed with the mapper that matches the URL that was opened.
     */
    @Synchronized
    override fun onMessage(
        sse: ServerSentEvent?,
        id: String?,
        event: String?,
        message: String?
    ) {
        Logger.logD("onMessage :${Thread.currentThread().name}")
        Logger.logD(message)

        if (apiVersion == "v2" && TripType.getTripType(
                FlightSearchPageType.getByKey(
                    connectionType ?: ""
                )
            ) == TripType.ROUNDTRIP
        ) {
            handleV4RoundTripResponse(message)
        } else {
            // This case will handels V2 OneWay, V3 Multicity and V3 Roundtrip
            handleV3Response(message)
        }
    }

    override fun onOpen(sse: ServerSentEvent, response: Response) {
        Logger.logD("onOpen :${Thread.currentThread().name}")
    }

    /**
     * The stream is retried with the unchanged request.
     */
    override fun onPreRetry(sse: ServerSentEvent, originalRequest: Request): Request? {
        retryCount++
        Logger.logE("onPreRetry:${Thread.currentThread().name}")
        return originalRequest
    }

    /**
     * Returning true lets the stream retry. It stops once more than one retry has happened or
     * every provider has answered. onError is posted only for errors other than EOFException, so a
     * stream that ends with EOF stops without an error callback.
     */
    override fun onRetryError(sse: ServerSentEvent, throwable: Throwable, response: Response?): Boolean {
        Logger.logE("onRetryError:${Thread.currentThread().name}")
        Logger.logE(throwable)
        Logger.logE("Retry count : $retryCount")
        if (retryCount > 1 || (isSearchDone(respondedProviders, searchProviders))) {
            if (throwable !is EOFException) {
                onError?.run { mainHandler.post(this) }
            }
            return false
        }
        return true
    }

    /**
     * Always accepts the retry delay the stream proposes.
     */
    override fun onRetryTime(sse: ServerSentEvent, milliseconds: Long): Boolean {
        Logger.logE("onRetryTime :${Thread.currentThread().name}")
        return true
    }

    /**
     * Stores the routing inputs before opening the stream because onMessage reads connectionType
     * and apiVersion to choose a parser. The stream is created here, and events arrive through the
     * listener methods above.
     */
    fun searchWithSSEAndroid(
        requestId: String?,
        connectionType: String?,
        apiVersion: String?,
        success: Runnable?,
        error: Runnable?,
        updateSelectedOnwardLeg: (() -> Unit)?
    ) {
        this.connectionType = connectionType
        this.apiVersion = apiVersion
        setCallbacks(
            success,
            error,
            updateSelectedOnwardLeg
        )

        val request = getSSERequest(requestId, connectionType, apiVersion)
        Logger.logD("url:${request.url}")

        serverSentEvent = OkSse(NetworkFactory.generateBuilder()).newServerSentEvent(
            request,
            this
        )
    }

    /**
     * Copies the list into a new set. Passing null clears the expectation, so isSearchDone reports
     * done.
     */
    fun updateProviders(providers: MutableList<String>?) {
        this.searchProviders = providers?.toHashSet()
    }
}

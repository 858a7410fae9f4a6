/*
 * Runs a two-stage hotel search: it first fetches a list of search uuids, then polls the results
 * endpoint for every uuid in parallel and merges those streams. Each valid result is folded into
 * hotelsResult. The second search overload filters and sorts hotelsResult, so it returns nothing
 * until the first overload has collected hotels. pollCount lives in the companion object, so every
 * instance shares it, and both search and clean reset it.
 */
package com.elnerel.accommodation.domain.hotel

import com.elnerel.common.sort.SortService
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.accommodation.HotelResponse
import com.elnerel.model.accommodation.HotelsRepsonse
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.accommodation.response.HotelsResultResponse
import com.elnerel.model.accommodation.response.HotelsUuidResponse
import com.elnerel.model.accommodation.response.PatchHotelsUuidSearchResponse
import com.elnerel.model.accommodation.response.PriceNote
import com.elnerel.network.repository.HotelDataRepository
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class SearchHotelService(var repository: HotelDataRepository, var schedulerProvider: SchedulerProvider?
                         , var searchRequest:HotelSearchRequest?) {

    companion object {
        /**
         * The stop check is configCount > maxHits, so one uuid is polled at most 17 times (counts
         * 0 to 16).
         */
        private val maxHits = 15
        private var pollCount = 0

        fun getPOLLS() = pollCount
    }

    /**
     * Holds the merged hotels of the current search. It is null from the start of a search until
     * the first valid response arrives.
     */
    var hotelsResult: HotelsResultResponse? = null
    var searchUuid: String? = null
    var priceNote: PriceNote? = null

    init {
        hotelsResult = HotelsResultResponse()
    }

    /**
     * Polling stops after too many attempts, once hotels arrive, or when the server reports it is done
     */
    private fun canStopApiHits(hotelsResponse: HotelsResultResponse?, configCount: Int): Boolean {
        return configCount > maxHits || isResponseValid(hotelsResponse) ||
                isResponseDone(hotelsResponse)
    }

    /**
     * Merges the polling streams of all search uuids
     */
    private fun getHotelSearchResults(list: List<HotelsUuidResponse>): Observable<HotelsResultResponse>? {
        // The list must not be empty, because get(0) would throw; search checks isEmpty before
        // calling this.
        list.get(0).let {
            var x: Observable<HotelsResultResponse> = hitSearchApi(it.uuid
                    ?: "", it.timeout, 0)
            for (i in list.subList(1, list.size)) {
                val y = hitSearchApi(i.uuid
                            ?: "", i.timeout, 0)
                x = x.mergeWith(y)
            }
            return x
        }
    }

    private fun isValidHotelSearchRequest(request: HotelSearchRequest?): Boolean {
        return request != null
    }

    private fun getSearchUuids(searchRequest: HotelSearchRequest?): Observable<List<HotelsUuidResponse>> {
        if (!isValidHotelSearchRequest(searchRequest))
            return Observable.empty()

        // Stores the price note as a side effect and passes on only the patch list.
        return repository.searchPatchUuidsHotels(searchRequest)
            .doOnNext { response ->
                priceNote = response.data?.priceNote
            }
            .map {
                it.data?.patch
            }
    }

    private fun hitSearchApi(uuid: String, timeout: Int,
                             configCount: Int): Observable<HotelsResultResponse> {
        Logger.logE("uuid : $uuid ,  timeout : $timeout")
        // The first poll's response is held back by the uuid's timeout in seconds, and each later
        // poll by 1 second; for example, timeout 5 waits 5s, then 1s, 1s and so on.
        return repository.searchHotelsResults(uuid)
                .delay(if (configCount == 0) timeout.toLong() else 1,
                        TimeUnit.SECONDS)
            .onErrorReturn { t: Throwable ->
                Logger.logE(t)
                // A failed request becomes an empty response, which is neither valid nor done, so
                // polling goes on instead of ending the merged stream.
                HotelsResultResponse()
            }
            .flatMap { hotel ->
                if (!canStopApiHits(hotel, configCount)) {
                    // Polls again with the counter raised. Since a response with hotels always
                    // stops the loop, each uuid emits at most one response.
                    hitSearchApi(uuid, timeout, configCount + 1)
                } else if (isResponseValid(hotel)) {
                    // When several uuids are merged, the last one to return hotels is the one kept
                    // here.
                    searchUuid = uuid
                    Observable.just(hotel)
                } else {
                    // Polling stopped on the hit limit or the done flag without any hotels, so
                    // this uuid contributes nothing.
                    Observable.empty()
                }
            }
    }

    /**
     * if server is done sending results
     */
    private fun isResponseDone(hotelsResponse: HotelsResultResponse?): Boolean {
        return hotelsResponse?.data?.done ?: false
    }

    private fun isResponseValid(result: HotelsResultResponse?): Boolean {
        return (result?.data?.ht?.size ?: 0) > 0
    }

    private fun handleHotelResponseData(newHotelsResponse: HotelsResultResponse?) {
        if (hotelsResult == null) {
            hotelsResult = newHotelsResponse
            return
        }

        // Merges into the stored list in place. indexOf finds duplicates by HotelResponse
        // equality.
        val els: ArrayList<HotelResponse> = (hotelsResult?.data as HotelsRepsonse?)?.ht ?: java.util.ArrayList<HotelResponse>()
        //Merging
        newHotelsResponse?.data?.ht?.forEach {

            val index: Int = els.indexOf(it)
            // A repeated hotel replaces the stored one only if its lowRate is strictly lower, with
            // a missing rate counted as 0. For example, stored 120 and new 100 keeps 100, while
            // equal rates keep the stored entry.
            if (index != -1) {
                var y: HotelResponse? = it
                //keep the lower rate for a repeated hotel
                if (!((it.sum?.lowRate
                            ?: 0f) < (els.get(index).sum?.lowRate ?: 0f))) {
                    y = els.get(index)
                }
                els[index] = y!!

            } else {
                els.add(it)
            }

        }
    }

    fun clean() {
        pollCount = 0
        schedulerProvider = null
        hotelsResult = null
        searchRequest = null
    }

    fun search(searchRequest: HotelSearchRequest): Observable<HotelsResultResponse> {
        // Clearing first makes handleHotelResponseData adopt the first valid response as the new
        // result.
        hotelsResult = null
        pollCount = 0
        return getSearchUuids(searchRequest)
            .flatMap {
                if (it.isEmpty()) {
                    Observable.empty()
                } else {
                    // Exposes through getPOLLS how many uuids are being polled.
                    pollCount = it.size
                    Single.just(0).flatMapObservable { _ ->
                        getHotelSearchResults(it)
                    }
                }
            }
            .doOnNext { newHotelsResponse ->
                handleHotelResponseData(newHotelsResponse)
            }
            .map {
                // Each emission is built from the latest per-uuid response; the merged hotels are
                // read from hotelsResult.
                HotelsResultResponse(it)
            }
            .subscribeOn(schedulerProvider?.io())
            .observeOn(schedulerProvider?.mainThread())
    }

    fun hasValidHotels() = ((hotelsResult?.data as HotelsRepsonse?)?.ht?.size ?: 0) > 0

    fun search(mSortOption: SortOption?, filterDataServices: HotelFilterDataService?)
            : Observable<List<HotelResponse>> {

        if (!hasValidHotels())
            return Observable.empty()

        // Works on a response built from hotelsResult, filtering first and then sorting.
        return Observable.just(HotelsResultResponse(hotelsResult!!))
                .map {
                    it.data?.let { data ->
                        HotelFilterDataService.filter(data.ht, filterDataServices)
                    }
                }
                .map { SortService.sort(it, mSortOption) }
                .subscribeOn(schedulerProvider?.io())
                .observeOn(schedulerProvider?.mainThread())

    }

}

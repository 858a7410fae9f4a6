/*
 * Loads a hotel's rooms through the repository, either as a search with hotel or as a plain rooms
 * request, and turns each response into a status number. A usable response is cached in searchRoom
 * together with its remainingLifeTime, which hotelLowestPrice and searchRoomResults then read.
 * Cancellation policies are fetched separately by package id and merged into one map that lives
 * across calls, so getNotAvailableCancellationFromList can pick out the groups whose default
 * package has no policy yet. Both requests subscribe on the provider's io scheduler and deliver on
 * its mainThread scheduler. A companion object keeps one shared instance, and clean() drops it.
 */
package com.elnerel.accommodation.domain.hotel

import com.elnerel.accommodation.details.SEARCHTYPE
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.accommodation.request.CancellationPolicyRequest
import com.elnerel.model.accommodation.request.RoomsRequest
import com.elnerel.model.accommodation.request.SearchWithHotelRequest
import com.elnerel.model.accommodation.response.HotelRoomsCancellationPoliciesResponse
import com.elnerel.model.accommodation.response.HotelRoomsCancellationPolicy
import com.elnerel.model.accommodation.response.RoomsResponse
import com.elnerel.model.accommodation.response.SearchGroupsResults
import com.elnerel.model.accommodation.response.SearchRoomModel
import com.elnerel.model.accommodation.response.SearchRoomsResult
import com.elnerel.network.repository.HotelDataRepository
import io.reactivex.Single

class HotelRoomsService(
    private var schedulerProvider: SchedulerProvider?,
    private var hotelDataRepository: HotelDataRepository
) {
    var searchRoom: SearchRoomModel? = null
        private set
    var remainingLifeTime: Long = 0
        private set
    private var returnedCancellationPolicies: HashMap<String, HotelRoomsCancellationPolicy> =
        HashMap()

    // Returns 2 when rooms are available (and caches them), 1 otherwise
    private fun getRoomsStatus(response: RoomsResponse): Int {
        return when {
            response.data == null -> {
                1
            }
            // Data that is present but has no groups also gives 1, and the earlier searchRoom and
            // remainingLifeTime are left unchanged, because only the last branch writes them.
            CollectionsUtil.isEmpty(response.data?.searchGroupsResults) -> {
                1
            }
            else -> {
                // A missing lifetime is stored as 0.
                remainingLifeTime = response.data?.remainingLifeTime ?: 0L
                searchRoom = response.data
                2
            }
        }
    }


    fun clean() {
        schedulerProvider = null
        // After clearing the companion instance, the next getInstance call builds a new service
        // with an empty policy map.
        instance = null
        searchRoom = null
    }

    /**
     * Takes the default package of the first group. It is null when nothing is cached or there are
     * no groups.
     */
    val hotelLowestPrice: SearchRoomsResult? get() {
        var searchRoomsResults: SearchRoomsResult? = null
        if (searchRoom != null && !CollectionsUtil.isEmpty(searchRoom?.searchGroupsResults)) {
            val results = searchRoom?.searchGroupsResults
            if (!CollectionsUtil.isEmpty(results) && results != null) {
                searchRoomsResults = results[0]?.defaultPackage
            }
        }
        return searchRoomsResults
    }

    fun getHotelRoomsCancellationPolicies(
        hotelId: Int, sessionId: String,
        packagesIds: List<String>
    ): Single<Map<String, HotelRoomsCancellationPolicy>> {
        // The Single emits the whole map collected so far, not only this response's policies. A
        // response with null data emits the map unchanged.
        return hotelDataRepository.hotelRoomsCancellationPoliciesV4(
            CancellationPolicyRequest(
                hotelId,
                sessionId, packagesIds
            )
        )
            .subscribeOn(this.schedulerProvider?.io())
            .observeOn(this.schedulerProvider?.mainThread())
            .doOnSuccess { roomsResponse: HotelRoomsCancellationPoliciesResponse ->
                roomsResponse.data?.let {
                    // Entries from earlier calls stay, and a package id that comes back again is
                    // overwritten by the newer policy.
                    returnedCancellationPolicies.putAll(it)
                }
            }.map { returnedCancellationPolicies }
    }

    fun getNotAvailableCancellationFromList(searchRoomResults: List<SearchGroupsResults>): List<SearchGroupsResults> {
        val searchRoomProviderItems = mutableListOf<SearchGroupsResults>()
        searchRoomResults.forEach {
            // If the groups have default package ids "a" and "b" and the map holds "a", only the
            // "b" group is returned, with the input order kept.
            if (!returnedCancellationPolicies.containsKey(it.defaultPackage.packageId))
                searchRoomProviderItems.add(it)
        }
        return searchRoomProviderItems
    }

    val searchRoomResults: List<SearchGroupsResults> get() =
        searchRoom?.searchGroupsResults ?: emptyList()

    /**
     * This returns the same map object that later policy requests keep filling, so callers see
     * those additions.
     */
    fun getreturnedCancellationPolicyMap(): Map<String, HotelRoomsCancellationPolicy> =
        returnedCancellationPolicies

    fun loadRooms(
        searchType: SEARCHTYPE,
        roomsRequest: RoomsRequest?,
        searchWithHotelRequest: SearchWithHotelRequest?,
        limit: Int,
        offset: Int
    ): Single<Int> {
        // Every search type other than SEARCH_WITH_HOTEL uses hotelRoomsV4 with roomsRequest, and
        // searchWithHotelRequest is then ignored.
        val observable = when (searchType) {
            SEARCHTYPE.SEARCH_WITH_HOTEL -> hotelDataRepository.searchWithHotelV4(
                searchWithHotelRequest,
                limit,
                offset
            )
            else -> hotelDataRepository.hotelRoomsV4(roomsRequest, limit, offset)
        }
        return observable.subscribeOn(schedulerProvider?.io())
            .observeOn(schedulerProvider?.mainThread())
            .map { response: RoomsResponse -> getRoomsStatus(response) }
    }

    companion object {
        const val maxRoomCount = 8
        private var instance: HotelRoomsService? = null
        fun getInstance(
            schedulerProvider: SchedulerProvider?,
            hotelDataRepository: HotelDataRepository
        ): HotelRoomsService? {
            // The outer check avoids locking once the instance exists. The inner check stops two
            // threads that both passed the first check from each creating one. Once an instance
            // exists, the arguments are ignored.
            if (instance == null) {
                synchronized(HotelRoomsService::class.java) {
                    if (instance == null) {
                        instance = HotelRoomsService(schedulerProvider, hotelDataRepository)
                    }
                }
            }
            return instance
        }
    }
}

/*
 * Wraps the profile repository's search history calls: fetching the history and deleting the
 * flight or hotel entries. Each Single is subscribed on the provider's io scheduler and observed
 * on its mainThread scheduler.
 */
package com.elnerel.accommodation.domain.hotel

import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.profile.SearchHistory
import com.elnerel.network.repository.ProfileDataRepository
import io.reactivex.Single

class SearchHistoryService(schedulerProvider: SchedulerProvider?, private val profileDataRepository: ProfileDataRepository) {

    var schedulerProvider: SchedulerProvider? = schedulerProvider
        private set

    /**
     * Apart from the scheduler switch, this returns the repository's Single as it is.
     */
    fun deleteSearchHistoryFlights() : Single<Any> =  profileDataRepository.deleteSearchHistoryFlights()
        .subscribeOn(schedulerProvider?.io())
        .observeOn(schedulerProvider?.mainThread())

    fun deleteSearchHistoryHotels() : Single<Any> =  profileDataRepository.deleteSearchHistoryHotels()
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())

    /**
     * Each hotel and flight entry is built in place before the data is emitted. A null response or
     * data yields an empty history (RxJava refuses a null).
     */
    fun getSearchHistory(): Single<SearchHistory?> = profileDataRepository.getSearchHistory()
        .subscribeOn(schedulerProvider?.io())
        .observeOn(schedulerProvider?.mainThread())
        .map { response ->
            response?.data?.hotels?.forEach { hotel ->
                hotel?.buildLocation()
            }
            // Flights are prepared the same way, after the hotels, and still inside the map step,
            // so the work runs on the mainThread scheduler.
            response?.data?.flights?.forEach { flight ->
                flight?.buildFlight()
            }
            response?.data ?: SearchHistory()
        }

}

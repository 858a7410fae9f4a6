/*
 * Wraps repository airport searches in Singles that run on the io scheduler and deliver on the
 * main-thread scheduler; nothing runs until a caller subscribes.
 */
package com.elnerel.location

import android.location.Location
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.location.LocationModel
import com.elnerel.network.repository.BaseApiRepository
import io.reactivex.Single

class FlightLocationService(val schedulerProvider: SchedulerProvider,private val repository: BaseApiRepository) {

    /**
     * Keeps only results whose isTypeFlightsAirport is false.
     */
    fun loadTopFlightsDestinations(location: Location?): Single<List<LocationModel>> {
        // Searches with an empty string; both coordinates are null when location is null.
        return repository
            .searchAirport("", location?.latitude, location?.longitude)
            .map { list -> list.filter { !it.isTypeFlightsAirport } }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
    }

    /**
     * Passes search and coordinates through and returns results unfiltered, unlike the method
     * above.
     */
    fun searchAirPorts(search:String?, lat: Double?, lng: Double?): Single<List<LocationModel>?> {
        return repository.searchAirport(search,lat,lng)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
    }
}

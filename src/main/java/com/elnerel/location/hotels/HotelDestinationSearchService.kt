/*
 * Wraps HotelDataRepository calls for destination search. Each call subscribes on the io scheduler
 * and observes on the main-thread scheduler, so presenter callbacks run on the main thread.
 * schedulerProvider is also passed to the presenter's base class. Top recommendations are
 * converted from LocationModel to Destination before delivery.
 */
package com.elnerel.location.hotels

import android.location.Location
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.home.destinations.Destination
import com.elnerel.model.location.LocationModel
import com.elnerel.network.repository.HotelDataRepository
import io.reactivex.Single

class HotelDestinationSearchService(val schedulerProvider: SchedulerProvider, private val repository: HotelDataRepository) {

    fun loadTopHotelDestinations(location: Location?): Single<List<Destination>> {
        return repository.getDefaultHotelRecommendations(location?.latitude, location?.longitude)
                .map<List<Destination>> { locations -> locations.map { it -> convertLocationModel(it) }.toMutableList() }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
    }

    /**
     * Coordinates may be null when no location is known; they are passed to the repository as
     * given.
     */
    fun searchHotels(search: String?, lat: Double?, lng: Double?): Single<List<LocationModel>?> {
        return repository.searchLocation(search, lat, lng)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
    }

    fun searchHotelsByCurrentLocation(lat: Double, lng: Double): Single<LocationModel?> {
        return repository.searchLocationByCurrentLocation(lat, lng)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
    }

    /**
     * Copies id, country, city, geoLocation and isGeo into a new Destination; the region is set to
     * the country name.
     */
    private fun convertLocationModel(locations: LocationModel): Destination {
        val destination = Destination()
        destination.almLocationCode = locations.id

        val destinationBody: Destination.DestinationBody = Destination.DestinationBody()
        destinationBody.countryName = locations.countryName
        destinationBody.cityName = locations.cityName
        destinationBody.setRegion(destinationBody.countryName)
        destinationBody.geoLocation = locations.geoLocation
        destinationBody.isGeo = locations.isGeo

        destination.body = destinationBody
        return destination
    }
}

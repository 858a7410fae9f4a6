/*
 * Creates one Retrofit-backed ApiServices for the given base URL and shares that instance with
 * each feature repository exposed here. A RepositoryHolder is passed to NetworkFactory while still
 * empty and receives profileDataRepository only after the services exist, so the network setup can
 * refer to a repository that depends on it.
 */
package com.elnerel.network.repository

import android.content.Context

import com.elnerel.network.service.ApiServices
import com.elnerel.network.service.NetworkFactory
import com.elnerel.network.service.RepositoryHolder

class Repository(baseUrl: String?, context: Context){

    private val repositoryHolder: RepositoryHolder = RepositoryHolder()

    private val apiServices: ApiServices
    val profileDataRepository: ProfileDataRepository
    val baseApiRepository: BaseApiRepository
    val hotelDataRepository: HotelDataRepository
    val flightDataRepository: FlightDataRepository
    val stayDataRepository: StaysDataRepository



    init {
        apiServices = NetworkFactory.setupRetrofit(baseUrl, repositoryHolder, context)
                .create(ApiServices::class.java)

        profileDataRepository = ProfileDataRepository(apiServices)
        // Only the profile repository is placed in the holder. The other repositories get the
        // services but are not registered.
        repositoryHolder.set(profileDataRepository)

        baseApiRepository = BaseApiRepository(apiServices)
        hotelDataRepository = HotelDataRepository(apiServices)
        flightDataRepository = FlightDataRepository(apiServices)
        stayDataRepository = StaysDataRepository(apiServices)
    }

}

package com.elnerel.accommodation.domain.weather

import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.WeatherResponse
import com.elnerel.model.flight.request.FlightSocketSearchRequest
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.network.repository.BaseApiRepository

import io.reactivex.Single

import org.joda.time.LocalDate

class WeatherService {
    private val weatherRepository: BaseApiRepository
    private var schedulerProvider: SchedulerProvider? = null
    private var destinationCode: String? = null
    private val dateFormat = "yyyy-MM-dd"

    constructor(
        repository: BaseApiRepository,
        schedulerProvider: SchedulerProvider?
    ) {
        this.weatherRepository = repository
        this.schedulerProvider = schedulerProvider
    }

    /**
     * Fetches weather data for a given stay search request.
     * @param request The stay search request for which weather data is requested. It contains details about the stay, such as destination and check-in date.
     * @return A single observable emitting a WeatherModel object representing the weather data for the stay. If the request is null or the destination is empty, it emits a default WeatherModel.
     * @see WeatherModel
     */
    fun fetchWeather(request: StaySearchRequest?): Single<WeatherModel> {
        if (request == null) {
            return Single.just(WeatherModel.defaultModel())
        }
        if (StringUtils.isEmpty(request.destination)) {
            return Single.just(WeatherModel.defaultModel())
        }
        // Stored on the service, so the last stay request fetched overwrites it.
        destinationCode = request.destination
        val checkInDate = getApiWeatherValidDate(request.checkInDateObj)
        return weatherRepository.getWeather(
            destinationCode,
            CalendarUtils.localDateToFormat(checkInDate, dateFormat)
        ).map { weatherResponse: WeatherResponse ->
            WeatherModel(
                weatherResponse.tempC,
                weatherResponse.weatherImage,
                CalendarUtils.localDateToMMMd(checkInDate),
                null
            )
        }.onErrorReturnItem(WeatherModel.defaultModel()).subscribeOn(
            schedulerProvider?.io()
        )
            .observeOn(schedulerProvider?.mainThread())
    }

    /**
     * Fetches weather data for a given list of flight legs.
     * @param legs The list of leg objects containing information about the flight legs.
     * @return A single observable emitting a list of [WeatherModel] objects representing the weather data for the flight legs. If the list of legs is empty, it returns null.
     * @see WeatherModel
     * @see FlightSearchResultResponse.Leg
     * @see FlightSearchResultResponse.Segment
     */
    fun fetchWeather(legs: List<FlightSearchResultResponse.Leg?>): Single<List<WeatherModel>>? {
        // Null is returned rather than a Single, so callers must check for it before subscribing.
        if (CollectionsUtil.isEmpty(legs)) {
            return null
        }
        val listAirportCode: MutableList<String?> = ArrayList()
        val singles: MutableList<Single<WeatherResponse>> = ArrayList()
        for (leg in legs) {
            // Legs that are null or have no segments add nothing, so the zipped list can be
            // shorter than legs.
            if (CollectionsUtil.isEmpty(leg?.segments) == false && leg != null) {
                for (segment in leg.segments ?: emptyList()) {
                    // The arrival time of each segment is used, so the weather shown is at the
                    // destination airport when the segment lands.
                    val departureDate = getApiWeatherValidDate(
                        CalendarUtils.parseToDateyyyMMddHHmmssNoZone(
                            segment?.segmentArrivalDateTime
                        )
                    )
                    addWeatherRequestToList(
                        listAirportCode,
                        singles,
                        segment?.segmentArrivalAirportCode ?: "",
                        departureDate
                    )
                }
            }
        }
        return getWeatherListSingle(listAirportCode, singles)
    }

    /**
     * Adds a weather request for a given airport code and departure date to the provided lists.
     * @param listAirportCode The list of airport codes to which the airport code will be added.
     * @param singles The list of weather response single observables to which the weather response single will be added.
     * @param airportCode The airport code for which the weather request will be created.
     * @param departureDate The departure date for which the weather request will be created.
     * @see WeatherResponse
     */
    private fun addWeatherRequestToList(
        listAirportCode: MutableList<String?>,
        singles: MutableList<Single<WeatherResponse>>,
        airportCode: String,
        departureDate: LocalDate?
    ) {
        listAirportCode.add(airportCode)
        singles.add(
            weatherRepository
                .getWeather(
                    airportCode,
                    CalendarUtils.localDateToFormat(
                        departureDate,
                        dateFormat
                    )
                ).onErrorReturnItem(WeatherResponse.empty()).subscribeOn(
                    schedulerProvider?.io()
                )
                .observeOn(schedulerProvider?.mainThread())
        )
    }

    /**
     * Clears the scheduler provider used by the service.
     */
    fun clean() {
        // Later requests then run with null schedulers, which subscribeOn and observeOn do not
        // accept.
        schedulerProvider = null
    }

    /**
     * Returns a single observable emitting a list of [WeatherModel] objects, each representing weather information for a specific airport code.
     *
     * @param listAirportCode The list of airport codes for which weather information is needed.
     * @param singles The list of single observables, each emitting weather response for a specific airport code.
     * @return A single observable emitting a list of [WeatherModel] objects. Each [WeatherModel] object contains weather information for a specific airport code.
     * @see WeatherModel
     */
    private fun getWeatherListSingle(
        listAirportCode: List<String?>,
        singles: List<Single<WeatherResponse>>
    ): Single<List<WeatherModel>> {
        // Results come back in the same order as singles, so index ii lines up with
        // listAirportCode[ii]; both lists must be filled together, as addWeatherRequestToList
        // does.
        return Single.zip(singles) { weatherModels: Array<Any?> ->
            val listWeatherModel = ArrayList<WeatherModel>(
                weatherModels.size
            )
            for (ii in weatherModels.indices) {
                val weatherResponse = weatherModels[ii] as WeatherResponse
                listWeatherModel.add(
                    WeatherModel(
                        weatherResponse.tempC,
                        weatherResponse.weatherImage,
                        weatherResponse.date,
                        listAirportCode[ii]
                    )
                )
            }
            listWeatherModel
        }
    }

    /**
     * Fetches the weather forecast for multiple legs of a flight.
     *
     * @param legs The list of search legs for which weather information is needed.
     * @return A single observable emitting a list of [WeatherModel] objects, each representing weather information for a specific leg of the flight.
     * @see WeatherModel
     * @see FlightSocketSearchRequest.Leg
     */
    fun fetchLegsWeather(legs: List<FlightSocketSearchRequest.Leg?>): Single<List<WeatherModel>> {
        val listLegId: MutableList<String?> = ArrayList()
        val singles: MutableList<Single<WeatherResponse>> = ArrayList()
        // Every leg, null or not, adds one request, so the result has one model per input leg.
        for (leg in legs) {
            addWeatherRequestToList(
                listLegId,
                singles,
                leg?.destinationCode ?: "",
                leg?.getDepartureDate()
            )
        }
        return getWeatherListSingle(listLegId, singles)
    }

    companion object {
        /**
         * The API is only asked about dates up to nine days ahead; a null date or anything later
         * falls back to today, e.g. today plus 10 days becomes today.
         */
        fun getApiWeatherValidDate(checkInDate: LocalDate?): LocalDate {
            return if (checkInDate == null) {
                LocalDate.now()
            } else if (checkInDate.isAfter(LocalDate.now().plusDays(9))) {
                LocalDate.now()
            } else {
                checkInDate
            }
        }

        fun getWeatherModel(
            weatherModels: List<WeatherModel?>,
            airportCode: String?
        ): WeatherModel? {
            if (CollectionsUtil.isEmpty(weatherModels)) {
                return null
            }
            for (weatherModel in weatherModels) {
                // Only models with a check-in date match, and the first match for the airport code
                // wins when codes repeat.
                if (weatherModel != null && weatherModel.hasCheckInDate() && StringUtils.isEquel(
                        airportCode,
                        weatherModel.airportCode
                    )
                ) {
                    return weatherModel
                }
            }
            return null
        }
    }
}

/*
 * Stores the last search inputs for hotels, stays and flights in one private SharedPreferences
 * file named "search_prfs" and rebuilds model objects from them. Each save method puts a model's
 * fields under fixed string keys through one editor and applies it. The matching get method reads
 * those keys back, returns null or a default when a required field is missing, and then copies the
 * optional fields onto the rebuilt object. Dates are stored as LocalDate strings and enums as
 * their names, so a stored value that no longer parses or matches a constant throws when read.
 * Multi-city flight legs reuse one set of key names with the leg index appended, for indices 0
 * through 5.
 */
package com.elnerel.cache

import android.content.Context
import android.content.SharedPreferences
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.flight.FlightSearchPageType
import com.elnerel.model.flight.FlightType
import com.elnerel.model.flight.PassengersModel
import com.elnerel.model.flight.request.FlightSocketSearchRequest
import com.elnerel.model.location.Location
import com.elnerel.model.location.LocationModel
import com.elnerel.model.location.StaysDestinationModel
import com.elnerel.model.stay.Rooms
import com.elnerel.search.passenger.CabinClass
import org.joda.time.LocalDate
import java.util.ArrayList

/**
 * Holds a FlightSearchPageType name. saveSearchPageSelectedType writes it and
 * getCurrentSelectedPageType turns it back into the enum with valueOf, so renaming a constant
 * makes an older stored value throw on read.
 */
private const val KEY_SEARCH_PAGE_SELECTED_TYPE = "key_search_page_selected_type"

/**
 * String hotel id written by saveSearchHotelLocation. getSavedHotelId reads this key first and
 * falls back to the integer id under KEY_HOTEL_ID only when this one is absent.
 */
private const val KEY_HOTEL_ID_GGL = "KEY_HOTEL_ID_GGL"

/**
 * Integer hotel id. It is only read as a fallback and is removed on every hotel save, so once a
 * hotel has been saved the string id under KEY_HOTEL_ID_GGL is the only id left.
 */
private const val KEY_HOTEL_ID = "KEY_HOTEL_ID"

private const val KEY_HOTEL_NAME = "KEY_HOTEL_NAME"

private const val KEY_HOTEL_TYPE = "KEY_HOTEL_TYPE"

private const val KEY_HOTEL_RADIUS = "KEY_HOTEL_RADIUS"

private const val KEY_HOTEL_GEO = "KEY_HOTEL_GEO"

private const val KEY_HOTEL_LAT = "KEY_HOTEL_LAT"

private const val KEY_HOTEL_LNG = "KEY_HOTEL_LNG"

/**
 * Stores the hotel's baseImageUrl. The constant name is used as it stands, and the key string
 * matches that name.
 */
private const val HEY_HOTEL_IMG = "HEY_HOTEL_IMG"

private const val KEY_HOTEL_DESTINATION_CITY = "KEY_HOTEL_DESTINATION_CITY"

private const val KEY_HOTEL_COUNTRY_CODE = "KEY_HOTEL_COUNTRY_CODE"

private const val KEY_HOTEL_COUNTRY_NAME = "KEY_HOTEL_COUNTRY_NAME"

private const val KEY_HOTEL_NAME_OF_HOTEL = "KEY_HOTEL_NAME_OF_HOTEL"

private const val KEY_HOTEL_SEARCH_QUERY = "KEY_HOTEL_SEARCH_QUERY"

private const val KEY_HOTEL_SEARCH_ALL_QUERIES = "KEY_HOTEL_SEARCH_ALL_QUERIES"

private const val KEY_HOTEL_IS_POPULAR = "KEY_HOTEL_IS_POPULAR"

private const val KEY_HOTEL_DATA_SOURCE = "KEY_HOTEL_DATA_SOURCE"

/**
 * Holds an opaque string that saveGuestsRooms and getGuestsRooms pass through unchanged. The
 * format is chosen by the caller and is never parsed here.
 */
private const val KEY_HOTEL_GUEST_ROOM = "KEY_HOTEL_GUEST_ROOM"

private const val KEY_HOTEL_CHECK_IN_DATE = "KEY_HOTEL_CHECK_IN_DATE"

private const val KEY_HOTEL_CHECK_OUT_DATE = "KEY_HOTEL_CHECK_OUT_DATE"

/**
 * Has no fields of its own, so every call reopens the preferences through prfs. All key constants,
 * both top-level and nested, live in the same "search_prfs" file. Each key string must therefore
 * differ across the hotel, stay and flight sections, or a save in one section overwrites another.
 */
object SearchStorage {
    /**
     * Returns the stored enum name, or null if none was saved. getCurrentSelectedPageType uses it
     * and supplies a default for the null case.
     */
    fun getSearchPageSelectedType(context: Context): String? {
        return getString(context, KEY_SEARCH_PAGE_SELECTED_TYPE, null)
    }

    fun saveSearchPageSelectedType(
        context: Context,
        type: FlightSearchPageType?
    ) {
        // A null type writes nothing, so the previously stored page type stays in place.
        if (type == null) return
        addString(context, KEY_SEARCH_PAGE_SELECTED_TYPE, type.name)
    }

    fun saveSearchHotelLocation(
        context: Context?,
        hotel: LocationModel?
    ) {
        context ?: return
        hotel ?: return
        val prfs = prfs(context) ?: return
        // All fields go into one editor and one apply(), so readers in this process see the whole
        // hotel at once while the disk write happens asynchronously. On SharedPreferences.Editor,
        // putString with a null value removes the key. A null field therefore clears the value
        // from an earlier save instead of keeping it.
        prfs.edit()
            .putString(KEY_HOTEL_ID_GGL, hotel.id)
            .remove(KEY_HOTEL_ID)
            .putString(KEY_HOTEL_NAME, hotel.name)
            .putString(KEY_HOTEL_TYPE, hotel.type)
            .putString(KEY_HOTEL_RADIUS, hotel.radius)
            .putBoolean(KEY_HOTEL_GEO, hotel.isGeo)
            .putString(KEY_HOTEL_LAT, hotel.lat)
            .putString(KEY_HOTEL_LNG, hotel.lng)
            .putString(HEY_HOTEL_IMG, hotel.baseImageUrl)
            .putString(KEY_HOTEL_DESTINATION_CITY, hotel.cityName)
            .putString(KEY_HOTEL_SEARCH_QUERY, hotel.searchQuery)
            .putString(KEY_HOTEL_SEARCH_ALL_QUERIES, hotel.allSearchQueries)
            .putString(KEY_HOTEL_NAME_OF_HOTEL, hotel.hotelName)
            .putString(KEY_HOTEL_COUNTRY_NAME, hotel.countryName)
            .putString(KEY_HOTEL_COUNTRY_CODE, hotel.countryCode)
            .putBoolean(KEY_HOTEL_IS_POPULAR, hotel.isPopular)
            .putString(KEY_HOTEL_DATA_SOURCE, hotel.dataSource)
            .apply()
    }

    /**
     * Rebuilds the hotel from the keys written by saveSearchHotelLocation. It returns null when
     * the context is null or when the id, name or type is missing; every other field may come back
     * null, or false for the booleans.
     */
    fun getSearchHotelLocation(context: Context?): LocationModel? {
        context ?: return null
        val prefs = prfs(context) ?: return null
        val id = getSavedHotelId(prefs)
        val name: String? = prefs.getString(KEY_HOTEL_NAME, null)
        val type: String? = prefs.getString(KEY_HOTEL_TYPE, null)
        // Id, name and type are the required fields. Everything read after this check is optional
        // and is passed through as stored, even if null.
        if (id == null || name == null || type == null) return null
        val redius = prefs.getString(KEY_HOTEL_RADIUS, null)
        val geo = prefs.getBoolean(KEY_HOTEL_GEO, false)
        val lat = prefs.getString(KEY_HOTEL_LAT, null)
        val lng = prefs.getString(KEY_HOTEL_LNG, null)
        val baseImgUrl = prefs.getString(HEY_HOTEL_IMG, null)
        val destinationCity = prefs.getString(KEY_HOTEL_DESTINATION_CITY, null)
        val searchQuery = prefs.getString(KEY_HOTEL_SEARCH_QUERY, null)
        val allSearchQueries = prefs.getString(KEY_HOTEL_SEARCH_ALL_QUERIES, null)
        val hotelName = prefs.getString(KEY_HOTEL_NAME_OF_HOTEL, null)
        val countryCode = prefs.getString(KEY_HOTEL_COUNTRY_CODE, null)
        val countryName = prefs.getString(KEY_HOTEL_COUNTRY_NAME, null)
        val isPopular = prefs.getBoolean(KEY_HOTEL_IS_POPULAR, false)
        val dataSource = prefs.getString(KEY_HOTEL_DATA_SOURCE, null)
        // Location is built from positional arguments: stored city, radius, geo flag, lat, lng and
        // country name. The remaining positions receive fixed literals because no keys exist for
        // them. The argument order must match the Location constructor's parameter order.
        return LocationModel.newHotelLocation(
            id = id,
            name = name,
            type = type,
            location = Location(
                destinationCity,
                redius,
                geo,
                lat,
                lng,
                0,
                0,
                countryName,
                "",
                ""
            ),
            baseImageUrl = baseImgUrl
        ).apply {
            // These fields are not taken by newHotelLocation, so they are set on the returned
            // model afterwards. countryName is set again here, directly on the model, in addition
            // to the value inside Location.
            this.searchQuery = searchQuery
            this.allSearchQueries = allSearchQueries
            this.hotelName = hotelName
            this.countryName = countryName
            this.countryCode = countryCode
            this.isPopular = isPopular
            this.dataSource = dataSource
        }

    }


    /**
     * Resolves the hotel id from the two id keys. Example: if KEY_HOTEL_ID_GGL is absent and
     * KEY_HOTEL_ID holds 42, the result is "42". If KEY_HOTEL_ID_GGL holds a string, that string
     * wins whatever the integer key holds.
     */
    private fun getSavedHotelId(sp: SharedPreferences): String? {
        val idGgl = sp.getString(KEY_HOTEL_ID_GGL, null)
        // A default of 0 marks the integer id as absent, so a stored id of 0 is treated the same
        // as no id and gives null.
        val idOld = sp.getInt(KEY_HOTEL_ID, 0)
        if (idGgl == null) {
            if (idOld == 0) return null
            return idOld.toString()
        } else {
            return idGgl
        }
    }

    /**
     * Writes the caller's string as is. A null value removes the key, and getGuestsRooms then
     * returns null.
     */
    fun saveGuestsRooms(context: Context, data: String?) {
        addString(context, KEY_HOTEL_GUEST_ROOM, data)
    }

    fun getGuestsRooms(context: Context): String? =
        getString(context, KEY_HOTEL_GUEST_ROOM, null)

    /**
     * Does nothing if either argument is null. Inside date.apply, toString() resolves to the
     * LocalDate, not to SearchStorage, so the stored value is the date's ISO year-month-day text.
     */
    fun saveHotelCheckInDate(context: Context?, date: LocalDate?) {
        date ?: return
        context ?: return
        date.apply {
            addString(
                context,
                KEY_HOTEL_CHECK_IN_DATE,
                toString()
            )
        }
    }

    /**
     * Returns defaultDate only when nothing is stored. A stored but malformed string makes
     * LocalDate.parse throw IllegalArgumentException instead of falling back.
     */
    fun getHotelCheckInDate(context: Context, defaultDate: LocalDate): LocalDate {
        val date = getString(context, KEY_HOTEL_CHECK_IN_DATE) ?: return defaultDate
        return LocalDate.parse(date)
    }

    /**
     * Same pattern as saveHotelCheckInDate, under the check-out key. The two dates are stored
     * independently, so nothing here keeps check-out after check-in.
     */
    fun saveHotelCheckOutDate(context: Context?, date: LocalDate?) {
        date ?: return
        context ?: return
        date.apply {
            addString(
                context, KEY_HOTEL_CHECK_OUT_DATE, toString()
            )
        }
    }

    /**
     * Mirrors getHotelCheckInDate for the check-out key, with the same fallback and parse
     * behaviour.
     */
    fun getHotelCheckOutDate(context: Context, defaultDate: LocalDate): LocalDate {
        val date = getString(context, KEY_HOTEL_CHECK_OUT_DATE) ?: return defaultDate
        return LocalDate.parse(date)
    }

    //** Stays
    private const val KEY_STAY_ID = "KEY_STAY_ID"

    private const val KEY_STAY_CHECK_IN_DATE = "KEY_STAY_CHECK_IN_DATE"

    private const val KEY_STAY_CHECK_OUT_DATE = "KEY_STAY_CHECK_OUT_DATE"

    /**
     * These four keys hold the Rooms counts written by saveStayRooms. Their defaults are applied
     * in getStayRooms, not here.
     */
    private const val KEY_STAY_ROOMS_ADULTS = "KEY_STAY_ROOMS_ADULTS"

    private const val KEY_STAY_ROOMS_CHILDREN = "KEY_STAY_ROOMS_CHILDREN"

    private const val KEY_STAY_ROOMS_INFANTS = "KEY_STAY_ROOMS_INFANTS"

    private const val KEY_STAY_ROOMS_COUNT = "KEY_STAY_ROOMS_COUNT"

    private const val KEY_STAY_CITY_NAME = "KEY_STAY_CITY_NAME"

    private const val KEY_STAY_COUNTRY_CODE = "KEY_STAY_COUNTRY_CODE"

    private const val KEY_STAY_COUNTRY = "KEY_STAY_COUNTRY"

    private const val KEY_STAY_TYPE = "KEY_STAY_TYPE"

    private const val KEY_STAY_LAT = "KEY_STAY_LAT"

    private const val KEY_STAY_LNG = "KEY_STAY_LNG"

    /**
     * Stores one stay destination in a single editor. A null lat or lang is written as 0.0f, so
     * after a reload a missing coordinate cannot be told apart from a real 0.0.
     */
    fun saveSearchStayLocation(context: Context?, destinationModel: StaysDestinationModel?) {
        context ?: return
        destinationModel ?: return
        val prfs = prfs(context) ?: return
        prfs.edit()
            .putString(KEY_STAY_ID, destinationModel.id)
            .putString(KEY_STAY_CITY_NAME, destinationModel.cityName)
            .putString(KEY_STAY_COUNTRY_CODE, destinationModel.countryCode)
            .putString(KEY_STAY_COUNTRY, destinationModel.country)
            .putString(KEY_STAY_TYPE, destinationModel.type)
            .putFloat(KEY_STAY_LAT, (destinationModel.lat ?: 0.0f))
            .putFloat(KEY_STAY_LNG, (destinationModel.lang ?: 0.0f))
            .apply()
    }

    /**
     * Returns null when the context is null or when id, country or type is missing. cityName and
     * countryCode may be null in the result, and coordinates default to 0.0f when absent.
     */
    fun getSearchStayLocation(context: Context?): StaysDestinationModel? {
        context ?: return null
        val prfs = prfs(context) ?: return null
        val id = prfs.getString(KEY_STAY_ID, null)
        val cityName = prfs.getString(KEY_STAY_CITY_NAME, null)
        val country = prfs.getString(KEY_STAY_COUNTRY, null)
        val countryCode = prfs.getString(KEY_STAY_COUNTRY_CODE, null)
        val type = prfs.getString(KEY_STAY_TYPE, null)
        id ?: return null
        country ?: return null
        type ?: return null
        val lat = prfs.getFloat(KEY_STAY_LAT, 0.0f)
        val lng = prfs.getFloat(KEY_STAY_LNG, 0.0f)
        // Arguments are passed positionally in the order (cityName, country, countryCode, id, lng,
        // lat, type), with the longitude before the latitude. This order must match
        // StaysDestinationModel's constructor.
        return StaysDestinationModel(cityName, country, countryCode, id, lng, lat, type)
    }

    /**
     * Stay dates use their own keys, separate from the hotel dates, so saving one pair leaves the
     * other untouched.
     */
    fun saveStayCheckInDate(context: Context?, date: LocalDate?) {
        date ?: return
        context ?: return
        date.apply {
            addString(
                context, KEY_STAY_CHECK_IN_DATE, toString()
            )
        }
    }

    /**
     * Falls back to defaultDate only when the key is absent. A malformed stored value throws from
     * LocalDate.parse.
     */
    fun getStayCheckInDate(context: Context, defaultDate: LocalDate): LocalDate {
        val date = getString(context, KEY_STAY_CHECK_IN_DATE) ?: return defaultDate
        return LocalDate.parse(date)
    }

    /**
     * Same pattern as saveStayCheckInDate, under the stay check-out key.
     */
    fun saveStayCheckOutDate(context: Context?, date: LocalDate?) {
        date ?: return
        context ?: return
        date.apply {
            addString(
                context, KEY_STAY_CHECK_OUT_DATE, toString()
            )
        }
    }

    /**
     * Same pattern as getStayCheckInDate, under the stay check-out key.
     */
    fun getStayCheckOutDate(context: Context, defaultDate: LocalDate): LocalDate {
        val date = getString(context, KEY_STAY_CHECK_OUT_DATE) ?: return defaultDate
        return LocalDate.parse(date)
    }

    /**
     * Writes all four counts in one editor, so a later read never mixes counts from two different
     * saves.
     */
    fun saveStayRooms(context: Context?, rooms: Rooms?) {
        context ?: return
        rooms ?: return
        val sp = prfs(context) ?: return
        sp.edit()
            .putInt(KEY_STAY_ROOMS_ADULTS, rooms.adult)
            .putInt(KEY_STAY_ROOMS_CHILDREN, rooms.children)
            .putInt(KEY_STAY_ROOMS_INFANTS, rooms.infant)
            .putInt(KEY_STAY_ROOMS_COUNT, rooms.bedRooms)
            .apply()
    }

    /**
     * Returns defaults of 2 adults, 0 children, 0 infants and 1 room for any count that was never
     * saved. The result is null only when the context is null or the preferences cannot be opened.
     */
    fun getStayRooms(context: Context?): Rooms? {
        context ?: return null
        val sp = prfs(context) ?: return null
        val adultCount = sp.getInt(KEY_STAY_ROOMS_ADULTS, 2)
        val childrenCount = sp.getInt(KEY_STAY_ROOMS_CHILDREN, 0)
        val infantsCount = sp.getInt(KEY_STAY_ROOMS_INFANTS, 0)
        val roomCount = sp.getInt(KEY_STAY_ROOMS_COUNT, 1)
        return Rooms(adultCount, childrenCount, infantsCount, roomCount)
    }


    ///** Flight
    private const val KEY_FLIGHT_ORIGIN_AIRPORT_ID = "KEY_FLIGHT_ORIGIN_AIRPORT_ID"

    /**
     * The single-trip origin and destination keys form one set. The multi-city keys further down
     * are prefixes that get a leg index appended.
     */
    private const val KEY_FLIGHT_DESTINATION_AIRPORT_ID = "KEY_FLIGHT_DESTINATION_AIRPORT_ID"

    private const val KEY_FLIGHT_ORIGIN_COUNTRY_NAME = "KEY_FLIGHT_ORIGIN_COUNTRY_NAME"

    private const val KEY_FLIGHT_DESTINATION_COUNTRY_NAME =
        "KEY_FLIGHT_DESTINATION_COUNTRY_NAME"

    private const val KEY_FLIGHT_ORIGIN_AIRPORT_NAME = "KEY_FLIGHT_ORIGIN_AIRPORT_NAME"

    private const val KEY_FLIGHT_DESTINATION_AIRPORT_NAME =
        "KEY_FLIGHT_DESTINATION_AIRPORT_NAME"

    private const val KEY_FLIGHT_ORIGIN_CITY_NAME = "KEY_FLIGHT_ORIGIN_CITY_NAME"

    private const val KEY_FLIGHT_DESTINATION_CITY_NAME =
        "KEY_FLIGHT_DESTINATION_CITY_NAME"

    private const val KEY_FLIGHT_ORIGIN_TYPE = "KEY_FLIGHT_ORIGIN_TYPE"

    private const val KEY_FLIGHT_ORIGIN_QUERY = "KEY_FLIGHT_ORIGIN_QUERY"

    private const val KEY_FLIGHT_DESTINATION_QUERY = "KEY_FLIGHT_DESTINATION_QUERY"

    private const val KEY_FLIGHT_ORIGIN_COUNTRY_CODE = "KEY_FLIGHT_ORIGIN_COUNTRY_CODE"

    private const val KEY_FLIGHT_ORIGIN_CITY_CODE = "KEY_FLIGHT_ORIGIN_CITY_CODE"

    private const val KEY_FLIGHT_ORIGIN_ALL_QUERIES = "KEY_FLIGHT_ORIGIN_ALL_QUERIES"

    private const val KEY_FLIGHT_DESTINATION_ALL_QUERIES =
        "KEY_FLIGHT_DESTINATION_ALL_QUERIES"

    private const val KEY_FLIGHT_DESTINATION_COUNTRY_CODE =
        "KEY_FLIGHT_DESTINATION_COUNTRY_CODE"

    private const val KEY_FLIGHT_DESTINATION_CITY_CODE =
        "KEY_FLIGHT_DESTINATION_CITY_CODE"

    private const val KEY_FLIGHT_ORIGIN_LOCATION_ID = "KEY_FLIGHT_ORIGIN_LOCATION_ID"

    private const val KEY_FLIGHT_DESTINATION_LOCATION_ID =
        "KEY_FLIGHT_DESTINATION_LOCATION_ID"

    private const val KEY_FLIGHT_DESTINATION_TYPE = "KEY_FLIGHT_DESTINATION_TYPE"

    private const val KEY_FLIGHT_DEPARTURE_DATE = "KEY_FLIGHT_DEPARTURE_DATE"

    private const val KEY_FLIGHT_RETURN_DATE = "KEY_FLIGHT_RETURN_DATE"

    private const val KEY_PTC_ADULT_COUNT = "KEY_PTC_ADULT_COUNT"

    private const val KEY_PTC_CHILD_COUNT = "KEY_PTC_CHILD_COUNT"

    private const val KEY_PTC_LAP_INFANT_COUNT = "KEY_PTC_LAP_INFANT_COUNT"

    private const val KEY_PTC_SEAT_INFANT_COUNT = "KEY_PTC_SEAT_INFANT_COUNT"

    private const val KEY_FLIGHT_TYPE = "KEY_FLIGHT_TYPE"

    /**
     * Multi-city keys get the leg index appended as text. For example, leg 2's origin id is stored
     * under "KEY_MULTI_CITY_FLIGHT_ORIGIN_AIRPORT_ID2". Every reader and writer must append the
     * index the same way.
     */
    private const val FLIGHT_MULTI_CITY_ORIGIN_AIRPORT_ID =
        "KEY_MULTI_CITY_FLIGHT_ORIGIN_AIRPORT_ID"

    private const val FLIGHT_MULTI_CITY_DESTINATION_AIRPORT_ID =
        "KEY_MULTI_CITY_FLIGHT_DESTINATION_AIRPORT_ID"

    private const val FLIGHT_MULTI_CITY_ORIGIN_COUNTRY_NAME =
        "KEY_MULTI_CITY_FLIGHT_ORIGIN_COUNTRY_NAME"

    private const val FLIGHT_MULTI_CITY_DESTINATION_COUNTRY_NAME =
        "KEY_MULTI_CITY_FLIGHT_DESTINATION_COUNTRY_NAME"

    private const val FLIGHT_MULTI_CITY_ORIGIN_AIRPORT_NAME =
        "KEY_MULTI_CITY_FLIGHT_ORIGIN_AIRPORT_NAME"

    private const val FLIGHT_MULTI_CITY_DESTINATION_AIRPORT_NAME =
        "KEY_MULTI_CITY_FLIGHT_DESTINATION_AIRPORT_NAME"

    private const val FLIGHT_MULTI_CITY_ORIGIN_CITY_NAME =
        "KEY_MULTI_CITY_FLIGHT_ORIGIN_CITY_NAME"

    private const val FLIGHT_MULTI_CITY_DESTINATION_CITY_NAME =
        "KEY_MULTI_CITY_FLIGHT_DESTINATION_CITY_NAME"

    private const val FLIGHT_MULTI_CITY_ORIGIN_TYPE = "KEY_MULTI_CITY_FLIGHT_ORIGIN_TYPE"

    /**
     * Holds the origin's includeNearbyAirports flag for one leg. The single-trip origin has no
     * such key, so the flag is not kept for single trips.
     */
    private const val FLIGHT_MULTI_CITY_ORIGIN_NEAR = "KEY_MULTI_CITY_FLIGHT_ORIGIN_NEAR"

    private const val FLIGHT_MULTI_CITY_ORIGIN_QUERY = "KEY_MULTI_CITY_FLIGHT_ORIGIN_QUERY"

    private const val FLIGHT_MULTI_CITY_DESTINATION_QUERY =
        "KEY_MULTI_CITY_FLIGHT_DESTINATION_QUERY"

    private const val FLIGHT_MULTI_CITY_ORIGIN_COUNTRY_CODE =
        "KEY_MULTI_CITY_FLIGHT_ORIGIN_COUNTRY_CODE"

    private const val FLIGHT_MULTI_CITY_ORIGIN_CITY_CODE =
        "KEY_MULTI_CITY_FLIGHT_ORIGIN_CITY_CODE"

    private const val FLIGHT_MULTI_CITY_ORIGIN_ALL_QUERIES =
        "KEY_MULTI_CITY_FLIGHT_ORIGIN_ALL_QUERIES"

    private const val FLIGHT_MULTI_CITY_DESTINATION_ALL_QUERIES =
        "KEY_MULTI_CITY_FLIGHT_DESTINATION_ALL_QUERIES"

    private const val FLIGHT_MULTI_CITY_DESTINATION_COUNTRY_CODE =
        "KEY_MULTI_CITY_FLIGHT_DESTINATION_COUNTRY_CODE"

    private const val FLIGHT_MULTI_CITY_DESTINATION_CITY_CODE =
        "KEY_MULTI_CITY_FLIGHT_DESTINATION_CITY_CODE"

    private const val FLIGHT_MULTI_CITY_ORIGIN_LOCATION_ID =
        "KEY_MULTI_CITY_FLIGHT_ORIGIN_LOCATION_ID"

    private const val FLIGHT_MULTI_CITY_DESTINATION_LOCATION_ID =
        "KEY_MULTI_CITY_FLIGHT_DESTINATION_LOCATION_ID"

    private const val FLIGHT_MULTI_CITY_DESTINATION_TYPE =
        "KEY_MULTI_CITY_FLIGHT_DESTINATION_TYPE"

    private const val FLIGHT_MULTI_CITY_DESTINATION_NEAR =
        "KEY_MULTI_CITY_FLIGHT_DESTINATION_NEAR"

    /**
     * Holds one leg's departure date as text. getFlightMultiCityLegBuilder treats the leg as
     * absent when this key is missing or empty.
     */
    private const val FLIGHT_MULTI_CITY_DEPARTURE_DATE =
        "KEY_MULTI_CITY_FLIGHT_DEPARTURE_DATE"

    // keys used to check if cabin class is saved
    private const val KEY_CABIN_CLASS_NAME = "KEY_CABIN_CLASS_NAME"

    /**
     * The code passed to CabinClass.getCabin when the cabin class is loaded.
     */
    private const val KEY_CABIN_CLASS_CODE = "KEY_CABIN_CLASS_CODE"

    /**
     * Writes the single-trip destination. includeNearbyAirports is not stored here, so
     * getFlightDestination cannot restore it.
     */
    fun saveFlightDestination(context: Context, destination: LocationModel?) {
        destination ?: return
        val prfs = prfs(context) ?: return
        prfs.edit()
            .putString(KEY_FLIGHT_DESTINATION_AIRPORT_ID, destination.id)
            .putString(KEY_FLIGHT_DESTINATION_AIRPORT_NAME, destination.name)
            .putString(KEY_FLIGHT_DESTINATION_COUNTRY_NAME, destination.countryName)
            .putString(KEY_FLIGHT_DESTINATION_CITY_NAME, destination.cityName)
            .putString(KEY_FLIGHT_DESTINATION_TYPE, destination.type)
            .putString(KEY_FLIGHT_DESTINATION_QUERY, destination.searchQuery)
            .putString(KEY_FLIGHT_DESTINATION_ALL_QUERIES, destination.allSearchQueries)
            .putString(KEY_FLIGHT_DESTINATION_CITY_CODE, destination.cityCode)
            .putString(KEY_FLIGHT_DESTINATION_COUNTRY_CODE, destination.countryCode)
            .putString(KEY_FLIGHT_DESTINATION_LOCATION_ID, destination.locationId)
            .apply()
    }

    /**
     * Returns null unless id and type are stored and at least one of airport name or city name is
     * present. Example: with id and type stored, no airport name and a city name, the result is a
     * model whose name is null.
     */
    fun getFlightDestination(context: Context): LocationModel? {
        val prfs = prfs(context) ?: return null
        val id = prfs.getString(KEY_FLIGHT_DESTINATION_AIRPORT_ID, null)
        val countryName = prfs.getString(KEY_FLIGHT_DESTINATION_COUNTRY_NAME, null)
        val airPortName = prfs.getString(KEY_FLIGHT_DESTINATION_AIRPORT_NAME, null)
        val cityName = prfs.getString(KEY_FLIGHT_DESTINATION_CITY_NAME, null)
        val type = prfs.getString(KEY_FLIGHT_DESTINATION_TYPE, null)
        val searchQuery = prfs.getString(KEY_FLIGHT_DESTINATION_QUERY, null)
        val allQueries = prfs.getString(KEY_FLIGHT_DESTINATION_ALL_QUERIES, null)
        val cityCode = prfs.getString(KEY_FLIGHT_DESTINATION_CITY_CODE, null)
        val countryCode = prfs.getString(KEY_FLIGHT_DESTINATION_COUNTRY_CODE, null)
        val locationId = prfs.getString(KEY_FLIGHT_DESTINATION_LOCATION_ID, null)
        if (
            id == null ||
            type == null ||
            (airPortName == null &&
                    cityName == null)
        ) return null
        // The stored airport name becomes the model's name, and the remaining optional fields are
        // set afterwards on the built object.
        return LocationModel(
            id = id,
            countryName = countryName,
            cityName = cityName,
            name = airPortName,
            type = type
        ).apply {
            this.searchQuery = searchQuery
            this.allSearchQueries = allQueries
            this.cityCode = cityCode
            this.countryCode = countryCode
            this.locationId = locationId
        }
    }

    /**
     * Writes the full destination of leg index, including the query, code and location-id keys
     * that saveFlightMultiCityLegBuilder does not write. A null destination writes nothing and
     * leaves the earlier values for that index in place.
     */
    fun saveFlightDestinationMultiCity(
        index: Int,
        context: Context,
        destination: LocationModel?
    ) {
        val prfs = prfs(context) ?: return
        destination ?: return
        prfs.edit().putString(
            FLIGHT_MULTI_CITY_DESTINATION_AIRPORT_ID + index, destination.id
        ).putString(
            FLIGHT_MULTI_CITY_DESTINATION_COUNTRY_NAME + index,
            destination.countryName
        ).putString(
            FLIGHT_MULTI_CITY_DESTINATION_AIRPORT_NAME + index,
            destination.name
        ).putString(FLIGHT_MULTI_CITY_DESTINATION_CITY_NAME + index, destination.cityName)
            .putString(FLIGHT_MULTI_CITY_DESTINATION_TYPE + index, destination.type)
            .putBoolean(FLIGHT_MULTI_CITY_DESTINATION_NEAR + index, destination.includeNearbyAirports)
            .putString(FLIGHT_MULTI_CITY_DESTINATION_QUERY + index, destination.searchQuery)
            .putString(
                FLIGHT_MULTI_CITY_DESTINATION_ALL_QUERIES + index,
                destination.allSearchQueries
            ).putString(
                FLIGHT_MULTI_CITY_DESTINATION_CITY_CODE + index, destination.cityCode
            ).putString(
                FLIGHT_MULTI_CITY_DESTINATION_COUNTRY_CODE + index, destination.countryCode
            ).putString(
                FLIGHT_MULTI_CITY_DESTINATION_LOCATION_ID + index, destination.locationId
            ).apply()
    }

    /**
     * Origin counterpart of saveFlightDestination, with the same key layout and the same missing
     * nearby-airports flag.
     */
    fun saveFlightOrigin(context: Context, origin: LocationModel?) {
        origin ?: return
        val prfs = prfs(context) ?: return
        prfs.edit()
            .putString(KEY_FLIGHT_ORIGIN_AIRPORT_ID, origin.id)
            .putString(KEY_FLIGHT_ORIGIN_AIRPORT_NAME, origin.name)
            .putString(KEY_FLIGHT_ORIGIN_COUNTRY_NAME, origin.countryName)
            .putString(KEY_FLIGHT_ORIGIN_CITY_NAME, origin.cityName)
            .putString(KEY_FLIGHT_ORIGIN_TYPE, origin.type)
            .putString(KEY_FLIGHT_ORIGIN_QUERY, origin.searchQuery)
            .putString(KEY_FLIGHT_ORIGIN_ALL_QUERIES, origin.allSearchQueries)
            .putString(KEY_FLIGHT_ORIGIN_CITY_CODE, origin.cityCode)
            .putString(KEY_FLIGHT_ORIGIN_COUNTRY_CODE, origin.countryCode)
            .putString(KEY_FLIGHT_ORIGIN_LOCATION_ID, origin.locationId)
            .apply()
    }

    /**
     * Applies the same rules as getFlightDestination, using the origin keys.
     */
    fun getFlightOrigin(context: Context): LocationModel? {
        val prfs = prfs(context) ?: return null
        val id = prfs.getString(KEY_FLIGHT_ORIGIN_AIRPORT_ID, null)
        val countryName = prfs.getString(KEY_FLIGHT_ORIGIN_COUNTRY_NAME, null)
        val airPortName = prfs.getString(KEY_FLIGHT_ORIGIN_AIRPORT_NAME, null)
        val cityName = prfs.getString(KEY_FLIGHT_ORIGIN_CITY_NAME, null)
        val type = prfs.getString(KEY_FLIGHT_ORIGIN_TYPE, null)
        val searchQuery = prfs.getString(KEY_FLIGHT_ORIGIN_QUERY, null)
        val allQueries = prfs.getString(KEY_FLIGHT_ORIGIN_ALL_QUERIES, null)
        val cityCode = prfs.getString(KEY_FLIGHT_ORIGIN_CITY_CODE, null)
        val countryCode = prfs.getString(KEY_FLIGHT_ORIGIN_COUNTRY_CODE, null)
        val locationId = prfs.getString(KEY_FLIGHT_ORIGIN_LOCATION_ID, null)
        if (
            id == null ||
            type == null ||
            (airPortName == null &&
                    cityName == null)
        ) return null
        return LocationModel(
            id = id,
            countryName = countryName,
            cityName = cityName,
            name = airPortName,
            type = type
        ).apply {
            this.searchQuery = searchQuery
            this.allSearchQueries = allQueries
            this.cityCode = cityCode
            this.countryCode = countryCode
            this.locationId = locationId
        }
    }

    /**
     * Origin counterpart of saveFlightDestinationMultiCity. All of its keys carry the index suffix
     * and go through one editor.
     */
    fun saveFlightOriginMultiCity(
        index: Int,
        context: Context,
        origin: LocationModel?
    ) {
        val prfs = prfs(context) ?: return
        origin?.let {
            prfs.edit()
                .putString(FLIGHT_MULTI_CITY_ORIGIN_AIRPORT_ID + index, origin.id)
                .putString(FLIGHT_MULTI_CITY_ORIGIN_COUNTRY_NAME + index, origin.countryName)
                .putString(FLIGHT_MULTI_CITY_ORIGIN_AIRPORT_NAME + index, origin.name)
                .putString(FLIGHT_MULTI_CITY_ORIGIN_CITY_NAME + index, origin.cityName)
                .putString(FLIGHT_MULTI_CITY_ORIGIN_TYPE + index, origin.type)
                .putBoolean(FLIGHT_MULTI_CITY_ORIGIN_NEAR + index, origin.includeNearbyAirports)
                .putString(FLIGHT_MULTI_CITY_ORIGIN_QUERY + index, origin.searchQuery)
                .putString(FLIGHT_MULTI_CITY_ORIGIN_ALL_QUERIES + index, origin.allSearchQueries)
                .putString(FLIGHT_MULTI_CITY_ORIGIN_CITY_CODE + index, origin.cityCode)
                .putString(FLIGHT_MULTI_CITY_ORIGIN_COUNTRY_CODE + index, origin.countryCode)
                .putString(FLIGHT_MULTI_CITY_ORIGIN_LOCATION_ID + index, origin.locationId)
                .apply()
        }
    }

    /**
     * Stores the single-trip departure date as ISO text. A null date or null context leaves the
     * stored value unchanged.
     */
    fun saveFlightDepartureDate(context: Context?, date: LocalDate?) {
        date ?: return
        context ?: return
        date.apply {
            addString(
                context, KEY_FLIGHT_DEPARTURE_DATE, toString()
            )
        }
    }

    /**
     * Unlike the hotel and stay getters, this returns null instead of a default when nothing is
     * saved. A malformed value still throws from parse.
     */
    fun getFlightDepartureDate(context: Context): LocalDate? {
        val date = getString(context, KEY_FLIGHT_DEPARTURE_DATE) ?: return null
        return LocalDate.parse(date)
    }

    fun saveFlightReturnDate(context: Context?, date: LocalDate?) {
        date ?: return
        context ?: return
        date.apply {
            addString(
                context, KEY_FLIGHT_RETURN_DATE, toString()
            )
        }
    }

    /**
     * Same behaviour as getFlightDepartureDate, for the return-date key.
     */
    fun getFlightReturnDate(context: Context): LocalDate? {
        val date = getString(context, KEY_FLIGHT_RETURN_DATE) ?: return null
        return LocalDate.parse(date)
    }

    /**
     * Writes the four passenger counts together in one editor.
     */
    fun saveFlightPassenger(context: Context?, ptc: PassengersModel?) {
        context ?: return
        ptc ?: return
        val sp = prfs(context) ?: return
        sp.edit()
            .putInt(KEY_PTC_ADULT_COUNT, ptc.adultsCount)
            .putInt(KEY_PTC_CHILD_COUNT, ptc.childrenCount)
            .putInt(KEY_PTC_LAP_INFANT_COUNT, ptc.lapInfantsCount)
            .putInt(KEY_PTC_SEAT_INFANT_COUNT, ptc.seatInfantsCount)
            .apply()
    }

    /**
     * Defaults to 1 adult and no children or infants for any count never saved. It never returns
     * null.
     */
    fun getFlightPassenger(context: Context): PassengersModel {
        val adult = getInt(context, KEY_PTC_ADULT_COUNT, 1)
        val child = getInt(context, KEY_PTC_CHILD_COUNT, 0)
        val lapInfant = getInt(context, KEY_PTC_LAP_INFANT_COUNT, 0)
        val seatInfant = getInt(context, KEY_PTC_SEAT_INFANT_COUNT, 0)
        return PassengersModel(
            adultsCount = adult
            , childrenCount = child
            , lapInfantsCount = lapInfant
            , seatInfantsCount = seatInfant
        )
    }

    /**
     * Stores the enum name, which getFlightType turns back into a constant with valueOf.
     */
    fun saveSearchFlightType(context: Context, type: FlightType?) {
        type ?: return
        addString(
            context, KEY_FLIGHT_TYPE, type.name
        )
    }

    private fun getSearchFlightType(context: Context): String? {
        return getString(context, KEY_FLIGHT_TYPE, null)
    }

    /**
     * Returns FlightType.Connection when nothing is stored. valueOf throws
     * IllegalArgumentException if the stored name matches no constant.
     */
    fun getFlightType(context: Context): FlightType {
        val string = getSearchFlightType(context) ?: return FlightType.Connection
        return FlightType.valueOf(string)
    }

    /**
     * Saves the legs of a multi-city search by index and clears cached legs beyond the list's size.
     */
    fun saveMultiCityLegs(context: Context?, list: List<FlightSocketSearchRequest.Leg>) {
        // A null context returns at once without writing anything.
        context ?: return
        // An empty list returns early, so legs saved earlier are kept rather than cleared.
        if (CollectionsUtil.isEmpty(list)) return
        // One editor is shared by every index, and the single apply() below publishes all writes
        // and removals at once.
        val sp = prfs(context)?.edit() ?: return
        // At most 6 legs are kept, and getFlightMultiCityLegBuilders reads the same range.
        // Example: a list of 3 writes indices 0 to 2 and clears 3 to 5. A list of 8 stores only
        // the first 6.
        val maxLimitCount = 6
        for (i in 0 until maxLimitCount) {
            when (i < list.size) {
                true -> saveFlightMultiCityLegBuilder(sp, list[i], i)
                else -> removeSavedFlightMultiCityLegBuilderAtIndex(sp, i)
            }
        }
        sp.apply()
    }

    /**
     * Reads legs in order from index 0 and stops at the first index that does not produce a
     * complete leg. It returns a new list, or the caller's arrayList unchanged when no leg could
     * be rebuilt.
     */
    fun getFlightMultiCityLegBuilders(
        context: Context,
        arrayList: MutableList<FlightSocketSearchRequest.Leg>
    ): MutableList<FlightSocketSearchRequest.Leg> {
        val result = ArrayList<FlightSocketSearchRequest.Leg>()
        val maxLimitCount = 6
        for (i in 0 until maxLimitCount) {
            // break ends the scan at the first gap. Example: if legs 0 and 1 load but leg 2 does
            // not, the result holds 2 legs even if index 3 is complete.
            result.add(getFlightMultiCityLegBuilder(context, i) ?: break)
        }
        return result.takeIf { it.isNotEmpty() } ?: arrayList
    }

    /**
     * Rebuilds one leg from its indexed keys. A leg needs a complete origin and a non-empty
     * departure date. The destination is optional and becomes null unless all five of its required
     * fields are present.
     */
    private fun getFlightMultiCityLegBuilder(context: Context, index: Int): FlightSocketSearchRequest.Leg? {
        val prfs = prfs(context) ?: return null

        val originId = prfs.getString(FLIGHT_MULTI_CITY_ORIGIN_AIRPORT_ID + index, null)
        val originCountry = prfs.getString(FLIGHT_MULTI_CITY_ORIGIN_COUNTRY_NAME + index, null)
        val originAirport = prfs.getString(FLIGHT_MULTI_CITY_ORIGIN_AIRPORT_NAME + index, null)
        val originCity = prfs.getString(FLIGHT_MULTI_CITY_ORIGIN_CITY_NAME + index, null)
        val originType = prfs.getString(FLIGHT_MULTI_CITY_ORIGIN_TYPE + index, null)
        val originNear = prfs.getBoolean(FLIGHT_MULTI_CITY_ORIGIN_NEAR + index, false)
        val originQuery = prfs.getString(FLIGHT_MULTI_CITY_ORIGIN_QUERY + index, null)
        val originAllQueries = prfs.getString(FLIGHT_MULTI_CITY_ORIGIN_ALL_QUERIES + index, null)
        val originCityCode = prfs.getString(FLIGHT_MULTI_CITY_ORIGIN_CITY_CODE + index, null)
        val originCountryCode = prfs.getString(FLIGHT_MULTI_CITY_ORIGIN_COUNTRY_CODE + index, null)
        val originLocationId = prfs.getString(FLIGHT_MULTI_CITY_ORIGIN_LOCATION_ID + index, null)
        // The origin counts only when id, country, airport, city and type are all non-null. Query,
        // code and location-id fields may be null and are copied onto the model as they are.
        val origin = if (originId != null &&
            originCountry != null &&
            originAirport != null &&
            originCity != null &&
            originType != null
        ) {
            LocationModel(
                id = originId,
                countryName = originCountry,
                cityName = originCity,
                name = originAirport,
                type = originType
            ).apply {
                searchQuery = originQuery
                allSearchQueries = originAllQueries
                cityCode = originCityCode
                countryCode = originCountryCode
                locationId = originLocationId
                includeNearbyAirports = originNear
            }
        } else null

        val destinationId = prfs.getString(FLIGHT_MULTI_CITY_DESTINATION_AIRPORT_ID + index, null)
        val destinationCountry = prfs.getString(FLIGHT_MULTI_CITY_DESTINATION_COUNTRY_NAME + index, null)
        val destinationAirport = prfs.getString(FLIGHT_MULTI_CITY_DESTINATION_AIRPORT_NAME + index, null)
        val destinationType = prfs.getString(FLIGHT_MULTI_CITY_DESTINATION_TYPE + index, null)
        val destinationCity = prfs.getString(FLIGHT_MULTI_CITY_DESTINATION_CITY_NAME + index, null)
        val destinationNear = prfs.getBoolean(FLIGHT_MULTI_CITY_DESTINATION_NEAR + index, false)
        val destinationQuery = prfs.getString(FLIGHT_MULTI_CITY_DESTINATION_QUERY + index, null)
        val destinationAllQueries = prfs.getString(FLIGHT_MULTI_CITY_DESTINATION_ALL_QUERIES + index, null)
        val destinationCityCode = prfs.getString(FLIGHT_MULTI_CITY_DESTINATION_CITY_CODE + index, null)
        val destinationCountryCode = prfs.getString(FLIGHT_MULTI_CITY_DESTINATION_COUNTRY_CODE + index, null)
        val destinationLocationId = prfs.getString(FLIGHT_MULTI_CITY_DESTINATION_LOCATION_ID + index, null)
        // Uses the same five-field rule as the origin. An incomplete destination yields null, but
        // the leg can still be returned.
        val destination = if (destinationId != null &&
            destinationCountry != null &&
            destinationAirport != null &&
            destinationCity != null &&
            destinationType != null
        ) {
            LocationModel(
                id = destinationId,
                countryName = destinationCountry,
                cityName = destinationCity,
                name = destinationAirport,
                type = destinationType
            ).apply {
                searchQuery = destinationQuery
                allSearchQueries = destinationAllQueries
                cityCode = destinationCityCode
                countryCode = destinationCountryCode
                locationId = destinationLocationId
                includeNearbyAirports = destinationNear
            }
        } else null

        val departureString = prfs.getString(FLIGHT_MULTI_CITY_DEPARTURE_DATE + index, null)
        // The departure is treated as missing when StringUtils.isEmpty reports the string empty.
        // Any other text must parse as a LocalDate, or parse throws.
        val departure = if (StringUtils.isEmpty(departureString)) null else LocalDate.parse(departureString)
        return if (origin != null && departure != null) {
            FlightSocketSearchRequest.Leg(origin, destination, departure)
        } else null
    }

    /**
     * Writes only the id, names, type and nearby flag for each side, plus the date. It does not
     * write the query, code or location-id keys that the per-location multi-city savers set.
     */
    private fun saveFlightMultiCityLegBuilder(
        editor: SharedPreferences.Editor,
        leg: FlightSocketSearchRequest.Leg?,
        index: Int
    ) {
        leg ?: return
        // A null origin leaves the origin keys at this index untouched, so values from an earlier
        // save at the same index remain and can still be read back.
        if (leg.origin != null) {
            editor
                .putString(FLIGHT_MULTI_CITY_ORIGIN_AIRPORT_ID + index, leg.getOriginId())
                .putString(FLIGHT_MULTI_CITY_ORIGIN_COUNTRY_NAME + index, leg.originCountryname())
                .putString(FLIGHT_MULTI_CITY_ORIGIN_AIRPORT_NAME + index, leg.originAirportname())
                .putString(FLIGHT_MULTI_CITY_ORIGIN_CITY_NAME + index, leg.originCityname())
                .putString(FLIGHT_MULTI_CITY_ORIGIN_TYPE + index, leg.originType())
                .putBoolean(FLIGHT_MULTI_CITY_ORIGIN_NEAR + index, leg.originNear())
        }

        if (leg.destination != null) {
            editor
                .putString(FLIGHT_MULTI_CITY_DESTINATION_AIRPORT_ID + index, leg.getdestinationId())
                .putString(FLIGHT_MULTI_CITY_DESTINATION_COUNTRY_NAME + index, leg.destinationCountryname())
                .putString(FLIGHT_MULTI_CITY_DESTINATION_AIRPORT_NAME + index, leg.destinationAirportname())
                .putString(FLIGHT_MULTI_CITY_DESTINATION_CITY_NAME + index, leg.destinationCityname())
                .putString(FLIGHT_MULTI_CITY_DESTINATION_TYPE + index, leg.destinationType())
                .putBoolean(FLIGHT_MULTI_CITY_DESTINATION_NEAR + index, leg.destinationNear())
        }
        // Always written. A null departureDateString removes the key, so the leg then reads back
        // as absent.
        editor.putString(FLIGHT_MULTI_CITY_DEPARTURE_DATE + index, leg.departureDateString)
    }

    /**
     * Removes exactly the keys that saveFlightMultiCityLegBuilder writes for this index. The
     * query, code and location-id keys written by the per-location savers stay in place.
     */
    private fun removeSavedFlightMultiCityLegBuilderAtIndex(editor: SharedPreferences.Editor, index: Int) {
        editor
            .remove(FLIGHT_MULTI_CITY_ORIGIN_AIRPORT_ID + index)
            .remove(FLIGHT_MULTI_CITY_ORIGIN_COUNTRY_NAME + index)
            .remove(FLIGHT_MULTI_CITY_ORIGIN_AIRPORT_NAME + index)
            .remove(FLIGHT_MULTI_CITY_ORIGIN_CITY_NAME + index)
            .remove(FLIGHT_MULTI_CITY_ORIGIN_TYPE + index)
            .remove(FLIGHT_MULTI_CITY_ORIGIN_NEAR + index)
        editor
            .remove(FLIGHT_MULTI_CITY_DESTINATION_AIRPORT_ID + index)
            .remove(FLIGHT_MULTI_CITY_DESTINATION_COUNTRY_NAME + index)
            .remove(FLIGHT_MULTI_CITY_DESTINATION_AIRPORT_NAME + index)
            .remove(FLIGHT_MULTI_CITY_DESTINATION_CITY_NAME + index)
            .remove(FLIGHT_MULTI_CITY_DESTINATION_TYPE + index)
            .remove(FLIGHT_MULTI_CITY_DESTINATION_NEAR + index)
        editor.remove(FLIGHT_MULTI_CITY_DEPARTURE_DATE + index)
    }

    /**
     * Returns ROUNDTRIP when nothing was saved. valueOf throws if the stored name no longer
     * matches a FlightSearchPageType constant.
     */
    fun getCurrentSelectedPageType(context: Context): FlightSearchPageType {
        val selectedTypeString = getSearchPageSelectedType(context)
        if (selectedTypeString == null) return FlightSearchPageType.ROUNDTRIP
        else return FlightSearchPageType.valueOf(selectedTypeString)
    }

    /**
     * Saves Cabin Class.
     *
     * @param cabinClass the Cabin Class
     */
    fun saveCabinClass(context: Context?, cabinClass: CabinClass?) {
        // Returns without writing when either argument is null. The name is stored from
        // getName(context) and the code from cabinClass.code, together in one editor.
        val cabinClassNotNull = cabinClass ?: return
        context ?: return
        prfs(context)?.edit()
                ?.putString(KEY_CABIN_CLASS_NAME, cabinClassNotNull.getName(context))
                ?.putString(KEY_CABIN_CLASS_CODE, cabinClassNotNull.code)
                ?.apply()
    }

    /**
     * Returns null only when the context is null or the preferences cannot be opened. A missing
     * name or a missing code gives ECONOMY; otherwise the result comes from CabinClass.getCabin
     * with the stored code.
     */
    private fun getCabinClass(context: Context?): CabinClass? {
        context ?: return null
        prfs(context)
                ?.apply {
                    // let is inline, so each return inside these lambdas exits getCabinClass
                    // itself. The name value is only checked for presence and is never used.
                    getString(KEY_CABIN_CLASS_NAME, null)?.let { name ->
                        getString(KEY_CABIN_CLASS_CODE, null)?.let {
                            return CabinClass.getCabin(it)
                        } ?: return CabinClass.ECONOMY
                    } ?: return CabinClass.ECONOMY
                } ?: return null
    }

    /**
     * Get Flight Cabin Class
     *
     * @param context the context
     * @return the CabinClass
     */
    fun getFlightCabinClass(context: Context?): CabinClass {
        // Turns the null cases of getCabinClass into ECONOMY, so callers always receive a value.
        return getCabinClass(context) ?: CabinClass.ECONOMY
    }

    /**
     * Every method in the object goes through this helper. Changing the file name or mode here
     * moves all stored search data at once.
     */
    private fun prfs(context: Context): SharedPreferences? {
        return context.getSharedPreferences("search_prfs", Context.MODE_PRIVATE)
    }

    /**
     * Opens the preferences, writes one key and applies. Passing a null value removes the key.
     */
    private fun addString(
        context: Context,
        key: String,
        value: String?
    ) { (prfs(context) ?: return).edit().putString(key, value).apply() }

    /**
     * Returns default both when the preferences cannot be opened and when the key is absent.
     */
    private fun getString(
        context: Context,
        key: String,
        default: String?
    ): String? {
        val prfs = prfs(context) ?: return default
        return prfs.getString(key, default)
    }

    /**
     * Shortcut for the three-argument getString with a null default, used by the date getters to
     * detect a missing value.
     */
    private fun getString(context: Context, key: String): String? =
        getString(context, key, null)

    /**
     * Returns default when the preferences cannot be opened or when the key was never written.
     */
    private fun getInt(
        context: Context,
        key: String,
        default: Int
    ): Int {
        val prfs = prfs(context) ?: return default
        return prfs.getInt(key, default)
    }
}

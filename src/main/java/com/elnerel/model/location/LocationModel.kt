/*
 * Represents one searchable place, such as a city, airport, hotel or point of interest. Gson can
 * fill it from JSON, the app can build it through the constructors and companion builders, and it
 * travels through an Android Parcel. The derived getters read type to choose which fields form the
 * display name and description. They also map type to a one-letter flight code through
 * LocationType and expose the [lng, lat] geoLocation pair as strings only when it is usable.
 * Parcel reading and writing must keep one field order, and equality rests on id, name and type.
 */
package com.elnerel.model.location

import android.os.Parcel
import android.os.Parcelable

import com.elnerel.accommodation.details.SEARCHTYPE
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.home.destinations.Destination
import com.elnerel.search.SearchFormPagerFragment
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.Objects

class LocationModel : Parcelable {

    @JvmField
    @SerializedName("id")
    @Expose
    var id: String? = null

    /**
     * Starts as an empty string rather than null, so equals takes its id-only branch only after
     * name has been set to null.
     */
    @JvmField
    @SerializedName("name")
    @Expose
    var name: String? = ""

    /**
     * The alternate keys let Gson accept both camelCase and snake_case spellings for the same
     * field.
     */
    @JvmField
    @SerializedName(value = "countryName", alternate = ["country_name"])
    @Expose
    var countryName: String? = null

    @JvmField
    @SerializedName(value = "cityName", alternate = ["city_name"])
    @Expose
    var cityName: String? = null

    @SerializedName(value = "cityCode", alternate = ["city_code"])
    @Expose
    var cityCode: String? = null

    /**
     * Ordered [lng, lat]: the lng getter reads index 0 and lat reads index 1, and
     * getValidGeoLocation builds the list in that order.
     */
    @SerializedName("geoLocation")
    @Expose
    var geoLocation: List<Double>? = null

    @SerializedName("hotelName")
    @Expose
    var hotelName: String? = null

    @SerializedName("isPopular")
    @Expose
    var isPopular: Boolean = false

    @SerializedName("image")
    @Expose
    var baseImageUrl: String? = null

    @SerializedName("locationId")
    @Expose
    var locationId: String? = null

    @SerializedName("radius")
    @Expose
    var radius: String? = null

    @SerializedName("isGeo")
    @Expose
    var isGeo: Boolean = false

    @SerializedName("countryCode")
    @Expose
    var countryCode: String? = null

    @SerializedName("type")
    @Expose
    var type: String? = null

    @SerializedName("countryName_ar")
    @Expose
    private var countryNameAr: String? = null

    @SerializedName("cityName_ar")
    @Expose
    private var cityNameAr: String? = null

    @SerializedName("region")
    @Expose
    private var region: String? = null

    @SerializedName("hotelsCount")
    @Expose
    var hotelsCount: Int = 0
        private set

    @SerializedName("countryId")
    private var countryId = 0

    @SerializedName("cityId")
    private var cityId = 0

    @SerializedName("isFoundArabic")
    private var isFoundArabic = false

    @SerializedName("patchSearchType")
    @Expose
    private var patchSearchType: String? = null

    @SerializedName("searchQuery")
    @Expose
    var searchQuery: String? = null

    @Expose
    var allSearchQueries: String? = null

    @SerializedName("dataSource")
    @Expose
    var dataSource: String? = null

    //to include nearby airports along with the city
    @Expose
    var includeNearbyAirports = false

    constructor()

    constructor(id: String?, countryName: String?, cityName: String?) {
        this.id = id
        this.countryName = countryName
        this.cityName = cityName
    }

    /**
     * Stores the numeric id as its decimal text, so 42 becomes "42" and compares equal to a model
     * built with the string "42".
     */
    constructor(id: Int, countryName: String?, cityName: String?) {
        this.id = id.toString()
        this.countryName = countryName
        this.cityName = cityName
    }

    constructor(id: String?, countryName: String?, cityName: String?, name: String?, type: String?) {
        this.id = id
        this.name = name
        this.countryName = countryName
        this.cityName = cityName
        this.type = type
    }

    /**
     * Builds a model from a Destination card. The name is a template, so a null body yields the
     * text "null, null". On the hotels search page the type becomes the LOCATION search type; on
     * any other page it becomes "city". radius is cleared to null.
     */
    constructor(destination: Destination, searchPageType: SearchFormPagerFragment.SearchPageType?) {
        id = destination.almLocationCode
        name = "${destination.body?.cityName}, ${destination.body?.countryName}"

        type = if (searchPageType === SearchFormPagerFragment.SearchPageType.HOTELS) {
            SEARCHTYPE.LOCATION.type
        } else {
            LocationType.CITY.typeName
        }
        countryName = destination.body?.countryName
        baseImageUrl = destination.baseImageUrl + destination.featureImageUrl
        cityName = destination.body?.cityName
        geoLocation = destination.body?.geoLocation
        isGeo = destination.body?.isGeo ?: false
        radius = null
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them; any reordering on one side
     * shifts every later value. geoLocation is set to a fresh list before readList fills it, so it
     * is never null after reading.
     */
    private constructor(`in`: Parcel) {
        includeNearbyAirports = `in`.readByte().toInt() != 0
        id = `in`.readString()
        name = `in`.readString()
        type = `in`.readString()
        countryName = `in`.readString()
        countryNameAr = `in`.readString()
        baseImageUrl = `in`.readString()
        cityName = `in`.readString()
        cityNameAr = `in`.readString()
        geoLocation = ArrayList()
        `in`.readList(geoLocation as MutableList<Double>, Double::class.java.classLoader)
        isGeo = `in`.readByte().toInt() != 0
        radius = `in`.readString()
        countryId = `in`.readInt()
        cityId = `in`.readInt()
        isFoundArabic = `in`.readByte().toInt() != 0
        hotelsCount = `in`.readInt()
        patchSearchType = `in`.readString()
        searchQuery = `in`.readString()
        cityCode = `in`.readString()
        locationId = `in`.readString()
        hotelName = `in`.readString()
        isPopular = `in`.readByte().toInt() != 0
        allSearchQueries = `in`.readString()
        dataSource = `in`.readString()
    }

    // location kinds with their flight reference codes
    enum class LocationType constructor(val typeName: String, private val referenceCode: String) {
        /**
         * HOTEL has an empty reference code, so flightType returns "" for hotels just as it does
         * for unknown types.
         */
        CITY("city", "C"), AIRPORT("airport", "A"), HOTEL("hotel", "");

        companion object {
            /**
             * Matches by substring: the input is tested with contains against each type name in
             * turn, CITY first. For example "it" gives "C", "air" gives "A", and "t" gives "C"
             * because city is checked before airport and hotel. Null, empty or unmatched input
             * gives "".
             */
            fun getReferenceCode(typeName: String?): String {
                var code = ""
                if (typeName != null && !StringUtils.isEmpty(typeName)) {
                    if (CITY.typeName.contains(typeName)) {
                        code = CITY.referenceCode
                    } else if (AIRPORT.typeName.contains(typeName)) {
                        code = AIRPORT.referenceCode
                    } else if (HOTEL.typeName.contains(typeName)) {
                        code = HOTEL.referenceCode
                    }
                }
                return code
            }

            /**
             * Reverse of getReferenceCode, using exact comparison through isEquel. A null or empty
             * code returns "" at once, before any comparison runs, and an unmatched code also
             * gives "".
             */
            fun getTypeName(referenceCode: String?): String {
                var typeName = ""
                if (StringUtils.isEmpty(referenceCode)) {
                    return typeName
                }

                if (StringUtils.isEquel(CITY.referenceCode, referenceCode)) {
                    typeName = CITY.typeName
                } else if (StringUtils.isEquel(AIRPORT.referenceCode, referenceCode)) {
                    typeName = AIRPORT.typeName
                } else if (StringUtils.isEquel(HOTEL.referenceCode, referenceCode)) {
                    typeName = HOTEL.typeName
                }
                return typeName
            }


        }

    }

    /**
     * LOCATION types show only the country. HOTEL and POI types show "city, country", where a null
     * part prints as "null". Every other type gives null.
     */
    val locationDescription: String? get() {
        return when (type) {
            SEARCHTYPE.LOCATION.type -> countryName
            SEARCHTYPE.HOTEL.type, SEARCHTYPE.POI.type -> "$cityName, $countryName"
            else -> null
        }
    }

    /**
     * Chooses the field by type and hands id's text to getIfEmpty as the fallback. Note that
     * id.toString() on a null id is the text "null".
     */
    val locationName: String get() {
        return when (type) {
            SEARCHTYPE.LOCATION.type -> StringUtils.getIfEmpty(cityName, id.toString())
            SEARCHTYPE.HOTEL.type -> StringUtils.getIfEmpty(hotelName, id.toString())
            LocationType.CITY.typeName -> StringUtils.getIfEmpty(cityName, id.toString())
            else -> StringUtils.getIfEmpty(name, id.toString())
        }
    }

    /**
     * Maps type to its flight code, so "city" gives "C" and "airport" gives "A", following
     * getReferenceCode's substring matching.
     */
    val flightType: String
        get() = LocationType.getReferenceCode(type)

    /**
     * Joins id and cityName with ", ", for example "DXB, Dubai".
     */
    val fullDisplayName: String?
        get() = StringUtils.concatenate(", ", id, cityName)

    val lng: String?
        get() = if (isValidGeo()) StringUtils.valueOf(geoLocation?.get(0)) else null

    val lat: String?
        get() = if (isValidGeo()) StringUtils.valueOf(geoLocation?.get(1)) else null


    /**
     * A null type makes endsWith yield null, and the run block turns that into false. For example
     * "hotel" gives true and "city" gives false.
     */
    val isTypeHotels: Boolean
        get() = type?.endsWith(LocationType.HOTEL.typeName).run {
            this != null && this
        }

    /**
     * Same null handling as isTypeHotels, matching types that end with "airport".
     */
    val isTypeFlightsAirport: Boolean
        get() = type?.endsWith(LocationType.AIRPORT.typeName).run {
            this != null && this
        }

    /**
     * Rewrites name, cityName and region in place, so call it before reading locationName or
     * writing to a Parcel if the braces must not appear.
     */
    fun formatLocationName() {
        name = StringUtils.replaceBracesWithEmpty(name)
        cityName = StringUtils.replaceBracesWithEmpty(cityName)
        region = StringUtils.replaceBracesWithEmpty(region)
    }

    /**
     * If either side's name is null, only ids are compared. For example {id "DXB", name null}
     * equals {id "DXB", name "Dubai"}, while two models with non-null names must also match on
     * name and type. The javaClass check makes any subclass instance unequal to a plain
     * LocationModel.
     */
    override fun equals(other: Any?): Boolean {
        var equals = false
        if (other != null) {
            if (javaClass == other.javaClass) {
                val thatObj = other as LocationModel?
                equals = if (name == null || thatObj!!.name == null) {
                    id == thatObj!!.id
                } else {
                    id == thatObj.id && name == thatObj.name && type == thatObj.type
                }
            }

        }
        return equals
    }

    /**
     * Prints only id and name, for example LocationModel{id=DXB, name='Dubai'}.
     */
    override fun toString(): String {
        return "LocationModel{" +
                "id=" + id +
                ", name='" + name + '\''.toString() +
                '}'.toString()
    }

    /**
     * Hashes id and name only; type is not included.
     */
    override fun hashCode(): Int {
        return Objects.hash(id, name)
    }

    // [lng, lat] pair that is not both zero
    private fun isValidGeo(): Boolean {
        // A list of any length other than two counts as invalid. [0.0, 25.2] passes because only
        // one value must be non-zero, while [0.0, 0.0] fails.
        return if (CollectionsUtil.size(geoLocation) == 2) {
            geoLocation!![0] != 0.0 || geoLocation!![1] != 0.0
        } else false

    }

    /**
     * Booleans are written as single bytes (1 or 0), and the order here defines the format that
     * the Parcel constructor reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByte((if (includeNearbyAirports) 1 else 0).toByte())
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(type)
        dest.writeString(countryName)
        dest.writeString(countryNameAr)
        dest.writeString(baseImageUrl)
        dest.writeString(cityName)
        dest.writeString(cityNameAr)
        dest.writeList(geoLocation)
        dest.writeByte((if (isGeo) 1 else 0).toByte())
        dest.writeString(radius)
        dest.writeInt(countryId)
        dest.writeInt(cityId)
        dest.writeByte((if (isFoundArabic) 1 else 0).toByte())
        dest.writeInt(hotelsCount)
        dest.writeString(patchSearchType)
        dest.writeString(searchQuery)
        dest.writeString(cityCode)
        dest.writeString(locationId)
        dest.writeString(hotelName)
        dest.writeByte((if (isPopular) 1 else 0).toByte())
        dest.writeString(allSearchQueries)
        dest.writeString(dataSource)
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parses both strings and rejects the pair if either value is 0.0, which is stricter than
     * isValidGeo's both-zero rule. For example lat "25.2" and lng "55.3" give [55.3, 25.2], while
     * lat "0" gives null.
     */
    private fun getValidGeoLocation(latitude: String?, longitude: String?): List<Double>? {
        val lat = StringUtils.toDouble(latitude)
        val lng = StringUtils.toDouble(longitude)
        return if (lat == 0.0 || lng == 0.0) {
            null
        } else listOf(lng, lat)
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
     * rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<LocationModel> {
        override fun createFromParcel(`in`: Parcel): LocationModel {
            return LocationModel(`in`)
        }

        override fun newArray(size: Int): Array<LocationModel?> {
            return arrayOfNulls(size)
        }

        /**
         * hotel location builder - basic information for advance search [id, name, type]
         * @param id
         * @param name
         * @param type
         */
        fun newHotelLocation(id: String?, name: String?, type: String?): LocationModel {
            val locationModel = LocationModel()
            locationModel.id = id
            locationModel.name = name
            locationModel.type = type
            return locationModel
        }

        /**
         * hotel location builder - [id, cityName, countryName, type], the name joins city and country
         * @param id
         * @param cityName
         * @param countryName
         * @param type
         */
        fun newHotelLocation(id: String?, cityName: String?, countryName: String?, type: String?): LocationModel {
            val locationModel = LocationModel()
            locationModel.id = id
            locationModel.cityName = cityName
            locationModel.countryName = countryName
            // name is derived as "city, country", for example "Dubai, United Arab Emirates" from
            // the two parts.
            locationModel.name = StringUtils.concatenate(", ", cityName, countryName)
            locationModel.type = type
            return locationModel
        }

        /**
         * hotel location builder - combines all to be match with auto complete flow
         * @param id
         * @param name
         * @param type
         * @param location
         * @param baseImageUrl
         */
        fun newHotelLocation(id: String, name: String?, type: String?, location: Location, baseImageUrl: String?): LocationModel {
            val locationModel = LocationModel()
            locationModel.id = id
            locationModel.name = name
            locationModel.type = type
            // radius, isGeo and cityName come straight from the Location, while its lat and lng
            // strings pass through getValidGeoLocation and may leave geoLocation null.
            locationModel.radius = location.radius
            locationModel.isGeo = location.isGeo
            locationModel.geoLocation = locationModel.getValidGeoLocation(location.lat, location.lng)
            locationModel.baseImageUrl = baseImageUrl
            locationModel.cityName = location.cityName
            return locationModel
        }

        /**
         * The airport code is stored as id, and type is set to "city", so flightType for this
         * model is "C".
         */
        fun newFlightCityLocation(airportCode: String, cityName: String): LocationModel {
            val model = LocationModel()
            model.id = airportCode
            model.type = LocationType.CITY.typeName
            model.cityName = cityName
            return model
        }
    }
}

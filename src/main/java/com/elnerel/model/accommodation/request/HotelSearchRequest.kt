/*
 * Holds one hotel search (rooms with guests, currency, check-in and check-out date strings,
 * selected location) and carries it three ways: as JSON through Gson field names, with alternate
 * keys also accepted on read; across Android Parcels through writeToParcel and CREATOR; and as a
 * flat form map through toQueryMap. Derived getters turn the room list into totals and the date
 * strings into LocalDate values through CalendarUtils. The secondary constructor and
 * createLocationSearchRequest build a request from a location with a random requestId. All fields
 * are mutable, and equals and hashCode both leave out requestId.
 */
package com.elnerel.model.accommodation.request

import android.os.Parcel
import android.os.Parcelable
import com.elnerel.accommodation.details.SEARCHTYPE
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.EqualsUtils
import com.elnerel.common.utils.HashCodeUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.accommodation.GuestRoomModel
import com.elnerel.model.accommodation.RoomGuestCount
import com.elnerel.model.currency.Currency
import com.elnerel.model.location.LocationModel
import com.elnerel.model.profile.HotelSearchHistory
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.joda.time.LocalDate

/**
 *  model post search hotel search
 *
 */
data class HotelSearchRequest(@SerializedName("requestId", alternate = ["rd"]) @Expose
                         @JvmField var requestId: String?,
                              @SerializedName("wr", alternate = ["id"]) @Expose
                              @JvmField var id: String?,
                              @SerializedName("rs", alternate = ["rooms"]) @Expose
                              @JvmField var rooms: List<GuestRoomModel>?,
                              @SerializedName("fg") @Expose
                              @JvmField var flag: String?,
                              @SerializedName("cy") @Expose
                              @JvmField var currency: String?,
                              @SerializedName("fd", alternate = ["from_date"]) @Expose
                              @JvmField var fromDate: String?,
                              @SerializedName("td", alternate = ["to_date"]) @Expose
                              @JvmField var toDate: String?,
                              @SerializedName("selectedLocation") @Expose
                              @JvmField var selectedLocation: LocationModel?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelSearchRequest> = object : Parcelable.Creator<HotelSearchRequest> {
            // Must read in exactly the order writeToParcel writes: requestId, id, the rooms null
            // marker, the size, each room, flag, currency, fromDate, toDate and selectedLocation.
            // Reordering either side shifts every later read.
            override fun createFromParcel(source: Parcel): HotelSearchRequest {
                val requestId = source.readString()
                val id = source.readString()
                // a leading 0 marks a null rooms list
                val rooms: ArrayList<GuestRoomModel>?
                if (source.readInt() == 0) {
                    rooms = null
                } else {
                    // The size follows only a non-zero marker, so an empty list (marker 1, size 0)
                    // and a null list come back as different values.
                    val size = source.readInt()
                    rooms = ArrayList(size)
                    for (i in 0 until size) {
                        // Each room is read with GuestRoomModel.CREATOR directly, matching
                        // model.writeToParcel, which writes no class name before the room.
                        rooms.add(GuestRoomModel.CREATOR.createFromParcel(source))
                    }
                }
                val flag = source.readString()
                val currency = source.readString()
                val fromDate = source.readString()
                val toDate = source.readString()
                // readParcelable reads the class name that writeParcelable stored and loads it
                // with this class's loader.
                val selectedLocation = source.readParcelable<LocationModel>(HotelSearchRequest::class.java.classLoader)
                return HotelSearchRequest(requestId, id, rooms, flag, currency, fromDate, toDate, selectedLocation)
            }

            override fun newArray(size: Int): Array<HotelSearchRequest?> = arrayOfNulls(size)
        }

        /**
         * Check-in is the date CalendarUtils.getTuesDayAfter2Weeks returns and checkout is one day
         * later. It goes through the secondary constructor, so a POI location type becomes the
         * LOCATION type and a random requestId is set.
         */
        fun createLocationSearchRequest(locationModel: LocationModel?): HotelSearchRequest {
            val checkIn = CalendarUtils.getTuesDayAfter2Weeks()
            val checkout = checkIn.plusDays(1)
            return HotelSearchRequest(locationModel,
                    GuestRoomModel.topDestinationRoomWith1Guests(), Currency.getCurrencyDefault().code, checkIn, checkout)
        }

    }

    /**
     * Sums totalGuest over all rooms; null or empty rooms give 0. For example, rooms of 3 and 2
     * guests give 5.
     */
    val guestCount: Int
        get() {
            var counter = 0
            // The local copy is needed because rooms is a mutable var, so Kotlin will not
            // smart-cast the property itself after the null check.
            val rooms: List<GuestRoomModel>? = rooms
            if (rooms !== null && CollectionsUtil.isNotEmpty(rooms)) {
                for (model in rooms) {
                    counter += model.totalGuest
                }
            }
            return counter
        }

    /**
     * Same walk as guestCount, summing adultCount.
     */
    val adultsCount: Int
        get() {
            var counter = 0
            val rooms: List<GuestRoomModel>? = rooms
            if (rooms !== null && CollectionsUtil.isNotEmpty(rooms)) {
                for (model in rooms) {
                    counter += model.adultCount
                }
            }
            return counter
        }

    /**
     * Same walk as guestCount, summing childrenCount.
     */
    val childrenCount: Int
        get() {
            var counter = 0
            if (CollectionsUtil.isNotEmpty(rooms)) {
                val rooms: List<GuestRoomModel>? = rooms
                if (rooms != null) {
                    for (model in rooms) {
                        counter += model.childrenCount
                    }
                }
            }
            return counter
        }

    val roomsCount: Int
        get() = CollectionsUtil.size(rooms)

    /**
     * Parses fromDate with no empty check, unlike checkInLocalDate, which falls back to
     * CalendarUtils.now() for a null or empty string.
     */
    val checkInDate: LocalDate
        get() = CalendarUtils.toLocalDateMMddyyyy(fromDate)

    val checkInLocalDate: LocalDate
        get() = if (StringUtils.isEmpty(fromDate)) CalendarUtils.now() else CalendarUtils.toLocalDateMMddyyyy(fromDate)

    val checkOutDate: LocalDate
        get() = CalendarUtils.toLocalDateMMddyyyy(toDate)

    val checkOutLocalDate: LocalDate
        get() = if (StringUtils.isEmpty(toDate)) CalendarUtils.now() else CalendarUtils.toLocalDateMMddyyyy(toDate)

    /**
     * Gives the CalendarUtils.daysBetween result for the two parsed strings only when both are
     * non-null; otherwise it is 0. Empty but non-null strings are still parsed.
     */
    val nightsCount: Int
        get() {
            var count = 0
            if (fromDate != null && toDate != null) {
                count = CalendarUtils.daysBetween(CalendarUtils.toLocalDateMMddyyyy(fromDate), CalendarUtils.toLocalDateMMddyyyy(toDate))
            }
            return count
        }

    /**
     * Builds a new list on each call, one RoomGuestCount per room, with the adult and child counts
     * as strings. Kids' ages are not carried, and null rooms give an empty list.
     */
    val roomsGuestCount: ArrayList<RoomGuestCount>
        get() {
            val result = ArrayList<RoomGuestCount>()
            val rooms: List<GuestRoomModel>? = rooms
            if (rooms !== null) {
                for (room in rooms) {
                    val r = RoomGuestCount()
                    r.ac = room.adultCount.toString() + ""
                    r.cc = room.childrenCount.toString() + ""
                    result.add(r)
                }
            }
            return result
        }

        /**
         * requestId comes from Math.random as text, and id and selectedLocation come from
         * locationModel. flag is the location's type, except that POI becomes the LOCATION type. A
         * null locationModel leaves id and flag null, and null dates stay null.
         */
        constructor(locationModel: LocationModel?, rooms: List<GuestRoomModel>?, currency: String?, checkInDate: LocalDate?,
                    checkOutDate: LocalDate?
        ) : this(StringUtils.valueOf(Math.random()), locationModel?.id, rooms,
                if (locationModel?.type == SEARCHTYPE.POI.type) SEARCHTYPE.LOCATION.type else locationModel?.type,
                currency,
                checkInDate?.let { CalendarUtils.localDateToMMDASHddDASHYYYY(it) },
                checkOutDate?.let { CalendarUtils.localDateToMMDASHddDASHYYYY(it) }, locationModel)

    /**
     * Returns 0 for null rooms, otherwise the list size.
     */
    val roomsSize: Int
        get() {
            val rooms = rooms
            return rooms?.size ?: 0
        }

    /**
     * True whenever flag is null or empty.
     */
    val isNotNormalSearch: Boolean
        get() = StringUtils.isEmpty(flag)

    /**
     * Rewrites both date strings in place to the same one-day stay that
     * createLocationSearchRequest uses.
     */
    fun resetCheckinCheckOutDates() {
        val tomorrow = CalendarUtils.getTuesDayAfter2Weeks()
        val tomorrow2 = tomorrow.plusDays(1)
        fromDate = CalendarUtils.localDateToMMDASHddDASHYYYY(tomorrow)
        toDate = CalendarUtils.localDateToMMDASHddDASHYYYY(tomorrow2)
    }

    /**
     * Only toDate changes, and nothing here checks it against fromDate.
     */
    fun setCheckOutDate(date: LocalDate) {
        toDate = CalendarUtils.localDateToMMDASHddDASHYYYY(date)
    }

    /**
     * Uses the history's location when present, with the LOCATION type. Otherwise it builds a
     * location from hotelBasicData's city and country with the SEARCH_WITH_HOTEL type. If both are
     * null it returns and leaves selectedLocation as it was. The location id is the history's
     * searchRequest id and may be null.
     */
    fun setSelectedLocation(hotelSearchHistory: HotelSearchHistory) {
        val location = hotelSearchHistory.location
        if (location == null) {
            val hotelBasicData = hotelSearchHistory.hotelBasicData ?: return
            selectedLocation = LocationModel.newHotelLocation(hotelSearchHistory.searchRequest
                    ?.id, hotelBasicData.cityName, hotelBasicData.countryName, SEARCHTYPE.SEARCH_WITH_HOTEL.type)
        } else {
            selectedLocation = LocationModel.newHotelLocation(hotelSearchHistory.searchRequest
                    ?.id, location.cityName, location.countryName, SEARCHTYPE.LOCATION.type)
        }
    }

    override fun describeContents() = 0

    /**
     * Writes rooms as 0 for null, or 1, then the size, then each room. The field order is the
     * contract createFromParcel reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(this@HotelSearchRequest.requestId)
        writeString(this@HotelSearchRequest.id)
        val rooms = this@HotelSearchRequest.rooms
        if (rooms == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(rooms.size)
            for (model in rooms) {
                model.writeToParcel(this, flags)
            }
        }
        writeString(this@HotelSearchRequest.flag)
        writeString(this@HotelSearchRequest.currency)
        writeString(this@HotelSearchRequest.fromDate)
        writeString(this@HotelSearchRequest.toDate)
        writeParcelable(this@HotelSearchRequest.selectedLocation, flags)
    }

    /**
     * Flattens the request into form keys matching the short serialized names. Rooms are indexed
     * by position, so a second room with 2 adults and kids aged 4 and 7 adds rs[1][ac]=2,
     * rs[1][ka][0]=4 and rs[1][ka][1]=7, along with its rs[1][cc] count.
     */
    fun toQueryMap(): Map<String, String?> {
        val posts = HashMap<String, String?>()

        posts["cy"] = currency
        posts["fg"] = flag
        posts["fd"] = fromDate
        // toString on a null id yields the text "null", so the "wr" key is always present.
        posts["wr"] = id.toString() + ""
        posts["rd"] = requestId
        posts["td"] = toDate

        var i = 0
        val rooms: List<GuestRoomModel>? = rooms
        if (rooms != null) {
            for (model in rooms) {
                posts["rs[$i][ac]"] = model.adultCount.toString() + ""
                posts["rs[$i][cc]"] = model.childrenCount.toString() + ""
                if (model.kidsAges.size != 0) {
                    var k = 0
                    for (age in model.kidsAges) {
                        posts["rs[$i][ka][$k]"] = age.toString() + ""
                        k++
                    }
                }
                i++
            }
        }
        val locationModel = selectedLocation
        // Location keys dataSource, rad, lat and lng are passed through
        // CollectionsUtil.addIfNotEmpty.
        CollectionsUtil.addIfNotEmpty(posts, "dataSource", locationModel?.dataSource)
        CollectionsUtil.addIfNotEmpty(posts, "rad", locationModel?.radius)
        CollectionsUtil.addIfNotEmpty(posts, "lat", locationModel?.lat)
        CollectionsUtil.addIfNotEmpty(posts, "lng", locationModel?.lng)
        // "ig" is always written, and is "1" only when a location exists and isGeo is true.
        posts["ig"] = if (locationModel != null && locationModel.isGeo) "1" else "0"
        return posts
    }

    /**
     * Compares every field except requestId, matching hashCode, so two searches differing only in
     * requestId are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The javaClass check rejects null and any other runtime class, including subclasses.
        if (javaClass != other?.javaClass) return false

        other as HotelSearchRequest

        if (id != other.id) return false
        if (!EqualsUtils.eq(rooms, other.rooms)) return false
        if (!EqualsUtils.eq(flag, other.flag)) return false
        if (!EqualsUtils.eq(currency, other.currency)) return false
        if (!EqualsUtils.eq(fromDate, other.fromDate)) return false
        if (!EqualsUtils.eq(toDate, other.toDate)) return false
        if (!EqualsUtils.eq(selectedLocation, other.selectedLocation)) return false

        return true
    }

    override fun hashCode(): Int = HashCodeUtils.combinedHashCode(id, rooms, flag, currency, fromDate, toDate, selectedLocation)

}

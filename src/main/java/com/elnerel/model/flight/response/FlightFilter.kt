/*
 * Holds the filter options that arrive inside a flight search response, read from JSON through
 * Gson field names, and lets them be passed between Android components as a Parcelable. Each
 * nested class is a small value type with its own equals, hashCode and parcel layout. The outer
 * writeToParcel and CREATOR write and read these parts in one fixed field order, with a 0/1
 * presence flag before each nullable field. appendFilters widens this filter in place with another
 * one: numeric ranges take the lower min and the higher max, lists go through CollectionsUtil, and
 * timings are merged per city. appendReturnLegFilter turns one itinerary into a single-value
 * filter and feeds it through appendFilters, so repeated calls build ranges that cover the
 * itineraries passed in.
 */
package com.elnerel.model.flight.response

import android.os.Parcel
import android.os.Parcelable
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.HashCodeUtils
import com.elnerel.common.utils.StringUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat
import java.util.Collections
import java.util.Locale

/**
 * a filter class that we embed in flight search response
 */
class FlightFilter(
    @SerializedName("Price") @Expose @JvmField var price: FilterPrice? = null,
    @SerializedName("StopsCount") @Expose @JvmField var stopsCount: MutableList<Int>? = ArrayList(),
    @SerializedName("Airlines") @Expose @JvmField var airlines: MutableList<Airline>? = ArrayList(),
    @SerializedName("Cancellation") @Expose @JvmField var cancellation: Cancellation? = null,
    @SerializedName("Timings") @Expose @JvmField var timings: Timings? = null,
    @SerializedName("Airports") @Expose @JvmField var airports: MutableList<Airport>? = ArrayList(),
    @SerializedName("Stops") @Expose @JvmField var stops: MutableList<Limits>? = ArrayList(),
    @SerializedName("StopAirports") @Expose @JvmField var stopAirports: MutableList<StopAirport>? = ArrayList(),
    @SerializedName("Duration") @Expose @JvmField var duration: Duration? = null,
    @SerializedName("Alliance") @Expose @JvmField var alliance: MutableList<Alliance>? = ArrayList(),
    @SerializedName("Cabin") @Expose @JvmField var cabin: MutableList<Cabin>? = ArrayList(),
    @SerializedName("Aircraft") @Expose @JvmField var aircraft: MutableList<Aircraft>? = ArrayList()
) : Parcelable {

    /**
     * CREATOR rebuilds a FlightFilter from a parcel written by writeToParcel. Reads must follow
     * the exact order and layout of the writes; if one step is out of place, every later field is
     * read from the wrong position.
     */
    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<FlightFilter> {
            override fun createFromParcel(parcel: Parcel): FlightFilter {
                // Each field starts with an int flag: 0 means null, and anything else means a
                // value follows. A null price uses up one int, so the next read is the stopsCount
                // flag.
                val price = if (parcel.readInt() == 0) null else FilterPrice.CREATOR.createFromParcel(parcel)
                // A list field carries a flag, then a count, then that many elements. For example,
                // stopsCount [0, 2] is stored as the ints 1, 2, 0, 2. A written empty list (1, 0)
                // comes back as an empty ArrayList, not null.
                val stopsCount = if (parcel.readInt() == 0) null else ArrayList<Int>().apply { repeat(parcel.readInt()) { add(parcel.readInt()) } }
                val airlines = if (parcel.readInt() == 0) null else ArrayList<Airline>().apply { repeat(parcel.readInt()) { add(Airline.CREATOR.createFromParcel(parcel)) } }
                val cancellation = if (parcel.readInt() == 0) null else Cancellation.CREATOR.createFromParcel(parcel)
                val timings = if (parcel.readInt() == 0) null else Timings.CREATOR.createFromParcel(parcel)
                val airports = if (parcel.readInt() == 0) null else ArrayList<Airport>().apply { repeat(parcel.readInt()) { add(Airport.CREATOR.createFromParcel(parcel)) } }
                val stops = if (parcel.readInt() == 0) null else ArrayList<Limits>().apply { repeat(parcel.readInt()) { add(Limits.CREATOR.createFromParcel(parcel)) } }
                val stopAirports = if (parcel.readInt() == 0) null else ArrayList<StopAirport>().apply { repeat(parcel.readInt()) { add(StopAirport.CREATOR.createFromParcel(parcel)) } }
                val duration = if (parcel.readInt() == 0) null else Duration.CREATOR.createFromParcel(parcel)
                val alliance = if (parcel.readInt() == 0) null else ArrayList<Alliance>().apply { repeat(parcel.readInt()) { add(Alliance.CREATOR.createFromParcel(parcel)) } }
                val cabin = if (parcel.readInt() == 0) null else ArrayList<Cabin>().apply { repeat(parcel.readInt()) { add(Cabin.CREATOR.createFromParcel(parcel)) } }
                val aircraft = if (parcel.readInt() == 0) null else ArrayList<Aircraft>().apply { repeat(parcel.readInt()) { add(Aircraft.CREATOR.createFromParcel(parcel)) } }
                // Arguments are passed by position, so their order must match the constructor's
                // parameter order.
                return FlightFilter(price, stopsCount, airlines, cancellation, timings, airports, stops,
                        stopAirports, duration, alliance, cabin, aircraft)
            }

            // Required by Parcelable.Creator for arrays of this type; every slot starts out null.
            override fun newArray(size: Int): Array<FlightFilter?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns the min of duration.iteneraries, or 0 when duration or its iteneraries limits are
     * null.
     */
    fun getItenerariesMin(): Int {
        return if (duration?.iteneraries != null) duration?.iteneraries?.min ?: 0 else 0
    }

    /**
     * Uses the same fallback to 0 as getItenerariesMin, applied to the upper bound.
     */
    fun getItenerariesMax(): Int {
        return if (duration?.iteneraries != null) duration?.iteneraries?.max ?: 0 else 0
    }

    /**
     * Reads the stops limits of duration. appendReturnLegFilter fills these with total layover
     * minutes, not with a count of stops; either null level gives 0.
     */
    fun getStopMin(): Int {
        return if (duration?.stops != null) duration?.stops?.min ?: 0 else 0
    }

    fun getStopMax(): Int {
        return if (duration?.stops != null) duration?.stops?.max ?: 0 else 0
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two filters are equal when all twelve fields are equal. Lists compare element by element in
     * order, so the same items in a different order make two filters unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightFilter) return false

        if (price != other.price) return false
        if (stopsCount != other.stopsCount) return false
        if (airlines != other.airlines) return false
        if (cancellation != other.cancellation) return false
        if (timings != other.timings) return false
        if (airports != other.airports) return false
        if (stops != other.stops) return false
        if (stopAirports != other.stopAirports) return false
        if (duration != other.duration) return false
        if (alliance != other.alliance) return false
        if (cabin != other.cabin) return false
        if (aircraft != other.aircraft) return false

        return true
    }

    /**
     * Combines the same twelve fields as equals with the usual 31-multiplier scheme, counting null
     * as 0, so equal filters always hash alike.
     */
    override fun hashCode(): Int {
        var result = price?.hashCode() ?: 0
        result = 31 * result + (stopsCount?.hashCode() ?: 0)
        result = 31 * result + (airlines?.hashCode() ?: 0)
        result = 31 * result + (cancellation?.hashCode() ?: 0)
        result = 31 * result + (timings?.hashCode() ?: 0)
        result = 31 * result + (airports?.hashCode() ?: 0)
        result = 31 * result + (stops?.hashCode() ?: 0)
        result = 31 * result + (stopAirports?.hashCode() ?: 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + (alliance?.hashCode() ?: 0)
        result = 31 * result + (cabin?.hashCode() ?: 0)
        result = 31 * result + (aircraft?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field; nested objects and list elements use their own toString.
     */
    override fun toString(): String {
        return "FlightFilter(price=$price, stopsCount=$stopsCount, airlines=$airlines, cancellation=$cancellation, timings=$timings, airports=$airports, stops=$stops, stopAirports=$stopAirports, duration=$duration, alliance=$alliance, cabin=$cabin, aircraft=$aircraft)"
    }

    /**
     * Writes fields in the order CREATOR reads them. A nullable object becomes flag 1 followed by
     * that object's own parcel form. A list becomes flag 1, its size, then each element. A null
     * field is only the flag 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The ?. is needed because Kotlin cannot smart-cast a mutable property. In this branch
            // price is non-null, so the object is written.
            price?.writeToParcel(dest, flags)
        }
        if (stopsCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size goes before the elements so the reader knows how many ints to take before
            // the airlines flag.
            dest.writeInt(stopsCount?.size ?: 0)
            stopsCount?.forEach { dest.writeInt(it) }
        }
        if (airlines == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(airlines?.size ?: 0)
            airlines?.forEach { it.writeToParcel(dest, flags) }
        }
        if (cancellation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cancellation?.writeToParcel(dest, flags)
        }
        if (timings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            timings?.writeToParcel(dest, flags)
        }
        if (airports == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(airports?.size ?: 0)
            airports?.forEach { it.writeToParcel(dest, flags) }
        }
        if (stops == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(stops?.size ?: 0)
            stops?.forEach { it.writeToParcel(dest, flags) }
        }
        if (stopAirports == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(stopAirports?.size ?: 0)
            stopAirports?.forEach { it.writeToParcel(dest, flags) }
        }
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            duration?.writeToParcel(dest, flags)
        }
        if (alliance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(alliance?.size ?: 0)
            alliance?.forEach { it.writeToParcel(dest, flags) }
        }
        if (cabin == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cabin?.size ?: 0)
            cabin?.forEach { it.writeToParcel(dest, flags) }
        }
        if (aircraft == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(aircraft?.size ?: 0)
            aircraft?.forEach { it.writeToParcel(dest, flags) }
        }
    }

    /**
     * Merges timingTwo into timingOne, keyed by city. An entry whose city is already in timingOne
     * is widened in place: from is set through StringUtils.min and to through StringUtils.max of
     * the two values. Entries for new cities are appended. Nothing happens when timingTwo is null.
     */
    private fun addTimings(timingOne: List<TimeModel>?, timingTwo: List<TimeModel>?) {
        if (timingTwo == null) return
        // Keys may be null, so entries without a city are matched with each other. If timingOne
        // holds the same city twice, the map keeps the later entry, and only that one is widened.
        val departureTimes = HashMap<String?, TimeModel>()
        timingOne?.forEach { departureTimes[it.city] = it }
        // A city repeated within timingTwo is matched against the entry added for its first
        // occurrence, so the second one widens that appended entry instead of being added again.
        timingTwo.forEach { timeModel ->
            if (!departureTimes.containsKey(timeModel.city)) {
                // A city seen only in timingTwo is recorded in this map and appended to timingOne,
                // so it appears in the merged timings.
                departureTimes[timeModel.city] = timeModel
                (timingOne as? MutableList<TimeModel>)?.add(timeModel)
            } else {
                // The TimeModel held in timingOne is changed directly, so the list shows the new
                // range without being rebuilt.
                departureTimes[timeModel.city]?.from = StringUtils.min(departureTimes[timeModel.city]?.from, timeModel.from)
                departureTimes[timeModel.city]?.to = StringUtils.max(departureTimes[timeModel.city]?.to, timeModel.to)
            }
        }

    }

    /**
     * Widens duration with f.duration, one bound pair at a time. When this filter has no duration,
     * or lacks one of its Limits, f's object is taken as it is, and later merges change min and
     * max on that same object.
     */
    private fun appendFilterDuration(f: FlightFilter) {
        if (duration == null) {
            duration = f.duration
        } else {
            if (duration?.iteneraries == null) {
                duration?.iteneraries = f.duration?.iteneraries
            } else {
                duration?.iteneraries?.let {
                    // A missing bound in f falls back to Int.MAX_VALUE for min and Int.MIN_VALUE
                    // for max, which leaves the current value unchanged. Example: 120..300 merged
                    // with 90..200 gives 90..300.
                    it.min = Math.min(it.min, f.duration?.iteneraries?.min ?: Int.MAX_VALUE)
                    it.max = Math.max(it.max, f.duration?.iteneraries?.max ?: Int.MIN_VALUE)
                }
            }
            if (duration?.stops == null) {
                duration?.stops = f.duration?.stops
            } else {
                duration?.stops?.let {
                    it.min = Math.min(it.min, f.duration?.stops?.min ?: Int.MAX_VALUE)
                    it.max = Math.max(it.max, f.duration?.stops?.max ?: Int.MIN_VALUE)
                }
            }
        }
    }

    /**
     * Widens price with filterResponse.price in the same shape as appendFilterDuration. A missing
     * price, or a missing per-person or per-itinerary range, is taken over as the other filter's
     * object.
     */
    private fun appendFilterPrice(filterResponse: FlightFilter) {
        if (price == null) {
            price = filterResponse.price
        } else {
            if (price?.perPerson == null) {
                price?.perPerson = filterResponse.price?.perPerson
            } else {
                price?.perPerson?.let {
                    // A missing min falls back to Float.MAX_VALUE and a missing max to 0.0f.
                    // Example: 100.0..250.0 merged with 80.0..300.0 gives 80.0..300.0. Merged with
                    // no per-person range, it stays 100.0..250.0.
                    it.min = Math.min(it.min, filterResponse.price?.perPerson?.min ?: Float.MAX_VALUE)
                    it.max = Math.max(it.max, filterResponse.price?.perPerson?.max ?: 0.0f)
                }
            }
            if (price?.perItinerary == null) {
                price?.perItinerary = filterResponse.price?.perItinerary
            } else {
                price?.perItinerary?.let {
                    it.min = Math.min(it.min, filterResponse.price?.perItinerary?.min ?: Float.MAX_VALUE)
                    it.max = Math.max(it.max, filterResponse.price?.perItinerary?.max ?: 0.0f)
                }
            }
        }
    }

    /**
     * Merges f into this filter in place, field by field. Price and duration are widened, lists go
     * through CollectionsUtil.addAllAndRemoveDuplicate, and timings are merged per city.
     */
    fun appendFilters(f: FlightFilter) {
        appendFilterPrice(f)
        // Each null list becomes an empty ArrayList before its CollectionsUtil call, so the call
        // always has a list to add to. After appendFilters, none of the eight list fields of this
        // filter is null.
        if (stopsCount == null) stopsCount = ArrayList()
        CollectionsUtil.addAllAndRemoveDuplicate(stopsCount, f.stopsCount)
        // Sorted after the merge, so stop counts come out in ascending order. For example, [2]
        // merged with [0, 1] ends as [0, 1, 2] if all three are kept.
        stopsCount?.sort()
        if (airlines == null) airlines = ArrayList()
        CollectionsUtil.addAllAndRemoveDuplicate(airlines, f.airlines)
        // With no timings yet, f's Timings object itself is used, not a copy.
        if (timings == null)
            timings = f.timings
        else {
            // Both lists are copied into new ArrayLists before merging, because addTimings appends
            // through a MutableList cast. A read-only list, such as the singletonList built in
            // appendReturnLegFilter, would throw UnsupportedOperationException on add. The copy
            // also keeps appends out of list objects taken from an earlier filter.
            timings?.arrival?.let { timings?.arrival = ArrayList(it) }
            timings?.departure?.let { timings?.departure = ArrayList(it) }
            addTimings(timings?.arrival, f.timings?.arrival)
            addTimings(timings?.departure, f.timings?.departure)
        }

        if (airports == null) airports = ArrayList()
        CollectionsUtil.addAllAndRemoveDuplicate(airports, f.airports)
        if (stops == null) stops = ArrayList()
        CollectionsUtil.addAllAndRemoveDuplicate(stops, f.stops)
        if (stopAirports == null) stopAirports = ArrayList()
        CollectionsUtil.addAllAndRemoveDuplicate(stopAirports, f.stopAirports)
        // Duration is merged among the list steps. Each step writes only its own field, so moving
        // it does not change the result.
        appendFilterDuration(f)
        if (alliance == null) alliance = ArrayList()
        CollectionsUtil.addAllAndRemoveDuplicate(alliance, f.alliance)
        if (cabin == null) cabin = ArrayList()
        CollectionsUtil.addAllAndRemoveDuplicate(cabin, f.cabin)
        if (aircraft == null) aircraft = ArrayList()
        CollectionsUtil.addAllAndRemoveDuplicate(aircraft, f.aircraft)
    }

    /**
     * Builds a filter that describes only this itinerary and merges it in through appendFilters,
     * so each range or list grows just enough to include it. Only the first leg is read. With no
     * legs, the new filter carries the price alone, and its other fields keep their empty lists or
     * nulls.
     */
    fun appendReturnLegFilter(itinerary: FlightSearchResultResponse.Itenerary) {
        val filter = FlightFilter()
        val perPersonTotalFareAmount = itinerary.perPersonTotalFareAmount
        val iteneraryTotalFareAmount = itinerary.iteneraryTotalFareAmount
        // Min and max are both set to the itinerary's fare, giving a one-point range. Example: a
        // merged per-person range of 100.0..250.0 and a fare of 300.0 gives 100.0..300.0.
        filter.price = FilterPrice(Price(perPersonTotalFareAmount, perPersonTotalFareAmount),
            Price(iteneraryTotalFareAmount, iteneraryTotalFareAmount))
        itinerary.legs?.firstOrNull()?.let { leg ->
            // the airline code is the logo file name without its extension
            filter.airlines = leg.legAirlinesNames?.mapIndexed { index, airlineName ->
                Airline(airlineName, leg.legAirlineLogos?.get(index)?.split(".")?.get(0),
                    leg.legAirlineLogos?.get(index))
            }?.toMutableList() ?: ArrayList()
            // One entry per itinerary: the number of the leg's stops, or 0 when stops is null. A
            // leg with two stops gives [2].
            filter.stopsCount = Collections.singletonList(leg.stops?.size ?: 0)
            val elapsedTime = leg.legElapsedTimeIncludingLayoverDuration
            val layoverTime = leg.legTotalLayoverDurationInMinutes
            // iteneraries gets the elapsed time including layovers, and stops gets the total
            // layover minutes, each as a one-point range.
            filter.duration = Duration(Limits(elapsedTime, elapsedTime), Limits(layoverTime, layoverTime))
            // Inside apply, departure refers to this Airport's own departure field, which is the
            // label that isDeparture compares against.
            val departureAirport = Airport().apply {
                name = leg.legDepartureAirportName
                code = leg.legDepartureAirportCode
                cityName = leg.legDepartureCityName
                direction = departure
            }
            val arrivalAirport = Airport().apply {
                name = leg.legArrivalAirportName
                code = leg.legArrivalAirportCode
                cityName = leg.legArrivalCityName
                direction = arrival
            }
            filter.airports = mutableListOf(departureAirport, arrivalAirport)
            // Timings takes departure first and arrival second. Each list holds one TimeModel
            // whose from and to are both the leg's time, so addTimings can widen it per city.
            filter.timings = Timings(
                Collections.singletonList(TimeModel(city = leg.legDepartureCityName,
                    from = leg.legDepartureDateTime, to = leg.legDepartureDateTime,
                    airportCode = leg.legDepartureAirportCode)),
                Collections.singletonList(TimeModel(city = leg.legArrivalCityName,
                    from = leg.legArrivalDateTime, to = leg.legArrivalDateTime,
                    airportCode = leg.legArrivalAirportCode))
            )
            // One Cabin per segment. A leg with the same cabin on several segments passes repeats
            // on to CollectionsUtil.addAllAndRemoveDuplicate in appendFilters.
            filter.cabin = leg.segments?.map { segment ->
                Cabin(segment?.segmentCabin?.name, segment?.segmentCabin?.code)
            }?.toMutableList() ?: ArrayList()
            // Each stop gives its airport name and code. The city argument is an empty string.
            filter.stopAirports = leg.stops?.map { stop ->
                StopAirport("", stop?.stopAirportName, stop?.stopAirport)
            }?.toMutableList() ?: ArrayList()
        }
        appendFilters(filter)
    }

    /**
     * A float min/max pair used for prices. equals uses Float.compareTo, so NaN equals NaN and 0.0
     * differs from -0.0. This matches the hashCode built from Float.hashCode, so equal prices hash
     * alike.
     */
    @Suppress("unused")
    class Price constructor(
        @SerializedName("Min") @Expose @JvmField var min: Float,
        @SerializedName("Max") @Expose @JvmField var max: Float
    ) : Parcelable {

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<Price> {
                // Reads min, then max, the order writeToParcel writes them. Kotlin evaluates
                // arguments left to right.
                override fun createFromParcel(parcel: Parcel) = Price(parcel.readFloat(), parcel.readFloat())

                override fun newArray(size: Int) = arrayOfNulls<Price?>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeFloat(min)
            dest.writeFloat(max)
        }

        override fun hashCode(): Int {
            var result = min.hashCode()
            result = 31 * result + max.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Price) return false

            if (min.compareTo(other.min) != 0) return false
            if (max.compareTo(other.max) != 0) return false

            return true
        }

        override fun toString(): String {
            return "Price(min=$min, max=$max)"
        }
    }

    /**
     * An int min/max pair used for durations and stops. hashCode adds the HashCodeUtils values of
     * both bounds, so 3..7 and 7..3 always hash alike, while equals tells them apart.
     */
    class Limits(
        @SerializedName("Min") @Expose @JvmField var min: Int,
        @SerializedName("Max") @Expose @JvmField var max: Int
    ) : Parcelable {

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<Limits> {
                override fun createFromParcel(parcel: Parcel) = Limits(parcel.readInt(), parcel.readInt())

                override fun newArray(size: Int) = arrayOfNulls<Limits?>(size)
            }
        }

        /**
         * Requires exactly the same runtime class, so an instance of a subclass never equals a
         * Limits.
         */
        override fun equals(other: Any?): Boolean {
            return if (this === other) {
                true
            } else if (other == null || javaClass != other.javaClass) {
                false
            } else min == (other as Limits).min &&
                    max == other.max

        }

        override fun hashCode(): Int {
            return HashCodeUtils.hashCode(min) + HashCodeUtils.hashCode(max)
        }

        override fun describeContents() = 0

        override fun toString(): String {
            return "Limits(min=$min, max=$max)"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(min)
            dest.writeInt(max)
        }

    }

    /**
     * A name/code pair. equals and hashCode use both fields, compared through StringUtils.isEquel
     * and HashCodeUtils.
     */
    @Suppress("unused")
    class Aircraft constructor(
        @SerializedName("Name") @Expose @JvmField var name: String?,
        @SerializedName("Code") @Expose @JvmField var code: String?
    ) : Parcelable {

        override fun equals(other: Any?): Boolean {
            return if (this === other) {
                true
            } else if (other == null || javaClass != other.javaClass) {
                false
            } else StringUtils.isEquel(name, (other as Aircraft).name) &&
                    StringUtils.isEquel(code, other.code)

        }

        override fun hashCode(): Int {
            return HashCodeUtils.hashCode(name) + HashCodeUtils.hashCode(code)
        }

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<Aircraft> {
                // Reads name, then code, matching the write order in writeToParcel.
                override fun createFromParcel(parcel: Parcel) = Aircraft(parcel.readString(),
                    parcel.readString())

                override fun newArray(size: Int) = arrayOfNulls<Aircraft?>(size)
            }
        }

        override fun describeContents() = 0

        override fun toString(): String {
            return "Aircraft(name=$name, code=$code)"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeString(code)
        }
    }

    /**
     * Per-person and per-itinerary price ranges. Gson also accepts PerLeg in place of
     * PerItinerary. Each range is parceled behind its own 0/1 null flag, in the order CREATOR
     * reads them.
     */
    @Suppress("unused")
    class FilterPrice(
        @SerializedName("PerPerson") @Expose @JvmField var perPerson: Price?,
        @SerializedName(value = "PerItinerary", alternate = ["PerLeg"]) @Expose @JvmField var perItinerary: Price?
    ) : Parcelable {

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<FilterPrice> {
                override fun createFromParcel(parcel: Parcel): FilterPrice {
                    return FilterPrice(if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                            if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel))
                }

                override fun newArray(size: Int) = arrayOfNulls<FilterPrice?>(size)
            }
        }

        override fun describeContents() = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FilterPrice) return false

            if (perPerson != other.perPerson) return false
            if (perItinerary != other.perItinerary) return false

            return true
        }

        override fun hashCode(): Int {
            var result = perPerson?.hashCode() ?: 0
            result = 31 * result + (perItinerary?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "FilterPrice(perPerson=$perPerson, perItinerary=$perItinerary)"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (perPerson == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                perPerson?.writeToParcel(dest, flags)
            }
            if (perItinerary == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                perItinerary?.writeToParcel(dest, flags)
            }
        }

    }

    /**
     * equals and hashCode look only at code and name, so two alliances that differ only in logo
     * count as the same. The parcel still carries all three strings.
     */
    @Suppress("unused")
    class Alliance constructor(
        @SerializedName("Code") @Expose @JvmField var code: String?,
        @SerializedName("Name") @Expose @JvmField var name: String?,
        @SerializedName("Logo") @Expose @JvmField var logo: String?
    ) : Parcelable {

        override fun equals(other: Any?): Boolean {
            return if (this === other) {
                true
            } else if (other == null || javaClass != other.javaClass) {
                false
            } else StringUtils.isEquel(code, (other as Alliance).code) &&
                    StringUtils.isEquel(name, other.name)

        }

        override fun hashCode(): Int {
            return HashCodeUtils.hashCode(name) + HashCodeUtils.hashCode(code)
        }

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<Alliance> {
                override fun createFromParcel(parcel: Parcel) = Alliance(parcel.readString(),
                    parcel.readString(), parcel.readString())

                override fun newArray(size: Int) = arrayOfNulls<Alliance?>(size)
            }
        }

        override fun describeContents() = 0

        override fun toString(): String {
            return "Alliance(code=$code, name=$name, logo=$logo)"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(code)
            dest.writeString(name)
            dest.writeString(logo)
        }

    }

    /**
     * direction holds a label that is compared with this instance's departure and arrival fields.
     * Those fields default to Departure and Arrival, carry no Gson annotations, and are parceled
     * after the four data strings.
     */
    @Suppress("unused")
    class Airport constructor(
            @SerializedName("AirportCode") @Expose
            @JvmField var code: String? = null,
            @SerializedName("AirportName") @Expose
            @JvmField var name: String? = null,
            @SerializedName("Direction") @Expose
            @JvmField var direction: String? = null,
            @SerializedName("CityName") @Expose @JvmField var cityName: String? = null,
            @Suppress("SpellCheckingInspection")
            @JvmField var departure: String = "Departure",
            @JvmField var arrival: String = "Arrival"
    ) : Parcelable {

        override fun equals(other: Any?): Boolean {
            return if (this === other) {
                true
            } else if (other == null || javaClass != other.javaClass) {
                false
            } else StringUtils.isEquel(code, (other as Airport).code) &&
                    StringUtils.isEquel(name, other.name) &&
                    StringUtils.isEquel(direction, other.direction) &&
                    StringUtils.isEquel(cityName, other.cityName)

        }

        /**
         * Hashes only cityName and direction, a subset of the four fields equals compares, so
         * equal airports always hash alike.
         */
        override fun hashCode(): Int {
            return HashCodeUtils.hashCode(cityName) + HashCodeUtils.hashCode(direction)
        }

        /**
         * True only when direction is non-empty and equals this airport's own arrival label.
         */
        val isArrival: Boolean
            get() = !StringUtils.isEmpty(direction) && direction == arrival

        val isDeparture: Boolean
            get() = !StringUtils.isEmpty(direction) && direction == departure

        /**
         * Formats as the name followed by the code in parentheses. A null name or code prints as
         * the text null.
         */
        fun nameAndCode(): String {
            return "$name ($code)"
        }

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<Airport> {
                // departure and arrival are non-null fields, so writeToParcel always writes
                // strings for them, and the !! reads hold for parcels written by it. The read
                // order matches the constructor's parameter order.
                override fun createFromParcel(parcel: Parcel) = Airport(parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString()!!, parcel.readString()!!)

                override fun newArray(size: Int) = arrayOfNulls<Airport?>(size)
            }
        }

        override fun describeContents() = 0

        override fun toString(): String {
            return "Airport(code=$code, name=$name, direction=$direction, cityName=$cityName, departure=$departure, arrival=$arrival)"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(code)
            dest.writeString(name)
            dest.writeString(direction)
            dest.writeString(cityName)
            dest.writeString(departure)
            dest.writeString(arrival)
        }

    }

    /**
     * Each flag travels as the int 1 or 0 and is read back as true for any nonzero value.
     */
    @Suppress("unused")
    class Cancellation constructor(
        @SerializedName("Refundable") @Expose @JvmField var refundable: Boolean,
        @SerializedName("NonRefundable") @Expose @JvmField var nonRefundable: Boolean
    ) : Parcelable {

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<Cancellation> {
                override fun createFromParcel(parcel: Parcel): Cancellation {
                    return Cancellation(parcel.readInt() != 0, parcel.readInt() != 0)
                }

                override fun newArray(size: Int) = arrayOfNulls<Cancellation?>(size)
            }
        }

        override fun describeContents() = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Cancellation) return false

            if (refundable != other.refundable) return false
            if (nonRefundable != other.nonRefundable) return false

            return true
        }

        override fun hashCode(): Int {
            var result = refundable.hashCode()
            result = 31 * result + nonRefundable.hashCode()
            return result
        }

        override fun toString(): String {
            return "Cancellation(refundable=$refundable, nonRefundable=$nonRefundable)"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (refundable) 1 else 0)
            dest.writeInt(if (nonRefundable) 1 else 0)
        }

    }

    /**
     * Equality covers city, airport and airportCode. hashCode adds the HashCodeUtils values of the
     * same three fields.
     */
    @Suppress("unused")
    class StopAirport constructor(
        @SerializedName("City") @Expose @JvmField var city: String?,
        @SerializedName("Airport") @Expose @JvmField var airport: String?,
        @SerializedName("AirportCode") @Expose @JvmField var airportCode: String?
    ) : Parcelable {

        override fun equals(other: Any?): Boolean {
            return if (this === other) {
                true
            } else if (other == null || javaClass != other.javaClass) {
                false
            } else StringUtils.isEquel(city, (other as StopAirport).city) &&
                    StringUtils.isEquel(airport, other.airport) &&
                    StringUtils.isEquel(airportCode, other.airportCode)

        }

        override fun hashCode(): Int {
            return HashCodeUtils.hashCode(city) + HashCodeUtils.hashCode(airport) + HashCodeUtils.hashCode(airportCode)
        }

        /**
         * Formats as the city, the airport name, then the code in parentheses.
         */
        fun nameAndCode(): String {
            return "$city $airport ($airportCode)"
        }

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<StopAirport> {
                override fun createFromParcel(parcel: Parcel) = StopAirport(parcel.readString(),
                    parcel.readString(), parcel.readString())

                override fun newArray(size: Int) = arrayOfNulls<StopAirport?>(size)
            }
        }

        override fun describeContents() = 0

        override fun toString(): String {
            return "StopAirport(city=$city, airport=$airport, airportCode=$airportCode)"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(city)
            dest.writeString(airport)
            dest.writeString(airportCode)
        }

    }

    /**
     * Per-city departure and arrival time windows; equals compares both lists in order. In a
     * parcel, each list is a 0/1 null flag, a size, then its TimeModels.
     */
    @Suppress("unused")
    class Timings constructor(
        @SerializedName("Departure") @Expose @JvmField var departure: MutableList<TimeModel>?,
        @SerializedName("Arrival") @Expose @JvmField var arrival: MutableList<TimeModel>?
    ) : Parcelable {

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<Timings> {
                override fun createFromParcel(parcel: Parcel): Timings {
                    // The first list read is departure, matching writeToParcel, which writes
                    // departure before arrival.
                    return Timings(
                        if (parcel.readInt() == 0) null else ArrayList<TimeModel>().apply { repeat(parcel.readInt()) { add(TimeModel.CREATOR.createFromParcel(parcel)) } },
                        if (parcel.readInt() == 0) null else ArrayList<TimeModel>().apply { repeat(parcel.readInt()) { add(TimeModel.CREATOR.createFromParcel(parcel)) } }
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<Timings?>(size)
            }
        }

        override fun describeContents() = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Timings) return false

            if (departure != other.departure) return false
            if (arrival != other.arrival) return false

            return true
        }

        override fun hashCode(): Int {
            var result = departure?.hashCode() ?: 0
            result = 31 * result + (arrival?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Timings(departure=$departure, arrival=$arrival)"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (departure == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(departure?.size ?: 0)
                departure?.forEach { it.writeToParcel(dest, flags) }
            }
            if (arrival == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(arrival?.size ?: 0)
                arrival?.forEach { it.writeToParcel(dest, flags) }
            }
        }

    }

    /**
     * Journey-duration and layover ranges. Gson also accepts Journey for the iteneraries range.
     * Each range sits behind its own 0/1 flag in the parcel.
     */
    @Suppress("unused")
    class Duration constructor(
        @SerializedName(value = "Iteneraries", alternate = ["Journey"]) @Expose @JvmField var iteneraries: Limits?,
        @SerializedName("Stops") @Expose @JvmField var stops: Limits?
    ) : Parcelable {

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<Duration> {
                override fun createFromParcel(parcel: Parcel): Duration {
                    return Duration(
                            if (parcel.readInt() == 0) null else Limits.CREATOR.createFromParcel(parcel),
                            if (parcel.readInt() == 0) null else Limits.CREATOR.createFromParcel(parcel))
                }

                override fun newArray(size: Int) = arrayOfNulls<Duration?>(size)
            }
        }

        override fun describeContents() = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Duration) return false

            if (iteneraries != other.iteneraries) return false
            if (stops != other.stops) return false

            return true
        }

        override fun hashCode(): Int {
            var result = iteneraries?.hashCode() ?: 0
            result = 31 * result + (stops?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Duration(iteneraries=$iteneraries, stops=$stops)"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (iteneraries == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                iteneraries?.writeToParcel(dest, flags)
            }
            if (stops == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                stops?.writeToParcel(dest, flags)
            }
        }

    }

    /**
     * Gson accepts both capitalized and lowercase keys. equals and hashCode ignore logoUrl, so two
     * airlines that differ only in logo are treated as the same.
     */
    @Suppress("unused")
    class Airline constructor(
        @SerializedName(value = "Name", alternate = ["name"]) @Expose @JvmField var name: String?,
        @SerializedName(value = "Code", alternate = ["code"]) @Expose @JvmField var code: String?,
        @SerializedName(value = "LogoUrl", alternate = ["logo"]) @Expose @JvmField var logoUrl: String?
    ) : Comparable<Airline?>, Parcelable {

        override fun equals(other: Any?): Boolean {
            return if (this === other) {
                true
            } else if (other == null || javaClass != other.javaClass) {
                false
            } else StringUtils.isEquel(name, (other as Airline).name) &&
                    StringUtils.isEquel(code, other.code)

        }

        override fun hashCode(): Int {
            return HashCodeUtils.hashCode(name) + HashCodeUtils.hashCode(code)
        }

        /**
         * Orders by name using String.compareTo. When either name is null or empty, it returns 0
         * and treats the pair as equal for sorting. Example: Alpha against Beta gives a negative
         * value, and Alpha against an empty name gives 0.
         */
        override fun compareTo(other: Airline?): Int {
            return if (StringUtils.isEmpty(name)) {
                0
            } else if (other != null && !StringUtils.isEmpty(other.name)) {
                name?.compareTo(other.name ?: "") ?: 0
            } else {
                0
            }
        }

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<Airline> {
                override fun createFromParcel(parcel: Parcel) = Airline(parcel.readString(),
                    parcel.readString(), parcel.readString())

                override fun newArray(size: Int) = arrayOfNulls<Airline?>(size)
            }
        }

        override fun describeContents() = 0

        override fun toString(): String {
            return "Airline(name=$name, code=$code, logoUrl=$logoUrl)"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeString(code)
            dest.writeString(logoUrl)
        }

    }

    /**
     * A cabin class name and code; equals and hashCode use both.
     */
    @Suppress("unused")
    class Cabin constructor(
        @SerializedName("Name") @Expose @JvmField var name: String?,
        @SerializedName("Code") @Expose @JvmField var code: String?
    ) : Parcelable {

        override fun equals(other: Any?): Boolean {
            return if (this === other) {
                true
            } else if (other == null || javaClass != other.javaClass) {
                false
            } else StringUtils.isEquel(name, (other as Cabin).name) &&
                    StringUtils.isEquel(code, other.code)

        }

        override fun hashCode(): Int {
            return HashCodeUtils.hashCode(name) + HashCodeUtils.hashCode(code)
        }

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<Cabin> {
                override fun createFromParcel(parcel: Parcel) = Cabin(parcel.readString(),
                    parcel.readString())

                override fun newArray(size: Int) = arrayOfNulls<Cabin?>(size)
            }
        }

        override fun describeContents() = 0

        override fun toString(): String {
            return "Cabin(name=$name, code=$code)"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeString(code)
        }

    }

    /**
     * A time window for one city: from and to as strings, plus parsed LocalDateTime copies filled
     * on first use. index, isArrival, the parsed times and the four time-band flags carry no Gson
     * annotations. Their values come from code or a parcel.
     */
    @Suppress("unused")
    class TimeModel(
            @JvmField var index: Int = 0,
            @JvmField var isArrival: Boolean = false,
            @SerializedName("City") @Expose @JvmField var city: String? = null,
            @SerializedName("From") @Expose @JvmField var from: String? = null,
            @SerializedName("To") @Expose @JvmField var to: String? = null,
            @JvmField var fromDateTime: LocalDateTime? = null,
            @JvmField var toDateTime: LocalDateTime? = null,
            @SerializedName("AirportCode") @Expose val airportCode: String? = null,
            var before6AM: Boolean = false,
            var after6AM: Boolean = false,
            var before6PM: Boolean = false,
            var after6PM: Boolean = false
    ) : Parcelable {

        /**
         * Chooses the pattern from the string's ending. A string ending in Z or z is parsed with
         * milliseconds and a literal Z; any other with whole seconds and no zone.
         */
        private fun convertDate(date: String?): LocalDateTime {
            return LocalDateTime.parse(date, DateTimeFormat.forPattern(if (date?.lowercase(Locale.ROOT)?.endsWith("z") == true) "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" else "yyyy-MM-dd'T'HH:mm:ss"))
        }

        /**
         * Parses from once and keeps the result in fromDateTime. Later calls return that stored
         * value even if from has changed, for example through addTimings, until fromDateTime is
         * set back to null.
         */
        fun getFromLocalDateTime(): LocalDateTime? {
            if (fromDateTime == null) {
                fromDateTime = convertDate(from)
            }

            return fromDateTime
        }

        /**
         * Same caching rule as getFromLocalDateTime, applied to to and toDateTime.
         */
        fun getToLocalDateTime(): LocalDateTime? {
            if (toDateTime == null) {
                toDateTime = convertDate(to)
            }

            return toDateTime
        }

        /**
         * Clears index and the four time-band flags. city, from, to, the parsed times and
         * isArrival stay as they are.
         */
        fun reset() {
            index = 0
            before6AM = false
            after6AM = false
            before6PM = false
            after6PM = false
        }

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<TimeModel> {
                // Named arguments are evaluated in the order written, so the reads follow
                // writeToParcel field for field: index, isArrival, city, from, to, the two parsed
                // times, airportCode, then the four flags.
                override fun createFromParcel(parcel: Parcel): TimeModel {
                    return TimeModel(index = parcel.readInt(),
                            isArrival = parcel.readInt() != 0,
                            city = parcel.readString(),
                            from = parcel.readString(),
                            to = parcel.readString(),
                            fromDateTime = parcel.readSerializable() as LocalDateTime?,
                            toDateTime = parcel.readSerializable() as LocalDateTime?,
                            airportCode = parcel.readString(),
                            before6AM = parcel.readInt() != 0,
                            after6AM = parcel.readInt() != 0,
                            before6PM = parcel.readInt() != 0,
                            after6PM = parcel.readInt() != 0)
                }

                override fun newArray(size: Int) = arrayOfNulls<TimeModel?>(size)
            }
        }

        override fun describeContents() = 0

        /**
         * Compares every field, including index, the parsed times and the time-band flags. Two
         * windows with the same city and times differ if only one of them has been parsed or
         * flagged.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TimeModel) return false

            if (index != other.index) return false
            if (isArrival != other.isArrival) return false
            if (city != other.city) return false
            if (from != other.from) return false
            if (to != other.to) return false
            if (fromDateTime != other.fromDateTime) return false
            if (toDateTime != other.toDateTime) return false
            if (airportCode != other.airportCode) return false
            if (before6AM != other.before6AM) return false
            if (after6AM != other.after6AM) return false
            if (before6PM != other.before6PM) return false
            if (after6PM != other.after6PM) return false

            return true
        }

        override fun hashCode(): Int {
            var result = index
            result = 31 * result + isArrival.hashCode()
            result = 31 * result + (city?.hashCode() ?: 0)
            result = 31 * result + (from?.hashCode() ?: 0)
            result = 31 * result + (to?.hashCode() ?: 0)
            result = 31 * result + (fromDateTime?.hashCode() ?: 0)
            result = 31 * result + (toDateTime?.hashCode() ?: 0)
            result = 31 * result + (airportCode?.hashCode() ?: 0)
            result = 31 * result + before6AM.hashCode()
            result = 31 * result + after6AM.hashCode()
            result = 31 * result + before6PM.hashCode()
            result = 31 * result + after6PM.hashCode()
            return result
        }

        override fun toString(): String {
            return "TimeModel(index=$index, isArrival=$isArrival, city=$city, from=$from, to=$to, fromDateTime=$fromDateTime, toDateTime=$toDateTime, airportCode=$airportCode, before6AM=$before6AM, after6AM=$after6AM, before6PM=$before6PM, after6PM=$after6PM)"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(index)
            dest.writeInt(if (isArrival) 1 else 0)
            dest.writeString(city)
            dest.writeString(from)
            dest.writeString(to)
            // Joda's LocalDateTime is Serializable, so the parsed times travel as serialized
            // objects. A null is written and read back as null.
            dest.writeSerializable(fromDateTime)
            dest.writeSerializable(toDateTime)
            dest.writeString(airportCode)
            dest.writeInt(if (before6AM) 1 else 0)
            dest.writeInt(if (after6AM) 1 else 0)
            dest.writeInt(if (before6PM) 1 else 0)
            dest.writeInt(if (after6PM) 1 else 0)
        }

    }

}

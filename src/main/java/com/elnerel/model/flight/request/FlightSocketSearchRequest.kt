/*
 * Models a flight search request that is sent as JSON through Gson and passed between Android
 * components as a Parcelable. It holds passengers, cabin class, currency, direct-flight and
 * connection settings, and a list of legs. Each leg keeps plain codes and names for the wire, plus
 * optional location models for the UI that fill those codes in when set. The primary constructor
 * fills defaults and derives directFlights, currency and connection. Parcel writing and reading
 * must keep the same field order, and reading goes back through that constructor, so the request
 * creator restores the values the constructor would otherwise replace.
 */
package com.elnerel.model.flight.request

import android.os.Parcel
import android.os.Parcelable
import com.elnerel.common.LocaleManager
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.currency.Currency
import com.elnerel.model.flight.FlightSearchPageType
import com.elnerel.model.flight.FlightType
import com.elnerel.model.flight.PassengersModel
import com.elnerel.model.flight.TripType
import com.elnerel.model.location.LocationModel
import com.elnerel.search.passenger.CabinClass
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

/**
 * [FlightSocketSearchRequest] is the search details when you use the regular method for search.
 * Its legs also hold location models with info about the selected
 * locations or airports so we can use them then in UI or other places
 */
class FlightSocketSearchRequest : Parcelable {
    /**
     * Falls back to PassengersModel.singlePassenger() in the primary constructor when null; only
     * the constructor that takes FlightSearchRequestModel can leave it null afterwards.
     */
    @SerializedName("pax")
    @Expose
    var passengersModel: PassengersModel? = null
        private set
    /**
     * Has no Gson annotations, so it is not part of the JSON; it only decides directFlights in the
     * primary constructor and travels in the parcel.
     */
    private val flightType: FlightType?

    @SerializedName("legs")
    @Expose
    @JvmField
    var legs: List<Leg?>? = null

    /**
     * The alternate name lets Gson read either "classType" or "class" into this field; output is
     * always written under "classType".
     */
    @SerializedName(value = "classType", alternate = ["class"])
    @Expose
    @JvmField
    var cabinClass: String? = null

    @SerializedName("currency")
    @Expose
    @JvmField
    var currency: String? = null

    /**
     * The primary constructor sets this from flightType == FlightType.Nonstop and ignores the
     * value passed in.
     */
    @SerializedName("directFlights")
    @Expose
    @JvmField
    var directFlights: Boolean? = null

    /**
     * Holds a FlightSearchPageType key name; isOneWay, isRoundTrip and tripType compare against
     * it.
     */
    @SerializedName(value = "connectionType", alternate = ["connection"])
    @Expose
    @JvmField
    var connection: String? = null

    @SerializedName("onewayCombinable")
    @Expose
    var onewayCombinable: Boolean? = true
        private set

    /**
     * One segment of the trip, holding wire codes and names, a departure instant stored as
     * UTC-midnight milliseconds, and optional location models for display.
     */
    class Leg : Parcelable {
        @SerializedName("originName")
        @Expose
        @JvmField
        var originName: String? = null

        @SerializedName("destinationName")
        @Expose
        @JvmField
        var destinationName: String? = null

        /**
         * Zero means no date is set; formateDepartureDate, departureDateString, isEmpty and
         * isDateBefore all treat 0 as unset.
         */
        @SerializedName("departDateTime")
        @Expose
        @JvmField
        var departureDateTime: Long = 0

        @SerializedName("destinationCode")
        @Expose
        @JvmField
        var destinationCode: String? = null

        @SerializedName("originCode")
        @Expose
        var originCode: String? = null
            private set

        @SerializedName("originLocationType")
        @Expose
        @JvmField
        var originLocationType: String? = null

        @SerializedName("destinationLocationType")
        @Expose
        @JvmField
        var destinationLocationType: String? = null

        var origin: LocationModel? = null
            private set
        var destination: LocationModel? = null
            private set

        /**
         * Parameter order matches the read order in Leg.CREATOR, so the two must change together.
         */
        constructor(
            originName: String? = null,
            destinationName: String? = null,
            departureDateTime: Long = 0L,
            destinationCode: String? = null,
            originCode: String? = null,
            originLocationType: String? = null,
            destinationLocationType: String? = null,
            origin: LocationModel? = null,
            destination: LocationModel? = null
        ) {
            this.originName = originName
            this.destinationName = destinationName
            this.departureDateTime = departureDateTime
            this.destinationCode = destinationCode
            this.originCode = originCode
            this.originLocationType = originLocationType
            this.destinationLocationType = destinationLocationType
            this.origin = origin
            this.destination = destination
        }

        /**
         * Codes come from each model's id and the date becomes UTC start of day, so a null model
         * leaves its code null and a null date leaves 0.
         */
        constructor(origin: LocationModel?, destination: LocationModel?, firstDate: LocalDate?) : this() {
            originCode = origin?.id
            destinationCode = destination?.id
            departureDateTime = firstDate?.toDateTimeAtStartOfDay(DateTimeZone.UTC)?.millis ?: 0

            this.origin = origin
            this.destination = destination
            originLocationType = this.origin?.flightType
            destinationLocationType = this.destination?.flightType
        }

        /**
         * Copies only the date and location models; names are not copied, the models are shared by
         * reference, and codes are set only for models that are present. The date is normalised,
         * so 10:30 UTC on a day becomes 00:00 UTC that day.
         */
        constructor(leg: Leg) : this() {
            departureDateTime = (leg.getDepartureDate()).toDateTimeAtStartOfDay(DateTimeZone.UTC).millis

            origin = leg.origin
            destination = leg.destination
            if (origin != null) {
                originCode = origin?.id
                originLocationType = origin?.flightType
            }
            if (destination != null) {
                destinationCode = destination?.id
                destinationLocationType = destination?.flightType
            }
        }

        /**
         * A null origin clears the model but keeps the old originCode and type, so the wire fields
         * can still point at a previous location.
         */
        fun setLegOrigin(origin: LocationModel?): Leg {
            this.origin = origin
            if (origin != null) {
                originCode = origin.id
                originLocationType = origin.flightType
            }
            return this
        }

        fun setLegDestination(destination: LocationModel?): Leg {
            this.destination = destination
            if (destination != null) {
                destinationCode = destination.id
                destinationLocationType = destination.flightType
            }
            return this
        }

        /**
         * An empty or null name falls back to the code, so a leg built only from codes still has
         * text to show.
         */
        fun getOriginText(): String? {
            return if (StringUtils.isEmpty(originName)) originCode else originName
        }

        /**
         * A present model wins even if its cityName is null, in which case the result is empty
         * rather than the code or name.
         */
        fun getOriginCity(): String {
            val des = if (origin != null) {
                if (origin?.cityName == null) return ""
                origin?.cityName
            } else {
                if (getOriginText() == null) return ""
                getOriginText()
            }
            return des
                ?: ""
        }

        fun getDestinationCity(): String {
            val des = if (destination != null) {
                if (destination?.cityName == null) return ""
                destination?.cityName
            } else {
                if (getDestinationText() == null) return ""
                getDestinationText()
            }
            return des
                ?: ""
        }

        fun getDestinationText(): String? {
            return if (StringUtils.isEmpty(destinationName)) destinationCode else destinationName
        }

        /**
         * Read in UTC to match how every setter stores the value; 0 gives 1970-01-01.
         */
        fun getDepartureDate(): LocalDate {
            return LocalDate(departureDateTime, DateTimeZone.UTC)
        }

        /**
         * Returns null for an unset date, otherwise an ISO date string such as 2024-03-05 from the
         * stored millis.
         */
        val departureDateString: String? get() {
            return if (departureDateTime == 0L) null else LocalDate(departureDateTime).toString()
        }

        fun getOriginId(): String? {
            return if (origin != null && origin != null) {
                origin?.id
            } else null
        }

        fun getdestinationId(): String? {
            return if (destination != null && destination != null) {
                destination?.id
            } else null
        }

        fun setDepartureDate(departureDate: LocalDate?): Leg {
            departureDateTime = departureDate?.toDateTimeAtStartOfDay(DateTimeZone.UTC)?.millis ?: 0
            return this
        }

        /**
         * Returns the destination model's id, the same value that setLegDestination copies into
         * destinationCode.
         */
        fun destinationAirportname(): String? {
            return if (destination != null && destination != null) {
                destination?.id
            } else null
        }

        fun destinationCityname(): String? {
            return if (destination != null && destination != null) {
                destination?.cityName
            } else null
        }

        fun destinationCountryname(): String? {
            return if (destination != null && destination != null) {
                destination?.countryName
            } else null
        }

        /**
         * Nearby airports count only when a destination model exists and its flag is true; a null
         * flag reads as false.
         */
        fun destinationNear(): Boolean {
            return if (destination != null && destination != null) {
                destination?.includeNearbyAirports ?: false
            } else false
        }

        fun destinationType(): String? {
            return if (destination != null && destination != null) {
                destination?.type
            } else null
        }

        fun originAirportname(): String? {
            return if (origin != null && origin != null) {
                origin?.id
            } else null
        }

        fun originCityname(): String? {
            return if (origin != null && origin != null) {
                origin?.cityName
            } else null
        }

        fun originCountryname(): String? {
            return if (origin != null && origin != null) {
                origin?.countryName
            } else null
        }

        fun originNear(): Boolean {
            return if (origin != null && origin != null) {
                origin?.includeNearbyAirports ?: false
            } else false
        }

        fun originType(): String? {
            return if (origin != null && origin != null) {
                origin?.type
            } else null
        }

        /**
         * Equality compares only date and the two codes, and hashCode uses the same fields, so two
         * equal legs hash alike in sets or maps.
         */
        override fun equals(other: Any?): Boolean {
            if (other == null) return false
            // Accepts Leg or any subclass; other types are unequal.
            if (Leg::class.java.isAssignableFrom(other.javaClass)) {
                val final = other as Leg
                if (departureDateTime != final.departureDateTime) return false
                return if (!StringUtils.isEquel(destinationCode, final.destinationCode) ||
                    !StringUtils.isEquel(originCode, final.originCode)
                ) {
                    false
                } else true
            }
            return false
        }

        override fun hashCode(): Int {
            var result = departureDateTime.hashCode()
            result = 31 * result + (destinationCode?.hashCode() ?: 0)
            result = 31 * result + (originCode?.hashCode() ?: 0)
            return result
        }

        /**
         * An unset date gives an empty string. Outside Arabic, the text after the last comma has
         * its words reversed: if the formatter returned "Mon, 5 Jan", parts are "Mon" and " 5
         * Jan", the reversal gives "Jan 5 ", and the result is "Mon, Jan 5".
         */
        fun formateDepartureDate(): String {
            if (departureDateTime == 0L) return ""
            val toatas = CalendarUtils.localDateToEEEdMMM(LocalDate(departureDateTime, DateTimeZone.UTC))
            return if (!LocaleManager.isArabic()) {
                val parts = toatas.split(",")
                val result = parts.first() + ", " + parts.last()
                    .split(" ").reversed().joinToString(" ").trim()
                result
            } else {
                toatas
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order must equal the argument order that Leg.CREATOR reads and passes to the
         * primary constructor.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(originName)
            dest.writeString(destinationName)
            dest.writeLong(departureDateTime)
            dest.writeString(destinationCode)
            dest.writeString(originCode)
            dest.writeString(originLocationType)
            dest.writeString(destinationLocationType)
            dest.writeParcelable(origin, flags)
            dest.writeParcelable(destination, flags)
        }

        /**
         * Codes and names are ignored, so a leg that has codes but no models and no date still
         * counts as empty.
         */
        fun isEmpty(): Boolean {
            return origin == null && destination == null && departureDateTime == 0L
        }

        /**
         * False when fromDate is null or no date is set, so an unset leg never counts as before a
         * limit.
         */
        fun isDateBefore(fromDate: LocalDate?): Boolean {
            return fromDate != null && departureDateTime != 0L &&
                    LocalDate(departureDateTime, DateTimeZone.UTC).isBefore(fromDate)
        }

        /**
         * Needs both models; legs that only have codes return false even when the codes match.
         */
        fun hasSameOriginDestination(): Boolean {
            return origin != null && destination != null && origin?.id == destination?.id
        }

        /**
         * Changes nothing unless the stored date is before today's local date. An unset date reads
         * as 1970 and is always reset. Without a reference leg the date becomes tomorrow; with one
         * it becomes the day after that leg's date. For example, a reference dated the 10th moves
         * a past leg to the 11th.
         */
        fun resetDepartureDate(refLeg: Leg?) {
            if (refLeg == null) {
                if (getDepartureDate().isBefore(LocalDate.now())) {
                    setDepartureDate(LocalDate.now().plusDays(1))
                }
            } else {
                if (getDepartureDate().isBefore(LocalDate.now())) {
                    val refLegDate = refLeg.getDepartureDate()
                    setDepartureDate(refLegDate.plusDays(1))
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Leg> = object : Parcelable.Creator<Leg> {
                override fun createFromParcel(parcel: Parcel): Leg {
                    return Leg(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readLong(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readParcelable(Leg::class.java.classLoader),
                        parcel.readParcelable(Leg::class.java.classLoader)
                    )
                }

                override fun newArray(size: Int): Array<Leg?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Creates an empty leg that starts at the destination of [leg], two days after its departure
             */
            fun addNextCity(leg: Leg): Leg {
                // A null destination on the source leaves the new leg with no origin model and no
                // code.
                return Leg().setLegOrigin(leg.destination).setDepartureDate(leg.getDepartureDate().plusDays(2))
            }
        }
    }

    /**
     * Runs in a fixed order: it assigns the arguments, then replaces a null cabin class with
     * economy and null passengers with one passenger. It then overrides directFlights and currency
     * whatever was passed, and rebuilds connection from computeTripType.
     */
    constructor(
        passengersModel: PassengersModel? = null,
        flightType: FlightType?,
        legs: List<Leg?>? = null,
        cabinClass: String? = null,
        currency: String? = null,
        directFlights: Boolean? = null,
        connection: String? = null,
        onewayCombinable: Boolean? = true
    ) {
        this.passengersModel = passengersModel
        this.flightType = flightType
        this.legs = legs
        this.cabinClass = cabinClass
        this.currency = currency
        this.directFlights = directFlights
        this.connection = connection
        this.onewayCombinable = onewayCombinable
        if (cabinClass == null) {
            this.cabinClass = CabinClass.ECONOMY.code
        }
        if (this.passengersModel == null) { // add a default pax for empty searches
            this.passengersModel = PassengersModel.singlePassenger()
        }
        this.directFlights = flightType == FlightType.Nonstop
        this.currency = Currency.getCurrencyDefault().code
        // Unknown or null keys fall back to ONEWAY in computeTripType, so connection always ends
        // up as a valid page-type key.
        this.connection = computeTripType().toPageType().keyName
    }

    /**
     * After the primary constructor fills defaults, every field is overwritten from the model,
     * including with nulls. A null model therefore leaves passengers, legs, currency and cabin
     * class null, which makes isValid false.
     */
    constructor(flightSearchRequestModel: FlightSearchRequestModel?) : this(flightType = FlightType.Nonstop) {
        onewayCombinable = flightSearchRequestModel?.onewayCombinable
        directFlights = flightSearchRequestModel?.directFlights
        connection = flightSearchRequestModel?.connection
        currency = flightSearchRequestModel?.currency
        cabinClass = flightSearchRequestModel?.cabinClass
        // Legs are rebuilt from codes only, without names or location models, so getOriginCity
        // falls back to the codes and isEmpty ignores them.
        legs = flightSearchRequestModel?.legs?.let {
            it.map { leg ->
                Leg(
                    departureDateTime = leg.departureDate?.toLong() ?: 0L,
                    destinationCode = leg.destinationCode,
                    originCode = leg.originCode,
                    originLocationType = leg.originLocationType,
                    destinationLocationType = leg.destinationLocationType
                )
            }
        }
        passengersModel = flightSearchRequestModel?.passengersModel

    }

    private fun isOneWay(): Boolean {
        return connection == FlightSearchPageType.ONEWAY.keyName
    }

    private fun isRoundTrip(): Boolean {
        return connection == FlightSearchPageType.ROUNDTRIP.keyName
    }

    /**
     * Only multi-leg requests have an arrival date, taken from the last leg's departure; one leg,
     * no legs or null legs give null.
     */
    val arrivalDate: LocalDate? get() {
        return if (CollectionsUtil.isEmpty(legs)) null else {
            if (legs?.size ?: 0 > 1)
                LocalDate(legs?.get(legs!!.size - 1)?.departureDateTime, DateTimeZone.UTC)
            else null
        }
    }

    val departureDate: LocalDate? get() {
        return if (CollectionsUtil.isEmpty(legs)) null else {
            // Legs store UTC midnight, so the date is read in UTC.
            LocalDate(legs?.get(0)?.departureDateTime, DateTimeZone.UTC)
        }
    }

    /**
     * Anything other than the one-way or round-trip key, including null, reads as MULTICITY. This
     * differs from computeTripType, which defaults to ONEWAY.
     */
    val tripType: TripType get() {
        return if (isOneWay()) TripType.ONEWAY else if (isRoundTrip()) TripType.ROUNDTRIP else TripType.MULTICITY
    }

    /**
     * Requires non-empty currency and cabin class, at least one leg and passengers; the legs'
     * contents are not checked.
     */
    fun isValid(): Boolean {
        return StringUtils.isNotEmpty(currency) && StringUtils.isNotEmpty(cabinClass) &&
                CollectionsUtil.isNotEmpty(legs) && passengersModel != null
    }

    /**
     * Maps the stored key through FlightSearchPageType and TripType, defaulting to ONEWAY when the
     * key is null or TripType.getTripType gives null.
     */
    private fun computeTripType(): TripType {
        var tripType: TripType? = null
        val connection = connection
        if (connection != null) {
            tripType = TripType.getTripType(
                FlightSearchPageType.getByKey(connection)
            )
        }
        if (tripType == null) tripType = TripType.ONEWAY
        return tripType
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable value is preceded by an int flag, 0 for null and 1 for present, and
     * createFromParcel reads the same flags in the same order. Legs are written as a flag, a
     * count, then a flag and fields for each leg, so null entries keep their positions.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(passengersModel, flags)
        if (flightType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(flightType?.name)
        }
        if (legs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(legs?.size ?: 0)
            // The legs list is checked for null just above, so the non-null assertion holds for
            // this loop.
            for (leg in legs!!) {
                if (leg == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    leg.writeToParcel(dest, flags)
                }
            }
        }
        dest.writeString(cabinClass)
        dest.writeString(currency)
        if (directFlights == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (directFlights == true) 1 else 0)
        }
        dest.writeString(connection)
        if (onewayCombinable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (onewayCombinable == true) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightSocketSearchRequest> =
            object : Parcelable.Creator<FlightSocketSearchRequest> {
                override fun createFromParcel(parcel: Parcel): FlightSocketSearchRequest {
                    // Reading goes back through the primary constructor, so connection read from
                    // the parcel is replaced by its derived value; currency and directFlights are
                    // set back to the values read once the object is built.
                    var parcelCurrency: String? = null
                    var parcelDirectFlights: Boolean? = null
                    // Arguments are read in exactly the write order, and the argument positions
                    // follow the primary constructor's parameters. A null cabin class or null
                    // passengers read back will still be replaced by the constructor's defaults.
                    return FlightSocketSearchRequest(
                        parcel.readParcelable(FlightSocketSearchRequest::class.java.classLoader),
                        if (parcel.readInt() == 0) null else FlightType.valueOf(parcel.readString()!!),
                        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                            ArrayList<Leg?>(size).apply {
                                repeat(size) {
                                    add(
                                        if (parcel.readInt() == 0) null else Leg.CREATOR.createFromParcel(
                                            parcel
                                        )
                                    )
                                }
                            }
                        },
                        parcel.readString(),
                        parcel.readString().also { parcelCurrency = it },
                        (if (parcel.readInt() == 0) null else parcel.readInt() != 0).also { parcelDirectFlights = it },
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    ).apply {
                        // Undoes the constructor overriding currency and directFlights, so the
                        // parceled values survive; connection is not restored and stays in its
                        // derived form.
                        currency = parcelCurrency
                        directFlights = parcelDirectFlights
                    }
                }

                override fun newArray(size: Int): Array<FlightSocketSearchRequest?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Create a Flight search model
         *
         * @return flight socket search request
         *
         * The airport code is the code of the selected airport
         */
        fun createOneWayFlightDefault(departureAirportCode: String?, arrivalAirportCode: String?): FlightSocketSearchRequest {
            // The airport code serves both as the first and the fourth LocationModel argument; the
            // leg constructor then copies the model's id into the leg's code.
            val departureLocationModel = LocationModel(
                departureAirportCode,
                null,
                null,
                departureAirportCode,
                LocationModel.LocationType.AIRPORT.typeName
            )
            val arrivalLocationModel = LocationModel(
                arrivalAirportCode,
                null,
                null,
                arrivalAirportCode,
                LocationModel.LocationType.AIRPORT.typeName
            )

            // Builds one passenger in economy with a single leg dated tomorrow. Because flightType
            // is Nonstop, the constructor sets directFlights to true, uses the default currency,
            // and keeps the one-way key for connection.
            return FlightSocketSearchRequest(
                passengersModel = PassengersModel(1, 0, 0, 0),
                cabinClass = CabinClass.ECONOMY.code,
                legs = ArrayList<Leg?>().apply {
                    add(
                        Leg(
                            origin = departureLocationModel,
                            destination = arrivalLocationModel,
                            firstDate = LocalDate.now().plusDays(1)
                        )
                    )
                },
                connection = FlightSearchPageType.ONEWAY.keyName,
                flightType = FlightType.Nonstop
            )
        }
    }
}

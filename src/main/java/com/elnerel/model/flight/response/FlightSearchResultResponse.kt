/*
 * Models a flight search response that Gson fills from the serialized names on its fields:
 * itineraries with legs, segments, stops, passenger types, penalties and baggage allowances. Each
 * nested type implements Parcelable by hand, writing fields in a fixed order with an int presence
 * flag ahead of most nullable objects, lists and Booleans, and its private Parcel constructor must
 * read them back in that same order. Itenerary.buildFilter walks an itinerary's legs and segments
 * to fill a Filter, a seat minimum and two grouping keys, so those stay empty or zero until it
 * runs. Price getters pass amounts and currencies to PriceManager, choosing roe-based or plain
 * formatting.
 */
package com.elnerel.model.flight.response

import android.os.Parcel
import android.os.Parcelable
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.accommodation.response.LoyaltyPoints
import com.elnerel.model.flight.Airline
import com.elnerel.model.flight.LegBaggageInfo
import com.elnerel.model.flight.request.FlightSearchRequestModel
import com.elnerel.model.flight.request.ancillaries.PaxBaggage
import com.elnerel.model.flight.results.BrandInclusives
import com.elnerel.model.flight.results.FareBrand
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.newtravel.R
import org.joda.time.LocalDate

/**
 * Top-level holder for one search result. It is not Parcelable itself; only its nested types are,
 * so screens can pass single itineraries, legs or segments between components without this
 * wrapper. Its equals, hashCode and toString cover all six of its properties.
 */
class FlightSearchResultResponse {

    @SerializedName("RequestId")
    @Expose
     var requestId: String? = null

    @SerializedName("AlliancesLogosURL")
    @Expose
     var alliancesLogosURL: String? = null

    @SerializedName("LogosURL")
    @Expose
     var logosURL: String? = null

    /**
     * Every itinerary returned by the search, read from the JSON key spelled "Itenerary". It stays
     * null when the key is missing, so callers have to handle null as well as an empty list.
     */
    @SerializedName("Itenerary")
    @Expose
     var itenerary: List<Itenerary>? = null

    @SerializedName("AvailableItineraries")
    @Expose
     var availableItineraries: Int = 0

    /**
     * A FlightFilter, which is a different type from the nested Filter below. Filter is built per
     * itinerary by buildFilter, while this value comes as it is from the response's "Filters" key.
     */
    @SerializedName("Filters")
    @Expose
     var filterResponse: FlightFilter? = null

    /**
     * One bookable itinerary: prices, passenger types and legs from the response, plus values that
     * buildFilter derives later (filter, airlines, availableSeats and the two grouping keys). Its
     * parcel layout covers every field except searchCriteria, so any field added here must be
     * written in writeToParcel and read at the same position in the Parcel constructor.
     */
    open class Itenerary : Parcelable {
        /**
         * Unlike its neighbours it has no SerializedName or Expose annotation. It is still set by
         * the full constructor and is the first value written to and read from the parcel.
         */
        @JvmField
        var requestId: String? = null

        @SerializedName("Finished")
        @Expose
        @JvmField
        var finished: Boolean = false

        @SerializedName("IteneraryID")
        @Expose
        @JvmField
        var iteneraryID: String? = null

        /**
         * The full itinerary fare. Apart from being parcelled, its only use in this class is as
         * the numeric half of perTotalGroupingKey in buildFilter.
         */
        @SerializedName("IteneraryTotalFareAmount")
        @Expose
        @JvmField
        var iteneraryTotalFareAmount: Float = 0.0f

        @SerializedName("IteneraryTotalFareCurrency")
        @Expose
        @JvmField
        var iteneraryTotalFareCurrency: String? = null

        @SerializedName("IteneraryTotalTaxesAmount")
        @Expose
        @JvmField
        var iteneraryTotalTaxesAmount: Float = 0.0f

        /**
         * Per-person fare. buildFilter appends it to providerType to form perPersonGroupingKey, so
         * itineraries whose provider and per-person fare are equal share a key.
         */
        @SerializedName("PerPersonTotalFareAmount")
        @Expose
        @JvmField
        var perPersonTotalFareAmount: Float = 0.0f

        @SerializedName("IteneraryNonRefundableIndicator")
        @Expose
        @JvmField
        var iteneraryNonRefundableIndicator: Boolean = false

        @SerializedName("ItineraryRemarks")
        @Expose
        var umrahNoteMessage: String? = null

        /**
         * The amount every total-price getter in this class formats: totalPriceAsString,
         * totalPriceOnlyAsString and both branches of totalDecimalPriceFormat.
         */
        @SerializedName("TotalFareAmountAfterAllCustDiscounts")
        @Expose
        @JvmField
        var totalFareAmountAfterAllCustDiscounts: Float = 0.0f

        @SerializedName("PassengerTypes")
        @Expose
        @JvmField
        var passengerTypes: List<PassengerType>? = null

        @SerializedName("Legs")
        @Expose
        @JvmField
        var legs: List<Leg>? = null

        @SerializedName("IteneraryTripType")
        @Expose
        @JvmField
        var iteneraryTripType: String? = null

        /**
         * Stored as a Long and parcelled with writeLong and readLong. Its unit is whatever the
         * JSON value uses; nothing in this class converts it.
         */
        @SerializedName("bookNowPayLaterCancellationTime")
        @Expose
        @JvmField
        var bookNowPayLaterCancellationTime: Long = 0

        @SerializedName("canBookNowPayLater")
        @Expose
        @JvmField
        var canBookNowPayLater: Boolean = false

        @SerializedName("couponCode 000000")
        @JvmField
        var couponCode: String? = null

        @SerializedName("isSpecialOffer")
        @JvmField
        var isSpecialOffer: Boolean = false

        @SerializedName("serviceFee")
        @JvmField
        var serviceFee: ServiceFee? = null

        @SerializedName("type")
        var type: Float = 0.toFloat()

        @SerializedName("provider")
        @JvmField
        var providerType: String? = null

        @SerializedName("LogosURL")
        @JvmField
        var logosURL: String? = null

        @SerializedName("tierPoints")
        @JvmField
        var tierPoints: LoyaltyPoints? = null

        @SerializedName("IteneraryDiscountFareAmount 000000")
        @Expose
        @JvmField
        var iteneraryDiscountFareAmount: Float = 0f

        @SerializedName("isUmrahFlightIncluded")
        @JvmField
        var isUmrahFlightIncluded: Boolean = false

        @SerializedName("brandedFaresAvailable")
        var brandedFaresAvailable: Boolean = false

        @SerializedName("fareBrand")
        var fareBrand: FareBrand? = null

        @SerializedName("brandInclusives")
        var brandInclusives: BrandInclusives? = null

        /**
         * This flag and the nullable Booleans after it are three-state: null, true or false. The
         * parcel keeps the null case with a presence int, then a value int only when the flag is
         * 1.
         */
        @SerializedName("crossSupplierBookingApplicable")
        var crossSupplierBookingApplicable: Boolean? = null

        @SerializedName("onewayCombinable")
        var onewayCombinable: Boolean? = null

        @SerializedName("itineraryDirectionalty")
        var itineraryDirectionalty: String? = null

        @SerializedName("isDomestic")
        var isDomestic: Boolean? = null
        /**
         * Has no SerializedName, so only the constructor, a setter or the parcel sets it. The
         * parcel keeps the null state through its own presence flag.
         */
        var recommendedBrandedFare: Boolean? = null

        /**
         * Set only from the "searchCriteria" JSON key. Neither the full constructor nor the parcel
         * methods carry it, so an instance rebuilt from a Parcel has it null.
         */
        @SerializedName("searchCriteria")
        var searchCriteria: FlightSearchRequestModel? = null
        /**
         * Null until buildFilter runs. Each call replaces it with a new Filter, so totals and sets
         * reflect only the legs present at that call.
         */
        @JvmField
        var filter: Filter? = null
        /**
         * Built by buildFilter as providerType followed by perPersonTotalFareAmount. Kotlin's
         * nullable string plus writes "null" for a null provider, so a null provider with fare
         * 150.0 gives "null150.0".
         */
        @JvmField
        var perPersonGroupingKey: String? = null
        /**
         * Same shape as perPersonGroupingKey but made with iteneraryTotalFareAmount. For provider
         * "X" and total 300.5 the key is "X300.5".
         */
        @JvmField
        var perTotalGroupingKey: String? = null
        /**
         * Operating and marketing airlines from all segments, as Airline objects, collected by
         * fillAirlines. buildFilter replaces it with a HashSet, and the parcel constructor
         * rebuilds it as a LinkedHashSet in written order.
         */
        @JvmField
        var airlines: MutableSet<Airline>? = null
        /**
         * The smallest segmentSeatsRemaining across all segments, as found by
         * setMinimumNumberOfSeats during buildFilter. A value of 0 counts as not yet set, so the
         * first segment seen supplies the starting value.
         */
        @JvmField
        var availableSeats: Int = 0


        /**
         * Formats the after-discount total together with the currency. Kotlin's toString on a null
         * currency gives the string "null", and that string is what PriceManager receives.
         */
        val totalPriceAsString: String
            get() = PriceManager.formatDecimalPrice(
                totalFareAmountAfterAllCustDiscounts,
                iteneraryTotalFareCurrency.toString()
            )

        /**
         * Same amount and currency handling as totalPriceAsString, but it calls the PriceManager
         * variant without currency in its name.
         */
        val totalPriceOnlyAsString: String
            get() = PriceManager.formatDecimalPriceWithoutCurrency(
                totalFareAmountAfterAllCustDiscounts,
                iteneraryTotalFareCurrency.toString()
            )

        /**
         * Reads the duration sum that buildFilter stores in filter. It is 0 before buildFilter has
         * run or when the itinerary has no legs.
         */
        val totalDuration: Int
            get() = filter?.totalDuration ?: 0

        /**
         * Each parameter's default matches its field initializer, so a call with no arguments
         * gives the same state as a field-by-field default. The body only copies each argument to
         * its field. searchCriteria is the one field this constructor has no parameter for.
         */
        constructor(
            requestId: String? = null,
            finished: Boolean = false,
            iteneraryID: String? = null,
            iteneraryTotalFareAmount: Float = 0.0f,
            iteneraryTotalFareCurrency: String? = null,
            iteneraryTotalTaxesAmount: Float = 0.0f,
            perPersonTotalFareAmount: Float = 0.0f,
            iteneraryNonRefundableIndicator: Boolean = false,
            umrahNoteMessage: String? = null,
            totalFareAmountAfterAllCustDiscounts: Float = 0.0f,
            passengerTypes: List<PassengerType>? = null,
            legs: List<Leg>? = null,
            iteneraryTripType: String? = null,
            bookNowPayLaterCancellationTime: Long = 0,
            canBookNowPayLater: Boolean = false,
            couponCode: String? = null,
            isSpecialOffer: Boolean = false,
            serviceFee: ServiceFee? = null,
            type: Float = 0.0f,
            providerType: String? = null,
            logosURL: String? = null,
            tierPoints: LoyaltyPoints? = null,
            iteneraryDiscountFareAmount: Float = 0.0f,
            isUmrahFlightIncluded: Boolean = false,
            brandedFaresAvailable: Boolean = false,
            fareBrand: FareBrand? = null,
            brandInclusives: BrandInclusives? = null,
            crossSupplierBookingApplicable: Boolean? = null,
            onewayCombinable: Boolean? = null,
            itineraryDirectionalty: String? = null,
            isDomestic: Boolean? = null,
            recommendedBrandedFare: Boolean? = null,
            filter: Filter? = null,
            perPersonGroupingKey: String? = null,
            perTotalGroupingKey: String? = null,
            airlines: MutableSet<Airline>? = null,
            availableSeats: Int = 0
        ) {
            this.requestId = requestId
            this.finished = finished
            this.iteneraryID = iteneraryID
            this.iteneraryTotalFareAmount = iteneraryTotalFareAmount
            this.iteneraryTotalFareCurrency = iteneraryTotalFareCurrency
            this.iteneraryTotalTaxesAmount = iteneraryTotalTaxesAmount
            this.perPersonTotalFareAmount = perPersonTotalFareAmount
            this.iteneraryNonRefundableIndicator = iteneraryNonRefundableIndicator
            this.umrahNoteMessage = umrahNoteMessage
            this.totalFareAmountAfterAllCustDiscounts = totalFareAmountAfterAllCustDiscounts
            this.passengerTypes = passengerTypes
            this.legs = legs
            this.iteneraryTripType = iteneraryTripType
            this.bookNowPayLaterCancellationTime = bookNowPayLaterCancellationTime
            this.canBookNowPayLater = canBookNowPayLater
            this.couponCode = couponCode
            this.isSpecialOffer = isSpecialOffer
            this.serviceFee = serviceFee
            this.type = type
            this.providerType = providerType
            this.logosURL = logosURL
            this.tierPoints = tierPoints
            this.iteneraryDiscountFareAmount = iteneraryDiscountFareAmount
            this.isUmrahFlightIncluded = isUmrahFlightIncluded
            this.brandedFaresAvailable = brandedFaresAvailable
            this.fareBrand = fareBrand
            this.brandInclusives = brandInclusives
            this.crossSupplierBookingApplicable = crossSupplierBookingApplicable
            this.onewayCombinable = onewayCombinable
            this.itineraryDirectionalty = itineraryDirectionalty
            this.isDomestic = isDomestic
            this.recommendedBrandedFare = recommendedBrandedFare
            this.filter = filter
            this.perPersonGroupingKey = perPersonGroupingKey
            this.perTotalGroupingKey = perTotalGroupingKey
            this.airlines = airlines
            this.availableSeats = availableSeats
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. Parcel values have no
         * names, so if a read is added, removed or moved on one side only, every later field is
         * decoded from the wrong bytes.
         */
        private constructor(`in`: Parcel) {
            requestId = `in`.readString()
            // Booleans travel as ints. writeToParcel writes 1 or 0, and any nonzero value reads
            // back as true.
            finished = `in`.readInt() != 0
            iteneraryID = `in`.readString()
            iteneraryTotalFareAmount = `in`.readFloat()
            iteneraryTotalFareCurrency = `in`.readString()
            iteneraryTotalTaxesAmount = `in`.readFloat()
            perPersonTotalFareAmount = `in`.readFloat()
            iteneraryNonRefundableIndicator = `in`.readInt() != 0
            umrahNoteMessage = `in`.readString()
            totalFareAmountAfterAllCustDiscounts = `in`.readFloat()
            // Lists carry a presence flag, then a size, then the elements. Elements are read
            // straight through PassengerType.CREATOR with no flag of their own, matching
            // writeToParcel, which calls writeToParcel on each element.
            if (`in`.readInt() == 0) {
                passengerTypes = null
            } else {
                val passengerTypesSize = `in`.readInt()
                // The ArrayList is created with the parcelled size as its initial capacity and
                // then filled in the loop. The cast below is needed because the field is typed as
                // a read-only List.
                passengerTypes = ArrayList(passengerTypesSize)
                for (i in 0 until passengerTypesSize) {
                    (passengerTypes as ArrayList<PassengerType>).add(PassengerType.CREATOR.createFromParcel(`in`))
                }
            }
            if (`in`.readInt() == 0) {
                legs = null
            } else {
                val legsSize = `in`.readInt()
                legs = ArrayList(legsSize)
                for (i in 0 until legsSize) {
                    (legs as ArrayList<Leg>).add(Leg.CREATOR.createFromParcel(`in`))
                }
            }
            iteneraryTripType = `in`.readString()
            bookNowPayLaterCancellationTime = `in`.readLong()
            canBookNowPayLater = `in`.readInt() != 0
            couponCode = `in`.readString()
            isSpecialOffer = `in`.readInt() != 0
            // A nested object uses the same flag pattern. 0 means null, and after a 1 the
            // ServiceFee's own fields follow in the order ServiceFee.writeToParcel uses.
            if (`in`.readInt() == 0) {
                serviceFee = null
            } else {
                serviceFee = ServiceFee.CREATOR.createFromParcel(`in`)
            }
            type = `in`.readFloat()
            providerType = `in`.readString()
            logosURL = `in`.readString()
            // Unlike the flagged objects, these three are written with writeParcelable, which
            // records the class along with the content. readParcelable uses the class loader given
            // here to rebuild them and returns null when null was written.
            tierPoints = `in`.readParcelable(LoyaltyPoints::class.java.classLoader)
            iteneraryDiscountFareAmount = `in`.readFloat()
            isUmrahFlightIncluded = `in`.readInt() != 0
            brandedFaresAvailable = `in`.readInt() != 0
            fareBrand = `in`.readParcelable(FareBrand::class.java.classLoader)
            brandInclusives = `in`.readParcelable(BrandInclusives::class.java.classLoader)
            // A nullable Boolean takes two ints. A first int of 0 means null; otherwise the second
            // int holds the value. For example, 1 then 0 reads back as false.
            if (`in`.readInt() == 0) {
                crossSupplierBookingApplicable = null
            } else {
                crossSupplierBookingApplicable = `in`.readInt() != 0
            }
            if (`in`.readInt() == 0) {
                onewayCombinable = null
            } else {
                onewayCombinable = `in`.readInt() != 0
            }
            itineraryDirectionalty = `in`.readString()
            if (`in`.readInt() == 0) {
                isDomestic = null
            } else {
                isDomestic = `in`.readInt() != 0
            }
            if (`in`.readInt() == 0) {
                recommendedBrandedFare = null
            } else {
                recommendedBrandedFare = `in`.readInt() != 0
            }
            // Filter has no null checks of its own, so this flag is the only thing that keeps an
            // itinerary that never ran buildFilter with a null filter after a round trip.
            if (`in`.readInt() == 0) {
                filter = null
            } else {
                filter = Filter.CREATOR.createFromParcel(`in`)
            }
            perPersonGroupingKey = `in`.readString()
            perTotalGroupingKey = `in`.readString()
            // Airlines are read one by one with readParcelable into a LinkedHashSet sized to the
            // written count. This keeps the order in which writeToParcel iterated the set it came
            // from.
            if (`in`.readInt() == 0) {
                airlines = null
            } else {
                val airlinesSize = `in`.readInt()
                val newAirlines = LinkedHashSet<Airline>(airlinesSize)
                for (i in 0 until airlinesSize) {
                    val airline = `in`.readParcelable<Airline>(Airline::class.java.classLoader)
                    newAirlines.add(airline!!)
                }
                airlines = newAirlines
            }
            // The final value in the layout. Adding a field after it also requires writing that
            // field after availableSeats in writeToParcel.
            availableSeats = `in`.readInt()
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the layout that the Parcel constructor reads. The flags argument is passed on
         * unchanged to every nested writeToParcel and writeParcelable call.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(requestId)
            dest.writeInt(if (finished) 1 else 0)
            dest.writeString(iteneraryID)
            dest.writeFloat(iteneraryTotalFareAmount)
            dest.writeString(iteneraryTotalFareCurrency)
            dest.writeFloat(iteneraryTotalTaxesAmount)
            dest.writeFloat(perPersonTotalFareAmount)
            dest.writeInt(if (iteneraryNonRefundableIndicator) 1 else 0)
            dest.writeString(umrahNoteMessage)
            dest.writeFloat(totalFareAmountAfterAllCustDiscounts)
            // A null list is written as one int 0. A list of two passenger types is written as 1,
            // 2 and then each passenger type's own fields, with no per-element null flag.
            if (passengerTypes == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(passengerTypes!!.size)
                for (passengerType in passengerTypes!!) {
                    passengerType.writeToParcel(dest, flags)
                }
            }
            if (legs == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(legs!!.size)
                for (leg in legs!!) {
                    leg.writeToParcel(dest, flags)
                }
            }
            dest.writeString(iteneraryTripType)
            dest.writeLong(bookNowPayLaterCancellationTime)
            dest.writeInt(if (canBookNowPayLater) 1 else 0)
            dest.writeString(couponCode)
            dest.writeInt(if (isSpecialOffer) 1 else 0)
            if (serviceFee == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                serviceFee!!.writeToParcel(dest, flags)
            }
            dest.writeFloat(type)
            dest.writeString(providerType)
            dest.writeString(logosURL)
            // writeParcelable encodes null by itself, so these three fields need no explicit
            // presence flag. That is why the Parcel constructor reads them with readParcelable
            // rather than with the flag pattern.
            dest.writeParcelable(tierPoints, flags)
            dest.writeFloat(iteneraryDiscountFareAmount)
            dest.writeInt(if (isUmrahFlightIncluded) 1 else 0)
            dest.writeInt(if (brandedFaresAvailable) 1 else 0)
            dest.writeParcelable(fareBrand, flags)
            dest.writeParcelable(brandInclusives, flags)
            // Writes the three-state encoding: null gives 0, false gives 1 then 0, and true gives
            // 1 then 1. The reader expects exactly one or two ints here.
            if (crossSupplierBookingApplicable == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (crossSupplierBookingApplicable!!) 1 else 0)
            }
            if (onewayCombinable == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (onewayCombinable!!) 1 else 0)
            }
            dest.writeString(itineraryDirectionalty)
            if (isDomestic == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (isDomestic!!) 1 else 0)
            }
            if (recommendedBrandedFare == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (recommendedBrandedFare!!) 1 else 0)
            }
            if (filter == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                filter!!.writeToParcel(dest, flags)
            }
            dest.writeString(perPersonGroupingKey)
            dest.writeString(perTotalGroupingKey)
            // The order of airline entries in the parcel is the set's iteration order. For a
            // HashSet filled by buildFilter that order follows hashing, not insertion.
            if (airlines == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(airlines!!.size)
                for (airline in airlines!!) {
                    dest.writeParcelable(airline, flags)
                }
            }
            dest.writeInt(availableSeats)
        }

        /**
         * Derives filter data, the airline set, the seat minimum and the grouping keys from legs.
         * Anything that reads filter, totalDuration, airlines, availableSeats or the grouping keys
         * needs this to run first. It resets airlines and filter each time but adds to
         * availableSeats' current value. With no legs it still creates an empty Filter and sets
         * both keys.
         */
        fun buildFilter() {
            val operatingCodes = StringBuilder()
            val marketingCodes = StringBuilder()
            // A fresh set is needed before the segment loop: fillAirlines skips adding when
            // airlines is null, so an itinerary parsed without this field would otherwise collect
            // no airlines.
            airlines = HashSet()
            // A new Filter on every call keeps sums from piling up. Without it, calling
            // buildFilter twice on a one-leg itinerary of 180 minutes would report 360.
            filter = Filter()
            if (!CollectionsUtil.isEmpty(legs)) {
                for (legIndex: Int in legs!!.indices) {
                    // Sums whole-leg durations, layovers included. For legs of 180 and 240
                    // minutes, totalDuration becomes 420. totalLayover adds up each leg's layover
                    // minutes in the same way.
                    filter!!.totalDuration += legs!![legIndex].legElapsedTimeIncludingLayoverDuration
                    filter!!.totalLayover += legs!![legIndex].legTotalLayoverDurationInMinutes

                    fillDepartureAirports(legs!![legIndex])
                    fillArrivalAirports(legs!![legIndex])
                    fillStopoverAirports(legs!![legIndex])
                    // Segments are processed leg by leg, so seat minimum, cabins, alliances and
                    // airlines cover all segments of all legs. Null segment entries are passed to
                    // the helpers, and each helper checks for null itself.
                    if (!CollectionsUtil.isEmpty(legs!![legIndex].segments)) {
                        for (segment in legs!![legIndex].segments ?: emptyList()) {
                            fillAirlines(segment, operatingCodes, marketingCodes)
                            fillCabinClasses(segment)
                            fillAlliances(segment)
                            setMinimumNumberOfSeats(segment)
                        }
                    }
                    // Records each leg's stop count as a string in a set. A leg with one stop and
                    // a leg with none give {"1", "0"}, and two non-stop legs give just {"0"}.
                    filter!!.stopsCount.add(CollectionsUtil.size(legs!![legIndex].stops).toString())
                    // The city helpers store the leg's index, not the city name. With names
                    // present on both legs of a two-leg trip, arrivalCities and departureCities
                    // each become {0, 1}.
                    fillArrivalCities(legs!![legIndex], legIndex)
                    fillDepartureCities(legs!![legIndex], legIndex)
                }
            }
            // Keys are plain string concatenations of provider and fare, so the fare's Float text
            // counts: 150f gives "...150.0", while 150.5f gives "...150.5".
            perPersonGroupingKey = providerType + perPersonTotalFareAmount
            perTotalGroupingKey = providerType + iteneraryTotalFareAmount
        }

        /**
         * Keeps the lowest seats-remaining value seen. For segments reporting 5, 3 and 7 it moves
         * 5, then 3, then stays 3. A null segment counts as 0 seats.
         */
        private fun setMinimumNumberOfSeats(segment: Segment?) {
            if (availableSeats == 0) {
                availableSeats = segment?.segmentSeatsRemaining ?: 0
            } else {
                if ((segment?.segmentSeatsRemaining ?: 0) < availableSeats) {
                    availableSeats = segment?.segmentSeatsRemaining ?: 0
                }
            }
        }

        /**
         * Only non-empty departure codes are added. Since the target is a set, two legs leaving
         * from the same airport add it once; the elvis fallback is never reached after the
         * emptiness check.
         */
        private fun fillDepartureAirports(leg: Leg) {
            if (!StringUtils.isEmpty(leg.legDepartureAirportCode)) {
                filter!!.departureAirports.add(leg.legDepartureAirportCode ?: "")
            }
        }

        /**
         * Adds the leg's index to departureCities when the leg has a non-empty departure city
         * name. The name itself is not stored.
         */
        private fun fillDepartureCities(
            leg: Leg,
            legIndex: Int
        ) {
            if (!StringUtils.isEmpty(leg.legDepartureCityName)) {
                filter!!.departureCities.add(legIndex)
            }
        }

        /**
         * Mirror of fillDepartureAirports for arrival codes. It adds the code to
         * filter.arrivalAirports only when the code is non-empty.
         */
        private fun fillArrivalAirports(leg: Leg) {
            if (!StringUtils.isEmpty(leg.legArrivalAirportCode)) {
                filter!!.arrivalAirports.add(leg.legArrivalAirportCode ?: "")
            }
        }

        /**
         * Adds legIndex to arrivalCities when the arrival city name is non-empty. This matches
         * fillDepartureCities, which also stores the index rather than the name.
         */
        private fun fillArrivalCities(
            leg: Leg,
            legIndex: Int
        ) {
            if (!StringUtils.isEmpty(leg.legArrivalCityName)) {
                filter!!.arrivalCities.add(legIndex)
            }
        }

        /**
         * Goes through the leg's stops, skipping null stops and stops without an airport code.
         * Each remaining code goes into the stopover set, so an airport shared by several legs
         * appears once.
         */
        private fun fillStopoverAirports(leg: Leg) {
            if (!CollectionsUtil.isEmpty(leg.stops)) {
                for (stop: Stop? in leg.stops ?: emptyList()) {
                    if (stop != null && !StringUtils.isEmpty(stop.stopAirport)) {
                        filter!!.stopoverAirports.add(stop.stopAirport ?: "")
                    }
                }
            }
        }

        /**
         * Takes the alliance from the marketing airline only. A segment whose marketing airline is
         * missing or has an empty alliance code adds nothing.
         */
        private fun fillAlliances(segment: Segment?) {
            if (segment != null && segment.segmentMarketingAirline != null && !StringUtils.isEmpty(segment.segmentMarketingAirline!!.allianceCode)) {
                filter!!.alliances.add(segment.segmentMarketingAirline!!.allianceCode ?: "")
            }
        }

        /**
         * Cabin classes are collected by segment cabin code, not by name. Segments with a null
         * cabin or an empty code are skipped.
         */
        private fun fillCabinClasses(segment: Segment?) {
            if (segment != null && segment.segmentCabin != null && !StringUtils.isEmpty(segment.segmentCabin!!.code)) {
                filter!!.cabinClasses.add(segment.segmentCabin!!.code ?: "")
            }
        }

        /**
         * Adds an Airline(name, code) for both the operating and the marketing airline when each
         * has a non-empty code. It appends those codes to the builders passed in, and puts only
         * the marketing code into filter.airlines. Whether equal name and code merge into one set
         * entry depends on Airline's equality.
         */
        private fun fillAirlines(
            segment: Segment?,
            operatingCodes: StringBuilder,
            marketingCodes: StringBuilder
        ) {
            if (segment != null && segment.segmentOperatingAirline != null && StringUtils.isNotEmpty(segment.segmentOperatingAirline!!.airlineCode)) {
                operatingCodes.append(segment.segmentOperatingAirline!!.airlineCode)
                if (airlines != null) {
                    airlines!!.add(
                        Airline(
                            segment.segmentOperatingAirline!!.airlineName,
                            segment.segmentOperatingAirline!!.airlineCode
                        )
                    )
                }
            }
            if (segment != null && segment.segmentMarketingAirline != null && StringUtils.isNotEmpty(segment.segmentMarketingAirline!!.airlineCode)) {
                marketingCodes.append(segment.segmentMarketingAirline!!.airlineCode)
                if (airlines != null) {
                    airlines!!.add(
                        Airline(
                            segment.segmentMarketingAirline!!.airlineName,
                            segment.segmentMarketingAirline!!.airlineCode
                        )
                    )
                }
            }
            // The filter's airline set uses marketing codes only, so an airline that only operates
            // segments shows up in the airlines field but not in filter.airlines.
            if (segment != null && segment.segmentMarketingAirline != null && !StringUtils.isEmpty(segment.segmentMarketingAirline!!.airlineCode)) {
                filter!!.airlines.add(segment.segmentMarketingAirline!!.airlineCode ?: "")
            }
        }

        /**
         * Collects departure and arrival country names from every segment, and notes whether any
         * leg starts and ends in the same country. The decision uses the number of distinct
         * countries.
         */
        fun hasInternationalStops(): Boolean {
            val countries = HashSet<String>()
            var isMultiArrival = false
            if (legs != null) {
                for (leg in legs!!) {
                    // Acts as a latch: once any leg matches, later legs are not compared. Kotlin's
                    // == is true when both country names are null, so a leg with neither name set
                    // also sets it.
                    if (!isMultiArrival) {
                        isMultiArrival = leg.legArrivalCountryName == leg.legDepartureCountryName
                    }
                    // Segment lists may hold null entries; those and any missing country names are
                    // skipped and do not count toward the country total.
                    for (segment in leg.segments ?: emptyList()) {
                        if (segment != null && segment.segmentArrivalCountryName != null) {
                            countries.add(segment.segmentArrivalCountryName!!)
                        }
                        if (segment != null && segment.segmentDepartureCountryName != null) {
                            countries.add(segment.segmentDepartureCountryName!!)
                        }
                    }
                }
                // more than two countries, or two when some leg starts and ends in the same country
                return countries.size > 2 || countries.size == 2 && isMultiArrival
            }
            // An itinerary with no legs list reports no international stops.
            return false
        }

        /**
         * Returns true when passengerTypes is null or empty. Otherwise it ANDs each passenger
         * type's isPxTypePenaltiesEmpty, so a single false among the passenger types makes the
         * result false.
         */
        fun noAvailableCancellationPolicy(): Boolean {
            var isEmpty = true
            if (CollectionsUtil.isNotEmpty(passengerTypes)) {
                for (passengerType in passengerTypes ?: emptyList()) {
                    isEmpty = isEmpty and passengerType.isPxTypePenaltiesEmpty
                }
            }
            return isEmpty
        }

        /**
         * Format the total price based on currency
         *
         * @param currency currency value that needs to be changed
         * @param roe      roe value related to currency chosen
         */
        fun totalDecimalPriceFormat(currency: String, roe: Float?): String {
            // Takes the conversion path only when PriceManager.isDefaultSameBase() is false and
            // the given currency is non-empty. Within that path, a currency that matches
            // PriceManager.isSameDefault is formatted with roe, which falls back to 1 when null.
            // Any other case uses the itinerary's own currency.
            return if (!PriceManager.isDefaultSameBase() && currency != "") {
                if (PriceManager.isSameDefault(currency)) {
                    PriceManager.formatDecimalPriceWithRoe(
                        totalFareAmountAfterAllCustDiscounts,
                        currency,
                        roe ?: 1f
                    )
                } else {
                    // Rounds the after-discount total up to a whole number before formatting. For
                    // example 199.2 becomes 200.0. The itinerary's own currency is used here, not
                    // the currency argument.
                    val rate: Float = Math.ceil(totalFareAmountAfterAllCustDiscounts.toDouble()).toFloat()
                    PriceManager.formatDecimalPrice(rate, iteneraryTotalFareCurrency ?: "")
                }
            } else {
                // Same output as totalPriceAsString: the unrounded after-discount total in the
                // itinerary currency.
                totalPriceAsString
            }
        }

        /**
         * Naming the companion CREATOR makes it the static CREATOR field that Android's Parcel
         * machinery looks up on a Parcelable class. newArray only allocates an array of nulls.
         */
        companion object CREATOR : Parcelable.Creator<Itenerary> {
            override fun createFromParcel(parcel: Parcel): Itenerary {
                return Itenerary(parcel)
            }

            override fun newArray(size: Int): Array<Itenerary?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Fare, tax and baggage data for one passenger type, such as its count and amounts. It is used
     * both per itinerary and per leg. Its equals and hashCode cover all eleven fields, including
     * penalty and baggage lists by element equality.
     */
    class PassengerType : Parcelable {
        @SerializedName("PassengerType")
        @Expose
        @JvmField
         var passengerType: String? = null

        @SerializedName("LegPxTypeBaggageInfoAllowance")
        @Expose
        @JvmField
         var legPxTypeBaggageInfoAllowance: LegPxTypeBaggageInfoAllowance? = null

        /**
         * Cabin, checked and under-seat allowances share the LegPxTypeBaggageInfoAllowance type.
         * Each one is parcelled separately, with its own presence flag.
         */
        @SerializedName("LegPxTypeCabinBaggageInfoAllowance")
        @Expose
        @JvmField
         var legPxTypeCabinBaggageInfoAllowance: LegPxTypeBaggageInfoAllowance? = null

        @SerializedName("LegPxTypeUnderSeatBaggageInfoAllowance")
        @Expose
        @JvmField
         var legPxTypeUnderSeatBaggageInfoAllowance: LegPxTypeBaggageInfoAllowance? =
            null

        @SerializedName("Count")
        @Expose
        @JvmField
         var count: Int = 0

        @SerializedName("PxTypeEquivFareAmount")
        @Expose
        @JvmField
         var pxTypeEquivFareAmount: Float = 0.toFloat()

        @SerializedName("PxTypeTotalTaxAmount")
        @Expose
        @JvmField
         var pxTypeTotalTaxAmount: Float = 0.toFloat()

        @SerializedName("PxTypeTotalTaxCurrency")
        @Expose
        @JvmField
         var pxTypeTotalTaxCurrency: String? = null

        @SerializedName("PxTypeTotalFareAmount")
        @Expose
        @JvmField
         var pxTypeTotalFareAmount: Float = 0.toFloat()

        /**
         * No JvmField, so Kotlin generates a getter for it. A null list and an empty list are
         * handled differently by Leg.noAvailableCancellationPolicy: null makes it return null.
         */
        @SerializedName("PxTypePenalty")
        @Expose
         var pxTypePenalty: List<PxTypePenalty>? = null

         /**
          * Has no serialized name, so it is set through the constructor, the setter or the parcel,
          * not by a dedicated JSON key.
          */
         var additionalBaggageOptions: List<PaxBaggage>? = null

        /**
         * Every parameter is required here, unlike the defaulted constructors of Itenerary,
         * Segment and Leg, so code creating a PassengerType must pass every value, including
         * nulls.
         */
        constructor(
            passengerType: String?,
            legPxTypeBaggageInfoAllowance: LegPxTypeBaggageInfoAllowance?,
            legPxTypeCabinBaggageInfoAllowance: LegPxTypeBaggageInfoAllowance?,
            legPxTypeUnderSeatBaggageInfoAllowance: LegPxTypeBaggageInfoAllowance?,
            count: Int,
            pxTypeEquivFareAmount: Float,
            pxTypeTotalTaxAmount: Float,
            pxTypeTotalTaxCurrency: String?,
            pxTypeTotalFareAmount: Float,
            pxTypePenalty: List<PxTypePenalty>?,
            additionalBaggageOptions: List<PaxBaggage>?
        ) {
            this.passengerType = passengerType
            this.legPxTypeBaggageInfoAllowance = legPxTypeBaggageInfoAllowance
            this.legPxTypeCabinBaggageInfoAllowance = legPxTypeCabinBaggageInfoAllowance
            this.legPxTypeUnderSeatBaggageInfoAllowance = legPxTypeUnderSeatBaggageInfoAllowance
            this.count = count
            this.pxTypeEquivFareAmount = pxTypeEquivFareAmount
            this.pxTypeTotalTaxAmount = pxTypeTotalTaxAmount
            this.pxTypeTotalTaxCurrency = pxTypeTotalTaxCurrency
            this.pxTypeTotalFareAmount = pxTypeTotalFareAmount
            this.pxTypePenalty = pxTypePenalty
            this.additionalBaggageOptions = additionalBaggageOptions
        }

        /**
         * Reads in writeToParcel's order. Three allowance objects with flags come first, then the
         * scalar amounts, and finally two lists, each as presence flag, size and elements.
         */
        private constructor(`in`: Parcel) {
            passengerType = `in`.readString()
            if (`in`.readInt() == 0) {
                legPxTypeBaggageInfoAllowance = null
            } else {
                legPxTypeBaggageInfoAllowance =
                    LegPxTypeBaggageInfoAllowance.CREATOR.createFromParcel(`in`)
            }
            if (`in`.readInt() == 0) {
                legPxTypeCabinBaggageInfoAllowance = null
            } else {
                legPxTypeCabinBaggageInfoAllowance =
                    LegPxTypeBaggageInfoAllowance.CREATOR.createFromParcel(`in`)
            }
            if (`in`.readInt() == 0) {
                legPxTypeUnderSeatBaggageInfoAllowance = null
            } else {
                legPxTypeUnderSeatBaggageInfoAllowance =
                    LegPxTypeBaggageInfoAllowance.CREATOR.createFromParcel(`in`)
            }
            count = `in`.readInt()
            pxTypeEquivFareAmount = `in`.readFloat()
            pxTypeTotalTaxAmount = `in`.readFloat()
            pxTypeTotalTaxCurrency = `in`.readString()
            pxTypeTotalFareAmount = `in`.readFloat()
            // Penalty elements are read straight through PxTypePenalty.CREATOR with no per-element
            // null flag. The list therefore cannot hold nulls across a round trip.
            if (`in`.readInt() == 0) {
                pxTypePenalty = null
            } else {
                val penaltySize = `in`.readInt()
                pxTypePenalty = ArrayList(penaltySize)
                for (i in 0 until penaltySize) {
                    (pxTypePenalty as ArrayList<PxTypePenalty>).add(PxTypePenalty.CREATOR.createFromParcel(`in`))
                }
            }
            // Baggage options are read with readParcelable, and !! is applied to each result.
            // writeToParcel uses writeParcelable for each element, so the two sides match element
            // by element.
            if (`in`.readInt() == 0) {
                additionalBaggageOptions = null
            } else {
                val additionalBaggageOptionsSize = `in`.readInt()
                additionalBaggageOptions = ArrayList(additionalBaggageOptionsSize)
                for (i in 0 until additionalBaggageOptionsSize) {
                    val baggage = `in`.readParcelable<PaxBaggage>(PaxBaggage::class.java.classLoader)
                    (additionalBaggageOptions as ArrayList<PaxBaggage>).add(baggage!!)
                }
            }
        }

        /**
         * True when the penalty list is null or empty. Otherwise it is true only if every penalty
         * has cat16Info set: flags [true, true] give true, while [true, false] give false.
         */
        val isPxTypePenaltiesEmpty: Boolean
            get() {
                var isEmpty = true
                if (CollectionsUtil.isNotEmpty(pxTypePenalty)) {
                    for (penalty in pxTypePenalty!!) {
                        isEmpty = isEmpty and penalty.cat16Info
                    }
                }
                return isEmpty
            }

        /**
         * All three price strings use pxTypeTotalTaxCurrency as their currency. A null currency
         * reaches PriceManager as the string "null" through toString.
         */
        val flightPrice: String
            get() = PriceManager.formatPrice(pxTypeEquivFareAmount, pxTypeTotalTaxCurrency.toString())

        val taxesPrice: String
            get() = PriceManager.formatPrice(pxTypeTotalTaxAmount, pxTypeTotalTaxCurrency.toString())

        val totalPrice: String
            get() = PriceManager.formatPrice(pxTypeTotalFareAmount, pxTypeTotalTaxCurrency.toString())

        /**
         * Floats are compared with Float.compare, which treats NaN as equal to NaN and 0.0 as
         * different from -0.0. This matches the floatToIntBits hashing below.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is PassengerType) return false

            val that = o

            if (count != that.count) return false
            if (java.lang.Float.compare(that.pxTypeEquivFareAmount, pxTypeEquivFareAmount) != 0)
                return false
            if (java.lang.Float.compare(that.pxTypeTotalTaxAmount, pxTypeTotalTaxAmount) != 0)
                return false
            if (java.lang.Float.compare(that.pxTypeTotalFareAmount, pxTypeTotalFareAmount) != 0)
                return false
            if (passengerType != that.passengerType) return false
            if (legPxTypeBaggageInfoAllowance != that.legPxTypeBaggageInfoAllowance)
                return false
            if (legPxTypeCabinBaggageInfoAllowance != that.legPxTypeCabinBaggageInfoAllowance)
                return false
            if (legPxTypeUnderSeatBaggageInfoAllowance != that.legPxTypeUnderSeatBaggageInfoAllowance)
                return false
            if (pxTypeTotalTaxCurrency != that.pxTypeTotalTaxCurrency) return false
            if (pxTypePenalty != that.pxTypePenalty) return false
            return additionalBaggageOptions == that.additionalBaggageOptions
        }

        /**
         * Uses the same fields as equals, with 31-based mixing and 0 for nulls, so equal passenger
         * types always hash alike.
         */
        override fun hashCode(): Int {
            var result = if (passengerType != null) passengerType!!.hashCode() else 0
            result = 31 * result + if (legPxTypeBaggageInfoAllowance != null)
                legPxTypeBaggageInfoAllowance!!.hashCode()
            else
                0
            result = 31 * result + if (legPxTypeCabinBaggageInfoAllowance != null)
                legPxTypeCabinBaggageInfoAllowance!!.hashCode()
            else
                0
            result = 31 * result + if (legPxTypeUnderSeatBaggageInfoAllowance != null)
                legPxTypeUnderSeatBaggageInfoAllowance!!.hashCode()
            else
                0
            result = 31 * result + count
            result = 31 * result + java.lang.Float.floatToIntBits(pxTypeEquivFareAmount)
            result = 31 * result + java.lang.Float.floatToIntBits(pxTypeTotalTaxAmount)
            result = 31 * result + if (pxTypeTotalTaxCurrency != null)
                pxTypeTotalTaxCurrency!!.hashCode()
            else
                0
            result = 31 * result + java.lang.Float.floatToIntBits(pxTypeTotalFareAmount)
            result = 31 * result + if (pxTypePenalty != null) pxTypePenalty!!.hashCode() else 0
            result =
                31 * result + if (additionalBaggageOptions != null) additionalBaggageOptions!!.hashCode() else 0
            return result
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * These three wrappers pass a different amount (equivalent fare, total tax or total fare)
         * into getDecimalPrice, each together with the passenger's own currency string.
         */
        fun getDecimalFlightPrice(roe: Float, currency: String?): String {
            return getDecimalPrice(
                pxTypeEquivFareAmount, pxTypeTotalTaxCurrency.toString(), roe, currency
            )
        }

        fun getDecimalTaxesPrice(roe: Float, currency: String?): String {
            return getDecimalPrice(
                pxTypeTotalTaxAmount, pxTypeTotalTaxCurrency.toString(), roe, currency
            )
        }

        fun getDecimalTotalPrice(roe: Float, currency: String?): String {
            return getDecimalPrice(
                pxTypeTotalFareAmount, pxTypeTotalTaxCurrency.toString(), roe, currency
            )
        }

        /**
         * Format Price Depending on Selected Currency
         *
         * @param passengerPrice    the passenger's price
         * @param passengerCurrency the passenger's price currency
         * @param roe               Chosen Currency ROE value
         * @param currency          Chosen Currency
         * @return Formatted Price With Correct Currency
         */
        fun getDecimalPrice(
            passengerPrice: Float, passengerCurrency: String, roe: Float, currency: String?
        ): String {
            // A currency for which PriceManager.isCurrencySarBase is true, or an empty one, keeps
            // the passenger's own price and currency. Any other chosen currency is formatted with
            // roe, and a null there is passed on as an empty string.
            return if (PriceManager.isCurrencySarBase(currency) || currency == "") {
                PriceManager.formatPriceConfirmationCurrency(passengerPrice, passengerCurrency)
            } else {
                PriceManager.formatDecimalPriceWithRoe(
                    passengerPrice, currency ?: "", roe
                )
            }
        }

        override fun toString(): String {
            return "PassengerType(passengerType=" + passengerType + ", legPxTypeBaggageInfoAllowance=" + legPxTypeBaggageInfoAllowance + ", legPxTypeCabinBaggageInfoAllowance=" + legPxTypeCabinBaggageInfoAllowance + ", legPxTypeUnderSeatBaggageInfoAllowance=" + legPxTypeUnderSeatBaggageInfoAllowance + ", count=" + count + ", pxTypeEquivFareAmount=" + pxTypeEquivFareAmount + ", pxTypeTotalTaxAmount=" + pxTypeTotalTaxAmount + ", pxTypeTotalTaxCurrency=" + pxTypeTotalTaxCurrency + ", pxTypeTotalFareAmount=" + pxTypeTotalFareAmount + ", pxTypePenalty=" + pxTypePenalty + ", additionalBaggageOptions=" + additionalBaggageOptions + ")"
        }

        /**
         * Writes the order the Parcel constructor reads: type string, three flagged allowances,
         * count, three amounts with currency, then the penalty and baggage lists.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(passengerType)
            if (legPxTypeBaggageInfoAllowance == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                legPxTypeBaggageInfoAllowance!!.writeToParcel(dest, flags)
            }
            if (legPxTypeCabinBaggageInfoAllowance == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                legPxTypeCabinBaggageInfoAllowance!!.writeToParcel(dest, flags)
            }
            if (legPxTypeUnderSeatBaggageInfoAllowance == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                legPxTypeUnderSeatBaggageInfoAllowance!!.writeToParcel(dest, flags)
            }
            dest.writeInt(count)
            dest.writeFloat(pxTypeEquivFareAmount)
            dest.writeFloat(pxTypeTotalTaxAmount)
            dest.writeString(pxTypeTotalTaxCurrency)
            dest.writeFloat(pxTypeTotalFareAmount)
            if (pxTypePenalty == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(pxTypePenalty!!.size)
                for (pxTypePenaltyItem in pxTypePenalty!!) {
                    pxTypePenaltyItem.writeToParcel(dest, flags)
                }
            }
            if (additionalBaggageOptions == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(additionalBaggageOptions!!.size)
                for (additionalBaggageOption in additionalBaggageOptions!!) {
                    dest.writeParcelable(additionalBaggageOption, flags)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<PassengerType> {
            override fun createFromParcel(parcel: Parcel): PassengerType {
                return PassengerType(parcel)
            }

            override fun newArray(size: Int): Array<PassengerType?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One penalty rule for a passenger type, with amount, currency and plain string type and
     * applicability. The getters below turn those strings into booleans by exact, case-sensitive
     * comparison.
     */
    class PxTypePenalty : Parcelable {
        @SerializedName("Cat16Info")
        @Expose
        @JvmField
         var cat16Info: Boolean = false
        @SerializedName("Type")
        @Expose
        @JvmField
         var type: String? = null
        @SerializedName("Applicability")
        @Expose
        @JvmField
         var applicability: String? = null
        @SerializedName("Changeable")
        @Expose
         var isChangeable: Boolean = false
        @SerializedName("Amount")
        @Expose
        @JvmField
         var amount: Float = 0.toFloat()
        @SerializedName("CurrencyCode")
        @Expose
        @JvmField
         var currencyCode: String? = null
        @SerializedName("Refundable")
        @Expose
         var isRefundable: Boolean = false

        /**
         * True only for the exact string "Exchange"; a value such as "exchange" yields false.
         */
        val isChangeableType: Boolean
            get() = type == "Exchange"

        /**
         * True only when type is exactly "Refund".
         */
        val isRefundableType: Boolean
            get() = type == "Refund"

        /**
         * Put the constant first, so a null applicability gives false instead of an exception.
         * isBefore works the same way with "Before".
         */
        val isAfter: Boolean
            get() = "After" == applicability

        val isBefore: Boolean
            get() = "Before" == applicability

        constructor(
            cat16Info: Boolean,
            type: String?,
            applicability: String?,
            isChangeable: Boolean,
            amount: Float,
            currencyCode: String?,
            isRefundable: Boolean
        ) {
            this.cat16Info = cat16Info
            this.type = type
            this.applicability = applicability
            this.isChangeable = isChangeable
            this.amount = amount
            this.currencyCode = currencyCode
            this.isRefundable = isRefundable
        }

        /**
         * Reads the seven fields in the order writeToParcel writes them, with the three Booleans
         * stored as ints.
         */
        private constructor(`in`: Parcel) {
            cat16Info = `in`.readInt() != 0
            type = `in`.readString()
            applicability = `in`.readString()
            isChangeable = `in`.readInt() != 0
            amount = `in`.readFloat()
            currencyCode = `in`.readString()
            isRefundable = `in`.readInt() != 0
        }

        /**
         * amount is a JvmField, so Kotlin generates no getter for it and this method does not
         * clash with one. It returns a formatted string, not the Float; a null currencyCode is
         * passed as "null".
         */
        fun getAmount(): String {
            return PriceManager.formatPrice(amount, currencyCode.toString())
        }

        /**
         * Compares every field, using Float.compare for amount, which is consistent with hashing
         * amount by floatToIntBits.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is PxTypePenalty) return false

            val that = o

            if (cat16Info != that.cat16Info) return false
            if (java.lang.Float.compare(that.amount, amount) != 0) return false
            if (type != that.type) return false
            if (applicability != that.applicability) return false
            if (isChangeable != that.isChangeable) return false
            if (currencyCode != that.currencyCode) return false
            return isRefundable == that.isRefundable
        }

        override fun hashCode(): Int {
            var result = cat16Info.hashCode()
            result = 31 * result + if (type != null) type!!.hashCode() else 0
            result = 31 * result + if (applicability != null) applicability!!.hashCode() else 0
            result = 31 * result + isChangeable.hashCode()
            result = 31 * result + java.lang.Float.floatToIntBits(amount)
            result = 31 * result + if (currencyCode != null) currencyCode!!.hashCode() else 0
            result = 31 * result + isRefundable.hashCode()
            return result
        }

        override fun toString(): String {
            return "PxTypePenalty(cat16Info=" + cat16Info + ", type=" + type + ", applicability=" + applicability + ", isChangeable=" + isChangeable + ", amount=" + amount + ", currencyCode=" + currencyCode + ", isRefundable=" + isRefundable + ")"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (cat16Info) 1 else 0)
            dest.writeString(type)
            dest.writeString(applicability)
            dest.writeInt(if (isChangeable) 1 else 0)
            dest.writeFloat(amount)
            dest.writeString(currencyCode)
            dest.writeInt(if (isRefundable) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<PxTypePenalty> {
            override fun createFromParcel(parcel: Parcel): PxTypePenalty {
                return PxTypePenalty(parcel)
            }

            override fun newArray(size: Int): Array<PxTypePenalty?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One flight segment, with departure and arrival places, airlines, aircraft, cabin and seats.
     * buildFilter reads its airlines, cabin code and seat count, and hasInternationalStops reads
     * its country names.
     */
    class Segment : Parcelable {
        @SerializedName("SegmentID")
        @Expose
         var segmentId: String? = null

        @SerializedName("SegmentDepartureDateTime")
        @Expose
        @JvmField
         var segmentDepartureDateTime: String? = null

        @SerializedName("SegmentArrivalDateTime")
        @Expose
        @JvmField
         var segmentArrivalDateTime: String? = null

        @SerializedName("SegmentDepartureCountryCode")
        @Expose
        @JvmField
         var segmentDepartureCountryCode: String? = null

        @SerializedName("SegmentDepartureCountryName")
        @Expose
        @JvmField
         var segmentDepartureCountryName: String? = null

        @SerializedName("SegmentDepartureCityName")
        @Expose
        @JvmField
         var segmentDepartureCityName: String? = null

        @SerializedName("SegmentElapsedTime")
        @Expose
        @JvmField
         var segmentElapsedTime: Int = 0

        @SerializedName("SegmentDepartureAirportCode")
        @Expose
        @JvmField
         var segmentDepartureAirportCode: String? = null

        @SerializedName("SegmentDepartureAirportName")
        @Expose
        @JvmField
         var segmentDepartureAirportName: String? = null

        @SerializedName("SegmentDepartureAirportTerminalID")
        @Expose
        @JvmField
         var segmentDepartureAirportTerminalID: String? = null

        @SerializedName("SegmentArrivalAirportCode")
        @Expose
        @JvmField
         var segmentArrivalAirportCode: String? = null

        @SerializedName("SegmentArrivalAirportName")
        @Expose
        @JvmField
         var segmentArrivalAirportName: String? = null

        @SerializedName("SegmentArrivalAirportTerminalID")
        @Expose
        @JvmField
         var segmentArrivalAirportTerminalID: String? = null

        @SerializedName("SegmentArrivalCountryCode")
        @Expose
        @JvmField
         var segmentArrivalCountryCode: String? = null

        @SerializedName("SegmentArrivalCountryName")
        @Expose
        @JvmField
         var segmentArrivalCountryName: String? = null

        @SerializedName("SegmentArrivalCityName")
        @Expose
        @JvmField
         var segmentArrivalCityName: String? = null

        /**
         * The marketing airline has the same SegmentOperatingAirline type as the operating one.
         * The field name alone tells the two roles apart.
         */
        @SerializedName("SegmentOperatingAirline")
        @Expose
        @JvmField
         var segmentOperatingAirline: SegmentOperatingAirline? = null

        @SerializedName("SegmentMarketingAirline")
        @Expose
        @JvmField
         var segmentMarketingAirline: SegmentOperatingAirline? = null

        @SerializedName("SegmentAircraftTypeCode")
        @Expose
        @JvmField
         var segmentAircraftTypeCode: String? = null

        @SerializedName("SegmentAircraftTypeName")
        @Expose
        @JvmField
         var segmentAircraftTypeName: String? = null

        @SerializedName("SegmentCabin")
        @Expose
        @JvmField
         var segmentCabin: SegmentCabin? = null

        /**
         * Read by Itenerary.setMinimumNumberOfSeats; the lowest value across all segments becomes
         * the itinerary's availableSeats.
         */
        @SerializedName("SegmentSeatsRemaining")
        @Expose
        @JvmField
         var segmentSeatsRemaining: Int = 0

        @SerializedName("SegmentAirlineRemark")
        @Expose
        @JvmField
         var segmentAirlineRemark: String? = null

        /**
         * Joins city and country with ", " through StringUtils.concatenate. How null or empty
         * parts are treated is up to that helper.
         */
        val departureAirportLocation: String
            get() = StringUtils.concatenate(
                ", ", segmentDepartureCityName, segmentDepartureCountryName
            )

        val arrivalAirportLocation: String
            get() = StringUtils.concatenate(
                ", ", segmentArrivalCityName, segmentArrivalCountryName
            )

        /**
         * String templates print null as "null". A segment with departure city "A" and no arrival
         * city shows "A - null".
         */
        val segmentRoute: String
            get() = "$segmentDepartureCityName - $segmentArrivalCityName"

        /**
         * Parameter defaults match the field initializers, so named arguments can set only the
         * fields a caller needs.
         */
        constructor(
            segmentId: String? = null,
            segmentDepartureDateTime: String? = null,
            segmentArrivalDateTime: String? = null,
            segmentDepartureCountryCode: String? = null,
            segmentDepartureCountryName: String? = null,
            segmentDepartureCityName: String? = null,
            segmentElapsedTime: Int = 0,
            segmentDepartureAirportCode: String? = null,
            segmentDepartureAirportName: String? = null,
            segmentDepartureAirportTerminalID: String? = null,
            segmentArrivalAirportCode: String? = null,
            segmentArrivalAirportName: String? = null,
            segmentArrivalAirportTerminalID: String? = null,
            segmentArrivalCountryCode: String? = null,
            segmentArrivalCountryName: String? = null,
            segmentArrivalCityName: String? = null,
            segmentOperatingAirline: SegmentOperatingAirline? = null,
            segmentMarketingAirline: SegmentOperatingAirline? = null,
            segmentAircraftTypeCode: String? = null,
            segmentAircraftTypeName: String? = null,
            segmentCabin: SegmentCabin? = null,
            segmentSeatsRemaining: Int = 0,
            segmentAirlineRemark: String? = null
        ) {
            this.segmentId = segmentId
            this.segmentDepartureDateTime = segmentDepartureDateTime
            this.segmentArrivalDateTime = segmentArrivalDateTime
            this.segmentDepartureCountryCode = segmentDepartureCountryCode
            this.segmentDepartureCountryName = segmentDepartureCountryName
            this.segmentDepartureCityName = segmentDepartureCityName
            this.segmentElapsedTime = segmentElapsedTime
            this.segmentDepartureAirportCode = segmentDepartureAirportCode
            this.segmentDepartureAirportName = segmentDepartureAirportName
            this.segmentDepartureAirportTerminalID = segmentDepartureAirportTerminalID
            this.segmentArrivalAirportCode = segmentArrivalAirportCode
            this.segmentArrivalAirportName = segmentArrivalAirportName
            this.segmentArrivalAirportTerminalID = segmentArrivalAirportTerminalID
            this.segmentArrivalCountryCode = segmentArrivalCountryCode
            this.segmentArrivalCountryName = segmentArrivalCountryName
            this.segmentArrivalCityName = segmentArrivalCityName
            this.segmentOperatingAirline = segmentOperatingAirline
            this.segmentMarketingAirline = segmentMarketingAirline
            this.segmentAircraftTypeCode = segmentAircraftTypeCode
            this.segmentAircraftTypeName = segmentAircraftTypeName
            this.segmentCabin = segmentCabin
            this.segmentSeatsRemaining = segmentSeatsRemaining
            this.segmentAirlineRemark = segmentAirlineRemark
        }

        /**
         * Strings and ints are read in writeToParcel's order. The operating airline, marketing
         * airline and cabin each have a presence flag, then the object's own fields.
         */
        private constructor(`in`: Parcel) {
            segmentId = `in`.readString()
            segmentDepartureDateTime = `in`.readString()
            segmentArrivalDateTime = `in`.readString()
            segmentDepartureCountryCode = `in`.readString()
            segmentDepartureCountryName = `in`.readString()
            segmentDepartureCityName = `in`.readString()
            segmentElapsedTime = `in`.readInt()
            segmentDepartureAirportCode = `in`.readString()
            segmentDepartureAirportName = `in`.readString()
            segmentDepartureAirportTerminalID = `in`.readString()
            segmentArrivalAirportCode = `in`.readString()
            segmentArrivalAirportName = `in`.readString()
            segmentArrivalAirportTerminalID = `in`.readString()
            segmentArrivalCountryCode = `in`.readString()
            segmentArrivalCountryName = `in`.readString()
            segmentArrivalCityName = `in`.readString()
            if (`in`.readInt() == 0) {
                segmentOperatingAirline = null
            } else {
                segmentOperatingAirline =
                    SegmentOperatingAirline.CREATOR.createFromParcel(`in`)
            }
            if (`in`.readInt() == 0) {
                segmentMarketingAirline = null
            } else {
                segmentMarketingAirline =
                    SegmentOperatingAirline.CREATOR.createFromParcel(`in`)
            }
            segmentAircraftTypeCode = `in`.readString()
            segmentAircraftTypeName = `in`.readString()
            if (`in`.readInt() == 0) {
                segmentCabin = null
            } else {
                segmentCabin = SegmentCabin.CREATOR.createFromParcel(`in`)
            }
            segmentSeatsRemaining = `in`.readInt()
            segmentAirlineRemark = `in`.readString()
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Compares all 23 fields, with the nested airline and cabin objects compared through their
         * own equals.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is Segment) return false

            val segment = o

            if (segmentElapsedTime != segment.segmentElapsedTime) return false
            if (segmentSeatsRemaining != segment.segmentSeatsRemaining) return false
            if (segmentId != segment.segmentId) return false
            if (segmentDepartureDateTime != segment.segmentDepartureDateTime) return false
            if (segmentArrivalDateTime != segment.segmentArrivalDateTime) return false
            if (segmentDepartureCountryCode != segment.segmentDepartureCountryCode) return false
            if (segmentDepartureCountryName != segment.segmentDepartureCountryName) return false
            if (segmentDepartureCityName != segment.segmentDepartureCityName) return false
            if (segmentDepartureAirportCode != segment.segmentDepartureAirportCode) return false
            if (segmentDepartureAirportName != segment.segmentDepartureAirportName) return false
            if (segmentDepartureAirportTerminalID != segment.segmentDepartureAirportTerminalID) return false
            if (segmentArrivalAirportCode != segment.segmentArrivalAirportCode) return false
            if (segmentArrivalAirportName != segment.segmentArrivalAirportName) return false
            if (segmentArrivalAirportTerminalID != segment.segmentArrivalAirportTerminalID) return false
            if (segmentArrivalCountryCode != segment.segmentArrivalCountryCode) return false
            if (segmentArrivalCountryName != segment.segmentArrivalCountryName) return false
            if (segmentArrivalCityName != segment.segmentArrivalCityName) return false
            if (segmentOperatingAirline != segment.segmentOperatingAirline) return false
            if (segmentMarketingAirline != segment.segmentMarketingAirline) return false
            if (segmentAircraftTypeCode != segment.segmentAircraftTypeCode) return false
            if (segmentAircraftTypeName != segment.segmentAircraftTypeName) return false
            if (segmentCabin != segment.segmentCabin) return false
            return segmentAirlineRemark == segment.segmentAirlineRemark
        }

        /**
         * Mixes the same 23 fields as equals, with 0 for nulls, so segments that are equal hash to
         * the same value.
         */
        override fun hashCode(): Int {
            var result = if (segmentId != null) segmentId!!.hashCode() else 0
            result = 31 * result + if (segmentDepartureDateTime != null)
                segmentDepartureDateTime!!.hashCode()
            else
                0
            result = 31 * result + if (segmentArrivalDateTime != null)
                segmentArrivalDateTime!!.hashCode()
            else
                0
            result = 31 * result + if (segmentDepartureCountryCode != null)
                segmentDepartureCountryCode!!.hashCode()
            else
                0
            result = 31 * result + if (segmentDepartureCountryName != null)
                segmentDepartureCountryName!!.hashCode()
            else
                0
            result = 31 * result + if (segmentDepartureCityName != null)
                segmentDepartureCityName!!.hashCode()
            else
                0
            result = 31 * result + segmentElapsedTime
            result = 31 * result + if (segmentDepartureAirportCode != null)
                segmentDepartureAirportCode!!.hashCode()
            else
                0
            result = 31 * result + if (segmentDepartureAirportName != null)
                segmentDepartureAirportName!!.hashCode()
            else
                0
            result = 31 * result + if (segmentDepartureAirportTerminalID != null)
                segmentDepartureAirportTerminalID!!.hashCode()
            else
                0
            result = 31 * result + if (segmentArrivalAirportCode != null)
                segmentArrivalAirportCode!!.hashCode()
            else
                0
            result = 31 * result + if (segmentArrivalAirportName != null)
                segmentArrivalAirportName!!.hashCode()
            else
                0
            result = 31 * result + if (segmentArrivalAirportTerminalID != null)
                segmentArrivalAirportTerminalID!!.hashCode()
            else
                0
            result = 31 * result + if (segmentArrivalCountryCode != null)
                segmentArrivalCountryCode!!.hashCode()
            else
                0
            result = 31 * result + if (segmentArrivalCountryName != null)
                segmentArrivalCountryName!!.hashCode()
            else
                0
            result = 31 * result + if (segmentArrivalCityName != null)
                segmentArrivalCityName!!.hashCode()
            else
                0
            result = 31 * result + if (segmentOperatingAirline != null)
                segmentOperatingAirline!!.hashCode()
            else
                0
            result = 31 * result + if (segmentMarketingAirline != null)
                segmentMarketingAirline!!.hashCode()
            else
                0
            result = 31 * result + if (segmentAircraftTypeCode != null)
                segmentAircraftTypeCode!!.hashCode()
            else
                0
            result = 31 * result + if (segmentAircraftTypeName != null)
                segmentAircraftTypeName!!.hashCode()
            else
                0
            result = 31 * result + if (segmentCabin != null) segmentCabin!!.hashCode() else 0
            result = 31 * result + segmentSeatsRemaining
            result = 31 * result + if (segmentAirlineRemark != null)
                segmentAirlineRemark!!.hashCode()
            else
                0
            return result
        }

        override fun toString(): String {
            return "Segment(segmentId=" + segmentId + ", segmentDepartureDateTime=" + segmentDepartureDateTime + ", segmentArrivalDateTime=" + segmentArrivalDateTime + ", segmentDepartureCountryCode=" + segmentDepartureCountryCode + ", segmentDepartureCountryName=" + segmentDepartureCountryName + ", segmentDepartureCityName=" + segmentDepartureCityName + ", segmentElapsedTime=" + segmentElapsedTime + ", segmentDepartureAirportCode=" + segmentDepartureAirportCode + ", segmentDepartureAirportName=" + segmentDepartureAirportName + ", segmentDepartureAirportTerminalID=" + segmentDepartureAirportTerminalID + ", segmentArrivalAirportCode=" + segmentArrivalAirportCode + ", segmentArrivalAirportName=" + segmentArrivalAirportName + ", segmentArrivalAirportTerminalID=" + segmentArrivalAirportTerminalID + ", segmentArrivalCountryCode=" + segmentArrivalCountryCode + ", segmentArrivalCountryName=" + segmentArrivalCountryName + ", segmentArrivalCityName=" + segmentArrivalCityName + ", segmentOperatingAirline=" + segmentOperatingAirline + ", segmentMarketingAirline=" + segmentMarketingAirline + ", segmentAircraftTypeCode=" + segmentAircraftTypeCode + ", segmentAircraftTypeName=" + segmentAircraftTypeName + ", segmentCabin=" + segmentCabin + ", segmentSeatsRemaining=" + segmentSeatsRemaining + ", segmentAirlineRemark=" + segmentAirlineRemark + ")"
        }

        /**
         * Layout mirrors the Parcel constructor. The three nested objects use the 0 or 1 flag
         * followed by their own writeToParcel output.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(segmentId)
            dest.writeString(segmentDepartureDateTime)
            dest.writeString(segmentArrivalDateTime)
            dest.writeString(segmentDepartureCountryCode)
            dest.writeString(segmentDepartureCountryName)
            dest.writeString(segmentDepartureCityName)
            dest.writeInt(segmentElapsedTime)
            dest.writeString(segmentDepartureAirportCode)
            dest.writeString(segmentDepartureAirportName)
            dest.writeString(segmentDepartureAirportTerminalID)
            dest.writeString(segmentArrivalAirportCode)
            dest.writeString(segmentArrivalAirportName)
            dest.writeString(segmentArrivalAirportTerminalID)
            dest.writeString(segmentArrivalCountryCode)
            dest.writeString(segmentArrivalCountryName)
            dest.writeString(segmentArrivalCityName)
            if (segmentOperatingAirline == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                segmentOperatingAirline!!.writeToParcel(dest, flags)
            }
            if (segmentMarketingAirline == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                segmentMarketingAirline!!.writeToParcel(dest, flags)
            }
            dest.writeString(segmentAircraftTypeCode)
            dest.writeString(segmentAircraftTypeName)
            if (segmentCabin == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                segmentCabin!!.writeToParcel(dest, flags)
            }
            dest.writeInt(segmentSeatsRemaining)
            dest.writeString(segmentAirlineRemark)
        }

        companion object CREATOR : Parcelable.Creator<Segment> {
            override fun createFromParcel(parcel: Parcel): Segment {
                return Segment(parcel)
            }

            override fun newArray(size: Int): Array<Segment?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Airline details for a segment. Segment uses this type for both its operating and its
     * marketing airline, and fillAirlines and fillAlliances read code, name and alliance from it.
     */
    class SegmentOperatingAirline : Parcelable {
        @SerializedName("AirlineCode")
        @Expose
        @JvmField
         var airlineCode: String? = null

        @SerializedName("AllianceCode")
        @Expose
        @JvmField
         var allianceCode: String? = null

        @SerializedName("LogoUrl")
        @Expose
        @JvmField
         var logoUrl: String? = null

        @SerializedName("AirlineName")
        @Expose
        @JvmField
         var airlineName: String? = null

        /**
         * Not a JvmField, so Kotlin gives it a getter named after the property. The JSON key is
         * "ArAirlineName".
         */
        @SerializedName("ArAirlineName")
        @Expose
         var airlineNameAr: String? = null

        @SerializedName("FlightNumber")
        @Expose
        @JvmField
         var flightNumber: String? = null
         /**
          * Non-null and defaulting to an empty string. It has no serialized name or Expose
          * annotation, so it is filled from the constructor, the setter or the parcel.
          */
         var frequentNumber: String = ""

        constructor(
            airlineCode: String? = null,
            allianceCode: String? = null,
            logoUrl: String? = null,
            airlineName: String? = null,
            airlineNameAr: String? = null,
            flightNumber: String? = null,
            frequentNumber: String = ""
        ) {
            this.airlineCode = airlineCode
            this.allianceCode = allianceCode
            this.logoUrl = logoUrl
            this.airlineName = airlineName
            this.airlineNameAr = airlineNameAr
            this.flightNumber = flightNumber
            this.frequentNumber = frequentNumber
        }

        private constructor(`in`: Parcel) {
            airlineCode = `in`.readString()
            allianceCode = `in`.readString()
            logoUrl = `in`.readString()
            airlineName = `in`.readString()
            airlineNameAr = `in`.readString()
            flightNumber = `in`.readString()
            // writeToParcel always writes this non-null field, so a parcel produced by it has a
            // string here for !! to unwrap.
            frequentNumber = `in`.readString()!!
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Compares all seven fields, frequentNumber included, so two records for the same airline
         * differ if only their frequentNumber differs.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is SegmentOperatingAirline) return false

            val that = o

            if (airlineCode != that.airlineCode) return false
            if (allianceCode != that.allianceCode) return false
            if (logoUrl != that.logoUrl) return false
            if (airlineName != that.airlineName) return false
            if (airlineNameAr != that.airlineNameAr) return false
            if (flightNumber != that.flightNumber) return false
            return frequentNumber == that.frequentNumber
        }

        override fun hashCode(): Int {
            var result = if (airlineCode != null) airlineCode!!.hashCode() else 0
            result = 31 * result + if (allianceCode != null) allianceCode!!.hashCode() else 0
            result = 31 * result + if (logoUrl != null) logoUrl!!.hashCode() else 0
            result = 31 * result + if (airlineName != null) airlineName!!.hashCode() else 0
            result = 31 * result + if (airlineNameAr != null) airlineNameAr!!.hashCode() else 0
            result = 31 * result + if (flightNumber != null) flightNumber!!.hashCode() else 0
            result = 31 * result + frequentNumber.hashCode()
            return result
        }

        override fun toString(): String {
            return "SegmentOperatingAirline(airlineCode=" + airlineCode + ", allianceCode=" + allianceCode + ", logoUrl=" + logoUrl + ", airlineName=" + airlineName + ", airlineNameAr=" + airlineNameAr + ", flightNumber=" + flightNumber + ", frequentNumber=" + frequentNumber + ")"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(airlineCode)
            dest.writeString(allianceCode)
            dest.writeString(logoUrl)
            dest.writeString(airlineName)
            dest.writeString(airlineNameAr)
            dest.writeString(flightNumber)
            dest.writeString(frequentNumber)
        }

        companion object CREATOR : Parcelable.Creator<SegmentOperatingAirline> {
            override fun createFromParcel(parcel: Parcel): SegmentOperatingAirline {
                return SegmentOperatingAirline(parcel)
            }

            override fun newArray(size: Int): Array<SegmentOperatingAirline?> {
                return arrayOfNulls(size)
            }


        }
    }

    /**
     * The field: use-site targets put the Gson annotations on the backing fields Gson reads;
     * without them they would go to the constructor parameters. Both properties default to null,
     * so SegmentCabin() is valid.
     */
    class SegmentCabin(
        @JvmField
        @field:SerializedName("Code")
        @field:Expose
         var code: String? = null,
        @JvmField
        @field:SerializedName("Name")
        @field:Expose
         var name: String? = null
    ) : Parcelable {

        /**
         * Delegates to the primary constructor with nulls, then overwrites code and name in the
         * order writeToParcel writes them.
         */
        private constructor(`in`: Parcel) : this() {
            code = `in`.readString()
            name = `in`.readString()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is SegmentCabin) return false

            val that = o

            if (code != that.code) return false
            return name == that.name
        }

        override fun hashCode(): Int {
            var result = if (code != null) code!!.hashCode() else 0
            result = 31 * result + if (name != null) name!!.hashCode() else 0
            return result
        }

        override fun toString(): String {
            return "SegmentCabin(code=" + code + ", name=" + name + ")"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(code)
            dest.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<SegmentCabin> {
            override fun createFromParcel(parcel: Parcel): SegmentCabin {
                return SegmentCabin(parcel)
            }

            override fun newArray(size: Int): Array<SegmentCabin?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One leg of an itinerary, made of segments and stops. Its identity is legGroupId alone:
     * equals, hashCode, compareTo and toString all use only that id, so legs with the same id
     * collapse in hash sets even when their other fields differ.
     */
    class Leg : Comparable<Leg>, Parcelable {
        /**
         * Duration in minutes including layovers. buildFilter adds these values across legs to get
         * Filter.totalDuration.
         */
        @SerializedName("LegElapsedTimeIncludingLayoverDurationInMinutes")
        @Expose
        @JvmField
         var legElapsedTimeIncludingLayoverDuration: Int = 0

        @SerializedName("LegDepartureDateTime")
        @Expose
        @JvmField
         var legDepartureDateTime: String? = null

        @SerializedName("LegArrivalDateTime")
        @Expose
        @JvmField
         var legArrivalDateTime: String? = null

        @SerializedName("LegAirlineLogos")
        @Expose
        @JvmField
         var legAirlineLogos: List<String>? = null

        @SerializedName("LegSeatsRemaining")
        @Expose
        @JvmField
         var legSeatsRemaining: Int = 0

        @SerializedName("LegDepartureAirportCode")
        @Expose
        @JvmField
         var legDepartureAirportCode: String? = null

        @SerializedName("LegAirlinesNames")
        @Expose
        @JvmField
         var legAirlinesNames: List<String>? = null

        @SerializedName("LegAirlinesCodes")
        @Expose
         var legAirlinesCodes: List<String>? = null

        @SerializedName("LegDepartureAirportName")
        @Expose
        @JvmField
         var legDepartureAirportName: String? = null

        @SerializedName("LegArrivalAirportCode")
        @Expose
        @JvmField
         var legArrivalAirportCode: String? = null

        @SerializedName("LegArrivalAirportName")
        @Expose
        @JvmField
         var legArrivalAirportName: String? = null

        @SerializedName("LegDepartureCityName")
        @Expose
        @JvmField
         var legDepartureCityName: String? = null

        @SerializedName("LegArrivalCityName")
        @Expose
        @JvmField
         var legArrivalCityName: String? = null

        /**
         * The element type is nullable, so the parcel format gives each segment its own presence
         * flag, unlike the itinerary's passengerTypes list.
         */
        @SerializedName("Segments")
        @Expose
        @JvmField
         var segments: List<Segment?>? = null

        @SerializedName("LegPassengerTypes")
        @Expose
        @JvmField
         var legPassengerTypes: List<PassengerType>? = null

        @SerializedName("Stops")
        @Expose
        @JvmField
         var stops: List<Stop?>? = null

        @SerializedName("LegTotalLayoverDurationInMinutes")
        @Expose
        @JvmField
         var legTotalLayoverDurationInMinutes: Int = 0

        /**
         * These four country fields have no Expose annotation, unlike most fields in this class.
         * hasInternationalStops compares the two country names.
         */
        @SerializedName("LegDepartureCountryCode")
        @JvmField
        var legDepartureCountryCode: String? = null

        @SerializedName("LegArrivalCountryCode")
        @JvmField
        var legArrivalCountryCode: String? = null

        @SerializedName("LegArrivalCountryName")
        @JvmField
        var legArrivalCountryName: String? = null

        @SerializedName("LegDepartureCountryName")
        @JvmField
        var legDepartureCountryName: String? = null

        /**
         * Read from the "LegID" key. It is the identity used by equals, hashCode, compareTo and
         * toString.
         */
        @SerializedName("LegID")
        @Expose
        var legGroupId: String? = null
        /**
         * Local selection state with no JSON key; it survives parcelling as an int.
         */
        @JvmField
        var isSelected: Boolean = false

        @SerializedName("isUmrah")
        @Expose
        @JvmField
         var isUmrah: Boolean = false

        /**
         * Gson fills this from "supplierPNR", or from "pnr" when that alternate key is what the
         * JSON contains.
         */
        @SerializedName(value = "supplierPNR", alternate = ["pnr"])
        @Expose
        @JvmField
         var supplierPNR: String? = null

        @SerializedName("supplierName")
        @Expose
        @JvmField
         var supplierName: String? = null

        @SerializedName("isAutoCheckinAvailable")
        @Expose
         var isAutoCheckinAvailable: Boolean? = null
        /**
         * Unannotated nullable flag, set by the constructor, setter or parcel. It is separate from
         * the Itenerary flag with the same name.
         */
        var isDomestic: Boolean? = null
         var extraBaggageInfo: LegBaggageInfo? = null

        /**
         * Parsed on each access from the date-time string with the no-zone CalendarUtils variant;
         * the type allows a null result.
         */
        val legDepartureDate: LocalDate?
            get() = CalendarUtils.parseToDateyyyMMddHHmmssNoZone(legDepartureDateTime)

        val legArrivalDate: LocalDate?
            get() = CalendarUtils.parseToDateyyyMMddHHmmssNoZone(legArrivalDateTime)

        /**
         * Unlike legDepartureDate, this uses the UTC parser and converts with toLocalDate, with a
         * non-null return type. Because the field is a JvmField, this method does not clash with a
         * generated getter.
         */
        fun getLegDepartureDateTime(): LocalDate {
            return CalendarUtils.parseToDateyyyMMddHHmmssUTC(legDepartureDateTime).toLocalDate()
        }

        /**
         * Defaults match the field initializers. The Parcel constructor calls this with no
         * arguments and then overwrites every field.
         */
        constructor(
            legElapsedTimeIncludingLayoverDuration: Int = 0,
            legDepartureDateTime: String? = null,
            legArrivalDateTime: String? = null,
            legAirlineLogos: List<String>? = null,
            legSeatsRemaining: Int = 0,
            legDepartureAirportCode: String? = null,
            legAirlinesNames: List<String>? = null,
            legAirlinesCodes: List<String>? = null,
            legDepartureAirportName: String? = null,
            legArrivalAirportCode: String? = null,
            legArrivalAirportName: String? = null,
            legDepartureCityName: String? = null,
            legArrivalCityName: String? = null,
            segments: List<Segment?>? = null,
            legPassengerTypes: List<PassengerType>? = null,
            stops: List<Stop?>? = null,
            legTotalLayoverDurationInMinutes: Int = 0,
            legDepartureCountryCode: String? = null,
            legArrivalCountryCode: String? = null,
            legArrivalCountryName: String? = null,
            legDepartureCountryName: String? = null,
            legGroupId: String? = null,
            isSelected: Boolean = false,
            isUmrah: Boolean = false,
            supplierPNR: String? = null,
            supplierName: String? = null,
            isAutoCheckinAvailable: Boolean? = null,
            isDomestic: Boolean? = null,
            extraBaggageInfo: LegBaggageInfo? = null
        ) {
            this.legElapsedTimeIncludingLayoverDuration = legElapsedTimeIncludingLayoverDuration
            this.legDepartureDateTime = legDepartureDateTime
            this.legArrivalDateTime = legArrivalDateTime
            this.legAirlineLogos = legAirlineLogos
            this.legSeatsRemaining = legSeatsRemaining
            this.legDepartureAirportCode = legDepartureAirportCode
            this.legAirlinesNames = legAirlinesNames
            this.legAirlinesCodes = legAirlinesCodes
            this.legDepartureAirportName = legDepartureAirportName
            this.legArrivalAirportCode = legArrivalAirportCode
            this.legArrivalAirportName = legArrivalAirportName
            this.legDepartureCityName = legDepartureCityName
            this.legArrivalCityName = legArrivalCityName
            this.segments = segments
            this.legPassengerTypes = legPassengerTypes
            this.stops = stops
            this.legTotalLayoverDurationInMinutes = legTotalLayoverDurationInMinutes
            this.legDepartureCountryCode = legDepartureCountryCode
            this.legArrivalCountryCode = legArrivalCountryCode
            this.legArrivalCountryName = legArrivalCountryName
            this.legDepartureCountryName = legDepartureCountryName
            this.legGroupId = legGroupId
            this.isSelected = isSelected
            this.isUmrah = isUmrah
            this.supplierPNR = supplierPNR
            this.supplierName = supplierName
            this.isAutoCheckinAvailable = isAutoCheckinAvailable
            this.isDomestic = isDomestic
            this.extraBaggageInfo = extraBaggageInfo
        }

        /**
         * Delegates to the all-defaults constructor, then reads in writeToParcel's order. String
         * lists use createStringArrayList, which returns null when writeStringList was given null,
         * so they need no separate flag.
         */
        private constructor(`in`: Parcel) : this() {
            legElapsedTimeIncludingLayoverDuration = `in`.readInt()
            legDepartureDateTime = `in`.readString()
            legArrivalDateTime = `in`.readString()
            legAirlineLogos = `in`.createStringArrayList()
            legSeatsRemaining = `in`.readInt()
            legDepartureAirportCode = `in`.readString()
            legAirlinesNames = `in`.createStringArrayList()
            legAirlinesCodes = `in`.createStringArrayList()
            legDepartureAirportName = `in`.readString()
            legArrivalAirportCode = `in`.readString()
            legArrivalAirportName = `in`.readString()
            legDepartureCityName = `in`.readString()
            legArrivalCityName = `in`.readString()
            if (`in`.readInt() == 0) {
                segments = null
            } else {
                val segmentsSize = `in`.readInt()
                segments = ArrayList(segmentsSize)
                // Each segment has its own flag: 0 adds a null placeholder, keeping list positions
                // the same after a round trip.
                for (i in 0 until segmentsSize) {
                    if (`in`.readInt() == 0) {
                        (segments as ArrayList<Segment?>).add(null)
                    } else {
                        (segments as ArrayList<Segment?>).add(Segment.CREATOR.createFromParcel(`in`))
                    }
                }
            }
            if (`in`.readInt() == 0) {
                legPassengerTypes = null
            } else {
                val legPassengerTypesSize = `in`.readInt()
                legPassengerTypes = ArrayList(legPassengerTypesSize)
                for (i in 0 until legPassengerTypesSize) {
                    (legPassengerTypes as ArrayList<PassengerType>).add(PassengerType.CREATOR.createFromParcel(`in`))
                }
            }
            if (`in`.readInt() == 0) {
                stops = null
            } else {
                val stopsSize = `in`.readInt()
                stops = ArrayList(stopsSize)
                // Stops use the same per-element flag as segments, so null stops keep their
                // positions.
                for (i in 0 until stopsSize) {
                    if (`in`.readInt() == 0) {
                        (stops as ArrayList<Stop?>).add(null)
                    } else {
                        (stops as ArrayList<Stop?>).add(Stop.CREATOR.createFromParcel(`in`))
                    }
                }
            }
            legTotalLayoverDurationInMinutes = `in`.readInt()
            legDepartureCountryCode = `in`.readString()
            legArrivalCountryCode = `in`.readString()
            legArrivalCountryName = `in`.readString()
            legDepartureCountryName = `in`.readString()
            legGroupId = `in`.readString()
            isSelected = `in`.readInt() != 0
            isUmrah = `in`.readInt() != 0
            supplierPNR = `in`.readString()
            supplierName = `in`.readString()
            // isAutoCheckinAvailable and isDomestic use the two-int nullable Boolean encoding;
            // extraBaggageInfo comes last, through readParcelable.
            if (`in`.readInt() == 0) {
                isAutoCheckinAvailable = null
            } else {
                isAutoCheckinAvailable = `in`.readInt() != 0
            }
            if (`in`.readInt() == 0) {
                isDomestic = null
            } else {
                isDomestic = `in`.readInt() != 0
            }
            extraBaggageInfo = `in`.readParcelable(LegBaggageInfo::class.java.classLoader)
        }

        /**
         * Orders legs by legGroupId using String's lexicographic compareTo, so "10" sorts before
         * "9". If either id is null or empty the result is 0, which makes such legs tie with every
         * other leg.
         */
        override fun compareTo(other: Leg): Int {
            var comparisonResult = 0
            if (!StringUtils.isEmpty(legGroupId) && other != null && !StringUtils.isEmpty(
                    other.legGroupId
                ) && other.legGroupId != null
            ) {
                comparisonResult = legGroupId?.compareTo(other.legGroupId!!) ?: 0
            }
            return comparisonResult
        }

        /**
         * Only another exact Leg (same runtime class) can be equal, and then only by legGroupId
         * through StringUtils.isEquel; all other fields are ignored.
         */
        override fun equals(obj: Any?): Boolean {
            if (this === obj) return true
            return if (obj == null || Leg::class.java != obj.javaClass) {
                false
            } else StringUtils.isEquel((obj as Leg).legGroupId, legGroupId)
        }

        /**
         * Returns null if any passenger type has no penalty list,
         * otherwise the combined result of the passenger types' penalty checks
         */
        fun noAvailableCancellationPolicy(): Boolean? {
            // Defaults to true, so a null or empty legPassengerTypes list gives true.
            var isEmpty = true
            for (passengerType in legPassengerTypes ?: emptyList()) {
                // Returns null at the first passenger type without a penalty list, even if an
                // earlier one had already made isEmpty false. For [non-empty list whose check is
                // false, null list], the result is null, not false.
                if (passengerType.pxTypePenalty == null) {
                    return null
                } else {
                    isEmpty = isEmpty and passengerType.isPxTypePenaltiesEmpty
                }
            }
            return isEmpty
        }

        /**
         * Hashes legGroupId alone, so legs that equals treats as equal through their ids get the
         * same hash.
         */
        override fun hashCode(): Int {
            return if (legGroupId != null) legGroupId.hashCode() else 0
        }

        /**
         * Prints only the id, or an empty string when it is null, so log output of a leg list
         * shows just the ids.
         */
        override fun toString(): String {
            return if (legGroupId != null) legGroupId!! else ""
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Layout mirrors the Parcel constructor: the string lists go directly through
         * writeStringList, and segments and stops have list and per-element flags.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(legElapsedTimeIncludingLayoverDuration)
            dest.writeString(legDepartureDateTime)
            dest.writeString(legArrivalDateTime)
            dest.writeStringList(legAirlineLogos)
            dest.writeInt(legSeatsRemaining)
            dest.writeString(legDepartureAirportCode)
            dest.writeStringList(legAirlinesNames)
            dest.writeStringList(legAirlinesCodes)
            dest.writeString(legDepartureAirportName)
            dest.writeString(legArrivalAirportCode)
            dest.writeString(legArrivalAirportName)
            dest.writeString(legDepartureCityName)
            dest.writeString(legArrivalCityName)
            if (segments == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(segments!!.size)
                // A null segment writes 0 and nothing else, so the reader adds null and continues
                // with the next element's flag.
                for (segment in segments!!) {
                    if (segment == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        segment.writeToParcel(dest, flags)
                    }
                }
            }
            if (legPassengerTypes == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(legPassengerTypes!!.size)
                for (legPassengerType in legPassengerTypes!!) {
                    legPassengerType.writeToParcel(dest, flags)
                }
            }
            if (stops == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(stops!!.size)
                for (stop in stops!!) {
                    if (stop == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        stop.writeToParcel(dest, flags)
                    }
                }
            }
            dest.writeInt(legTotalLayoverDurationInMinutes)
            dest.writeString(legDepartureCountryCode)
            dest.writeString(legArrivalCountryCode)
            dest.writeString(legArrivalCountryName)
            dest.writeString(legDepartureCountryName)
            dest.writeString(legGroupId)
            dest.writeInt(if (isSelected) 1 else 0)
            dest.writeInt(if (isUmrah) 1 else 0)
            dest.writeString(supplierPNR)
            dest.writeString(supplierName)
            if (isAutoCheckinAvailable == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (isAutoCheckinAvailable!!) 1 else 0)
            }
            if (isDomestic == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (isDomestic!!) 1 else 0)
            }
            // Last in the layout, written with writeParcelable, which records null by itself.
            dest.writeParcelable(extraBaggageInfo, flags)
        }

        companion object CREATOR : Parcelable.Creator<Leg> {
            override fun createFromParcel(parcel: Parcel): Leg {
                return Leg(parcel)
            }

            override fun newArray(size: Int): Array<Leg?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * An intermediate stop in a leg. fillStopoverAirports reads its airport code. layoverDuration
     * is kept as a String, so any arithmetic needs parsing first.
     */
    class Stop : Parcelable {
        @SerializedName("StopAirport")
        @Expose
        @JvmField
         var stopAirport: String? = null

        @SerializedName("StopAirportName")
        @Expose
        @JvmField
         var stopAirportName: String? = null

        @SerializedName("LayoverDurationInMinutes")
        @Expose
        @JvmField
         var layoverDuration: String? = null

        constructor(
            stopAirport: String? = null,
            stopAirportName: String? = null,
            layoverDuration: String? = null
        ) {
            this.stopAirport = stopAirport
            this.stopAirportName = stopAirportName
            this.layoverDuration = layoverDuration
        }

        /**
         * Reads the three strings in the same order writeToParcel writes them.
         */
        private constructor(`in`: Parcel) {
            stopAirport = `in`.readString()
            stopAirportName = `in`.readString()
            layoverDuration = `in`.readString()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(stopAirport)
            dest.writeString(stopAirportName)
            dest.writeString(layoverDuration)
        }

        /**
         * Compares all three strings, and hashCode mixes the same three with 0 for nulls.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is Stop) return false

            val stop = o

            if (stopAirport != stop.stopAirport) return false
            if (stopAirportName != stop.stopAirportName) return false
            return layoverDuration == stop.layoverDuration
        }

        override fun hashCode(): Int {
            var result = if (stopAirport != null) stopAirport!!.hashCode() else 0
            result = 31 * result + if (stopAirportName != null) stopAirportName!!.hashCode() else 0
            result =
                31 * result + if (layoverDuration != null) layoverDuration!!.hashCode() else 0
            return result
        }

        override fun toString(): String {
            return "Stop(stopAirport=" + stopAirport + ", stopAirportName=" + stopAirportName + ", layoverDuration=" + layoverDuration + ")"
        }

        companion object CREATOR : Parcelable.Creator<Stop> {
            override fun createFromParcel(parcel: Parcel): Stop {
                return Stop(parcel)
            }

            override fun newArray(size: Int): Array<Stop?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A fee amount and currency read from the "amount" and "currency" keys. Unlike most models
     * here these fields have no Expose annotation.
     */
    class ServiceFee : Parcelable {
        @SerializedName("amount")
        @JvmField
        var amount: Float = 0.toFloat()

        @SerializedName("currency")
        @JvmField
        var currency: String? = null

        constructor(amount: Float, currency: String?) {
            this.amount = amount
            this.currency = currency
        }

        /**
         * Two values, amount then currency, in writeToParcel's order.
         */
        private constructor(`in`: Parcel) {
            amount = `in`.readFloat()
            currency = `in`.readString()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeFloat(amount)
            dest.writeString(currency)
        }

        /**
         * Format the serviceFees price depending on selected currency
         *
         * @param roe a specific conversion rate for selected currency
         * @param currentCurrency the currency to displayed
         * @return a formatted price
         */
        fun getServiceFeesFormatWithoutPlus(roe: Float?, currentCurrency: String?): String {
            // Goes down the conversion path when PriceManager.isDefaultSameBase() is false and
            // currentCurrency is not the empty string; a null currentCurrency passes that test. On
            // the roe branch a null currency becomes "" and a null roe becomes 1.
            return if (!PriceManager.isDefaultSameBase() && currentCurrency != "") {
                if (PriceManager.isSameDefault(currentCurrency)) {
                    PriceManager.formatDecimalPriceWithRoe(
                        amount,
                        currentCurrency ?: "",
                        roe ?: 1f
                    )
                } else {
                    // Rounds the fee up to a whole number in the fee's own currency; for example
                    // 12.3 becomes 13.0.
                    val rate: Float = Math.ceil(amount.toDouble()).toFloat()
                    PriceManager.formatDecimalPrice(rate, currency ?: "")
                }
            } else {
                // Formats the unrounded fee with formatPrice, and a null fee currency is passed as
                // the string "null".
                PriceManager.formatPrice(amount, currency.toString())
            }
        }

        companion object CREATOR : Parcelable.Creator<ServiceFee> {
            override fun createFromParcel(parcel: Parcel): ServiceFee {
                return ServiceFee(parcel)
            }

            override fun newArray(size: Int): Array<ServiceFee?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Baggage allowance in pieces and weight, with unit, dimension and remark text. All five
     * values are required constructor properties, with field: targets so Gson's annotations go on
     * the backing fields.
     */
    class LegPxTypeBaggageInfoAllowance(
        @JvmField @field:SerializedName("Pieces")
        @field:Expose
         var pieces: Int, @JvmField @field:SerializedName("Weight")
        @field:Expose
         var weight: Int, @JvmField @field:SerializedName("Unit")
        @field:Expose
         var unit: String?, @JvmField @field:SerializedName("Dimension")
        @field:Expose
         var dimension: String?, @JvmField @field:SerializedName("Remark")
        @field:Expose
         var remark: String?
    ) : Parcelable {

        /**
         * Kotlin evaluates constructor arguments from left to right, so the five reads happen in
         * the same order writeToParcel writes them: two ints, then three strings.
         */
        private constructor(`in`: Parcel) : this(
            `in`.readInt(),
            `in`.readInt(),
            `in`.readString(),
            `in`.readString(),
            `in`.readString()
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(pieces)
            dest.writeInt(weight)
            dest.writeString(unit)
            dest.writeString(dimension)
            dest.writeString(remark)
        }

        /**
         * Compares all five properties, and hashCode starts from pieces and mixes in the others
         * with 31.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is LegPxTypeBaggageInfoAllowance) return false

            val that = o

            if (pieces != that.pieces) return false
            if (weight != that.weight) return false
            if (unit != that.unit) return false
            if (dimension != that.dimension) return false
            return remark == that.remark
        }

        override fun hashCode(): Int {
            var result = pieces
            result = 31 * result + weight
            result = 31 * result + if (unit != null) unit!!.hashCode() else 0
            result = 31 * result + if (dimension != null) dimension!!.hashCode() else 0
            result = 31 * result + if (remark != null) remark!!.hashCode() else 0
            return result
        }

        override fun toString(): String {
            return ("LegPxTypeBaggageInfoAllowance(" + "pieces=" + pieces + ", weight=" + weight + ", unit="
                    + unit + ", dimension=" + dimension + ", remark=" + remark + ")")
        }

        /**
         * Each baggage kind carries the string resource id of its "not included" text, so callers
         * can show a message when that allowance is missing.
         */
        enum class BaggageType(var emptyTitleResourceId: Int) {
            CABIN(R.string.cabin_baggage_not_included),
            CHECKED(R.string.checked_baggage_not_included),
            UNDER_SEAT(R.string.under_seat_baggage_not_included);
        }

        companion object CREATOR : Parcelable.Creator<LegPxTypeBaggageInfoAllowance> {
            override fun createFromParcel(parcel: Parcel): LegPxTypeBaggageInfoAllowance {
                return LegPxTypeBaggageInfoAllowance(parcel)
            }

            override fun newArray(size: Int): Array<LegPxTypeBaggageInfoAllowance?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Per-itinerary data that buildFilter fills: two minute totals and nine sets. Every set is
     * non-null and starts empty, so readers can iterate without null checks.
     */
    class Filter : Parcelable {
        @JvmField
         var totalDuration: Int = 0
        @JvmField
         var totalLayover: Int = 0
        @JvmField
         var departureAirports: HashSet<String> = HashSet()
        @JvmField
         var arrivalAirports: HashSet<String> = HashSet()
        @JvmField
         var stopoverAirports: HashSet<String> = HashSet()
        @JvmField
         var alliances: HashSet<String> = HashSet()
        @JvmField
         var cabinClasses: HashSet<String> = HashSet()
        /**
         * Stop counts are stored as strings, for example "0" and "1", written by buildFilter from
         * each leg's stop list size.
         */
        @JvmField
         var stopsCount: HashSet<String> = HashSet()
        @JvmField
         var airlines: HashSet<String> = HashSet()
        /**
         * Holds leg indexes, not city names: buildFilter adds a leg's position when that leg has a
         * city name. departureCities below works the same way.
         */
        @JvmField
         var arrivalCities: HashSet<Int> = HashSet()
        @JvmField
         var departureCities: HashSet<Int> = HashSet()

        /**
         * Defaults give empty sets. Passing a set stores that same object, so later changes
         * through either reference affect both.
         */
        constructor(
            totalDuration: Int = 0,
            totalLayover: Int = 0,
            departureAirports: HashSet<String> = HashSet(),
            arrivalAirports: HashSet<String> = HashSet(),
            stopoverAirports: HashSet<String> = HashSet(),
            alliances: HashSet<String> = HashSet(),
            cabinClasses: HashSet<String> = HashSet(),
            stopsCount: HashSet<String> = HashSet(),
            airlines: HashSet<String> = HashSet(),
            arrivalCities: HashSet<Int> = HashSet(),
            departureCities: HashSet<Int> = HashSet()
        ) {
            this.totalDuration = totalDuration
            this.totalLayover = totalLayover
            this.departureAirports = departureAirports
            this.arrivalAirports = arrivalAirports
            this.stopoverAirports = stopoverAirports
            this.alliances = alliances
            this.cabinClasses = cabinClasses
            this.stopsCount = stopsCount
            this.airlines = airlines
            this.arrivalCities = arrivalCities
            this.departureCities = departureCities
        }

        /**
         * No this() call is needed: property initializers run before this body, so each set
         * already exists when elements are added. Each set is read as a count followed by that
         * many values.
         */
        private constructor(`in`: Parcel) {
            totalDuration = `in`.readInt()
            totalLayover = `in`.readInt()
            val departureAirportsSize = `in`.readInt()
            for (i in 0 until departureAirportsSize) {
                departureAirports.add(`in`.readString()!!)
            }
            val arrivalAirportsSize = `in`.readInt()
            for (i in 0 until arrivalAirportsSize) {
                arrivalAirports.add(`in`.readString()!!)
            }
            val stopoverAirportsSize = `in`.readInt()
            for (i in 0 until stopoverAirportsSize) {
                stopoverAirports.add(`in`.readString()!!)
            }
            val alliancesSize = `in`.readInt()
            for (i in 0 until alliancesSize) {
                alliances.add(`in`.readString()!!)
            }
            val cabinClassesSize = `in`.readInt()
            for (i in 0 until cabinClassesSize) {
                cabinClasses.add(`in`.readString()!!)
            }
            val stopsCountSize = `in`.readInt()
            for (i in 0 until stopsCountSize) {
                stopsCount.add(`in`.readString()!!)
            }
            val airlinesSize = `in`.readInt()
            for (i in 0 until airlinesSize) {
                airlines.add(`in`.readString()!!)
            }
            val arrivalCitiesSize = `in`.readInt()
            for (i in 0 until arrivalCitiesSize) {
                arrivalCities.add(`in`.readInt())
            }
            val departureCitiesSize = `in`.readInt()
            for (i in 0 until departureCitiesSize) {
                departureCities.add(`in`.readInt())
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Sets are compared by content, so two filters built from the same legs are equal whatever
         * their internal order.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is Filter) return false

            val filter = o

            if (totalDuration != filter.totalDuration) return false
            if (totalLayover != filter.totalLayover) return false
            if (departureAirports != filter.departureAirports) return false
            if (arrivalAirports != filter.arrivalAirports) return false
            if (stopoverAirports != filter.stopoverAirports) return false
            if (alliances != filter.alliances) return false
            if (cabinClasses != filter.cabinClasses) return false
            if (stopsCount != filter.stopsCount) return false
            if (airlines != filter.airlines) return false
            if (arrivalCities != filter.arrivalCities) return false
            return departureCities == filter.departureCities
        }

        override fun hashCode(): Int {
            var result = totalDuration
            result = 31 * result + totalLayover
            result = 31 * result + departureAirports.hashCode()
            result = 31 * result + arrivalAirports.hashCode()
            result = 31 * result + stopoverAirports.hashCode()
            result = 31 * result + alliances.hashCode()
            result = 31 * result + cabinClasses.hashCode()
            result = 31 * result + stopsCount.hashCode()
            result = 31 * result + airlines.hashCode()
            result = 31 * result + arrivalCities.hashCode()
            result = 31 * result + departureCities.hashCode()
            return result
        }

        override fun toString(): String {
            return "Filter(" + "totalDuration=" + totalDuration + ", totalLayover=" + totalLayover + ", departureAirports=" + departureAirports + ", arrivalAirports=" + arrivalAirports + ", stopoverAirports=" + stopoverAirports + ", alliances=" + alliances + ", cabinClasses=" + cabinClasses + ", stopsCount=" + stopsCount + ", airlines=" + airlines + ", arrivalCities=" + arrivalCities + ", departureCities=" + departureCities + ")"
        }

        /**
         * Each set is written as its size followed by its elements in iteration order, with no
         * null flag because the fields are non-null. For departureAirports {"A", "B"} this writes
         * 2, then both strings.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(totalDuration)
            dest.writeInt(totalLayover)
            dest.writeInt(departureAirports.size)
            for (departureAirport in departureAirports) {
                dest.writeString(departureAirport)
            }
            dest.writeInt(arrivalAirports.size)
            for (arrivalAirport in arrivalAirports) {
                dest.writeString(arrivalAirport)
            }
            dest.writeInt(stopoverAirports.size)
            for (stopoverAirport in stopoverAirports) {
                dest.writeString(stopoverAirport)
            }
            dest.writeInt(alliances.size)
            for (alliance in alliances) {
                dest.writeString(alliance)
            }
            dest.writeInt(cabinClasses.size)
            for (cabinClass in cabinClasses) {
                dest.writeString(cabinClass)
            }
            dest.writeInt(stopsCount.size)
            for (stopCount in stopsCount) {
                dest.writeString(stopCount)
            }
            dest.writeInt(airlines.size)
            for (airline in airlines) {
                dest.writeString(airline)
            }
            dest.writeInt(arrivalCities.size)
            for (arrivalCity in arrivalCities) {
                dest.writeInt(arrivalCity)
            }
            dest.writeInt(departureCities.size)
            for (departureCity in departureCities) {
                dest.writeInt(departureCity)
            }
        }

        companion object CREATOR : Parcelable.Creator<Filter> {
            override fun createFromParcel(parcel: Parcel): Filter {
                return Filter(parcel)
            }

            override fun newArray(size: Int): Array<Filter?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * itenerary lists are compared with List equality, which calls each element's equals.
     * Itenerary does not override equals, so those lists match only when they hold the same
     * instances in the same order, or are both null.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is FlightSearchResultResponse) return false

        val that = obj

        if (requestId != that.requestId) return false
        if (alliancesLogosURL != that.alliancesLogosURL) return false
        if (logosURL != that.logosURL) return false
        if (itenerary != that.itenerary) return false
        if (availableItineraries != that.availableItineraries) return false
        return filterResponse == that.filterResponse
    }

    /**
     * Built from the same six properties as equals, with 0 for nulls, so equal responses hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = if (requestId != null) requestId!!.hashCode() else 0
        result = 31 * result + if (alliancesLogosURL != null) alliancesLogosURL!!.hashCode() else 0
        result = 31 * result + if (logosURL != null) logosURL!!.hashCode() else 0
        result = 31 * result + if (itenerary != null) itenerary.hashCode() else 0
        result = 31 * result + availableItineraries
        result = 31 * result + if (filterResponse != null) filterResponse.hashCode() else 0
        return result
    }

    /**
     * Shows the six properties. Itenerary has no toString override, so its elements print as the
     * default class-name-and-hash text.
     */
    override fun toString(): String {
        return "FlightSearchResultResponse(" +
            "requestId=" + requestId +
            ", alliancesLogosURL=" + alliancesLogosURL +
            ", logosURL=" + logosURL +
            ", itenerary=" + itenerary +
            ", availableItineraries=" + availableItineraries +
            ", filterResponse=" + filterResponse +
            ")"
    }

}

/*
 * Builds the values of a flight booking analytics event from whatever booking state callers put in
 * its mutable properties: the chosen itinerary, the socket search request, the request manager,
 * the cart, the booking service, the payment form and one passenger. Each value is a computed
 * getter, so every read reflects the properties at that moment and no call order is required. Most
 * getters try the itinerary first, then the search request or request manager, then a fixed
 * default such as an empty string, 0, null or SAR. Date getters parse text and return null when it
 * is empty or a ParseException is thrown.
 */
package com.elnerel.common.analytics.models

import com.elnerel.common.PriceManager
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.flight.domain.CreatingFlightBookingService
import com.elnerel.flight.domain.FlightRequestManager
import com.elnerel.flight.domain.FlightUtils
import com.elnerel.model.accommodation.response.GeneratePaymentForm
import com.elnerel.model.flight.FlightCartDetails
import com.elnerel.model.flight.FlightSearchPageType
import com.elnerel.model.flight.TripType
import com.elnerel.model.flight.request.FlightSocketSearchRequest
import com.elnerel.model.flight.request.PassengerDetailsRequest
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.profile.authorization.UserManager
import java.text.ParseException
import java.util.Date

/**
 * Implements IAnalyticsManager; the getters marked override come from that interface, and the rest
 * are extra flight-specific values.
 */
class FlightAnalyticsManager : IAnalyticsManager {

    /**
     * Supplies the request id for bookingId when there is no cart, and the last provider fallback
     * for supplier.
     */
    var bookingService: CreatingFlightBookingService? = null
    /**
     * Consulted before flightSocketSearchRequest for cabin class and passenger counts.
     */
    var flightRequestManager: FlightRequestManager? = null
    var itinerary: FlightSearchResultResponse.Itenerary? = null
    var flightSocketSearchRequest: FlightSocketSearchRequest? = null
    var flightCart: FlightCartDetails? = null
    var provider: String? = null
    /**
     * Starts as an empty string, so paymentMethod reports empty until a caller sets it.
     */
    var paymentMethodType: String? = ""
    var generatePaymentFormResponse: GeneratePaymentForm? = null
    var failureReason: String = ""
    var loggedInUser: Boolean = false
    /**
     * The single passenger whose identity and document fields feed the traveller and document
     * getters.
     */
    var traveller : PassengerDetailsRequest.PassengerDetail? = null

    /**
     * Segments of one leg are joined with commas; if the leg has no segment list, toString on the
     * null result gives the text null.
     */
    private fun flightNumberOfLeg(leg: FlightSearchResultResponse.Leg) =
        leg.segments?.joinToString(",") { segment -> segmentFlightNumber(segment) }.toString()

    /**
     * String.format renders a missing airline code or flight number as null, so a segment without
     * an airline gives null-null before StringUtils.getOrEmpty is applied.
     */
    private fun segmentFlightNumber(segment: FlightSearchResultResponse.Segment?) = StringUtils.getOrEmpty(
        "%s-%s".format(
            segment?.segmentMarketingAirline?.airlineCode,
            segment?.segmentMarketingAirline?.flightNumber
        )
    )

    // -1 when neither the itinerary nor the search request has legs
    private fun getLastLegIndex(): Int = ((itinerary?.legs ?: flightSocketSearchRequest?.legs)?.size ?: 0) - 1

    /**
     * Null for a one-leg trip; otherwise the airline names of the last itinerary leg, falling back
     * to originAirlines when those names come back empty.
     */
    val destinationAirlines: String? get() {
        return if (getLastLegIndex() == 0) {
            null
        } else
            StringUtils.getIfEmpty(
                FlightUtils.getCommaSeparatedAirlinesNames(
                    itinerary?.legs?.get(getLastLegIndex())
                ),
                originAirlines
            )
    }

    /**
     * Last leg's arrival, parsed from its date-time text; null for one leg, empty text or a parse
     * failure.
     */
    val destinationArrivalDate: Date? get() {
        var date: Date? = null
        try {
            if (getLastLegIndex() == 0) {
                return null
            }
            if (StringUtils.isNotEmpty(itinerary?.legs?.get(getLastLegIndex())?.legArrivalDateTime)) {
                date =
                    CalendarUtils
                        .parseToDateyyyMMddHHmmssWithoutZ(
                            itinerary?.legs?.get(getLastLegIndex())?.legArrivalDateTime
                        )
                        .toDate()
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date
    }

    /**
     * The search request's arrivalDate takes priority over the last itinerary leg's departure
     * time, so a return date chosen at search time is reported even after an itinerary is picked.
     */
    val destinationDepartingDate: Date? get() {
        var date: Date? = null
        try {
            if (getLastLegIndex() == 0) {
                return null
            }
            val requestDate = flightSocketSearchRequest?.arrivalDate?.toDate()
            if (requestDate != null)
                return requestDate
            if (StringUtils.isNotEmpty(itinerary?.legs?.get(getLastLegIndex())?.legDepartureDateTime)) {
                date =
                    CalendarUtils
                        .parseToDateyyyMMddHHmmssWithoutZ(
                            itinerary?.legs?.get(getLastLegIndex())?.legDepartureDateTime
                        )
                        .toDate()
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date
    }

    /**
     * Parsed from the document's expiry text in the year-month-day format; null when absent or
     * unparseable.
     */
    val documentExpiryDate: Date? get() {
        var date: Date? = null
        try {
            if (StringUtils.isNotEmpty(traveller?.document?.details?.expiryDate)) {
                date = CalendarUtils
                    .parseToDateyyyyMMdd(traveller?.document?.details?.expiryDate)
                    .toDate()
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date
    }

    val documentIssuingCountry: String get() {
        return StringUtils.getOrEmpty(traveller?.document?.details?.issuingCountry)
    }

    val documentNumber: String get() {
        return StringUtils.getOrEmpty(traveller?.document?.details?.number)
    }

    /**
     * Each leg's segment numbers are comma-joined, then legs are comma-joined again, so two
     * one-segment legs give XY-101,XY-202 and the legs cannot be told apart; with no itinerary the
     * result is the text null.
     */
    val flightNumber: String get() {
        return itinerary?.legs?.joinToString(",") { leg -> flightNumberOfLeg(leg) }.toString()
    }

    val flightType: String get() {
        return StringUtils.getOrEmpty(flightSocketSearchRequest?.connection)
    }

    val travellerBirthDate: Date? get() {
        var date: Date? = null
        try {
            if (StringUtils.isNotEmpty(traveller?.birthDate)) {
                date = CalendarUtils
                    .parseToDateyyyyMMdd(traveller?.birthDate).toDate()
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date
    }

    val travellerEmail: String get() {
        return StringUtils.getOrEmpty(traveller?.email)
    }

    val travellerFirstName: String get() {
        return StringUtils.getOrEmpty(traveller?.firstName)
    }

    val travellerLastName: String get() {
        return StringUtils.getOrEmpty(traveller?.lastName)
    }

    val travellerNationality: String get() {
        return StringUtils.getOrEmpty(traveller?.nationality)
    }

    /**
     * Plain concatenation, so missing parts appear as null, giving +nullnull when no traveller is
     * set.
     */
    val travellerPhoneNumber: String get() {
        return "+" + traveller?.phoneCode + traveller?.phoneNumber
    }

    val itineraryID: String get() {
        return itinerary?.iteneraryID ?: ""
    }

    /**
     * Sums every stop's layover duration across all legs as a float, treating a null stop or
     * duration as 0, then rounds up once, so 30.5 and 45 give 75.5 and report 76.
     */
    val layoverDuration: Int get() {
        var layoverDuration = 0f
        itinerary?.legs?.let {
            itinerary?.legs.orEmpty().map {
                layoverDuration += it.stops.orEmpty().map { stop -> stop?.layoverDuration?.toFloat() ?: 0f }.sum()
            }
        }
        return Math.ceil(layoverDuration.toDouble()).toInt()
    }

    val originAirlines: String get() {
        return StringUtils.getOrEmpty(FlightUtils.getCommaSeparatedAirlinesNames(itinerary?.legs?.get(0)))
    }

    /**
     * First leg's arrival; unlike the destination getters, this is returned for one-leg trips too.
     */
    val originArrivalDate: Date? get() {
        var date: Date? = null
        try {

            if (StringUtils.isNotEmpty(itinerary?.legs?.get(0)?.legArrivalDateTime)) {
                date = CalendarUtils.parseToDateyyyMMddHHmmssWithoutZ(itinerary?.legs?.get(0)?.legArrivalDateTime).toDate()
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date
    }

    /**
     * The search request's departureDate wins over the first itinerary leg's departure text.
     */
    val originDepartingDate: Date? get() {
        var date: Date? = null
        try {
            val requestDate = flightSocketSearchRequest?.departureDate?.toDate()
            if (requestDate != null)
                return requestDate
            if (StringUtils.isNotEmpty(itinerary?.legs?.get(0)?.legDepartureDateTime)) {
                date =
                    CalendarUtils.parseToDateyyyMMddHHmmssWithoutZ(itinerary?.legs?.get(0)?.legDepartureDateTime).toDate()
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date
    }

    val PNR: String get() {
        return StringUtils.getOrEmpty(flightCart?.pnrValue)
    }

    /**
     * toSet removes repeated stop airports while keeping first-seen order, so a hub visited on
     * both legs is listed once; a null stop or name is joined as the text null, and no itinerary
     * gives null.
     */
    val stoppingAirports: String get() {
        return itinerary?.let {
            itinerary?.legs?.flatMap {
                it.stops?.map { stop -> stop?.stopAirportName }.orEmpty()
            }?.toSet()?.joinToString(",")
        }.toString()
    }

    /**
     * Counts every stop entry, including null entries, across all legs.
     */
    val stopsCount: Int get() {
        var stopsCount = 0
        itinerary?.legs?.let {
            itinerary?.legs.orEmpty().map {
                it.stops.orEmpty().map { _ ->
                    stopsCount++
                }
            }
        }
        return stopsCount
    }

    /**
     * Distinct leg supplier names, comma-joined; when no leg names a supplier, one fallback is
     * used in the order itinerary provider type, provider, booking service's selected provider,
     * empty string; with no legs the result is the text null.
     */
    val supplier: String get() =
        itinerary?.legs?.let { legs ->
            val suppliersNames = legs.mapNotNull { leg -> leg.supplierName }.toSet()
                .ifEmpty {
                    setOf(itinerary?.providerType
                        ?: provider ?: bookingService?.selectedProvider ?: "")
            }
            suppliersNames.joinToString(",")
        }
            .toString()

    /**
     * Adds each leg's elapsed time including layovers and rounds up the total, so 120.2 and 95
     * give 216.
     */
    val totalDuration: Int get() {
        var totalTime = 0f
        itinerary?.legs.orEmpty().map {
            totalTime += it.legElapsedTimeIncludingLayoverDuration.toFloat()
        }
        return Math.ceil(totalTime.toDouble()).toInt()
    }

    val totalTax: Int get() {
        return itinerary?.let { Math.ceil(it.iteneraryTotalTaxesAmount.toDouble()).toInt() } ?: 0
    }

    val isDocumentPassport: Boolean get() {
        return traveller?.document?.isPassport ?: false
    }

    /**
     * The itinerary trip-type key, or an empty string, is mapped through
     * FlightSearchPageType.getByKey and then TripType.getTripType before being compared with
     * ROUNDTRIP.
     */
    val isRoundTrip: Boolean get() {
        val tripType = itinerary?.iteneraryTripType ?: ""
        return tripType.let { FlightSearchPageType.getByKey(it) }.let {
            TripType.getTripType(it)
        } == TripType.ROUNDTRIP
    }

    /**
     * Tries the first itinerary leg's departure city, then the first search leg's origin city,
     * then its originName, then empty.
     */
    val originCity: String get() {
        return itinerary?.legs?.get(0)?.legDepartureCityName
            ?: flightSocketSearchRequest?.legs?.get(0)?.origin?.cityName ?: flightSocketSearchRequest?.legs?.get(
                0
            )?.originName ?: ""
    }

    val originCountry: String get() {
        return itinerary?.legs?.get(0)?.legDepartureCountryName ?: flightSocketSearchRequest?.legs?.get(0)?.origin?.countryName ?: ""
    }

    /**
     * Uses the first leg's arrival, the outbound destination, not the last leg, so a round trip
     * reports the city flown to rather than the return point.
     */
    override val destinationCity: String get() {
        return itinerary?.legs?.get(0)?.legArrivalCityName ?: flightSocketSearchRequest?.legs?.get(0)?.destination?.cityName ?: flightSocketSearchRequest?.legs?.get(0)?.destinationName ?: ""
    }

    val destinationCountry: String get() {
        return itinerary?.legs?.get(0)?.legArrivalCountryName ?: flightSocketSearchRequest?.legs?.get(0)?.destination?.countryName ?: ""
    }

    override val productType: String get() {
        return "Flight"
    }

    override val userTier: String? get() {
        return UserManager.getInstance()?.profile?.tierCode
    }

    /**
     * Fare after all customer discounts, rounded up: 499.1 reports 500; 0 without an itinerary.
     */
    override val totalPrice: Int get() {
        return itinerary?.let {
            Math.ceil((it.totalFareAmountAfterAllCustDiscounts).toDouble()).toInt()
        } ?: 0
    }

    override val discountValue: Int get() {
        return flightCart?.discounts?.let { Math.ceil((it.discountAmount).toDouble()).toInt() } ?: 0
    }

    override val couponCode: String get() {
        return flightCart?.discounts?.couponCode ?: itinerary?.couponCode ?: ""
    }

    override val couponCurrency: String get() {
        // The literal SAR is the default here and in the other currency getters whenever the
        // source is missing.
        return flightCart?.discounts?.currency ?: "SAR"
    }

    val currency: String get() {
        return PriceManager.getDefaultCurrency()?.abbrv ?: "SAR"
    }

    /**
     * The cart decides the source: without a cart the booking service request id is used; with
     * one, the cart booking id is used even when it is null.
     */
    override val bookingId: String get() {
        return StringUtils.getOrEmpty(
            if (flightCart == null) bookingService?.getRequestId() else flightCart?.booking?.elnerelBookingId
        )
    }

    /**
     * Null when there is no UserManager instance, itinerary or tier points; otherwise the points
     * getUserPoints gives for that user.
     */
    override val bookingEarnedPoints: Int? get() {
        val user = UserManager.getInstance()
        return user?.let { itinerary?.tierPoints?.getUserPoints(it) }
    }

    override val paymentMethod: String get() {
        return StringUtils.getOrEmpty(paymentMethodType)
    }

    override val paidCurrency: String get() {
        return generatePaymentFormResponse?.currency ?: "SAR"
    }

    override val paidAmount: Float get() {
        // The payment form amount wins; then the discounted itinerary fare; then 0.
        return generatePaymentFormResponse?.amount?.toFloat() ?: itinerary?.totalFareAmountAfterAllCustDiscounts ?: 0f
    }

    /**
     * A cart total of exactly 0 counts as missing, so it falls through to the itinerary's full
     * fare: cart 0, itinerary 499.1 gives 500.
     */
    override val priceBeforeDiscount: Int get() {
        return flightCart?.let {
            it.totalAmount.takeIf { amount -> amount != 0f }?.let { amount ->
                Math.ceil((amount).toDouble()).toInt()
            }
        } ?: itinerary?.let { Math.ceil(it.iteneraryTotalFareAmount.toDouble()).toInt() } ?: 0
    }

    /**
     * Only a positive pay-later cancellation time is used; it is formatted as a GMT day/month/year
     * string and then converted to a local date, and zero, negative or missing times give null.
     */
    val paymentDueDate: Date? get() {
        var date: Date? = null
        try {
            val time = itinerary?.bookNowPayLaterCancellationTime ?: 0L
            val timeStampToddSlashMMSlashYYYYGmt = if (time > 0L)
                CalendarUtils.timeStampToddSlashMMSlashYYYYGmt(
                    itinerary?.bookNowPayLaterCancellationTime ?: -1L
                ) else null

            if (StringUtils.isNotEmpty(timeStampToddSlashMMSlashYYYYGmt)) {
                date = CalendarUtils
                    .toLocalDateMMddyyyyFromddMMyyyy(timeStampToddSlashMMSlashYYYYGmt)
                    .toDate()
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date
    }

    override val redeemedPoint: Int? get() {
        return flightCart?.wallet?.points
    }

    /**
     * A missing wallet gives 0 rather than null.
     */
    override val redeemedAmount: Int get() {
        // Rounds up, so 12.3 gives 13.
        return Math.ceil(flightCart?.wallet?.amount?.toDouble() ?: 0.0).toInt()
    }

    override val walletCurrency: String get() {
        return flightCart?.wallet?.currency ?: "SAR"
    }

    override val paymentFailureReason: String? get() {
        return failureReason
    }

    override val isLoggedIn: Boolean get() {
        return loggedInUser
    }

    /**
     * The request manager's cabin class is preferred over the search request's.
     */
    val cabinClass: String get() {
        return flightRequestManager?.cabinClass ?: flightSocketSearchRequest?.cabinClass ?: ""
    }

    val typeOfFlight: String get() {
        // Only an explicit true counts as domestic; a null flag reports International.
        return if (itinerary?.isDomestic == true) "Domestic" else "International"
    }

    val originAirport: String get() {
        return StringUtils.getOrEmpty(itinerary?.legs?.get(0)?.legDepartureAirportName)
    }

    val destinationAirport: String get() {
        return StringUtils.getOrEmpty(itinerary?.legs?.get(0)?.legArrivalAirportName)
    }

    val airlines: String get() {
        return when {
            // destinationAirlines is turned into text, so null becomes null, which is not empty: a
            // one-leg trip with origin airlines reaches the else branch with leg 0 passed twice.
            originAirlines.isEmpty() && destinationAirlines.toString().isEmpty() -> {
                ""
            }
            originAirlines.isEmpty() -> (destinationAirlines.toString())
            destinationAirlines.toString().isEmpty() -> originAirlines
            else -> {
                FlightUtils.getCommaSeparatedAirlinesNames(
                    itinerary?.legs?.get(0),
                    itinerary?.legs?.get(getLastLegIndex())
                )
            }
        }
    }

    val adultsCount: Int get() {
        return when {
            // A non-null count in the request manager wins even if it is 0; the search request is
            // read only when the manager has no value.
            flightRequestManager?.adultsCount != null -> flightRequestManager?.adultsCount ?: 0
            flightSocketSearchRequest?.passengersModel?.adultsCount != null -> flightSocketSearchRequest?.passengersModel?.adultsCount
                ?: 0
            else -> 0
        }
    }

    val childrenCount: Int get() {
        return when {
            flightRequestManager?.childrenCount != null -> flightRequestManager?.childrenCount ?: 0
            flightSocketSearchRequest?.passengersModel?.childrenCount != null -> flightSocketSearchRequest?.passengersModel?.childrenCount
                ?: 0
            else -> 0
        }
    }

    val infantsCount: Int get() {
        return when {
            flightRequestManager?.infantsCount != null -> flightRequestManager?.infantsCount ?: 0
            // Lap and seat infants are added, so 1 lap and 1 seat infant give 2; seat infants are
            // counted only when lapInfantsCount is non-null.
            flightSocketSearchRequest?.passengersModel?.lapInfantsCount != null -> flightSocketSearchRequest?.passengersModel?.lapInfantsCount?.plus(
                flightSocketSearchRequest?.passengersModel?.seatInfantsCount ?: 0
            ) ?: 0
            else -> 0
        }
    }

    val travellersCount: Int get() {
        // The cart's traveller list size wins, then the request manager's total, and only then the
        // sum of adults, children and infants.
        return flightCart?.travellers?.size ?: (flightRequestManager?.travellersCount ?: (adultsCount + childrenCount + infantsCount))
    }
}

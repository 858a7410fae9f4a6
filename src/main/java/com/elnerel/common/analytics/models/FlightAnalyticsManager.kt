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

class FlightAnalyticsManager : IAnalyticsManager {

    var bookingService: CreatingFlightBookingService? = null
    var flightRequestManager: FlightRequestManager? = null
    var itinerary: FlightSearchResultResponse.Itenerary? = null
    var flightSocketSearchRequest: FlightSocketSearchRequest? = null
    var flightCart: FlightCartDetails? = null
    var provider: String? = null
    var paymentMethodType: String? = ""
    var generatePaymentFormResponse: GeneratePaymentForm? = null
    var failureReason: String = ""
    var loggedInUser: Boolean = false
    var traveller : PassengerDetailsRequest.PassengerDetail? = null

    private fun flightNumberOfLeg(leg: FlightSearchResultResponse.Leg) =
        leg.segments?.joinToString(",") { segment -> segmentFlightNumber(segment) }.toString()

    private fun segmentFlightNumber(segment: FlightSearchResultResponse.Segment?) = StringUtils.getOrEmpty(
        "%s-%s".format(
            segment?.segmentMarketingAirline?.airlineCode,
            segment?.segmentMarketingAirline?.flightNumber
        )
    )

    // -1 when neither the itinerary nor the search request has legs
    private fun getLastLegIndex(): Int = ((itinerary?.legs ?: flightSocketSearchRequest?.legs)?.size ?: 0) - 1

    /**
     * Null for a single-leg trip. Otherwise it uses the last leg's airlines and falls back to the
     * origin airlines when that result is empty.
     */
    fun getDestinationAirlines(): String? {
        return if (getLastLegIndex() == 0) {
            null
        } else
            StringUtils.getIfEmpty(
                FlightUtils.getCommaSeparatedAirlinesNames(
                    itinerary?.legs?.get(getLastLegIndex())
                ),
                getOriginAirlines()
            )
    }

    /**
     * Returns null for a single-leg trip (last index 0), so one-way bookings report no return
     * arrival date. A parse failure is only printed and also yields null.
     */
    fun getDestinationArrivalDate(): Date? {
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
     * The return departure date comes from the search request's arrivalDate when set. The
     * itinerary's last leg is used only as a fallback.
     */
    fun getDestinationDepartingDate(): Date? {
        var date: Date? = null
        try {
            if (getLastLegIndex() == 0) {
                return null
            }
            // This check comes before any itinerary parsing, so the request's date wins even if
            // the itinerary holds a different time.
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

    fun getDocumentExpiryDate(): Date? {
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

    fun getDocumentIssuingCountry(): String {
        return StringUtils.getOrEmpty(traveller?.document?.details?.issuingCountry)
    }

    fun getDocumentNumber(): String {
        return StringUtils.getOrEmpty(traveller?.document?.details?.number)
    }

    fun getFlightNumber(): String {
        return itinerary?.legs?.joinToString(",") { leg -> flightNumberOfLeg(leg) }.toString()
    }

    fun getFlightType(): String {
        return StringUtils.getOrEmpty(flightSocketSearchRequest?.connection)
    }

    fun getTravellerBirthDate(): Date? {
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

    fun getTravellerEmail(): String {
        return StringUtils.getOrEmpty(traveller?.email)
    }

    fun getTravellerFirstName(): String {
        return StringUtils.getOrEmpty(traveller?.firstName)
    }

    fun getTravellerLastName(): String {
        return StringUtils.getOrEmpty(traveller?.lastName)
    }

    fun getTravellerNationality(): String {
        return StringUtils.getOrEmpty(traveller?.nationality)
    }

    /**
     * The parts are joined as plain text, so a missing code or number appears as the text "null"
     * after the plus sign.
     */
    fun getTravellerPhoneNumber(): String {
        return "+" + traveller?.phoneCode + traveller?.phoneNumber
    }

    fun getItineraryID(): String {
        return itinerary?.iteneraryID ?: ""
    }

    /**
     * Layovers from all legs are summed as floats and rounded up once at the end. For example, 1.5
     * + 2.2 = 3.7 gives 4, where rounding each stop would give 5.
     */
    fun getLayoverDuration(): Int {
        var layoverDuration = 0f
        itinerary?.legs?.let {
            itinerary?.legs.orEmpty().map {
                layoverDuration += it.stops.orEmpty().map { stop -> stop?.layoverDuration?.toFloat() ?: 0f }.sum()
            }
        }
        return Math.ceil(layoverDuration.toDouble()).toInt()
    }

    fun getOriginAirlines(): String {
        return StringUtils.getOrEmpty(FlightUtils.getCommaSeparatedAirlinesNames(itinerary?.legs?.get(0)))
    }

    fun getOriginArrivalDate(): Date? {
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

    fun getOriginDepartingDate(): Date? {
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

    fun getPNR(): String {
        return StringUtils.getOrEmpty(flightCart?.pnrValue)
    }

    /**
     * Airport names are de-duplicated across legs, so a return trip through the same hub lists it
     * once.
     */
    fun getStoppingAirports(): String {
        return itinerary?.let {
            itinerary?.legs?.flatMap {
                it.stops?.map { stop -> stop?.stopAirportName }.orEmpty()
            }?.toSet()?.joinToString(",")
        }.toString()
    }

    /**
     * Every entry in a leg's stops list is counted, including null entries.
     */
    fun getStopsCount(): Int {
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
     * Supplier names come from the legs and are de-duplicated. Only when no leg has a supplierName
     * does it fall back to the itinerary provider type, then provider, then the booking service's
     * selected provider, then an empty string.
     */
    fun getSupplier(): String =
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
     * Each leg's elapsed time already includes its layovers. The legs are summed and then rounded
     * up once.
     */
    fun getTotalDuration(): Int {
        var totalTime = 0f
        itinerary?.legs.orEmpty().map {
            totalTime += it.legElapsedTimeIncludingLayoverDuration.toFloat()
        }
        return Math.ceil(totalTime.toDouble()).toInt()
    }

    override fun getTotalTax(): Int {
        return itinerary?.let { Math.ceil(it.iteneraryTotalTaxesAmount.toDouble()).toInt() } ?: 0
    }

    fun isDocumentPassport(): Boolean {
        return traveller?.document?.isPassport ?: false
    }

    /**
     * The raw trip-type key is mapped to a page type and then to a TripType. A missing key is
     * passed on as an empty string.
     */
    fun isRoundTrip(): Boolean {
        val tripType = itinerary?.iteneraryTripType ?: ""
        return tripType.let { FlightSearchPageType.getByKey(it) }.let {
            TripType.getTripType(it)
        } == TripType.ROUNDTRIP
    }

    fun getOriginCity(): String {
        return itinerary?.legs?.get(0)?.legDepartureCityName
            ?: flightSocketSearchRequest?.legs?.get(0)?.origin?.cityName ?: flightSocketSearchRequest?.legs?.get(
                0
            )?.originName ?: ""
    }

    fun getOriginCountry(): String {
        return itinerary?.legs?.get(0)?.legDepartureCountryName ?: flightSocketSearchRequest?.legs?.get(0)?.origin?.countryName ?: ""
    }

    /**
     * Reads the arrival of the first leg, so on a round trip this is the outbound destination, not
     * the final stop.
     */
    override fun getDestinationCity(): String {
        return itinerary?.legs?.get(0)?.legArrivalCityName ?: flightSocketSearchRequest?.legs?.get(0)?.destination?.cityName ?: flightSocketSearchRequest?.legs?.get(0)?.destinationName ?: ""
    }

    fun getDestinationCountry(): String {
        return itinerary?.legs?.get(0)?.legArrivalCountryName ?: flightSocketSearchRequest?.legs?.get(0)?.destination?.countryName ?: ""
    }

    override fun getProductType(): String {
        return "Flight"
    }

    override fun getUserTier(): String? {
        return UserManager.getInstance()?.profile?.tierCode
    }

    /**
     * The total is taken after all customer discounts and rounded up to a whole unit.
     */
    override fun getTotalPrice(): Int {
        return itinerary?.let {
            Math.ceil((it.totalFareAmountAfterAllCustDiscounts).toDouble()).toInt()
        } ?: 0
    }

    override fun getDiscountValue(): Int {
        return flightCart?.discounts?.let { Math.ceil((it.discountAmount).toDouble()).toInt() } ?: 0
    }

    override fun getCouponCode(): String {
        return flightCart?.discounts?.couponCode ?: itinerary?.couponCode ?: ""
    }

    /**
     * "SAR" is the fallback whenever no currency is present.
     */
    override fun getCouponCurrency(): String {
        return flightCart?.discounts?.currency ?: "SAR"
    }

    override fun getCurrency(): String {
        return PriceManager.getDefaultCurrency()?.abbrv ?: "SAR"
    }

    /**
     * Before a cart exists, the booking service's request id stands in. Once the cart is set, the
     * booking id from the cart is used.
     */
    override fun getBookingId(): String {
        return StringUtils.getOrEmpty(
            if (flightCart == null) bookingService?.requestId else flightCart?.booking?.elnerelBookingId
        )
    }

    override fun getBookingEarnedPoints(): Int? {
        val user = UserManager.getInstance()
        // Earned points need a user instance. Without one the result is null, not 0.
        return user?.let { itinerary?.tierPoints?.getUserPoints(it) }
    }

    override fun getPaymentMethod(): String {
        return StringUtils.getOrEmpty(paymentMethodType)
    }

    override fun getPaidCurrency(): String {
        return generatePaymentFormResponse?.currency ?: "SAR"
    }

    /**
     * Prefers the amount from the payment form. Without a form, it falls back to the itinerary's
     * discounted total.
     */
    override fun getPaidAmount(): Float {
        return generatePaymentFormResponse?.amount?.toFloat() ?: itinerary?.totalFareAmountAfterAllCustDiscounts ?: 0f
    }

    /**
     * A cart total of exactly 0 counts as absent and falls through to the itinerary's total fare.
     * A present cart with no usable amount also falls through.
     */
    override fun getPriceBeforeDiscount(): Int {
        return flightCart?.let {
            it.totalAmount.takeIf { amount -> amount != 0f }?.let { amount ->
                Math.ceil((amount).toDouble()).toInt()
            }
        } ?: itinerary?.let { Math.ceil(it.iteneraryTotalFareAmount.toDouble()).toInt() } ?: 0
    }

    /**
     * A non-positive or missing cancellation time gives null. Otherwise the timestamp is formatted
     * as a GMT dd/MM/yyyy string and parsed back, so the time of day is dropped.
     */
    override fun getPaymentDueDate(): Date? {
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

    override fun getRedeemedPoint(): Int? {
        return flightCart?.wallet?.points
    }

    /**
     * A missing wallet gives 0 rather than null, even though the return type allows null.
     */
    override fun getRedeemedAmount(): Int? {
        return Math.ceil(flightCart?.wallet?.amount?.toDouble() ?: 0.0).toInt()
    }

    override fun getWalletCurrency(): String {
        return flightCart?.wallet?.currency ?: "SAR"
    }

    override fun getPaymentFailureReason(): String? {
        return failureReason
    }

    override fun isLoggedIn(): Boolean {
        return loggedInUser
    }

    /**
     * The request manager's cabin class takes precedence over the search request's.
     */
    fun getCabinClass(): String {
        return flightRequestManager?.cabinClass ?: flightSocketSearchRequest?.cabinClass ?: ""
    }

    fun getTypeOfFlight(): String {
        return if (itinerary?.isDomestic == true) "Domestic" else "International"
    }

    fun getOriginAirport(): String {
        return StringUtils.getOrEmpty(itinerary?.legs?.get(0)?.legDepartureAirportName)
    }

    fun getDestinationAirport(): String {
        return StringUtils.getOrEmpty(itinerary?.legs?.get(0)?.legArrivalAirportName)
    }

    /**
     * Airline names for the first and last legs are combined only when both the origin and
     * destination lookups give non-empty text.
     */
    fun getAirlines(): String {
        return when {
            getOriginAirlines().isEmpty() && getDestinationAirlines().toString().isEmpty() -> {
                ""
            }
            getOriginAirlines().isEmpty() -> (getDestinationAirlines().toString())
            getDestinationAirlines().toString().isEmpty() -> getOriginAirlines()
            else -> {
                FlightUtils.getCommaSeparatedAirlinesNames(
                    itinerary?.legs?.get(0),
                    itinerary?.legs?.get(getLastLegIndex())
                )
            }
        }
    }

    /**
     * The request manager's count is used whenever it is non-null, even if it is 0. The search
     * request's count is used only when the manager's is null.
     */
    fun getAdultsCount(): Int {
        return when {
            flightRequestManager?.adultsCount != null -> flightRequestManager?.adultsCount ?: 0
            flightSocketSearchRequest?.passengersModel?.adultsCount != null -> flightSocketSearchRequest?.passengersModel?.adultsCount
                ?: 0
            else -> 0
        }
    }

    fun getChildrenCount(): Int {
        return when {
            flightRequestManager?.childrenCount != null -> flightRequestManager?.childrenCount ?: 0
            flightSocketSearchRequest?.passengersModel?.childrenCount != null -> flightSocketSearchRequest?.passengersModel?.childrenCount
                ?: 0
            else -> 0
        }
    }

    /**
     * From the search request, infants are lap plus seat infants, but only when the lap count is
     * present. If the lap count is null, the seat infants are ignored.
     */
    fun getInfantsCount(): Int {
        return when {
            flightRequestManager?.infantsCount != null -> flightRequestManager?.infantsCount ?: 0
            flightSocketSearchRequest?.passengersModel?.lapInfantsCount != null -> flightSocketSearchRequest?.passengersModel?.lapInfantsCount?.plus(
                flightSocketSearchRequest?.passengersModel?.seatInfantsCount ?: 0
            ) ?: 0
            else -> 0
        }
    }

    /**
     * The number of travellers in the cart wins over the request manager's count. The per-type sum
     * is the last fallback.
     */
    fun getTravellersCount(): Int {
        return flightCart?.travellers?.size ?: (flightRequestManager?.travellersCount ?: (getAdultsCount() + getChildrenCount() + getInfantsCount()))
    }
}

/*
 * Reports a stay booking's analytics values by reading, on every access, from mutable state the
 * caller sets: a search request, a stay model, guest details and payment flags. Count, date and
 * location getters prefer the search request and fall back to the stay model. Absent values become
 * zero, an empty string or "SAR". Prices are rounded up to whole ints with ceil, and derived
 * figures such as guest count and price per night combine other getters. Nothing is cached, so
 * each read reflects the state assigned at that moment.
 */
package com.elnerel.common.analytics.models

import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.payment.TravellerDetails
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.profile.authorization.UserManager
import com.elnerel.stay.domain.StayModel
import java.text.ParseException
import java.util.Date
import kotlin.math.ceil
import kotlin.math.max

class StayAnalyticsManager : IAnalyticsManager {
    /**
     * When non-null, this takes precedence over stayModel for counts, dates, city and country.
     */
    var staySearchRequest: StaySearchRequest? = null
    var stayModel: StayModel? = null
    var guestDetails: TravellerDetails? = null
    var isCanBookNowPayLater: Boolean = false
    var loggedInUser: Boolean = false
    var paymentMethodType: String = ""
    var failureReason: String = ""

    val address: String
        get() = StringUtils.getOrEmpty(stayModel?.apartmentAddress)

    val adultsCount: Int get()  {
        return when {
            // A non-null request with null rooms yields 0; the stay model is not consulted in that
            // case.
            staySearchRequest != null -> staySearchRequest?.rooms?.adult ?: 0
            stayModel != null -> stayModel?.adultsCount ?: 0
            else -> 0
        }
    }

    val amenities: String get() {
        val amenities = stayModel?.amenities
            ?: return ""

        // Amenities without a name are dropped before joining, so names A, null, B give "A, B".
        val names = amenities.mapNotNull { amenity -> amenity.name }
        return StringUtils.join(", ", names)
    }

    override val bookingEarnedPoints: Int?
        get() = stayModel?.loyaltyPoints

    override val bookingId: String
        get() = StringUtils.getOrEmpty(stayModel?.confirmationCode)

    val checkInDate: Date? get() {
        return try {
            // The request's date string is parsed as yyyy-MM-dd. If the request has no date, the
            // stay model's date is used. A ParseException returns null without trying the stay
            // model.
            staySearchRequest?.checkInDate?.let { cid ->
                CalendarUtils.toLocalDateyyyyDASHMMDASHdd(cid).toDate()
            }
                ?: stayModel?.checkInDateObject?.toDate()
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
    }

    val checkOutDate: Date? get()  {
        return try {
            staySearchRequest?.checkOutDate?.let { cod ->
                CalendarUtils.toLocalDateyyyyDASHMMDASHdd(cod).toDate()
            }
                ?: stayModel?.checkOutDateObject?.toDate()
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
    }

    val childrenCount: Int get() = when {
        staySearchRequest != null -> staySearchRequest?.rooms?.children ?: 0
        stayModel != null -> stayModel?.childrenCount ?: 0
        else -> 0
    }

    val cityName: String
        get() {
            val cityName = staySearchRequest?.destination
            // A non-null but empty destination is still returned; only null falls through to the
            // stay model.
            if (cityName!= null) return cityName
            return stayModel?.apartmentCityName ?: ""
        }

    val countryName: String
        get() {
            val country = staySearchRequest?.locationModel?.country
            if (country != null) return country
            return stayModel?.apartmentCountryName ?: ""
        }

    override val couponCode: String
        get() = StringUtils.getOrEmpty(stayModel?.couponCode)

    override val couponCurrency: String
        get() = stayModel?.couponCurrencyCode ?: "SAR"

    override val destinationCity: String
        get() = cityName

    override val discountValue: Int
        get() = stayModel?.let {
            // Rounded up, so a discount of 12.2 reports 13.
            ceil(it.couponDiscount).toInt()
        } ?: 0

    val englishCurrancy: String get() {
        return "SAR"
    }

    /**
     * Each addend picks its source independently, but all three use the same
     * request-then-stay-model order.
     */
    val guestsCount: Int get() = adultsCount + childrenCount + infantsCount

    val infantsCount: Int get() = when {
        staySearchRequest != null -> staySearchRequest?.rooms?.infant ?: 0
        stayModel != null -> stayModel?.infantsCount ?: 0
        else -> 0
    }

    val mainGuestBirthDate: Date?
        get() {
            return try {
                if (StringUtils.isNotEmpty(guestDetails?.birthDate)) {
                    CalendarUtils
                        .parseToDateyyyyMMdd(StringUtils.getOrEmpty(guestDetails?.birthDate))
                        .toDate()
                } else null
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }
        }

    val mainGuestEmail: String
        get() = guestDetails?.email ?: ""

    val mainGuestFirstName: String
        get() = guestDetails?.firstName ?: ""

    val mainGuestLastName: String
        get() = guestDetails?.lastName ?: ""

    val mainGuestNationality: String get() = guestDetails?.nationality ?: ""

    val mainGuestPhoneNumber: String get() = guestDetails?.fullPhone ?: ""

    val name: String
        get() = stayModel?.apartmentName ?: ""

    /**
     * Nights of the stay itself, else of the searched dates, never less than one.
     */
    val nightsCount: Int get() {
        // Nights come from the stay model first, then from the day difference of the request
        // dates, then 1. Dates 3 days apart give 3; a difference of 0 or a negative value clamps
        // to 1.
        val nights = staySearchRequest?.let { req ->
            CalendarUtils.daysBetween(req.checkInDateObj, req.checkOutDateObj)
        }
        val defaultValue = 1
        return max(
            stayModel?.nightsCount ?: nights ?: defaultValue,
            defaultValue
        )
    }

    override val paidAmount: Float
        get() = totalPrice.toFloat()

    override val paidCurrency: String
        get() = "SAR"

    val paymentDueDate: Date?
        get() {
            return try {
                // Only a positive timestamp is used. It is formatted to a date string and then
                // parsed back into a date. A zero, negative or missing timestamp, or an empty
                // string, gives null.
                val date = when {
                    (stayModel?.bookNowPayLaterCancellationTime ?: 0L) > 0L ->
                        CalendarUtils
                            .timeStampToddSlashMMSlashYYYYGmt(stayModel?.bookNowPayLaterCancellationTime ?: 0L)
                    else -> null
                }
                when {
                    StringUtils.isNotEmpty(date) -> CalendarUtils.toLocalDateMMddyyyyFromddMMyyyy(date)
                        .toDate()
                    else -> null
                }
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }
        }

    override val paymentFailureReason: String
        get() = failureReason

    override val paymentMethod: String
        get() = StringUtils.getOrEmpty(paymentMethodType)

    override val priceBeforeDiscount: Int
        get() = stayModel?.let {
            ceil(
                it.totalPriceBeforeDiscount
            ).toInt()
        } ?: 0

    val pricePerNight: Int get() {
        // Integer division truncates: 1001 over 3 nights gives 333. nightsCount is at least 1, so
        // this never divides by zero.
        return totalPrice / nightsCount
    }

    override val productType: String
        get() = "Apartment"

    /**
     * Converted with toInt, not rounded up with ceil like the price getters.
     */
    override val redeemedAmount: Int?
        get() = stayModel?.walletAmount?.toInt()

    override val redeemedPoint: Int?
        get() = stayModel?.walletPoints

    val roomName: String get() {
        // Takes the first room's type. A null or empty room list gives an empty string.
        val name = stayModel?.rooms
            ?.takeIf { rooms ->
                CollectionsUtil.isNotEmpty(rooms)
            }
            ?.firstOrNull()
            ?.roomType
        return StringUtils.getOrEmpty(name)
    }

    /**
     * Counts rooms on the stay model only, not rooms in the search request.
     */
    val roomsCount: Int get() = stayModel?.rooms?.size ?: 0
    val starRating: String
        get() = stayModel?.apartmentRating ?: ""

    override val totalPrice: Int get() = stayModel?.let {
        ceil(
            it.totalPrice
        ).toInt()
    } ?: 0

    val totalTax: Int get() = stayModel?.let {
        ceil(
            it.totalTax
        ).toInt()
    } ?: 0

    override val userTier: String?
        get() = UserManager.getInstance()?.profile?.tierCode

    override val walletCurrency: String
        get() = stayModel?.walletCurrency ?: "SAR"

    override val isLoggedIn: Boolean
        get() = loggedInUser

    /**
     * Tells if booking is refundable
     */
    val isRefundable: Boolean get() {
        return stayModel?.isRefundable ?: false
    }
}

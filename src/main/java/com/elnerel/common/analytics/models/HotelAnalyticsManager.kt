/*
 * Collects hotel-booking state from search through payment and derives the values that
 * IAnalyticsManager exposes, plus hotel-specific ones. Screens push the search request, listing
 * data, details, room results, cart, guest and payment data through the setters and public vars.
 * Every getter computes from whatever is stored at that moment, so no call order is required, but
 * values are only as complete as the state supplied so far. Many getters prefer one source, fall
 * back to another, and then return 0, an empty string or "SAR" when nothing is set.
 */
package com.elnerel.common.analytics.models

import com.elnerel.accommodation.details.SEARCHTYPE
import com.elnerel.accommodation.domain.HotelsUtils
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.accommodation.HotelBasicData
import com.elnerel.model.accommodation.HotelCart
import com.elnerel.model.accommodation.HotelDetails
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.accommodation.response.GeneratePaymentForm
import com.elnerel.model.accommodation.response.SearchRoomsResult
import com.elnerel.model.payment.TravellerDetails
import com.elnerel.profile.authorization.UserManager
import java.text.ParseException
import java.util.Date
import java.util.Locale
import kotlin.math.ceil

class HotelAnalyticsManager : IAnalyticsManager {

    // ---- User domain
    var loggedInUser: Boolean = false


    // ---- Hotel searching
    private var searchRequest: HotelSearchRequest? = null

    // ---- Listing/paging
    private var basicData: HotelBasicData? = null

    // ---- Hotel details
    private var details: HotelDetails? = null
    var mainImageUrl: String = ""

    // ---- Rooms
    var roomsResult: SearchRoomsResult? = null


    // ---- Booking
    var bookingKey: String = ""
    private var cart: HotelCart? = null
    var guestDetails: TravellerDetails? = null
    var canBookNowPayLater: Boolean = false

    // ---- Payment
    private var paymentFormResponse: GeneratePaymentForm? = null
    var paymentMethodType: String = ""
    var failureReason: String = ""


    fun setHotelSearchRequest(searchRequest: HotelSearchRequest?) {
        this.searchRequest = searchRequest
    }

    fun setHotelBasicData(basicData: HotelBasicData?) {
        this.basicData = basicData
    }

    fun setHotelDetails(details: HotelDetails?) {
        this.details = details
    }

    fun setHotelCart(cart: HotelCart?) {
        this.cart = cart
    }

    fun setGeneratePaymentFormResponse(paymentFormResponse: GeneratePaymentForm?) {
        this.paymentFormResponse = paymentFormResponse
    }


    /**
     * The search request wins; otherwise the adults of the cart rooms are summed, with a null room
     * counting 0, so rooms with 2 and 1 adults give 3.
     */
    val adultsCount: Int get() {
        return searchRequest?.adultsCount ?: cart?.rooms?.map { it?.adultsCount ?: 0 }?.sum()
        ?: 0
    }

    val address: String? get() {
        return StringUtils.getOrEmpty(basicData?.address)
    }

    // comma separated
    val amenities: String? get() {
        // Missing or empty facilities give ""; otherwise names are joined with ", ", and a null
        // name becomes an empty entry.
        return if (CollectionsUtil.isEmpty(details?.facilities))
            ""
        else {
            val amenities = mutableListOf<String>()
            details?.facilities?.forEach {
                amenities.add(it?.name ?: "")
            }
            StringUtils.join(", ", amenities)
        }
    }


    val bookingCartKey: String get() {
        return bookingKey
    }

    /**
     * The cart's check-in date is preferred; otherwise the search request's fromDate is parsed,
     * and a ParseException yields null.
     */
    val checkInDate: Date? get() {
        return try {
            cart?.checkInDateObject?.toDate() ?: let {
                if (StringUtils.isNotEmpty(searchRequest?.fromDate))
                   CalendarUtils.toLocalDateMMddyyyy(searchRequest?.fromDate)!!.toDate()
                else null
            }
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }

    }

    /**
     * Same precedence as checkInDate, using the cart's check-out object and the request's toDate.
     */
    val checkOutDate: Date? get() {
        return try {
            cart?.checkOutDateObject?.toDate() ?: let {
                if (StringUtils.isNotEmpty(searchRequest?.toDate))
                    CalendarUtils.toLocalDateMMddyyyy(searchRequest?.toDate)!!.toDate()
                else null
            }
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }

    }

    val childrenCount: Int get() {
        return searchRequest?.childrenCount ?: cart?.rooms?.map { it?.numOfChildren ?: 0 }?.sum()
        ?: 0
    }

    /**
     * Joins with a comma when both parts exist, e.g. "Cairo" and "Egypt" give "Cairo, Egypt"; with
     * one part empty, the other is returned alone.
     */
    val cityAndCountry: String? get() {
        return if (cityName.isEmpty())
            countryName
        else if (countryName.isEmpty())
            cityName
        else
            java.lang.String.format(Locale.getDefault(), "%s, %s", cityName, countryName)
    }

    /**
     * Once basicData is set it is used even if its city is empty; `return ""` exits the getter
     * directly when no selected location exists.
     */
    val cityName: String get() {
        return basicData?.let {
            StringUtils.getOrEmpty(basicData?.cityName)
        } ?: let {
            if (searchRequest?.selectedLocation != null)
                StringUtils.getOrEmpty(searchRequest?.selectedLocation?.cityName)
            else
                return ""
        }

    }

    val countryName: String get() {
        return basicData?.let {
            StringUtils.getOrEmpty(basicData?.countryName)
        } ?: let {
            if (searchRequest?.selectedLocation != null)
                StringUtils.getOrEmpty(searchRequest?.selectedLocation?.countryName)
            else
                return ""
        }
    }

    val guestsCount: Int get() {
        return adultsCount + childrenCount
    }

    /**
     * The cart's hotel id takes precedence over the details id.
     */
    val hotelId: String? get() {
        return cart?.elnerelHotelId?.toString() ?: details?.hotelId?.toString()
    }

    val locationType: String? get() {
        // An empty string is passed when no location type is known, so the mapping still gets a
        // value.
        return SEARCHTYPE.getAnalyticType(searchRequest?.selectedLocation?.type ?: "")
    }

    override
    val paidAmount: Float get() {
        // The payment form amount comes first, then the cart total, then 0.
        return paymentFormResponse?.let { paymentFormResponse?.amount!!.toFloat() }
        ?: cart?.totalPrice ?: 0.0f
    }

    override
    val paidCurrency: String? get() {
        // Defaults to "SAR" when there is no payment form or it has no currency.
        return paymentFormResponse?.currency ?: "SAR"
    }

    val paymentDueDate: Date? get() {
        return try {
            // Only a positive cancellation timestamp yields a date: it is formatted as a day-first
            // GMT string, reparsed to a date, and is null otherwise or on a ParseException.
            val formattedDate = if ((cart?.bookNowPayLaterCancellationTime ?: 0L) > 0L)
                CalendarUtils.timeStampToddSlashMMSlashYYYYGmt(cart?.bookNowPayLaterCancellationTime
                    ?: 0L)
            else null

            return if (StringUtils.isNotEmpty(formattedDate))
                CalendarUtils.toLocalDateMMddyyyyFromddMMyyyy(formattedDate)!!.toDate()
            else null

        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }


    }

    override
    val paymentFailureReason: String? get() {
        return failureReason
    }

    override
    val paymentMethod: String? get() {
        return StringUtils.getOrEmpty(paymentMethodType)
    }

    /**
     * The rooms result price is rounded up before dividing, e.g. 1000.2 over 3 nights gives 1001 /
     * 3 = 333. Otherwise totalPrice is integer-divided; nightsCount is at least 1.
     */
    val pricePerNight: Int get() {
        return roomsResult?.let {
            (ceil(roomsResult?.finalPrice!!) / nightsCount).toInt()
        } ?: (totalPrice / nightsCount)
    }

    override
    val productType: String get() {
        return "Hotel"
    }

    override
    /**
     * A zero original price in the rooms result counts as absent: the null inside let makes the
     * elvis fall through to the cart's pre-discount total.
     */
    val priceBeforeDiscount: Int get() {
        return roomsResult?.let {
            if (roomsResult?.originalFinalPrice != 0.0f)
                ceil(roomsResult?.originalFinalPrice!!).toInt()
            else null
        } ?: cart?.let {
            ceil(cart?.totalPriceBeforeDiscount!!).toInt()
        } ?: 0
    }

    override
    val discountValue: Int get() {
        // Same fallback as priceBeforeDiscount: a zero coupon value in the rooms result defers to
        // the cart's coupon discount, rounded up.
        return roomsResult?.let {
            if (roomsResult?.appliedCouponValue!! != 0.0f)
                ceil(roomsResult?.appliedCouponValue!!).toInt()
            else null
        } ?: cart?.let {
            ceil(cart?.couponDiscountAmount!!).toInt()
        } ?: 0
    }

    override
    val couponCurrency: String? get() {
        return cart?.couponCurrency ?: "SAR"
    }

    override
    val couponCode: String? get() {
        return StringUtils.getOrEmpty(cart?.couponCode)
    }

    override
    val walletCurrency: String? get() {
        return cart?.wallet?.currency ?: "SAR"
    }

    override
    val redeemedPoint: Int? get() {
        return cart?.wallet?.points
    }

    override
    val redeemedAmount: Int get() {
        // The wallet amount is rounded up, e.g. 12.1 gives 13; with no wallet it is 0.
        return ceil(cart?.wallet?.amount ?: 0.0f).toInt()
    }

    override
    val bookingEarnedPoints: Int? get() {
        // Points are computed only when a UserManager instance exists; the cart's loyalty points
        // resolve them for that user.
        return (UserManager.instance
            ?.let {
                cart?.loyaltyPoints?.getUserPoints(UserManager.instance!!)
            })
    }


    override
    val userTier: String? get() {
        return UserManager.instance?.profile?.tierCode
    }

    override
    val totalPrice: Int get() {
        // Precedence is rooms result, then payment form, then cart, each rounded up, e.g. 499.1
        // becomes 500.
        return roomsResult?.let {
            ceil(roomsResult?.finalPrice!!).toInt()
        } ?: paymentFormResponse?.let {
            ceil(paymentFormResponse?.amount!!).toInt()
        } ?: cart?.let {
            ceil(cart?.totalPrice!!).toInt()
        } ?: 0
    }

    override
    val destinationCity: String? get() {
        return cityName
    }

    override
    val bookingId: String? get() {
        return StringUtils.getOrEmpty(cart?.cartId)
    }

    val totalTax: Int get() {
        // The cart's tax is rounded up; with no cart it is 0.
        return cart?.let {
            ceil(cart?.totalTax!!).toInt()
        } ?: 0
    }

    override
    val isLoggedIn: Boolean get() {
        return loggedInUser
    }

    val name: String? get() {
        return basicData?.let {
            StringUtils.getOrEmpty(basicData?.name)
        } ?: let {
            if (searchRequest?.selectedLocation != null)
                StringUtils.getOrEmpty(searchRequest?.selectedLocation?.name)
            else
                return ""
        }
    }

    val nightsCount: Int get() {
        // Null or 0 nights become 1, so pricePerNight never divides by zero.
        val nightsCount = searchRequest?.nightsCount ?: HotelsUtils.getTotalNights(cart)
        return if (nightsCount == null || nightsCount == 0) 1 else nightsCount
    }

    val starRating: Int get() {
        return basicData?.starRating ?: 0
    }

    val roomsCount: Int get() {
        // The search request's room count wins over the number of cart rooms.
        return searchRequest?.roomsSize ?: cart?.rooms?.size ?: 0
    }

    val roomName: String? get() {
        // Uses the first room of the rooms result, else the first cart room, else "".
        return roomsResult?.rooms?.getOrNull(0)?.roomName ?: cart?.rooms?.getOrNull(0)?.roomName
        ?: ""
    }

    val isRefundable: Boolean get() {
        // False until a rooms result is set.
        return roomsResult?.isRefundable ?: false
    }

    val isTypeHotel: Boolean get() {
        // The selected location's flag is read only when it has a type and no hotel basic data is
        // set; every other case is treated as a hotel.
        return if (searchRequest?.selectedLocation?.type != null && basicData == null)
            searchRequest?.selectedLocation?.isTypeHotels ?: true
        else true
    }

    val mainGuestFirstName: String? get() {
        return guestDetails?.firstName ?:""
    }

    val mainGuestLastName: String get() {
        return guestDetails?.lastName ?:""
    }

    val mainGuestBirthDate: Date? get() {
        // An empty birth date or a ParseException gives null.
        return if (StringUtils.isNotEmpty(guestDetails?.birthDate))
            try {
                CalendarUtils.parseToDateyyyyMMdd(StringUtils.getOrEmpty(guestDetails?.birthDate)).toDate()
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }
        else null
    }

    val mainGuestNationality: String? get() {
        return guestDetails?.nationality ?:""
    }

    val mainGuestEmail: String? get() {
        return guestDetails?.email ?:""
    }

    val mainGuestPhoneNumber: String? get() {
        return guestDetails?.fullPhone ?:""
    }

}

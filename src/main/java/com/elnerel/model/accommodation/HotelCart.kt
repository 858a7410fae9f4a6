/*
 * Holds one hotel cart or booking as Gson fills it from JSON, then turns its raw fields into
 * display strings, dates and guest counts. Most fields have private setters, so after parsing only
 * the @JvmField fields (cartId, canPay, totalPriceBeforeDiscount, couponCode, totalPrice,
 * paymentId) can be changed from outside. The price getters hand totals, coupon discounts and
 * currency codes to PriceManager. The currency-aware ones pick one formatting branch by testing
 * PriceManager checks in a fixed order, falling back to a rounded-up amount in the cart's own
 * currenyCode. Pre-discount strings are produced only when hasNewPrice finds a drop across a whole
 * unit.
 */
package com.elnerel.model.accommodation

import com.elnerel.common.PriceManager
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.BaseConfirmationModel
import com.elnerel.model.CancellationPolicy
import com.elnerel.model.accommodation.response.LoyaltyPoints
import com.elnerel.model.accommodation.response.PriceNote
import com.elnerel.model.payment.PaymentWallet
import com.elnerel.model.payment.TravellerDetails
import com.elnerel.model.payment.response.AvailableGift
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.math.ceil
import org.joda.time.LocalDate

/**
 * Hotel cart model, deserialized from prebook and booking responses.
 */
class HotelCart : BaseConfirmationModel {

    /**
     * Accepts either the "cartId" or the "bookingId" JSON key, so prebook and booking payloads
     * fill the same field.
     */
    @JvmField
    @Expose
    @SerializedName(value = "cartId", alternate = ["bookingId"])
    var cartId: String? = null

    /**
     * Gson writes fields by reflection, so private setters like this one do not stop parsing; they
     * only block writes from other code.
     */
    @Expose
    @SerializedName("bookingCartId")
    var bookingCartId: String? = null
        private set

    @Expose
    @SerializedName("elnerelHotelId")
    var elnerelHotelId: Int = 0
        private set

    @Expose
    @SerializedName("isPriceGuaranteed")
    var isPriceGuaranteed: Boolean = false
        private set

    @Expose
    @SerializedName("canBookNowPayLater")
    private var canBookNowPayLater: Boolean = false

    @Expose
    @SerializedName("canBookNow")
    var canBookNow: Boolean = false
        private set

    @Expose
    @SerializedName("allowBooking")
    var allowBooking: Boolean = false
        private set

    @Expose
    @SerializedName("allowPayment")
    var allowPayment: Boolean = false
        private set

    /**
     * Backs isCanPayNow, and as a public field it can be overwritten after parsing.
     */
    @JvmField
    @Expose
    @SerializedName("canPay")
    var canPay: Boolean = false

    @Expose
    @SerializedName("isRefundable")
    var isRefundable: Boolean = false
        private set

    @Expose
    @SerializedName("hotelTimeZone")
    var hotelTimeZone: String? = null
        private set

    @Expose
    @SerializedName("currencyIsoCode")
    var currencyIsoCode: String? = null
        private set

    @Expose
    @SerializedName("timeZoneNote")
    var timeZoneNote: String? = null
        private set

    /**
     * Compared with totalPrice in hasNewPrice to decide whether any pre-discount string is
     * produced.
     */
    @JvmField
    @Expose
    @SerializedName("totalPriceBeforeDiscount")
    var totalPriceBeforeDiscount: Float = 0f

    @Expose
    @SerializedName("remainingLifeTime")
    var remainingLifeTime: Long = 0
        private set

    @Expose
    @SerializedName("availableDiscountChannels")
    var availableDiscountChannels: List<String>? = null
        private set

    @JvmField
    @Expose
    @SerializedName("couponCode")
    var couponCode: String? = null

    /**
     * Filled from either "couponDiscountAmount" or "discountAmount"; the discount getters below
     * treat zero or a negative value as no discount.
     */
    @Expose
    @SerializedName(value = "couponDiscountAmount", alternate = ["discountAmount"])
    var couponDiscountAmount: Float = 0f
        private set

    @Expose
    @SerializedName("couponWithWalletMessage")
    var couponWithWalletMessage: String? = null
        private set

    @Expose
    @SerializedName("couponCurrency")
    var couponCurrency: String? = null
        private set

    @Expose
    @SerializedName("tourismTaxNote")
    var tourismTaxNote: String? = null
        private set

    @Expose
    @SerializedName("walletExchangeRate")
    var walletExchangeRate: Float? = null
        private set

    @JvmField
    @Expose
    @SerializedName("totalPrice")
    var totalPrice: Float = 0f

    @Expose
    @SerializedName("totalTax")
    var totalTax: Float = 0f
        private set

    /**
     * Serves as the cart's own currency in the formatters below, replaced by an empty string when
     * null; currencyIsoCode is not read anywhere in this class.
     */
    @Expose
    @SerializedName("currenyCode")
    var currenyCode: String? = null
        private set

    @Expose
    @SerializedName("status")
    var status: String? = null
        private set

    @Expose
    @SerializedName("refundableUntil")
    var refundableUntil: Long = 0
        private set

    @Expose
    @SerializedName("cancellationPolicies")
    var cancellationPolicies: List<CancellationPolicy>? = null
        private set

    @Expose
    @SerializedName("cancellationPoliciesRemarks")
    var cancellationPoliciesRemarks: String? = null
        private set

    @Expose
    @SerializedName("specialRequests")
    var specialRequests: List<String>? = null
        private set

    @Expose
    @SerializedName("paymentChannel")
    var paymentChannel: String? = null
        private set

    @Expose
    @SerializedName("customerPaymentChoice")
    var customerPaymentChoice: String? = null
        private set

    @Expose
    @SerializedName("bookingConfirmationRemarks")
    var bookingConfirmationRemarks: String? = null
        private set

    /**
     * Zero means no pay-later deadline, which makes bookNowExpireDate return null.
     */
    @Expose
    @SerializedName("bookNowPayLaterCancellationTime")
    var bookNowPayLaterCancellationTime: Long = 0
        private set

    private var isConfirmedBooking: Boolean = false

    private var isCancelledBooking: Boolean = false

    @Expose
    @SerializedName("type")
    var type: Float? = null
        private set

    @Expose
    @SerializedName("req")
    var originalSearchRequest: PublicHotelRequest? = null
        private set

    @Expose
    @SerializedName("message")
    var message: String? = null
        private set

    @Expose
    @SerializedName("hotelBasicData")
    var hotelBasicData: HotelBasicDataWrapper? = null
        private set

    @Expose
    @SerializedName("rooms")
    var rooms: List<Room>? = null
        private set

    @Expose
    @SerializedName("publicCoupons")
    var appliedCoupons: List<AppliedCoupon>? = null
        private set

    /**
     * The "loyaltyPoints" JSON key lands in loyaltyPointsGift, while "tierPoints" lands in the
     * loyaltyPoints object, so these property names do not match their keys.
     */
    @Expose
    @SerializedName("loyaltyPoints")
    var loyaltyPointsGift: Int = 0
        private set

    @Expose
    @SerializedName("tierPoints")
    var loyaltyPoints: LoyaltyPoints? = null
        private set

    @Expose
    @SerializedName("gifts")
    var gifts: List<AvailableGift>? = null
        private set

    @Expose
    @SerializedName("wallet")
    var wallet: PaymentWallet? = null
        private set

    @Expose
    @SerializedName("title")
    var title: String? = null
        private set

    @Expose
    @SerializedName("priceNote")
    var priceNote: PriceNote? = null
        private set

    @Expose
    @SerializedName("destinationNote")
    var destinationNote: DestinationNote? = null
        private set

    @JvmField
    @Expose
    @SerializedName("paymentId")
    var paymentId: String? = null

    @Expose
    @SerializedName("packageId")
    var packageId: String? = null
        private set

    @Expose
    @SerializedName("paidAmount")
    private var paidAmount: Float = 0f

    @Expose
    @SerializedName("paymentCurrency")
    private var paymentCurrency: String? = null

    @Expose
    @SerializedName("paymentStatus")
    private var paymentStatus: String? = null

    private var payLaterExpirationDate: String? = null

    @Expose
    @SerializedName("giftId")
    private var giftId: Long? = null

    /**
     * Only the first entry is used, through travelerDetails.
     */
    @Expose
    @SerializedName("passengers")
    private var passengers: List<Passenger>? = null

    val baseTotalPrice: String? get() {
        return PriceManager.formatPriceWithBase(totalPrice)
    }

    /**
     * Rounds both totals up to whole numbers before comparing them, so only a drop that crosses a
     * whole unit counts. For example, 100.2 before and 99.8 after give 101 > 100, which is true.
     * But 100.9 and 100.1 both round up to 101, which is false.
     */
    private fun hasNewPrice(): Boolean {
        val priceBeforeDiscount = ceil(totalPriceBeforeDiscount.toDouble())
        val priceAfterDiscount = ceil(totalPrice.toDouble())

        return priceBeforeDiscount > priceAfterDiscount
    }

    /**
     * Returns null when there is no new price; otherwise it returns the pre-discount total
     * formatted in the cart currency.
     */
    fun getBeforeDiscountFormat(): String? {
        if (!hasNewPrice()) {
            return null
        }
        return PriceManager.formatPrice(totalPriceBeforeDiscount, currenyCode ?: "")
    }

    val totalPriceFormat: String? get() {
        return PriceManager.formatPrice(totalPrice, currenyCode ?: "")
    }

    val totalPriceOnlyFormat: String? get() {
        return PriceManager.formatPriceWithoutCurrency(totalPrice, currenyCode ?: "")
    }

    val bookNowExpireDate: String? get() {
        return if (bookNowPayLaterCancellationTime == 0L) {
            null
        } else {
            CalendarUtils.timesTamptoddmmmyyyyTimeGmt(bookNowPayLaterCancellationTime)
        }
    }

    /**
     * Null when there is no search request; a request with a null fd is formatted from timestamp
     * 0.
     */
    val checkInDate: String? get() {
        return originalSearchRequest?.let {
            CalendarUtils.timestamptoddmmmyyyyGmt(it.fd ?: 0)
        }
    }

    /**
     * Never null: with no request or no fd it passes 0 to unixToDate, unlike checkInDate, which
     * returns null when the request is missing.
     */
    val checkInDateObject: LocalDate get() {
        return CalendarUtils.unixToDate(originalSearchRequest?.fd ?: 0)
    }

    val checkOutDate: String? get() {
        return originalSearchRequest?.let {
            CalendarUtils.timestamptoddmmmyyyyGmt(it.td ?: 0)
        }
    }

    /**
     * Like checkInDateObject, it substitutes 0 when the request or its td is missing.
     */
    val checkOutDateObject: LocalDate get() {
        return CalendarUtils.unixToDate(originalSearchRequest?.td ?: 0)
    }

    /**
     * Sums adultsCount over the rooms; a null or empty list gives 0, and a null room or null count
     * adds 0.
     */
    val totalAdults: Int get() {
        if (rooms == null || rooms!!.size == 0) {
            return 0
        }
        var count = 0
        rooms!!.forEach {
            count += it?.adultsCount ?: 0
        }
        return count
    }

    /**
     * Built only from the first passenger and the cart's specialRequests; null when
     * CollectionsUtil.isEmpty reports no passengers.
     */
    val travelerDetails: TravellerDetails? get() {
        return if (!CollectionsUtil.isEmpty(passengers)) {
            TravellerDetails(passengers?.get(0), specialRequests)
        } else {
            null
        }
    }

    /**
     * Uses each room's numOfChildren, so it can differ from totalChild, which counts listed ages.
     * A room with numOfChildren 2 but only one age listed gives 2 here and 1 there.
     */
    val totalChildren: Int get() {
        if (rooms == null || rooms!!.size == 0) {
            return 0
        }
        var count = 0
        rooms!!.forEach {
            count += it?.numOfChildren ?: 0
        }
        return count
    }

    // Counts children by the number of kids' ages listed per room
    val totalChild: Int get() {
        if (rooms == null || rooms!!.size == 0) {
            return 0
        }
        var count = 0
        rooms!!.forEach {
            count += it?.kidsAges?.size ?: 0
        }
        return count
    }

    /**
     * Appends each room's toString followed by a newline, so rooms A and B give "A\nB\n" with a
     * trailing newline; the result is empty when CollectionsUtil.isEmpty(rooms) is true.
     */
    val roomsClass: String get() {
        if (CollectionsUtil.isEmpty(rooms)) {
            return ""
        }

        val stringBuilder = StringBuilder()
        rooms?.forEach {
            stringBuilder.append(it)
            stringBuilder.append("\n")
        }

        return stringBuilder.toString()
    }

    /**
     * Sums each room's totalGuestsCount, treating a null room or null count as 0.
     */
    val totalGuestsCount: Int get() {
        if (rooms == null || rooms!!.size == 0) {
            return 0
        }
        var count = 0
        rooms?.forEach {
            count += it?.totalGuestsCount ?: 0
        }

        return count
    }

    /**
     * Reports the JSON canPay flag, which other code may also change because the field is public.
     */
    override fun isCanPayNow(): Boolean {
        return canPay
    }

    override fun isCancelledBooking(): Boolean {
        return isCancelledBooking
    }

    override fun isConfirmedBooking(): Boolean {
        return isConfirmedBooking
    }

    /**
     * Reads the name from the wrapper's nested hotelBasicData, giving an empty string when either
     * level or the name is null.
     */
    val hotelName: String get() {

        return hotelBasicData?.hotelBasicData?.name ?: ""
    }

    /**
     * Converts starRating to Float, giving 0 when either wrapper level or the rating is missing.
     */
    val hotelRating: Float get() {
        return hotelBasicData?.hotelBasicData?.starRating?.toFloat() ?: 0F
    }

    /**
     * Get discount amount with PriceManager base formatting
     */
    fun getDiscountWithFormat(): String? {
        // Only positive amounts are formatted; zero or a negative amount returns null, as in
        // getDiscountValue.
        return if (couponDiscountAmount > 0) {
            PriceManager.getBasePriceString(couponDiscountAmount)
        } else {
            null
        }
    }

    /**
     * Get discount value without currency
     */
    fun getDiscountValue(): String? {
        return if (couponDiscountAmount > 0) {
            PriceManager.getBasePriceStringWithoutCurrency(couponDiscountAmount)
        } else {
            null
        }
    }

    /**
     * Get discount amount with currency handling
     */
    fun getDiscountAmount(currency: String, roe: Float): String? {
        // Checks the branches in order. If isDefaultSameBase holds, it reuses
        // getDiscountWithFormat. Otherwise, a currency passing isSameDefault is sent with roe to
        // formatDecimalPriceWithRoe. Any other currency has the amount rounded up, for example
        // 12.3 to 13.0, and formatted in the cart's currenyCode.
        if (couponDiscountAmount <= 0) return null

        return when {
            PriceManager.isDefaultSameBase() -> getDiscountWithFormat()
            PriceManager.isSameDefault(currency) -> {
                PriceManager.formatDecimalPriceWithRoe(couponDiscountAmount, currency, roe)
            }

            else -> {
                val ceilPrice = ceil(couponDiscountAmount.toDouble()).toFloat()
                PriceManager.formatDecimalPrice(ceilPrice, currenyCode ?: "")
            }
        }
    }

    /**
     * Follows the same branch order as getDiscountAmount but uses the without-currency formatters;
     * the roe branch passes an extra false argument.
     */
    fun getDiscountAmountWithoutCurrency(currency: String, roe: Float): String? {
        if (couponDiscountAmount <= 0) return null

        return when {
            PriceManager.isDefaultSameBase() -> getDiscountValue()
            PriceManager.isSameDefault(currency) -> {
                PriceManager.formatDecimalPriceWithRoe(
                    couponDiscountAmount,
                    currency,
                    roe,
                    false
                )
            }

            else -> {
                val ceilPrice = ceil(couponDiscountAmount.toDouble()).toFloat()
                PriceManager.formatDecimalPriceWithoutCurrency(ceilPrice, currenyCode ?: "")
            }
        }
    }

    /**
     * Has no early zero check. When isCurrencySarBase holds or the currency is empty, the call
     * goes to getDiscountWithFormat, which returns null for a non-positive amount. Any other
     * currency formats couponDiscountAmount with roe even when it is 0.
     */
    fun getDiscountConfirmationAmount(currency: String, roe: Float): String? {
        return if (PriceManager.isCurrencySarBase(currency) || currency == "") {
            getDiscountWithFormat()
        } else {
            PriceManager.formatDecimalPriceWithRoe(couponDiscountAmount, currency, roe)
        }
    }

    /**
     * Check if payment channel is Tamara
     */
    fun isPaymentChannelEqualTamara(): Boolean {
        // True only when paymentChannel exactly equals the lowercase literal "tamara"; a null or
        // differently cased value gives false.
        return paymentChannel?.let { it == "tamara" } ?: false
    }

    /**
     * Check if booking has discount applied
     */
    fun hasDiscount(): Boolean {
        // True when a coupon code is set or a positive discount came back, so a code with a zero
        // discount still counts.
        return StringUtils.isNotEmpty(couponCode) || couponDiscountAmount > 0
    }

    /**
     * Get decimal price format with currency conversion support
     */
    fun totalDecimalPriceFormat(currency: String, roe: Float?): String? {
        // The empty-currency test comes after isDefaultSameBase and before isSameDefault, so ""
        // always uses totalPriceFormat. A null roe falls back to 1f on the isSameDefault branch.
        // The last branch rounds up, for example 249.1 to 250.0, and formats in the cart's
        // currenyCode.
        return when {
            PriceManager.isDefaultSameBase() -> totalPriceFormat
            currency == "" -> totalPriceFormat
            PriceManager.isSameDefault(currency) -> {
                PriceManager.formatDecimalPriceWithRoe(totalPrice, currency, roe ?: 1f)
            }

            else -> {
                val ceilPrice = ceil(totalPrice.toDouble()).toFloat()
                PriceManager.formatDecimalPrice(ceilPrice, currenyCode ?: "")
            }
        }
    }

    /**
     * Get before discount price with currency conversion
     */
    fun getBeforeDiscountFormat(roe: Float, currency: String?): String? {
        // Repeats the hasNewPrice test so the roe and rounded-up branches also return null when
        // there is no drop. The first two branches delegate to the no-argument
        // getBeforeDiscountFormat. A null currency passes the "" test and reaches isSameDefault as
        // null.
        if (!hasNewPrice()) return null

        return when {
            PriceManager.isDefaultSameBase() -> getBeforeDiscountFormat()
            currency == "" -> getBeforeDiscountFormat()
            PriceManager.isSameDefault(currency) -> {
                PriceManager.formatDecimalPriceWithRoe(
                    totalPriceBeforeDiscount,
                    currency ?: "",
                    roe
                )
            }

            else -> {
                val ceilPrice = ceil(totalPriceBeforeDiscount.toDouble()).toFloat()
                PriceManager.formatDecimalPrice(ceilPrice, currenyCode ?: "")
            }
        }
    }

    /**
     * Get before discount confirmation format
     */
    fun getBeforeDiscountConfirmationFormat(roe: Float, currency: String?): String? {
        // Uses the cart's currenyCode with formatPriceConfirmationCurrency when the caller's
        // currency passes isCurrencySarBase or is empty. Otherwise it formats with roe, and a null
        // currency reaching that branch is sent as an empty string.
        if (!hasNewPrice()) return null

        return when {
            PriceManager.isCurrencySarBase(currency) || currency == "" -> {
                PriceManager.formatPriceConfirmationCurrency(
                    totalPriceBeforeDiscount,
                    currenyCode ?: ""
                )
            }

            else -> {
                PriceManager.formatDecimalPriceWithRoe(
                    totalPriceBeforeDiscount,
                    currency ?: "",
                    roe
                )
            }
        }
    }

}

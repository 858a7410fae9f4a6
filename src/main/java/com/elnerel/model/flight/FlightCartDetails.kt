/*
 * Holds a flight booking cart that Gson maps from JSON: the cart, travellers, itinerary, booking,
 * payment, wallet, gifts and add-ons such as seats and baggage. From these fields it derives the
 * discount, PNR, totals and booking state. The discount arrives untyped, and the `discounts`
 * getter turns it into a Discount. Every amount, code and format method reads the discount through
 * that getter. Booking-state checks combine the booking and payment statuses through
 * PaymentStatusType.
 */
package com.elnerel.model.flight

import androidx.annotation.Keep
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.model.BaseConfirmationModel
import com.elnerel.model.accommodation.AppliedCoupon
import com.elnerel.model.accommodation.PaymentStatusType
import com.elnerel.model.flight.request.PassengerDetailsRequest
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.model.flight.response.ancillaries.ServicePrice
import com.elnerel.model.payment.PaymentWallet
import com.elnerel.model.payment.response.AvailableGift
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.math.ceil

@Keep
data class FlightCartDetails(
    @Expose
    @SerializedName("cartId")
    var cartId: String? = null,

    @Expose
    @SerializedName("customerPaymentChoice")
    private var customerPaymentChoice: String? = null,

    @Expose
    @SerializedName("expiry")
    private var expiry: Int = 0,

    @Expose
    @SerializedName("travellers")
    var travellers: MutableList<PassengerDetailsRequest.PassengerRequest>? = null,

    @Expose
    @SerializedName("passengers")
    var passengers: List<PassengerDetailsRequest.PassengerDetail>? = null,

    @Expose
    @SerializedName("itinerary")
    var itinerary: FlightSearchResultResponse.Itenerary ?= null,

    @Expose
    @SerializedName("booking")
    var booking: Booking ?= null,

    @Expose
    @SerializedName("discounts")
    var discountObj: Any? = null,

    @Expose
    @SerializedName("payment")
    private var payment: Payment? = null,

    @Expose
    @SerializedName("publicCoupons")
    var availableAppliedCoupons: List<AppliedCoupon>? = null,

    @Expose
    @SerializedName("wallet")
    var wallet: PaymentWallet? = null,

    @Expose
    @SerializedName("almatarBooking")
    var almatarBooking: AlmatarBooking? = null,

    @Expose
    @SerializedName("provider")
    var provider: String? = null,

    @Expose
    @SerializedName("airlinePNR")
    private var airlinePNR: String? = null,

    @Expose
    @SerializedName("totalCartValue")
    var totalCartValue: Float = 1f,

    @Expose
    @SerializedName("selectedPaymentMethod")
    var selectedPaymentMethod: String? = null,

    @Expose
    @SerializedName("giftId")
    private var giftId: Long? = null,

    @Expose
    @SerializedName("walletExchangeRate")
    var walletExchangeRate: Float? = null,
    @Expose
    @SerializedName("gifts")
    var gifts: List<AvailableGift>? = null,

    @SerializedName("autoCheckin")
    var autoCheckIn: ServicePrice? = null,

    @SerializedName("baggage")
    var addedBaggage: AddedBaggage? = null,

    @SerializedName("seat")
    var selectedSeat: SelectedSeat? = null

): BaseConfirmationModel {
    private var isCanPayNow: Boolean = false

    // Returns null for anything that is not a map. The capitalised keys ("Code", "Currency",
    // "DiscountAmount") are tried first, then the camelCase ones. The amount is taken only when it
    // is a Double, which is how untyped Gson maps hold JSON numbers, so {"discount": 12.5} gives
    // 12.5f, and a missing amount gives 0f. Each available channel is stored as its toString().
    private fun getDiscountObjFromMap(item: Any?): Discount? {
        var discount: Discount? = null
        return if (item is Map<*, *>) {
            discount = Discount()
            item.let {
                discount.couponCode=  it["Code"]?.let {
                    it as? String
                } ?: it["couponCode"] as? String
                discount.currency= it["Currency"]?.let {
                    it as? String
                } ?: it["currency"] as? String
                discount.discountAmount = (it["DiscountAmount"]?.let {
                    it as? Double
                } ?: it["discount"] as? Double)?.toFloat() ?: 0f
                discount.paymentChannel= it["paymentChannel"] as? String
                val extra = it["availableDiscountChannels"] as? ArrayList<*>
                discount.availableDiscountChannels = extra?.map {
                    it.toString()
                }
            }
            discount
        } else {
            discount
        }
    }

    // Returns null unless there is a positive discount. If the default currency matches the base,
    // or no currency is given, the amount is formatted as a base price. If the given currency is
    // the default, the amount is converted with roe. Otherwise the amount is rounded up in its own
    // currency, so 12.3 becomes 13.
    fun getDiscountAmount(currency : String , roe:Float) : String? {
        return if (getDiscountsAmount()<=0f) null else {
            if (PriceManager.isDefaultSameBase() || currency =="")
                getDiscountWithFormat()
            else{
                if (PriceManager.isSameDefault(currency)) PriceManager.formatDecimalPriceWithRoe(getDiscountsAmount(),currency,roe)
                else PriceManager.formatDecimalPrice(ceil(getDiscountsAmount().toDouble()).toFloat(),getDiscountsCurrency() ?:"")
            }
        }
    }

    // Follows the same branches as getDiscountAmount but leaves out the currency symbol, which is
    // why false is passed to the roe formatter.
    fun getDiscountAmountWithoutCurrency(currency : String , roe:Float) : String? {
        return if (getDiscountsAmount()<=0f) null else {
            if (PriceManager.isDefaultSameBase() || currency =="")
                getDiscountValue()
            else{
                if (PriceManager.isSameDefault(currency)) PriceManager.formatDecimalPriceWithRoe(getDiscountsAmount(),currency,roe,false)
                else PriceManager.formatDecimalPriceWithoutCurrency(ceil(getDiscountsAmount().toDouble()).toFloat(),getDiscountsCurrency() ?:"")
            }
        }
    }
    // Null when the discount is zero or missing, as with getDiscountWithFormat below.
    fun getDiscountValue():String?{
        return getDiscountsAmount().takeIf { it>0f }?.let {
            PriceManager.getBasePriceStringWithoutCurrency(it)
        }
    }
    fun getDiscountWithFormat(): String? {
        return getDiscountsAmount().takeIf { it>0f }?.let {
            PriceManager.getBasePriceString(it)
        }
    }

    // Recomputed on every access, so each amount, code or currency call parses discountObj again.
    // A typed Discount wins first, then the first element of a list. An empty list yields null
    // there and then falls through to the map reader, which also returns null for a list.
    val discounts: Discount? get() {
        val discount = discountObj as? Discount// check if discount is the discount object
            ?: (discountObj as? List<*>)?.firstOrNull()?.let { // check if discount object coming as list
                getDiscountObjFromMap(it)
            }
            ?: getDiscountObjFromMap(discountObj) // otherwise try reading the discount object as a map
        return discount
    }

    fun getDiscountsAmount() = discounts?.discountAmount ?: 0f

    val discountsCode get() = discounts?.couponCode

    fun getDiscountsCurrency() = discounts?.currency

    // Only the first traveller's email is used; checking for emptiness first keeps get(0) from
    // throwing on an empty list.
    val mainPassengerEmail: String? get() {
        return if (CollectionsUtil.isNotEmpty(travellers)) {
            travellers?.get(0)?.email
        } else {
            null
        }
    }

    // The airline PNR takes precedence; the booking's supplier id is used only when airlinePNR is
    // null.
    val pnrValue: String? get() {
        return airlinePNR ?: booking?.supplierBookingId
    }

    // Returns null and an empty currency when almatarBooking is absent.
    val totalAmount: Float? get() = almatarBooking?.amount

    // Empty string rather than null when there is no almatarBooking.
    val totalAmountCurrency: String get() = almatarBooking?.currency ?: ""

    fun hasDiscounts() = getDiscountsAmount() > 0f

    // Returns a nullable Boolean: null, not false, when there is no seat selection or seat info
    // list, so callers must treat null as no seats. isCartHasSeats behaves the same way.
    fun hasSelectedSeats(segmentId: String?) = selectedSeat?.segmentSeatInfo?.any { it.segmentId == segmentId }

    fun isCartHasSeats() = selectedSeat?.segmentSeatInfo?.isNotEmpty()

    override fun isCanPayNow() = isCanPayNow

    // A null payment counts as not successful, so a failed booking with no payment is reported as
    // cancelled.
    override fun isCancelledBooking() =
        booking != null && PaymentStatusType.isFail(booking?.status) && !PaymentStatusType.isSuccess(payment?.status)

    // Confirmed only when both booking and payment are present and both report success.
    override fun isConfirmedBooking() =
        booking != null && payment != null && PaymentStatusType.isSuccess(booking?.status) && PaymentStatusType.isSuccess(payment?.status)

    // Pending means the payment succeeded while the booking status is still created.
    fun isPendingBooking() =
        booking != null && payment != null && PaymentStatusType.isCreated(booking?.status) && PaymentStatusType.isSuccess(payment?.status)

    // Drops lap infants by comparing passengerType with the config tag; returns null when
    // travellers is null.
    fun travellersWithoutInfant() = travellers?.let { travellers->
        travellers.filter { it.passengerType!= PassengerConfig.LAP_INFANTS.tag }
    }

}


/**
 * Gson-mapped payment choice holding a document category, amount, currency, price unit ids, method
 * and integration id; paymentAmount and paymentCurrency are declared non-nullable.
 */
@Keep
data class CustomerPaymentChoice(
        @Expose
        @SerializedName("documentCategory")
        val documentCategory: String?,

        @SerializedName("paymentAmount")
        @Expose
        val paymentAmount: Float,
        @SerializedName("paymentCurrency")
        @Expose
        val paymentCurrency: String,
        @SerializedName("priceUnitList")
        @Expose
        val priceUnitList: ArrayList<Int>?,
        @SerializedName("selectedPaymentMethod")
        @Expose
        val selectedPaymentMethod: String?,
        @SerializedName("integrationId")
        @Expose
        val integrationId: String?
)

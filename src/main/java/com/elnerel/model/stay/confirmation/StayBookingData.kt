package com.elnerel.model.stay.confirmation

import com.elnerel.common.PriceManager
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.model.accommodation.AppliedCoupon
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.joda.time.LocalDate
import kotlin.math.ceil

/**
 * Gson model for a stay booking confirmation; every field is nullable and the derived getters fall
 * back to 0f or null instead of throwing.
 */
class StayBookingData {
    @Expose
    @SerializedName("booking")
    private var booking: Booking? = null

    @Expose
    @SerializedName("coupon")
    private var coupon: Coupon? = null

    @Expose
    @SerializedName("gift")
    private var gift: Gift? = null

    @Expose
    @SerializedName("notes")
    private var notes: Notes? = null

    @Expose
    @SerializedName("payment")
    private var payment: Payment? = null

    @Expose
    @SerializedName("tiers")
    private var tiers: Tiers? = null

    @Expose
    @SerializedName("user")
    private var user: User? = null

    @Expose
    @SerializedName("publicCoupons")
    private var publicCoupons: List<AppliedCoupon>? = null

    @Expose
    @SerializedName("wallet")
    private var wallet: Wallet? = null

    /**
     * A cancellation time of null or 0 means there is no book-now-pay-later deadline, so null is
     * returned rather than a date built from the epoch.
     */
    val bookNowExpireDate: String?
        get() =
            if (booking?.options?.bookNowPayLater?.cancellationTime != null && booking?.options?.bookNowPayLater?.cancellationTime != 0L) {
                CalendarUtils.localDateToEEEMMMd(LocalDate(booking?.options?.bookNowPayLater?.cancellationTime!!))
            } else {
                null
            }

    /**
     * A missing currency becomes the text "null" through toString, while the amount falls back to
     * 0f.
     */
    val formattedTotalPrice: String
        get() = PriceManager.formatPrice(
            totalPrice = payment?.amounts?.totalPrice ?: 0f, currency = payment?.currency.toString()
        )

    val baseTotalPrice: String
        get() = PriceManager.formatPriceWithBase(amount = payment?.amounts?.totalPrice ?: 0f)

    /**
     * Three cases: default and base currencies match, or no currency is given, so the plain base
     * discount is used; the chosen currency equals the default, so the discount is converted with
     * roe; otherwise the discount is rounded up with ceil, so 12.3 becomes 13, and shown in the
     * payment currency.
     */
    fun getDiscountAmountWithoutCurrency(currency: String, roe: Float): String? {
        return if (PriceManager.isDefaultSameBase() || currency == "") discountAmount
        else if (PriceManager.isSameDefault(selectedCurrency = currency))
            PriceManager.formatDecimalPriceWithRoe(
                payment?.amounts?.totalDiscount ?: 0f,
                currency,
                roe,
                false
            )
        else PriceManager.formatPriceWithoutCurrency(ceil(payment?.amounts?.totalDiscount ?: 0f), payment?.currency ?: "")
    }

    fun getCoupon(): Coupon? {
        return coupon
    }

    fun getNotes(): Notes? {
        return notes
    }

    fun getPayment(): Payment? {
        return payment
    }

    fun getPublicCoupons(): List<AppliedCoupon>? {
        return publicCoupons
    }

    fun getUser(): User? {
        return user
    }

    /**
     * The discount is shown only when the coupon is marked applied; otherwise this is null, even
     * if totalDiscount is set.
     */
    val discountAmount: String?
        get() {
            if (coupon?.isApplied == true) return PriceManager.getBasePriceStringWithoutCurrency(payment?.amounts?.totalDiscount ?: 0f)
            return null
        }

    val discountWithFormat: String?
        get() {
            if (coupon?.isApplied == true) return PriceManager.getBasePriceString(payment?.amounts?.totalDiscount ?: 0f)
            return null
        }

    fun getWallet(): Wallet? {
        return wallet
    }

    fun getBooking(): Booking? {
        return booking
    }

    /**
     * Same three cases as getDiscountAmountWithoutCurrency, but each result includes the currency.
     */
    fun getDiscountAmount(currency: String, roe: Float): String? {
        return if (PriceManager.isDefaultSameBase() || currency == "") discountWithFormat
        else if (PriceManager.isSameDefault(selectedCurrency = currency))
            PriceManager.formatDecimalPriceWithRoe(
                totalPrice = payment?.amounts?.totalDiscount ?: 0f,
                currency = currency,
                roe = roe
            )
        else PriceManager.formatPrice(totalPrice = ceil(payment?.amounts?.totalDiscount ?: 0f), currency = payment?.currency ?: "")
    }

    /**
     * All nine fields are compared. gift and tiers have no getters, so they are read directly from
     * the other object.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StayBookingData) return false
        if (this.getBooking() != other.getBooking()) return false
        if (coupon != other.getCoupon()) return false
        if (gift != other.gift) return false
        if (notes != other.getNotes()) return false
        if (payment != other.getPayment()) return false
        if (tiers != other.tiers) return false
        if (user != other.getUser()) return false
        if (publicCoupons != other.getPublicCoupons()) return false
        return wallet == other.getWallet()
    }

    /**
     * The field order matches equals; a null field adds 0 before the next multiply by 31.
     */
    override fun hashCode(): Int {
        var result = getBooking().hashCode()
        result = 31 * result + coupon.hashCode()
        result = 31 * result + gift.hashCode()
        result = 31 * result + notes.hashCode()
        result = 31 * result + payment.hashCode()
        result = 31 * result + tiers.hashCode()
        result = 31 * result + user.hashCode()
        result = 31 * result + publicCoupons.hashCode()
        result = 31 * result + wallet.hashCode()

        return result
    }

    override fun toString(): String {
        return "StayBookingData(" +
                "booking=$booking, " +
                "coupon=$coupon, " +
                "gift=$gift, " +
                "notes=$notes," +
                " payment=$payment, " +
                "tiers=$tiers, " +
                "user=$user, " +
                "publicCoupons=$publicCoupons, " +
                "wallet=$wallet" +
                ")"
    }
}

/*
 * Wraps a stay confirmation's booking, coupon, payment, wallet and user sections as nullable
 * fields that Gson maps, and derives display strings from them. The computed members pass payment
 * amounts and currency to PriceManager, which picks the format. A missing amount falls back to 0f
 * instead of failing.
 */
package com.elnerel.model.stay.confirmation

import com.elnerel.common.PriceManager
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.model.accommodation.AppliedCoupon
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.joda.time.LocalDate
import kotlin.math.ceil

class StayBookingData {
    @Expose
    @SerializedName("booking")
    var booking: Booking? = null

    @Expose
    @SerializedName("coupon")
    var coupon: Coupon? = null

    @Expose
    @SerializedName("gift")
    private var gift: Gift? = null

    @Expose
    @SerializedName("notes")
    var notes: Notes? = null

    @Expose
    @SerializedName("payment")
    var payment: Payment? = null

    @Expose
    @SerializedName("tiers")
    private var tiers: Tiers? = null

    @Expose
    @SerializedName("user")
    var user: User? = null

    @Expose
    @SerializedName("publicCoupons")
    var publicCoupons: List<AppliedCoupon>? = null

    @Expose
    @SerializedName("wallet")
    var wallet: Wallet? = null

    /**
     * Yields a date only when the book-now-pay-later cancellationTime is present and non-zero, so
     * 0 counts as no deadline. The long is read as an epoch-millisecond instant, which Joda's
     * LocalDate converts in the default time zone.
     */
    val bookNowExpireDate: String?
        get() =
            if (booking?.options?.bookNowPayLater?.cancellationTime != null && booking?.options?.bookNowPayLater?.cancellationTime != 0L) {
                CalendarUtils.localDateToEEEMMMd(LocalDate(booking?.options?.bookNowPayLater?.cancellationTime!!))
            } else {
                null
            }

    /**
     * A null payment, amounts or totalPrice formats as 0f. A null payment or currency reaches
     * PriceManager as the text "null", since Kotlin's toString on null returns that.
     */
    val formattedTotalPrice: String
        get() = PriceManager.formatPrice(
            totalPrice = payment?.amounts?.totalPrice ?: 0f, currencyCode = payment?.currency.toString()
        )

    val baseTotalPrice: String
        get() = PriceManager.formatPriceWithBase(totalPrice = payment?.amounts?.totalPrice ?: 0f)

    /**
     * When PriceManager reports that default and base are the same, or currency is empty, the
     * coupon-gated discountAmount is returned. The other two paths format totalDiscount without
     * checking the coupon: a currency equal to the default is converted with roe, and any other is
     * rounded up in the payment's currency, so 12.3 becomes 13.0.
     */
    fun getDiscountAmountWithoutCurrency(currency: String, roe: Float): String? {
        return if (PriceManager.isDefaultSameBase() || currency == "") discountAmount
        else if (PriceManager.isSameDefault(code = currency))
            PriceManager.formatDecimalPriceWithRoe(
                payment?.amounts?.totalDiscount ?: 0f,
                currency,
                roe,
                false
            )
        else PriceManager.formatPriceWithoutCurrency(ceil(payment?.amounts?.totalDiscount ?: 0f), payment?.currency ?: "")
    }

    /**
     * Null unless coupon.isApplied is exactly true; a null coupon or a null flag counts as not
     * applied.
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

    /**
     * Makes the same three-way choice as getDiscountAmountWithoutCurrency, but the first path
     * returns discountWithFormat and the others use the formatters that take a currency code.
     */
    fun getDiscountAmount(currency: String, roe: Float): String? {
        return if (PriceManager.isDefaultSameBase() || currency == "") discountWithFormat
        else if (PriceManager.isSameDefault(code = currency))
            PriceManager.formatDecimalPriceWithRoe(
                totalPrice = payment?.amounts?.totalDiscount ?: 0f,
                currencyCode = currency,
                roe = roe
            )
        else PriceManager.formatPrice(totalPrice = ceil(payment?.amounts?.totalDiscount ?: 0f), currencyCode = payment?.currency ?: "")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StayBookingData) return false
        if (this.booking != other.booking) return false
        if (coupon != other.coupon) return false
        if (gift != other.gift) return false
        if (notes != other.notes) return false
        if (payment != other.payment) return false
        if (tiers != other.tiers) return false
        if (user != other.user) return false
        if (publicCoupons != other.publicCoupons) return false
        return wallet == other.wallet
    }

    /**
     * Hashes the same nine fields that equals compares, including the private gift and tiers. Null
     * fields add 0, so equal objects keep equal hashes.
     */
    override fun hashCode(): Int {
        var result = booking.hashCode()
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

package com.elnerel.model.accommodation.response

import com.elnerel.accommodation.checkout.paymentMethod.PaymentGetaway
import com.elnerel.common.PriceManager
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Payment form returned for a booking; key, bookingStatus, remainingLifeTime and transactionId are
 * private and no method here reads them, so only Gson fills them.
 */
data class GeneratePaymentForm(
        /**
         * key of booking
         */
        @Expose @SerializedName("key") private val key: String?,
        /**
         * paid is the indicator for the current booking status
         */
        @Expose @SerializedName("paid") val isPaid: Boolean,
        /**
         * the status of current booking.
         */
        @Expose @SerializedName("bookingStatus") private val bookingStatus: String?,
        /**
         * code of current booking.
         */
        @Expose @SerializedName("checkoutCode") var checkoutCode: String?,
        /**
         * checkoutURL of current booking.
         */
        @Expose @SerializedName("checkoutURL") val checkoutURL: String?,
        /**
         * gateway of current booking.
         */
        @Expose @SerializedName("gateway") val gateway: String?,
        /**
         * the available Payment Methods.
         */
        @Expose @SerializedName("acceptedPaymentMethods") val acceptedPaymentMethods: List<String>?,
        /**
         * remaining life time of current booking.
         */
        @Expose @SerializedName("remainingSeconds") private val remainingLifeTime: Double,
        /**
         * transaction id of current booking.
         */
        @Expose @SerializedName("transactionId") private val transactionId: String?,
        /**
         * currency of current booking.
         */
        @Expose @SerializedName("currency") val currency: String?,
        /**
         * roe of current booking.
         */
        @Expose @SerializedName("roe") val roe: Float?,
        /**
         * amount of current booking.
         */
        @Expose @SerializedName("amount") val amount: Double
) {
    /**
     * checks if the AL Rajhi available in available Payment Methods list.
     */
    fun canShowALRajhiPay(): Boolean = isPaymentMethodAvailable(PaymentGetaway.ALRAJHI_MOKAFAA.flag)

    /**
     * checks if the Pay Now available in available Payment Methods list.
     */
    fun canShowPayNow(): Boolean = isPaymentMethodAvailable(PaymentGetaway.CREDITCARD.flag)

    /**
     * checks if the Qitaf available in available Payment Methods list.
     */
    fun canShowQitafPay(): Boolean = isPaymentMethodAvailable(PaymentGetaway.QITAF.flag)

    /**
     * checks if the STC available in available Payment Methods list.
     */
    fun canShowSTCPay(): Boolean = isPaymentMethodAvailable(PaymentGetaway.STC.flag)

    /**
     * checks if the Tabby Pay available in available Payment Methods list.
     */
    fun canShowTabbyPay(): Boolean = isPaymentMethodAvailable(PaymentGetaway.TABBY_PAY.flag)

    /**
     * checks if the Tabby Split available in available Payment Methods list.
     */
    fun canShowTabbySplit(): Boolean = isPaymentMethodAvailable(PaymentGetaway.TABBY_SPLIT.flag)

    /**
     * checks if the AL Tamam Pay available in available Payment Methods list.
     */
    fun canShowTamamPay(): Boolean = isPaymentMethodAvailable(PaymentGetaway.TAMAM_PAY.flag)

    /**
     * checks if the Tamara Pay available in available Payment Methods list.
     */
    fun canShowTamaraPay(): Boolean = isPaymentMethodAvailable(PaymentGetaway.TAMARA_PAY.flag)

    /**
     * checks if the Tamara Split available in available Payment Methods list.
     */
    fun canShowTamaraSplit(): Boolean = isPaymentMethodAvailable(PaymentGetaway.TAMARA_SPLIT.flag)

    /**
     * get total price format from [com.elnerel.common.PriceManager].
     */
    val totalPriceFormat: String get() = PriceManager.formatDecimalPrice(amount.toFloat(), currency.orEmpty())

    /**
     * get total price only format from [PriceManager].
     */
    val totalPriceOnlyFormat: String get() = PriceManager.formatDecimalPriceWithoutCurrency(amount.toFloat(), currency.orEmpty())

    /**
     * checks if the Al Rajhi is index before Qitaf.
     */
    fun isAlRajhiMokfaaBeforeQitaf(): Boolean {
        // When either flag is absent, indexOf gives -1 and that side counts as first; only a null
        // list falls back to 0, so a null list yields false.
        return (acceptedPaymentMethods?.indexOf(PaymentGetaway.ALRAJHI_MOKAFAA.flag) ?: 0) < (acceptedPaymentMethods?.indexOf(PaymentGetaway.QITAF.flag) ?: 0)
    }

    /**
     * checks if the payment method available in available payment methods.
     */
    fun isPaymentMethodAvailable(paymentMethod: String): Boolean {
        // A null list means no payment method is offered, so every canShow check returns false
        // rather than throwing.
        if (acceptedPaymentMethods != null) {
            // Matching is exact and case-sensitive against the gateway flag strings; duplicates in
            // the list do not matter.
            if (acceptedPaymentMethods.contains(paymentMethod)) {
                return true
            }
        }
        // Reached both when the list is null and when the method is not in it.
        return false
    }
}

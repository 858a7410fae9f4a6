/*
 * Holds a payment status response that Gson fills by reflection from the @Expose fields, with
 * private setters so callers can read but not change the values. Derived properties turn the raw
 * fields into display strings and flags. The price formatters parse the amount string, and the
 * multiple-payment flag combines isMultiple with two redemption checks that pass this object to
 * PaymentUtils. The nested PaymentTransaction and PaymentCard types hold the currentTransaction
 * and transactions entries and the card inside each one. Equality, hashing and toString cover all
 * sixteen declared fields.
 */
package com.elnerel.model.payment

import com.elnerel.common.PriceManager
import com.elnerel.common.utils.PaymentUtils
import com.elnerel.model.accommodation.PaymentStatusType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaymentInfoResponse {
    /**
     * id, statusName and amount are lateinit, so reading one that the JSON did not supply throws.
     * hashCode, equals and toString read all three, and the price properties read amount.
     */
    @Expose
    @SerializedName("id")
    private lateinit var id: String

    @Expose
    @SerializedName("status")
    var status: Int = 0
        private set

    @Expose
    @SerializedName("statusName")
    private lateinit var statusName: String

    /**
     * Kept as text and parsed with toFloat by the three price properties, so "150.5" becomes
     * 150.5f, while non-numeric text throws NumberFormatException.
     */
    @Expose
    @SerializedName("amount")
    private lateinit var amount: String

    @Expose
    @SerializedName("currency")
    var currency: String? = null

    @Expose
    @SerializedName("roe")
    var roe: Float = 0.toFloat()

    @Expose
    @SerializedName("paidAmount")
    lateinit var paidAmount: String
        private set

    @Expose
    @SerializedName("isMultiple")
    var isMultiple: Boolean = false
        private set

    @Expose
    @SerializedName("requestId")
    lateinit var requestId: String
        private set

    @Expose
    @SerializedName("maxAmountIfNextCard")
    var maxAmountIfNextCard: Float = 0.toFloat()
        private set

    @Expose
    @SerializedName("canBeMultiple")
    var canBeMultiple: Boolean = false
        private set

    @Expose
    @SerializedName("transactionDefaultAmount")
    var transactionDefaultAmount: Float = 0.toFloat()
        private set

    /**
     * Stays at the 0.0 initializer when the JSON omits it, which isPaymentExpired then reports as
     * expired.
     */
    @Expose
    @SerializedName("paymentRemainingSeconds")
    var paymentRemainingSeconds: Double = 0.toDouble()
        private set

    @Expose
    @SerializedName("currentTransaction")
    var currentTransaction: PaymentTransaction? = null
        private set

    @Expose
    @SerializedName("transactions")
    var transactions: List<PaymentTransaction>? = null
        private set

    @Expose
    @SerializedName("nextTransactionAmountRange")
    lateinit var nextTransactionAmountRange: List<Float>
        private set

    /**
     * A null currency is passed on as an empty code instead of failing. The three price properties
     * differ only in which PriceManager formatter they call.
     */
    val totalPriceFormat: String get() {
        return PriceManager.formatDecimalPrice(amount.toFloat(), currency ?: "")
    }

    val totalPriceOnlyFormat: String get() {
        return PriceManager.formatDecimalPriceWithoutCurrency(amount.toFloat(), currency ?: "")
    }

    val totalPaidPriceFormat: String get() {
        return PriceManager.formatPriceConfirmationCurrency(amount.toFloat(), currency ?: "")
    }

    /**
     * Exact comparison: 0.5 seconds left still counts as not expired, and only exactly 0.0 returns
     * true.
     */
    fun isPaymentExpired(): Boolean {
        return paymentRemainingSeconds == 0.0
    }

    val isBookingPaid: Boolean
        get() {
            return PaymentStatusType.isSuccess(statusName)
        }

    /**
     * Redemption overrides the server flag. For example, isMultiple true with a partially paid
     * status and a Qitaf match from PaymentUtils gives false.
     */
    val isMultiplePayment: Boolean
        get() {
            return isMultiple && !isMokafaaRedeemed() && !isQitafRedeemed()
        }

    /**
     * Depends only on transactionDefaultAmount. An absent field keeps the 0 default and yields
     * false.
     */
    val canPayWithAnotherCard: Boolean
        get() {
            return transactionDefaultAmount > 0
        }

    /**
     * The status check runs first, so PaymentUtils is only consulted for partially paid states.
     * isMokafaaRedeemed below follows the same pattern with the Alrajhi check.
     */
    fun isQitafRedeemed(): Boolean {
        return PaymentStatusType.isPartiallyPaidState(status) && PaymentUtils.isTransactionHasQitaf(this)
    }

    fun isMokafaaRedeemed(): Boolean {
        return PaymentStatusType.isPartiallyPaidState(status) && PaymentUtils.isTransactionHasAlrajhi(this)
    }

    /**
     * Folds the fields in declaration order with the usual 31 multiplier. Nullable fields
     * contribute 0 when null, and Int status is added as is.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + status
        result = 31 * result + statusName.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + roe.hashCode()
        result = 31 * result + paidAmount.hashCode()
        result = 31 * result + isMultiple.hashCode()
        result = 31 * result + requestId.hashCode()
        result = 31 * result + maxAmountIfNextCard.hashCode()
        result = 31 * result + canBeMultiple.hashCode()
        result = 31 * result + transactionDefaultAmount.hashCode()
        result = 31 * result + paymentRemainingSeconds.hashCode()
        result = 31 * result + (currentTransaction?.hashCode() ?: 0)
        result = 31 * result + (transactions?.hashCode() ?: 0)
        result = 31 * result + nextTransactionAmountRange.hashCode()
        return result
    }

    override fun toString(): String {
        return "PaymentInfoResponse(id=$id, status=$status, statusName=$statusName, amount=$amount, currency=$currency, roe=$roe, paidAmount=$paidAmount, isMultiple=$isMultiple, requestId=$requestId, maxAmountIfNextCard=$maxAmountIfNextCard, canBeMultiple=$canBeMultiple, transactionDefaultAmount=$transactionDefaultAmount, paymentRemainingSeconds=$paymentRemainingSeconds, currentTransaction=$currentTransaction, transactions=$transactions, nextTransactionAmountRange=$nextTransactionAmountRange)"
    }

    /**
     * Floats and the Double are compared with compareTo, which by Kotlin's total ordering treats
     * NaN as equal to NaN and 0.0 as different from -0.0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentInfoResponse) return false

        if (id != other.id) return false
        if (status != other.status) return false
        if (statusName != other.statusName) return false
        if (amount != other.amount) return false
        if (currency != other.currency) return false
        if (roe.compareTo(other.roe) != 0) return false
        if (paidAmount != other.paidAmount) return false
        if (isMultiple != other.isMultiple) return false
        if (requestId != other.requestId) return false
        if (maxAmountIfNextCard.compareTo(other.maxAmountIfNextCard) != 0) return false
        if (canBeMultiple != other.canBeMultiple) return false
        if (transactionDefaultAmount.compareTo(other.transactionDefaultAmount) != 0) return false
        if (paymentRemainingSeconds.compareTo(other.paymentRemainingSeconds) != 0) return false
        if (currentTransaction != other.currentTransaction) return false
        if (transactions != other.transactions) return false
        if (nextTransactionAmountRange != other.nextTransactionAmountRange) return false

        return true
    }

    /**
     * Element type of currentTransaction and transactions. Like the outer class, it is filled by
     * Gson, and id and paymentMethod are lateinit.
     */
    class PaymentTransaction {
        @Expose
        @SerializedName("id")
        private lateinit var id: String

        @Expose
        @SerializedName("status")
        var status: Int = 0
            private set

        @Expose
        @SerializedName("amount")
        var amount: Float = 0.toFloat()
            private set

        @Expose
        @SerializedName("paymentMethod")
        lateinit var paymentMethod: String
            private set

        @Expose
        @SerializedName("cardNumber")
        var cardNumber: Int = 0
            private set

        @Expose
        @SerializedName("card")
        var card: PaymentCard? = null
            private set

        @Expose
        @SerializedName("errorMessage")
        var errorMessage: String? = null
            private set

        /**
         * Same 31-based fold. The Int fields status and cardNumber are added directly, and null
         * card or errorMessage add 0.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + status
            result = 31 * result + amount.hashCode()
            result = 31 * result + paymentMethod.hashCode()
            result = 31 * result + cardNumber
            result = 31 * result + (card?.hashCode() ?: 0)
            result = 31 * result + (errorMessage?.hashCode() ?: 0)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentTransaction) return false

            if (id != other.id) return false
            if (status != other.status) return false
            if (amount.compareTo(other.amount) != 0) return false
            if (paymentMethod != other.paymentMethod) return false
            if (cardNumber != other.cardNumber) return false
            if (card != other.card) return false
            if (errorMessage != other.errorMessage) return false

            return true
        }

        override fun toString(): String {
            return "PaymentTransaction(id=$id, status=$status, amount=$amount, paymentMethod=$paymentMethod, cardNumber=$cardNumber, card=$card, errorMessage=$errorMessage)"
        }
    }

    /**
     * Equality and hashing depend only on lastFourDigits, so two cards with the same last four
     * digits compare equal.
     */
    class PaymentCard {
        @Expose
        @SerializedName("lastFourDigits")
        lateinit var lastFourDigits: String
            private set

        override fun hashCode(): Int {
            return lastFourDigits.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentCard) return false

            if (lastFourDigits != other.lastFourDigits) return false

            return true
        }

        override fun toString(): String {
            return "PaymentCard(lastFourDigits=$lastFourDigits)"
        }
    }
}

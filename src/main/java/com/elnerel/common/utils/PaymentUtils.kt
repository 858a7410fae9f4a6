/*
 * Maps payment and loyalty-program failures to PaymentErrorAction values, builds a display label
 * for a chosen payment mode, checks card brands, and inspects or reorders the transactions of a
 * PaymentInfoResponse. The error mappers look only at NetworkException; any other throwable falls
 * back to a generic action. The label builder relies on the transaction checks below, where a null
 * response or null transaction list counts as no match.
 */
package com.elnerel.common.utils

import com.elnerel.accommodation.checkout.paymentMethod.PaymentGetaway
import com.elnerel.common.utils.PaymentErrorAction.LoyaltyProgramBalanceInsufficient
import com.elnerel.common.utils.PaymentErrorAction.LoyaltyProgramGeneralError
import com.elnerel.common.utils.PaymentErrorAction.LoyaltyProgramInvalidOtp
import com.elnerel.common.utils.PaymentErrorAction.LoyaltyProgramLandlineError
import com.elnerel.common.utils.PaymentErrorAction.LoyaltyProgramMaxAttemptError
import com.elnerel.common.utils.PaymentErrorAction.LoyaltyProgramMonthlyError
import com.elnerel.common.utils.PaymentErrorAction.LoyaltyProgramOTPUsedBefore
import com.elnerel.common.utils.PaymentErrorAction.LoyaltyProgramOtpExpired
import com.elnerel.common.utils.PaymentErrorAction.LoyaltyProgramOtpRequestFailed
import com.elnerel.common.utils.PaymentErrorAction.LoyaltyProgramOtpStillValid
import com.elnerel.common.utils.PaymentErrorAction.NetworkError
import com.elnerel.common.utils.PaymentErrorAction.TabbyPaymentError
import com.elnerel.common.utils.PaymentErrorAction.TamamPaymentError
import com.elnerel.model.payment.PaymentInfoResponse
import com.elnerel.network.exception.NetworkException

/**
 * Helper methods for payment clients
 */
object PaymentUtils {


    /**
     * Only a validation error from a NetworkException gets a gateway-specific action; if the
     * gateway reports both choices, the Tabby branch is tested first and wins, and a null gateway
     * leads to NetworkError.
     */
    fun getGeneratePaymentFormFailedAction(throwable: Throwable, mode: GenerateFormMode): PaymentErrorAction {
        return if (throwable is NetworkException) {
            val isTabby = mode.paymentGetaway?.isTabbyChoice() == true
            val isTamam = mode.paymentGetaway?.isTamamChoice() == true
            when {
                (throwable.isValidationError && isTabby) -> TabbyPaymentError
                (throwable.isValidationError && isTamam) -> TamamPaymentError
                else -> NetworkError
            }
        } else {
            NetworkError
        }
    }

    fun getRequestOtpErrorAction(e: Throwable?): PaymentErrorAction {
        return if (e is NetworkException) {
            // Any other error code from the backend maps to a failed OTP request; only non-network
            // throwables, and null, become NetworkError.
            if (e.errorCode == LoyaltyProgramError.OTP_STILL_VALID.errorCode) {
                LoyaltyProgramOtpStillValid
            } else {
                LoyaltyProgramOtpRequestFailed
            }
        } else {
            NetworkError
        }
    }

    /**
     * Returns the action paired with the server's message so the caller can show it; a null
     * message becomes an empty string, and a non-network or null throwable yields the general
     * error with an empty message.
     */
    fun getLoyaltyProgramRedeemErrorAction(e: Throwable?): Pair<PaymentErrorAction, String> {
        return if (e is NetworkException) {
            val errorMessage = e.errorMessage ?: ""
            val action = when (e.errorCode) {
                // Several codes share one action, for example both invalid-OTP codes lead to
                // LoyaltyProgramInvalidOtp; unknown codes fall to the general error.
                LoyaltyProgramError.INVALID_OTP.errorCode,
                LoyaltyProgramError.INVALID_OTP_RESEND.errorCode -> LoyaltyProgramInvalidOtp
                LoyaltyProgramError.REDEEMED_AMOUNT_INSUFFICIENT.errorCode,
                LoyaltyProgramError.INSUFFICIENT_BALANCE.errorCode -> LoyaltyProgramBalanceInsufficient
                LoyaltyProgramError.OTP_EXPIRED.errorCode -> LoyaltyProgramOtpExpired
                LoyaltyProgramError.MONTH_REDEEM_ERROR.errorCode -> LoyaltyProgramMonthlyError
                LoyaltyProgramError.OTP_ALREADY_USED.errorCode -> LoyaltyProgramOTPUsedBefore
                LoyaltyProgramError.LANDLINE_ERROR.errorCode -> LoyaltyProgramLandlineError
                LoyaltyProgramError.ATTEMPTS_EXCEEDED.errorCode -> LoyaltyProgramMaxAttemptError
                else -> LoyaltyProgramGeneralError
            }
            Pair(action, errorMessage)
        } else {
            Pair(LoyaltyProgramGeneralError, "")
        }
    }


    /**
     * Generates the payment type label like Tamara, Tabby, Credit card, ...
     */
    fun getPaymentType(paymentInfo: PaymentInfoResponse?, paymentMode: GenerateFormMode?): String {
        // A null mode gives an empty label, and modes not listed here also fall through to an
        // empty label.
        return when (paymentMode) {
            null -> ""
            GenerateFormMode.NONE -> "Book now pay later"
            // Order matters: multiple payment wins over any loyalty transaction, and
            // isTransactionHasAlrajhi is tested before isTransactionHasQitaf, so a response with
            // both gets the first combined label.
            GenerateFormMode.CREDIT_CARD -> when {
                (paymentInfo?.isMultiplePayment == true) -> "Multiple credit card"
                (isTransactionHasAlrajhi(paymentInfo)) -> "Mokafa'a/Credit card"
                (isTransactionHasQitaf(paymentInfo)) -> "Qitaf/Credit card"
                else -> "Credit Card"
            }

            GenerateFormMode.STC -> "STC Pay"
            GenerateFormMode.TABBY_PAY_INSTALLMENTS,
            GenerateFormMode.TABBY_PAY_LATER -> "Tabby"
            GenerateFormMode.PAY_BY_INSTALMENTS, GenerateFormMode.PAY_BY_LATER -> "Tamara"
            GenerateFormMode.ALRAJHI_MOKAFAA -> "Mokafa'a"
            GenerateFormMode.QITAF -> "Qitaf"
            else -> ""
        }
    }

    /**
     * Verifies the paymentMethod is in allowed card type list
     */
    fun isPaymentMethodMCCValid(paymentMethod: String): Boolean {
        var validCardType = false
        // Case-sensitive exact match against each supported brand; the loop keeps going after a
        // hit, but the or keeps the result true.
        CardTypeUtility.supportedBrands.forEach { cardType ->
            validCardType = validCardType or StringUtils.isEquel(paymentMethod, cardType)
        }

        // the MF payment method is accepted as well
        validCardType = validCardType or StringUtils.isEquel(paymentMethod, "MF")

        return validCardType
    }

    /**
     * Helper method to verify the one of the transactions is Alrajhi mokafa'a
     */
    fun isTransactionHasAlrajhi(info: PaymentInfoResponse?): Boolean {
        if (info == null) return false
        // any stops at the first matching transaction; a null transaction list counts as no match.
        return info.transactions?.any {
            PaymentGetaway.isRajhiMokafaa(it.paymentMethod)
        } ?: false
    }

    fun isTransactionHasQitaf(info: PaymentInfoResponse?): Boolean {
        if (info == null) return false
        return info.transactions?.any {
            PaymentGetaway.isQitaf(it.paymentMethod)
        } ?: false
    }


    fun isTransactionHasAlrajhiOrQitaf(info: PaymentInfoResponse?) =
        isTransactionHasAlrajhi(info) || isTransactionHasQitaf(info)
    /**
     * Helper method to order transactions by their card number
     */
    fun sortTransactions(transactions: List<PaymentInfoResponse.PaymentTransaction>): Array<PaymentInfoResponse.PaymentTransaction?> {
        // Precondition: each cardNumber lies in 1..size, otherwise the index write throws.
        // Example: [A(card 2), B(card 1)] is copied as [A, B], then A goes to index 1 and B to
        // index 0, giving [B, A].
        val size = transactions.size
        val sortedTransactions = arrayOfNulls<PaymentInfoResponse.PaymentTransaction>(size)
        for (i in 0 until size) {
            sortedTransactions[i] = transactions[i]
        }
        // Slots that no transaction claims keep the element copied in above; if two transactions
        // share a card number, the later one wins and an entry may appear twice.
        transactions.forEach{ transaction ->
            val cardIndex = transaction.cardNumber - 1
            sortedTransactions[cardIndex] = transaction
        }
        return sortedTransactions
    }
}

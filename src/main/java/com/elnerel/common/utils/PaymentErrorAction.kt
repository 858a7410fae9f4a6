/*
 * Lists payment failure outcomes as singleton objects of a sealed class, so a when over them can
 * be exhaustive without an else branch.
 */
package com.elnerel.common.utils

/**
 * Adding a case makes every exhaustive when over this type fail to compile until it handles it.
 */
sealed class PaymentErrorAction {
    object LoyaltyProgramOtpRequestFailed : PaymentErrorAction()
    object LoyaltyProgramOtpExpired : PaymentErrorAction()
    object LoyaltyProgramOtpStillValid : PaymentErrorAction()
    object LoyaltyProgramInvalidOtp : PaymentErrorAction()
    object LoyaltyProgramMonthlyError : PaymentErrorAction()
    object LoyaltyProgramOTPUsedBefore : PaymentErrorAction()
    object LoyaltyProgramLandlineError : PaymentErrorAction()
    object LoyaltyProgramMaxAttemptError : PaymentErrorAction()
    object LoyaltyProgramGeneralError : PaymentErrorAction()
    object LoyaltyProgramBalanceInsufficient : PaymentErrorAction()
    object TamamPaymentError : PaymentErrorAction()
    object TabbyPaymentError : PaymentErrorAction()
    object NetworkError : PaymentErrorAction()
}

/*
 * A closed set of payment actions: switching the chosen gateway, or requesting an OTP with a
 * mobile number, a payment method and an isAlrajhi flag.
 */
package com.elnerel.common.payment

import com.elnerel.accommodation.checkout.paymentMethod.PaymentGetaway

sealed class PaymentCalls {
    data class UpdatePaymentChoice(val paymentGetaway: PaymentGetaway) : PaymentCalls()
    data class RequestOTP(
        val isAlrajhi: Boolean,
        val mobileNumber: String,
        val paymentMethod: String
    ) : PaymentCalls()
}

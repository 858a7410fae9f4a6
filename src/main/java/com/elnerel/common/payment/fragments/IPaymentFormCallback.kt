/*
 * Callbacks a payment form invokes to pay an amount or by card, open the split screen, or load
 * content.
 */
package com.elnerel.common.payment.fragments

import com.elnerel.model.payment.PaymentModel

/**
 * Handle all card payment for travelers
 */
interface IPaymentFormCallback {
    fun payAmount(paymentModel: PaymentModel, amount: Float)
    fun gotToSplitScreen()
    fun payWithCreditCard(paymentModel: PaymentModel, isRetrying: Boolean)
    fun loadPaymentContent()
}

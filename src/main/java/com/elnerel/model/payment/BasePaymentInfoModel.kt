/*
 * Merges a payment info response and a generated payment form into one model. Its init block
 * copies selected fields from each source that is present, and a null source leaves its fields at
 * their defaults.
 */
package com.elnerel.model.payment

import com.elnerel.model.accommodation.response.GeneratePaymentForm

class BasePaymentInfoModel(
    val paymentInfo: PaymentInfoResponse?,
    val paymentForm: GeneratePaymentForm?
) {
    /**
     * This can be read from outside but is only set in init, from the form's code. It stays null
     * when paymentForm is null.
     */
    var checkoutCode: String? = null
        private set

    private var acceptedPaymentMethods: List<String>? = null
    private var isMultiple: Boolean = false
    private var canBeMultiple: Boolean = false

    init {
        paymentForm?.let {
            checkoutCode = it.checkoutCode
            acceptedPaymentMethods = it.acceptedPaymentMethods
        }

        paymentInfo?.let {
            isMultiple = it.isMultiple
            canBeMultiple = it.canBeMultiple
        }
    }
}

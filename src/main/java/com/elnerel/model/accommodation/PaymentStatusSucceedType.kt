/*
 * Enum of booking outcomes after a successful payment, with codes 1 and 2; the companion fills a
 * code-to-constant map when it is first loaded.
 */
package com.elnerel.model.accommodation

import android.annotation.SuppressLint

enum class PaymentStatusSucceedType private constructor(val value: Int) {
    PaymentSucceededBookingConfirmed(1),
    PaymentSucceededBookingFailed(2);

    companion object {

        @SuppressLint("UseSparseArrays")
        private val map = HashMap<Int, PaymentStatusSucceedType>()

        init {
            for (paymentStatusSucceedType in PaymentStatusSucceedType.values()) {
                map[paymentStatusSucceedType.value] = paymentStatusSucceedType
            }
        }
    }
}

/*
 * Tracks repeated payment-status polls to decide when to stop and how long to wait between polls.
 * Call shouldStopRetrying with each new status first, because it stores the status that both delay
 * getters read. It also counts consecutive repeats of that status. A change of status resets the
 * count and never stops polling. FINISHED stops at once and is never stored.
 */
package com.elnerel.common.payment

class PaymentRetryManager {
    enum class PaymentStatusResponse {
        RESPONSE_PAYMENT_PENDING,
        RESPONSE_PAYMENT_CREATED,
        RESPONSE_BOOKING_PENDING,
        RESPONSE_FINISHED
    }
    /**
     * Counts only repeats after the first sighting of a status, so it stays 0 on any change.
     */
    var lastTriesCount = 0
    private var lastStatusResponse: PaymentStatusResponse? = null

    /**
     * Gives 10 seconds for payment pending or created and 3 for booking pending. It gives 0 before
     * any status has been recorded.
     */
    val delayInSeconds: Int
        get() {
            return if (lastStatusResponse != null) {
                when (lastStatusResponse!!) {
                    PaymentStatusResponse.RESPONSE_PAYMENT_PENDING -> 10
                    PaymentStatusResponse.RESPONSE_BOOKING_PENDING -> 3
                    PaymentStatusResponse.RESPONSE_PAYMENT_CREATED -> 10
                    else -> 0
                }
            } else {
                0
            }
        }

    /**
     * Longer waits for the Tamam path: 240 seconds for payment pending or created, 100 for booking
     * pending.
     */
    val delayTammamInSeconds: Int
        get() {
            return if (lastStatusResponse != null) {
                when (lastStatusResponse!!) {
                    PaymentStatusResponse.RESPONSE_PAYMENT_PENDING -> 240
                    PaymentStatusResponse.RESPONSE_BOOKING_PENDING -> 100
                    PaymentStatusResponse.RESPONSE_PAYMENT_CREATED -> 240
                    else -> 0
                }
            } else {
                0
            }
        }

    fun shouldStopRetrying(
        newPaymentStatusResponse: PaymentStatusResponse,
        isTamamSelected: Boolean = false
    ): Boolean {
        if (newPaymentStatusResponse == PaymentStatusResponse.RESPONSE_FINISHED) return true
        // The first sighting counts as zero tries. PAYMENT_PENDING therefore stops on its 11th
        // consecutive report, when the count reaches 10, or on the 7th with Tamam selected.
        if (newPaymentStatusResponse != lastStatusResponse) {
            lastStatusResponse = newPaymentStatusResponse
            lastTriesCount = 0
        } else {
            if (newPaymentStatusResponse == PaymentStatusResponse.RESPONSE_PAYMENT_PENDING) {
                lastTriesCount++
                return if (isTamamSelected) {
                    lastTriesCount >= 6
                } else {
                    lastTriesCount >= 10
                }
            }
            if (newPaymentStatusResponse == PaymentStatusResponse.RESPONSE_PAYMENT_CREATED) {
                lastTriesCount++
                return if (isTamamSelected) {
                    lastTriesCount >= 6
                } else {
                    lastTriesCount >= 10
                }
            }
            // Booking pending ignores isTamamSelected and stops on the 4th consecutive report,
            // when the count reaches 3.
            if (newPaymentStatusResponse == PaymentStatusResponse.RESPONSE_BOOKING_PENDING) {
                lastTriesCount++
                return lastTriesCount >= 3
            }
        }
        return false
    }

    companion object {
        const val maxRetryCount = 8
    }
}

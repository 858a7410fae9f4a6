/*
 * Counts PNR retries, stopping at once in the trips flow, and gives the wait before each attempt.
 */
package com.elnerel.flight.confirmation.confirmation

class PnrRetryManager {
    companion object {
        const val RETRY_LIMIT = 4
    }

    var retryCount = 0
        private set

    fun shouldStopRetrying(isFromTripsFlow: Boolean): Boolean {
        if (isFromTripsFlow) return true

        retryCount++

        // Stop once four attempts have been made
        return retryCount >= RETRY_LIMIT
    }

    /**
     * Zero before any attempt is counted, then ten.
     */
    val delayInSeconds: Int
        get() = if (retryCount == 0) 0 else 10
}

/*
 * Keeps the discount's end time in PrefsManager, so the remaining seconds can be read from the
 * companion without a live instance.
 */
package com.elnerel.common

import com.elnerel.cache.PrefsManager
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Tracks a discount timeout and persists its end time so it can still be read after closing the app
 * */
class DiscountLocalTimeOutTimer(  /**
     * The timeout in milliseconds.
     */
    var timeoutMillis: Long) {

    var timerDisposable: Disposable? = null
    var running = false
    var startTime: Long = 0


    private fun hasTimedOut(): Boolean {
        // A startTime of 0 means not started, and that state never counts as timed out.
        return startTime != 0L && System.currentTimeMillis() > startTime + timeoutMillis
    }

    fun start() {
        // An existing start time is kept, so repeated start() calls rewrite the same end time.
        if (startTime <= 0) {
            startTime = System.currentTimeMillis()
        }
        // Stores an absolute end time: a start at 1,000 ms with a 60,000 ms timeout stores 61,000.
        PrefsManager.discountRemainingTime = startTime + timeoutMillis
        running = true
    }

    fun startTimer() {
        if (!running || hasTimedOut()) {
            start()
        }
    }

    fun stop() {
        startTime = 0
        running = false
        timerDisposable = null
        PrefsManager.discountRemainingTime = 0
        timeoutMillis = 0
    }

    companion object {

        fun remainingTimeSeconds(): Long {
            // With 61,000 stored and the clock at 31,000, this gives 30. After expiry, or after
            // stop() stores 0, the result is zero or negative.
            return TimeUnit.MILLISECONDS.toSeconds((PrefsManager.discountRemainingTime ?: 0L) - System.currentTimeMillis())
        }
    }
}

/*
 * Tracks a session deadline, which is the start time plus timeoutMillis, and reports it through
 * RxJava streams. start or startTimer records the start time and sets isRunning. A 100 ms polling
 * stream then emits -10 once the deadline passes and ends. A separate one-second stream counts
 * down on the main thread. All subscribe methods share one subscription slot.
 */
package com.elnerel.common

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class SessionTimeOutTimer(var timeoutMillis: Long) {
    private var isRunning = false
    private var startTimeMillis: Long = 0
    private var subscription: Disposable? = null

    private fun hasTimedOut(): Boolean {
        // A zero start time means not started, so this stays false; if started at 1000 with a
        // timeout of 5000, it turns true after 6000.
        return startTimeMillis != 0L && System.currentTimeMillis() > startTimeMillis + timeoutMillis
    }

    /**
     * takeWhile reads isRunning on each tick, so if start was not called the stream completes at
     * its first tick; clearing isRunning after the -10 emission ends the stream on the next tick.
     */
    private fun subscribeTimer(): Observable<Long> {
        return Observable.interval(100, TimeUnit.MILLISECONDS)
            .takeWhile { isRunning }
            .flatMap { v ->
                //Consumer called every 100 milliseconds
                return@flatMap if (hasTimedOut()) {
                    isRunning = false
                    Observable.just(-10L)
                } else {
                    Observable.empty()
                }
            }
    }

    private fun subscriberOneSecondUpdatingTimer(): Observable<Long> {
        return Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())

    }

    fun getRemainingTimeSeconds(): Long {
        return TimeUnit.MILLISECONDS.toSeconds((startTimeMillis + timeoutMillis) - System.currentTimeMillis())
    }

    fun start() {
        // A nonzero start time is kept, so repeated starts do not push the deadline back; only
        // stop clears it.
        if (startTimeMillis <= 0) startTimeMillis = System.currentTimeMillis()
        isRunning = true
    }

    fun startTimer() {
        if (!isRunning || hasTimedOut()) {
            start()
        }
    }

    fun stop() {
        startTimeMillis = 0
        isRunning = false
        subscription = null
        timeoutMillis = 0
    }

    fun subscribeForOneSecondUpdatingTimer(
        onNext: Consumer<Long>, onError: Consumer<Throwable?>?,
        onComplete: Action?
    ) {
        // While a subscription is still live, the call is ignored, whichever subscribe method
        // created that subscription.
        if (subscription == null || subscription!!.isDisposed) {
            // The tick count 0, 1, 2… is subtracted from timeoutMillis, so with timeoutMillis 3 it
            // emits 3, 2, 1, 0 and completes when -1 fails takeWhile.
            subscription = subscriberOneSecondUpdatingTimer()
                .map { t -> timeoutMillis - t }
                .takeWhile { t -> t >= 0 }
                .subscribe(onNext, onError, onComplete)
        }
    }

    fun subscribeForSessionTimer(onNext: Consumer<Long?>?, onError: Consumer<Throwable?>?) {
        if (subscription == null || subscription!!.isDisposed) {
            subscription = subScribeForSessionTimer(onNext, onError)
        }
    }

    fun subscribeForSessionTimerUI(onNext: Consumer<Long?>?, onError: Consumer<Throwable?>?) {
        if (subscription == null || subscription!!.isDisposed) {
            subscription = subScribeForSessionTimerUI(onNext, onError)
        }
    }

    private fun subScribeForSessionTimerUI(
        onNext: Consumer<Long?>?, onError: Consumer<Throwable?>?
    ): Disposable {
        return subscribeTimer()
            .observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError)
    }

    private fun subScribeForSessionTimer(
        onNext: Consumer<Long?>?, onError: Consumer<Throwable?>?
    ): Disposable {
        return subscribeTimer().subscribe(onNext, onError)
    }

    fun unSubscriberFromSessionTimer() {
        if (subscription != null) {
            subscription!!.dispose()
            subscription = null
        }
    }

    companion object
}

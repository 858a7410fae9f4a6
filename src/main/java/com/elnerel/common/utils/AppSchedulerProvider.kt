/*
 * Implements SchedulerProvider with RxJava's shared io scheduler for blocking work and Android's
 * main-thread scheduler for UI updates.
 */
package com.elnerel.common.utils

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppSchedulerProvider : SchedulerProvider {
    override fun io(): Scheduler {
        return Schedulers.io()
    }

    override fun mainThread(): Scheduler {
        return AndroidSchedulers.mainThread()
    }
}

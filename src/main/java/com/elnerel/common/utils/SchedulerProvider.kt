/*
 * Supplies RxJava schedulers for I/O work and main-thread delivery, so callers can inject them.
 */
package com.elnerel.common.utils

import io.reactivex.Scheduler

interface SchedulerProvider {

    fun io(): Scheduler

    fun mainThread(): Scheduler
}

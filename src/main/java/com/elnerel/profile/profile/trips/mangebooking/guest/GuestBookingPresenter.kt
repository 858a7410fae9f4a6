/*
 * Presenter for the screen that shows one guest booking; it adds nothing to BasePresenter beyond
 * holding the profile repository.
 */
package com.elnerel.profile.profile.trips.mangebooking.guest

import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.repository.ProfileDataRepository

class GuestBookingPresenter(
    view: GuestBookingView?,
    schedulerProvider: SchedulerProvider?,
    private val repository: ProfileDataRepository
) : BasePresenter<GuestBookingView?>(view, schedulerProvider) {

}

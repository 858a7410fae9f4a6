/*
 * Loads one page of the user's apartment bookings and reports the result to a view. A subclass
 * supplies the request for each page; loadBookings checks login and connectivity first, runs the
 * request on the io scheduler and handles the result on the main thread. A page with bookings is
 * mapped to stay models, and load more is hidden once the total count is reached.
 */
package com.elnerel.profile.profile.trips.apartments

import com.elnerel.common.exception.InvalidUserException
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.PaginatedResponse
import com.elnerel.model.profile.response.ApartmentBookingsData
import com.elnerel.model.profile.response.ApartmentBookingsMapper
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.repository.ProfileDataRepository
import com.elnerel.profile.authorization.UserManager
import com.elnerel.profile.profile.trips.BaseTripsPresenter

import io.reactivex.Single

abstract class ApartmentsBookingBasePresenter<V : ApartmentsBookingBaseView>(
    view: V,
    schedulerProvider: SchedulerProvider?,
    val profileDataRepository: ProfileDataRepository,
) : BasePresenter<V>(view, schedulerProvider), BaseTripsPresenter {

    /**
     * Built for each call with the page number loadBookings receives, so each subclass decides
     * which request and paging the list uses.
     */
    abstract fun getBookingsRequest(pageCounter: Int):
            Single<PaginatedResponse<ApartmentBookingsData>>

    override fun loadBookings(pageCounter: Int) {
        // A null user manager counts as logged out: nothing is requested and the view is not
        // called.
        if (UserManager.instance?.isLoggedIn() != true) return
        if (isNetworkAvailable.not()) {
            // error type 1: no connection
            view?.showErrorView(1)
            return
        }
        addDisposable(
            getBookingsRequest(pageCounter)
                .subscribeOn(schedulerProvider?.io())
                .observeOn(schedulerProvider?.mainThread())
                .subscribe(
                    {
                        if (it?.data == null || CollectionsUtil.isEmpty(it.data?.list)) {
                            view?.onNoBookingAvailable()
                        } else {
                            // five bookings are loaded per page
                            if ((it.data?.totalCount ?: 0) <= (pageCounter + 1) * 5) {
                                view?.hideLoadMore()
                            }
                            view?.onBookingAvailable(
                                it.data?.list?.let {
                                    // Entries the mapper turns into null are dropped, so the view
                                    // may get fewer items than the page held.
                                    ApartmentBookingsMapper().mapToDomainList(it).filterNotNull()
                                }
                            )
                        }
                    },
                    {
                        handleError(it)
                    }
                )
        )
    }

    private fun handleError(error: Throwable) {
        handleNetworkError(error)
        // After the shared handling, an invalid user also makes the view refresh.
        if (error is InvalidUserException) {
            view?.refresh()
        }
    }
}

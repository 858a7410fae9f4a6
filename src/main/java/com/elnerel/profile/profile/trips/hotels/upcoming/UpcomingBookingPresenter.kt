/*
 * Loads upcoming hotel bookings page by page and runs two cancel flows against the profile
 * repository. Both cancel methods follow the same order. They log analytics, refresh the view if
 * the user is not logged in, and show a fail message if offline. Otherwise they show progress and
 * subscribe on the io scheduler, with results observed on the main thread. The response decides
 * whether the view gets onCancelBookingSuccess or onCancelBookingFailure, and errors go to
 * handleNetworkError.
 */
package com.elnerel.profile.profile.trips.hotels.upcoming

import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.PaginatedResponse
import com.elnerel.model.profile.response.Booking
import com.elnerel.model.profile.response.CancelBookingResponse
import com.elnerel.model.profile.response.RequestCancelBookingResponse
import com.elnerel.network.repository.ProfileDataRepository
import com.elnerel.profile.authorization.UserManager
import com.elnerel.profile.profile.trips.hotels.HotelBookingBasePresenter
import io.reactivex.Single

class UpcomingBookingPresenter(
    view: UpcomingBookingView,
    schedulerProvider: SchedulerProvider?,
    profileDataRepository: ProfileDataRepository
) : HotelBookingBasePresenter<UpcomingBookingView>(view, schedulerProvider, profileDataRepository) {
    /**
     * Returns the repository request for the given page of upcoming bookings.
     */
    override fun getBookingsRequest(pageCounter: Int): Single<PaginatedResponse<Booking>> {
        return profileDataRepository.getUpcomingBookings(pageCounter)
    }


    /**
     * Subscribes to repository.requestToCancel and receives a CancelBookingResponse. cancelBooking
     * below uses repository.cancelBooking with a RequestCancelBookingResponse instead.
     */
    fun requestToCancel(booking: Booking) {
        AnalyticsManager.trackCancelBooking()
        // A null UserManager instance counts as logged out, because only true passes this check.
        if (UserManager.getInstance()?.isLoggedIn != true) {
            view?.refresh()
            return
        }
        if (!isNetworkAvailable) {
            view?.showFailMessage("")
            return
        }

        showProgress()
            addDisposable(
        profileDataRepository.requestToCancel(booking.bookingId)
            .subscribeOn(schedulerProvider?.io())
            .observeOn(schedulerProvider?.mainThread())
            .subscribe({ response: CancelBookingResponse? ->
                if (view == null) {
                    // If the view is gone when the response arrives, nothing is done, and progress
                    // is not hidden either.
                    return@subscribe
                }
                hideProgess()
                // Success only requires a non-null response. Its data string is shown first if it
                // is not empty. A null response is treated as failure.
                if (response?.also {
                        if (StringUtils.isNotEmpty(it.data)) {
                            it.data?.let { data -> view?.showMessage(data) }
                        }
                    } != null) {
                    view?.onCancelBookingSuccess(booking)
                } else {
                    view?.onCancelBookingFailure(booking)
                }
            },
                { throwable: Throwable? ->
                    handleNetworkError(throwable)
                })
            )

    }


    fun cancelBooking(booking: Booking) {
        AnalyticsManager.trackCancelBooking()
        if (UserManager.getInstance()?.isLoggedIn != true) {
            view?.refresh()
            return
        }
        if (!isNetworkAvailable) {
            view?.showFailMessage("")
            return
        }

        showProgress()
        addDisposable(
            profileDataRepository.cancelBooking(booking.bookingId)
                .subscribeOn(schedulerProvider?.io())
                .observeOn(schedulerProvider?.mainThread())
                .subscribe({ response: RequestCancelBookingResponse? ->
                    if (view == null) {
                        return@subscribe
                    }
                    hideProgess()
                    // Here success requires response.data to be non-null, not just the response.
                    // The message in data is shown when it is not empty.
                    if (response?.data?.also {
                            if (StringUtils.isNotEmpty(it.message)) {
                                it.message?.let { message -> view?.showMessage(message) }
                            }
                        } != null) {
                        view?.onCancelBookingSuccess(booking)
                    } else {
                        view?.onCancelBookingFailure(booking)
                    }
                },
                    { throwable: Throwable? ->
                        handleNetworkError(throwable)
                    })
        )

    }

}

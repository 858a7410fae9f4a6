/*
 * Loads one page of past flight bookings from ProfileDataRepository and reports it to
 * PreviousFlightsView. The request runs on the io scheduler and delivers on the main thread, and
 * its disposable is registered through addDisposable. Each non-empty page is appended to bookings,
 * so that list grows across calls and is not cleared here. Errors go through handleError.
 */
package com.elnerel.profile.profile.trips.flights.previous

import com.elnerel.common.exception.InvalidUserException
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.ResponsePage
import com.elnerel.model.profile.response.UpcomingFlightsResponse
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.repository.ProfileDataRepository
import com.elnerel.profile.authorization.UserManager
import com.elnerel.profile.profile.trips.BaseTripsPresenter

class PreviousFlightsPresenter(
    view: PreviousFlightsView,
    schedulerProvider: SchedulerProvider?,
    private val profileDataRepository: ProfileDataRepository
) : BasePresenter<PreviousFlightsView>(view, schedulerProvider),BaseTripsPresenter {

    val bookings:MutableList<UpcomingFlightsResponse.FlightBooking> = mutableListOf()

    private fun handleError(throwable: Throwable) {
        // Every error gets the base network handling first; an InvalidUserException also asks the
        // view to refresh.
        handleNetworkError(throwable)
        if (throwable is InvalidUserException) {
            view?.refresh()
        }
    }

    override fun loadBookings(pageCounter: Int) {
        // Nothing loads when UserManager has no instance or the user is logged out, and the view
        // is not told; without a network the view gets error type 1 and no request is made.
        if (UserManager.getInstance()?.isLoggedIn() != true) return
        if (!isNetworkAvailable()) {
            view?.showErrorView(1)
            return
        }

        addDisposable(
            profileDataRepository.getPreviousFlights(pageCounter)
                .subscribeOn(schedulerProvider?.io())
                .observeOn(schedulerProvider?.mainThread())
                .subscribe({ response->
                    val responsePage = response?.data as ResponsePage<UpcomingFlightsResponse.FlightBooking>?
                    if (responsePage != null && !CollectionsUtil.isEmpty(
                            responsePage.list
                        )
                    ) {
                        bookings.addAll(responsePage.list?:mutableListOf())
                        // pages hold 5 bookings each
                        if (responsePage.totalCount <= (pageCounter + 1) * 5) {
                            // Example with totalCount 12: at pageCounter 1 the pages cover 10, so
                            // load more stays; at pageCounter 2 they cover 15, so it hides. The
                            // formula treats pageCounter as starting at 0.
                            view?.hideLoadMore()
                        }
                        view?.onBookingAvailable(responsePage.list, responsePage.logosURL)
                    } else {
                        // A null response, a null page or an empty list all count as no bookings.
                        view?.onNoBookingAvailable()
                    }

                }, { error -> handleError(error) })
        )
    }
}

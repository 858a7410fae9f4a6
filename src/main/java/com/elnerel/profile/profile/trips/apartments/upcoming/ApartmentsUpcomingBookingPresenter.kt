/*
 * Supplies pages of upcoming apartment bookings and carries out the re-book and cancel actions the
 * fragment forwards. Paging belongs to the base presenter, which calls getBookingsRequest with a
 * page counter. bookAgain builds a one-night search at the booking's location for the same party
 * and hands it to the view. cancelBooking checks login and network, sends the cancel on the io
 * scheduler and reports the server's message on the main thread.
 */
package com.elnerel.profile.profile.trips.apartments.upcoming

import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.PaginatedResponse
import com.elnerel.model.location.StaysDestinationModel
import com.elnerel.model.profile.response.ApartmentBookingsData
import com.elnerel.model.stay.Rooms
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.network.repository.ProfileDataRepository
import com.elnerel.profile.authorization.UserManager
import com.elnerel.profile.profile.trips.apartments.ApartmentsBookingBasePresenter
import com.elnerel.stay.domain.StayModel
import com.elnerel.stay.domain.util.StaysUtils
import com.newtravel.R

import io.reactivex.Single

import org.joda.time.LocalDate

class ApartmentsUpcomingBookingPresenter(view: ApartmentsUpcomingBookingView,
                                         schedulerProvider: SchedulerProvider, profileDataRepository: ProfileDataRepository)
    : ApartmentsBookingBasePresenter<ApartmentsUpcomingBookingView>(view, schedulerProvider, profileDataRepository) {

    override fun getBookingsRequest(pageCounter: Int): Single<PaginatedResponse<ApartmentBookingsData>> {
        // This Single is returned unsubscribed.
        return profileDataRepository.getStayUpcomingBookings(pageCounter)
    }

    private fun getSearchRequest(booking: StayModel): StaySearchRequest {
        // The city, country and coordinates come from the booking. Longitude is passed before
        // latitude, and the type string "location" is passed as given.
        val location = StaysDestinationModel(
                booking.apartmentCityName, booking.apartmentCountryName, booking.apartmentCountryCode,
                booking.apartmentCityCode, booking.apartmentLng.toFloat(),
                booking.apartmentLat.toFloat(), "location")

        // The party size and room count are copied from the booking, so a re-book searches for the
        // same guests.
        val occupancy = Rooms(booking.adultsCount, booking.childrenCount,
                booking.infantsCount, booking.rooms.size)
        val startDate: LocalDate = StaysUtils.apartmentsDefaultStartDate
        // The search always covers one night from the default start date, for example start D and
        // end D+1. The booking's own dates are ignored.
        val endDate: LocalDate = startDate.plusDays(1)
        return StaySearchRequest.from(location,
                occupancy, booking.paymentCurrency,
                startDate, endDate)
    }

    fun bookAgain(booking: StayModel?) {
        // A null booking does nothing.
        booking ?: return
        val request = getSearchRequest(booking)
        // stayId is set after the request is built, so the request carries the apartment id along
        // with the public key passed separately.
        request.stayId = booking.apartmentId
        view?.navigateToApartment(booking.apartmentPublicKey, request)
    }

    fun cancelBooking(bookingId: String) {
        // The cancel attempt is tracked before any check, so it is recorded even when the user is
        // logged out or offline.
        AnalyticsManager.trackCancelBooking()
        if (UserManager.instance?.isLoggedIn == true) {
            if (isNetworkAvailable()) {
                showProgress()
                // The disposable is registered with addDisposable. Errors go to handleNetworkError
                // instead of this success path.
                addDisposable(profileDataRepository.requestToCancel(bookingId).subscribeOn(schedulerProvider?.io())
                        .observeOn(schedulerProvider?.mainThread()).subscribe({ response ->
                            view?.let {
                                hideProgess()
                                response?.data?.let { message -> view?.showMessage(message) }
                            }
                        }, { error -> handleNetworkError(error) })
                )
            } else {
                view?.showFailMessage(R.string.no_internet_connection)
            }
        } else {
            // When not logged in, no request is sent and the view is only refreshed.
            view?.refresh()
        }
    }

    /**
     * This is kept apart from cancelBooking. The fragment calls it just before cancelBooking, once
     * the user has confirmed.
     */
    fun trackCancelEvent(bookingPrice: Int) {
        AnalyticsManager.trackBookingCancelled(bookingPrice)
    }
}

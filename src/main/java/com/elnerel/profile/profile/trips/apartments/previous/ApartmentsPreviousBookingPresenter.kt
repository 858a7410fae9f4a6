/*
 * Loads pages of previous apartment bookings and rebuilds a search from a past booking so it can
 * be booked again. bookAgain turns the booking into a destination, a room setup and a fixed
 * one-night date range. It then hands the view the apartment key along with that request.
 */
package com.elnerel.profile.profile.trips.apartments.previous

import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.PaginatedResponse
import com.elnerel.model.location.StaysDestinationModel
import com.elnerel.model.profile.response.ApartmentBookingsData
import com.elnerel.model.stay.Rooms
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.network.repository.ProfileDataRepository
import com.elnerel.profile.profile.trips.apartments.ApartmentsBookingBasePresenter
import com.elnerel.stay.domain.StayModel
import com.elnerel.stay.domain.util.StaysUtils
import io.reactivex.Single

class ApartmentsPreviousBookingPresenter(view: ApartmentsPreviousBookingView, schedulerProvider: SchedulerProvider?, profileDataRepository: ProfileDataRepository) : ApartmentsBookingBasePresenter<ApartmentsPreviousBookingView>(view, schedulerProvider, profileDataRepository) {

    /**
     * The page counter goes straight to the repository's previous-stays call.
     */
    override fun getBookingsRequest(pageCounter: Int): Single<PaginatedResponse<ApartmentBookingsData>> {
        return profileDataRepository.getStayPreviousBookings(pageCounter)
    }

    private fun getSearchRequest(booking: StayModel): StaySearchRequest {
        // Coordinates are converted to Float and passed longitude first, then latitude.
        val destinationModel = StaysDestinationModel(
                booking.apartmentCityName,
                booking.apartmentCountryName,
                booking.apartmentCountryCode,
                booking.apartmentCityCode,
                booking.apartmentLng.toFloat(),
                booking.apartmentLat.toFloat(),
                "location"
        )

        // Guest counts are copied from the old booking, and the room count is the size of its
        // rooms list, so a booking with two rooms asks for 2.
        val room = Rooms(booking.adultsCount,
                booking.childrenCount,
                booking.infantsCount,
                booking.rooms.size)
        val rooms = room
        val startDate = StaysUtils.apartmentsDefaultStartDate
        // The stay always lasts one night after the default start date, whatever the old stay's
        // length was.
        val endDate = startDate.plusDays(1)
        return StaySearchRequest.from(destinationModel, rooms, booking.paymentCurrency, startDate, endDate)

    }

    fun bookAgain(booking: StayModel?) {
        if (booking == null) return

        val searchRequest = getSearchRequest(booking)
        // The request carries apartmentId, while navigation uses apartmentPublicKey. If the view
        // is detached, nothing happens.
        searchRequest.stayId = booking.apartmentId
        view?.navigateToApartment(booking.apartmentPublicKey, searchRequest)

    }
}

/*
 * Presenter for the previous-bookings list. HotelBookingBasePresenter handles loading and paging,
 * and this class only says which request fetches one page, which here is
 * ProfileDataRepository.getPreviousBookings.
 */
package com.elnerel.profile.profile.trips.hotels.previous

import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.PaginatedResponse
import com.elnerel.model.profile.response.Booking
import com.elnerel.network.repository.ProfileDataRepository
import com.elnerel.profile.profile.trips.hotels.HotelBookingBasePresenter
import io.reactivex.Single

class PreviousBookingPresenter(view: PreviousBookingView, schedulerProvider: SchedulerProvider?, profileDataRepository: ProfileDataRepository) :

    HotelBookingBasePresenter<PreviousBookingView>(view, schedulerProvider, profileDataRepository) {

    /**
     * The page number is passed on unchanged, so the base presenter decides which page to ask for.
     */
    override fun getBookingsRequest(pageCounter: Int): Single<PaginatedResponse<Booking>> = profileDataRepository.getPreviousBookings(pageCounter)

}

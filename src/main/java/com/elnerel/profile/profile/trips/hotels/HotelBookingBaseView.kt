/*
 * Callbacks the hotel booking presenter uses to open a hotel, show a page of bookings or the empty
 * state, stop paging, refresh and show errors.
 */
package com.elnerel.profile.profile.trips.hotels

import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.profile.response.Booking
import com.elnerel.mvp.BaseView

/**
 * Base view for hotel bookings.
 */
interface HotelBookingBaseView : BaseView {
    fun navigateToHotel(hotelKey: String?, searchRequest: HotelSearchRequest?)
    /**
     * The overload used when the booking has both a base image URL and an image uid.
     */
    fun navigateToHotel(hotelKey: String?, hotelMainImage: String?, searchRequest: HotelSearchRequest?)
    fun onBookingAvailable(data: List<Booking>?)
    fun onNoBookingAvailable()
    fun hideLoadMore()
    fun refresh()
    fun showErrorView(errorType: Int)
}

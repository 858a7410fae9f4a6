/*
 * Callbacks a bookings presenter calls with mapped stays, empty results, error codes or end of
 * paging.
 */
package com.elnerel.profile.profile.trips.apartments

import com.elnerel.mvp.BaseView
import com.elnerel.stay.domain.StayModel

interface ApartmentsBookingBaseView : BaseView {
    fun onBookingAvailable(data: List<StayModel>?)
    fun onNoBookingAvailable()
    fun refresh()
    fun showErrorView(errorType: Int)
    fun hideLoadMore()
}

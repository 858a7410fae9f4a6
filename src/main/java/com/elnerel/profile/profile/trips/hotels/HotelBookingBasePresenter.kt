/*
 * Shared presenter for hotel booking lists: it loads pages of bookings and lets the user search
 * the same hotel again. Subclasses supply getBookingsRequest for a page. loadBookings runs that
 * request on the io scheduler, delivers the result on the main thread and tells the view whether
 * bookings exist and whether more pages remain. bookAgain turns a past booking into a new
 * one-night search request and passes it to one of the view's navigateToHotel overloads. Errors go
 * through handleNetworkError, and an InvalidUserException also triggers a view refresh.
 */
package com.elnerel.profile.profile.trips.hotels

import com.elnerel.accommodation.details.SEARCHTYPE
import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.exception.InvalidUserException
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.PaginatedResponse
import com.elnerel.model.accommodation.GuestRoomModel
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.currency.Currency
import com.elnerel.model.location.LocationModel
import com.elnerel.model.profile.response.Booking
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.repository.ProfileDataRepository
import com.elnerel.profile.authorization.UserManager
import com.elnerel.profile.profile.trips.BaseTripsPresenter
import io.reactivex.Single

abstract class HotelBookingBasePresenter<V : HotelBookingBaseView>(view: V, schedulerProvider: SchedulerProvider?,
                                                                   val profileDataRepository: ProfileDataRepository) :
    BasePresenter<V>(view, schedulerProvider), BaseTripsPresenter {
    
    /**
     * Subclasses decide which bookings a page holds. loadBookings reads only data.list and
     * data.totalCount from the result.
     */
    abstract fun getBookingsRequest(pageCounter: Int): Single<PaginatedResponse<Booking>>
    
    /**
     * Builds a search for the booked hotel that keeps its id, country and city. The stay is one
     * night starting on the date from CalendarUtils.getTuesDayAfter2Weeks, priced in the default
     * currency's code.
     */
    private fun getSearchRequest(booking: Booking): HotelSearchRequest {
        val locationModel = LocationModel(booking.hotelId,
            booking.countryName, booking.cityName)
        locationModel.type = SEARCHTYPE.SEARCH_WITH_HOTEL.type
        
        val startDate = CalendarUtils.getTuesDayAfter2Weeks()
        val endDate = startDate.plusDays(1)
        
        val travellersList = ArrayList<GuestRoomModel>()
        val roomPackage = booking.packages
        // Only the first package's rooms count, and each becomes an adults-only guest room with
        // that room's adult number. For example, rooms with 2 and 1 adults give two entries. With
        // no packages the list stays empty.
        if (roomPackage != null && roomPackage.isNotEmpty()) {
            val rooms = roomPackage[0]?.rooms ?: emptyList()
            for (r in rooms) {
                travellersList.add(GuestRoomModel.noChildren(r.adultsNum))
            }
        }
        
        return HotelSearchRequest(locationModel, travellersList, Currency.getCurrencyDefault().code, startDate, endDate)
    }
    
    private fun handleError(throwable: Throwable) {
        handleNetworkError(throwable)
        // After the generic network handling, an invalid user also makes the view refresh.
        if (throwable is InvalidUserException) {
            view?.refresh()
        }
    }
    
    fun bookAgain(booking: Booking?) {
        // Tracking runs before the null check, so a null booking is still tracked but leads to no
        // navigation.
        AnalyticsManager.trackHotelBookAgain()
        booking ?: return
        val request = getSearchRequest(booking)
        if (view != null) {
            // The image URL is baseImgUrl followed directly by the image uid, used only when both
            // are non-empty. Otherwise the overload without an image is called.
            if (StringUtils.isNotEmpty(booking.baseImgUrl) && StringUtils.isNotEmpty(
                    booking.image?.uid)) {
                view?.navigateToHotel(booking.almHotelProfileId, booking.baseImgUrl + booking?.image?.uid,
                    request)
                
            } else {
                view?.navigateToHotel(booking.almHotelProfileId, request)
            }
        }
    }
    
    override fun loadBookings(pageCounter: Int) {
        
        // When no user is logged in, nothing is requested and the view gets no callback.
        if (UserManager.getInstance()?.isLoggedIn == true) {
            if (isNetworkAvailable) {
                addDisposable(
                    getBookingsRequest(pageCounter)
                        .subscribeOn(schedulerProvider?.io())
                        .observeOn(schedulerProvider?.mainThread())
                        .subscribe({ it ->
                            val response = it.data
                            
                            // A null body and an empty list both report that no bookings are
                            // available.
                            if (response == null || CollectionsUtil.isEmpty(response.list)) {
                                view?.onNoBookingAvailable()
                            } else {
                                // pages hold 5 bookings; stop loading more once all are loaded
                                if (response.totalCount <= ((pageCounter + 1) * 5)) {
                                    // With pageCounter 2 the threshold is 15, so a totalCount of
                                    // 13 hides load more while 16 keeps it.
                                    view?.hideLoadMore()
                                }
                                view?.onBookingAvailable(response.list)
                            }
                        }, { handleError(it) }))
                
            } else {
                // With no network, the view shows error type 1 and no request is made.
                view?.showErrorView(1)
            }
        }
    }
    
    
}

/*
 * Sends a modification request for one hotel booking and reports the outcome to the view.
 * updateBooking wraps the five field texts in a request and runs it on the io scheduler. Back on
 * the main thread, it calls onUpdateBookingSuccess or routes the failure to handleNetworkError.
 */
package com.elnerel.profile.profile.trips.hotels.modifybooking

import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.profile.request.ModifyHotelBookingRequest
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.repository.HotelDataRepository
import com.newtravel.R

class ModifyBookingPresenter(view: ModifyBookingView, private val bookingId: String,
                             private val provider: SchedulerProvider, private val hotelDataRepository: HotelDataRepository) :
    BasePresenter<ModifyBookingView>(view, provider) {
    
    fun updateBooking(bookingDate: String?, noOfTravellers: String?, roomViewType: String?, noOfRooms: String?,
                      otherNotes: String?) {
        val request = ModifyHotelBookingRequest(bookingDate, noOfTravellers, roomViewType, noOfRooms, otherNotes)
        
        if (isNetworkAvailable) {
            showProgress()
            // bookingId must be a decimal integer string. Otherwise toInt throws
            // NumberFormatException before the request is built into the chain.
            addDisposable(hotelDataRepository.updateHotelBooking(bookingId.toInt(), request)
                .subscribeOn(provider.io())
                .observeOn(provider.mainThread())
                .subscribe(
                    {
                        hideProgess()
                        if (it != null) {
                            view?.onUpdateBookingSuccess()
                        } else {
                            // A null result counts as a failure and is reported with a null
                            // throwable.
                            handleNetworkError(null)
                        }
                    },
                    {
                        handleNetworkError(it)
                    }))
        } else {
            // When offline, no request is made and no progress indicator is shown.
            showFailMessage(R.string.no_internet_connection)
        }
    }
}

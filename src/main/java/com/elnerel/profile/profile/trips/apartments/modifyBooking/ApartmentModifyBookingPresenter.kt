/*
 * Sends a change request for the booking named by confirmationId. updateBooking checks the network
 * and shows progress, then posts the fields through the stays repository on the io scheduler and
 * handles the reply on the main thread.
 */
package com.elnerel.profile.profile.trips.apartments.modifyBooking

import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.profile.request.ModifyApartmentBookingRequest
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.repository.StaysDataRepository
import com.newtravel.R

class ApartmentModifyBookingPresenter(
    v: ApartmentModifyBookingView,
    private val confirmationId: String,
    private val provider: SchedulerProvider,
    private val stayRepo: StaysDataRepository
) : BasePresenter<ApartmentModifyBookingView>(v, provider) {

    fun updateBooking(
        checkInDate: String?,
        checkOutDate: String?,
        noOfTravellers: Int?,
        roomViewType: String?,
        noOfRooms: Int?,
        otherNotes: String?
    ) {
        // When offline, a message is shown, and no request or progress indicator starts.
        if (!isNetworkAvailable) {
            showFailMessage(R.string.no_internet_connection)
            return
        }

        showProgress()
        addDisposable(
            stayRepo.updateApartmentBooking(
                confirmationId,
                ModifyApartmentBookingRequest(
                    checkInDate,
                    checkOutDate,
                    roomViewType,
                    noOfRooms,
                    noOfTravellers,
                    otherNotes
                )
            )
                .subscribeOn(provider.io())
                .observeOn(provider.mainThread())
                .subscribe(
                    {
                        hideProgess()
                        // A null reply goes to the network error handler with no throwable, so
                        // success reaches the view only for a non-null response.
                        if (it != null) {
                            view?.onUpdateBookingSuccess()
                        } else {
                            handleNetworkError(null)
                        }
                    },
                    {
                        handleNetworkError(it)
                    }
                )
        )
    }
}

/*
 * Looks up a guest's booking by last name and booking id. getGuestBooking first checks
 * connectivity; when offline it shows a message and sends nothing. Otherwise it sends the request
 * through the repository on an IO thread. On the main thread it then hands the view only the cart
 * nested in the payment-status response. Errors go to the base class's network error handling.
 */
package com.elnerel.profile.profile.trips.mangebooking.guest.bookingform

import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.flight.FlightBookingPaymentStatus
import com.elnerel.model.profile.request.GuestBookingRequest
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.repository.ProfileDataRepository
import com.newtravel.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ManageBookingPresenter(
    view: ManageBookingView,
    schedulerProvider: SchedulerProvider?,
    private val repository: ProfileDataRepository
) : BasePresenter<ManageBookingView?>(view, schedulerProvider) {

    fun getGuestBooking(lastName: String, bookingId: String) {
        if (isNetworkAvailable) {
            // Registered with addDisposable so the base presenter owns the subscription. If result
            // or cart is missing, the view still gets called, with null.
            addDisposable(repository.getGuestBooking(GuestBookingRequest(lastName, bookingId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { cartDetails: FlightBookingPaymentStatus? -> view?.guestBookingSuccess(cartDetails?.result?.cart) },
                    { throwable: Throwable -> handleNetworkError(throwable) })
            )
        } else {
            showFailMessage(R.string.no_internet_connection)
        }
    }
}

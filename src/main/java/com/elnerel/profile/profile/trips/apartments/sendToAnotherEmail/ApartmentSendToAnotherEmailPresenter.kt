/*
 * Sends a booking confirmation to another email address and reports the outcome to the view.
 * Construction pre-fills the view with the booking's email. Each send checks connectivity, shows
 * progress, runs the request on the io scheduler and handles the result on the main thread.
 */
package com.elnerel.profile.profile.trips.apartments.sendToAnotherEmail

import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.stay.request.StayResendConfirmationRequest
import com.elnerel.model.stay.response.StayResendConfirmationResponse
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.repository.StaysDataRepository
import com.newtravel.R

class ApartmentSendToAnotherEmailPresenter(v: ApartmentSendToAnotherEmailView,
                                           private val confirmationId: String,
                                           bookingEmail: String,
                                           schedulerProvider: SchedulerProvider,
                                           private val stayRepository: StaysDataRepository) : BasePresenter<ApartmentSendToAnotherEmailView>(v, schedulerProvider) {
    init {
        v.setBookingEmail(bookingEmail)
    }

    fun sendToAnotherEmail(email: String) {
        // When offline, a message is shown and neither a request nor a progress indicator is
        // started.
        if (!isNetworkAvailable()) {
            showFailMessage(R.string.no_internet_connection)
            return
        }
        showProgress()
        addDisposable(stayRepository.sendToAnotherEmail(confirmationId, StayResendConfirmationRequest(email))
                .subscribeOn(schedulerProvider?.io())
                .observeOn(schedulerProvider?.mainThread())
                .subscribe({ response: StayResendConfirmationResponse? ->
                    this.hideProgess()
                    // Progress is already hidden by the time a detached view causes the result to
                    // be dropped.
                    if (view == null)
                        return@subscribe
                    // Only an explicit true counts as success. A null response, null data or false
                    // goes to the shared error handler with no throwable.
                    if (response?.data == true) {
                        view?.onConfirmationSentSuccessfully(email)
                    } else {
                        this.handleNetworkError(null)
                    }
                }, {
                    this.hideProgess()
                    this.handleNetworkError(it)
                }))
    }
}

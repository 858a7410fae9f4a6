/*
 * Sends a booking's confirmation to another email address through HotelDataRepository. The
 * constructor gives the view the booking's current email, so the field starts filled in.
 * sendToAnotherEmail checks the network first, shows progress, runs the call on the io scheduler
 * and delivers the result on the main thread. The subscription is registered through
 * addDisposable. A non-null result tells the view it worked, while a null result or an error goes
 * to handleNetworkError.
 */
package com.elnerel.profile.profile.trips.hotels.sendtoanotheremail

import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.profile.request.SendToAnotherEmailRequest
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.repository.HotelDataRepository
import com.newtravel.R

class SendToAnotherEmailPresenter(view: SendToAnotherEmailView, private val bookingKey: String, bookingEmail: String, schedulerProvider: SchedulerProvider,
                                  private val hotelRepository: HotelDataRepository) : BasePresenter<SendToAnotherEmailView>(view, schedulerProvider) {

    /**
     * This runs during construction, so the view must already be able to take the email when the
     * presenter is created.
     */
    init {
        view.setBookingEmail(bookingEmail)
    }

    fun sendToAnotherEmail(email: String) {
        val request = SendToAnotherEmailRequest(bookingKey, email)
        if (isNetworkAvailable) {
            showProgress()

            val sendToAnotherEmail = hotelRepository.sendToAnotherEmail(request)
                .subscribeOn(schedulerProvider?.io())
                .observeOn(schedulerProvider?.mainThread())

            addDisposable(sendToAnotherEmail
                .subscribe({
                    // Progress is hidden even if the view has gone, and in that case the result is
                    // simply dropped.
                    this.hideProgess()
                    if (view != null) {
                        if (null != it)
                            view?.onConfirmationSentSuccessfully(email)
                        else handleNetworkError(null)
                    }


                }, {
                    this.hideProgess()
                    handleNetworkError(it)
                }))
        } else showFailMessage(R.string.no_internet_connection)
    }
}

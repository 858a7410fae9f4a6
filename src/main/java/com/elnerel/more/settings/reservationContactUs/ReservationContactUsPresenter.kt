/*
 * Sends a reservation contact request through the profile repository and reports the result to the
 * view. sendContactUsRequest checks connectivity first, runs the call on an io thread, observes on
 * the Android main thread and registers the subscription with addDisposable. Success goes to
 * handleContactUsResponse and errors go to handleNetworkError. The view gets contactRequestSucceed
 * only when the response carries non-empty data, which is also shown as a message; anything else
 * shows the generic error string.
 */
package com.elnerel.more.settings.reservationContactUs

import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.more.request.ReservationContactUsRequest
import com.elnerel.model.more.response.ContactUsResponse
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.repository.ProfileDataRepository
import com.newtravel.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReservationContactUsPresenter(contactUsView: ReservationContactUsView?, schedulerProvider: SchedulerProvider?,
                                    val profileDataRepository: ProfileDataRepository) : BasePresenter<ReservationContactUsView>(contactUsView, schedulerProvider) {

    private fun handleContactUsResponse(contactUsResponse: ContactUsResponse?) {
        // With no view attached, the result is dropped without showing any message.
        if (view == null)
            return

        if (contactUsResponse == null) {
            requestFailed()
            return
        }

        // Empty data also counts as a failure.
        if (StringUtils.isEmpty(contactUsResponse.data)) {
            requestFailed()
            return
        }

        showMessage(contactUsResponse.data)
        view!!.contactRequestSucceed()
    }

    fun requestFailed() = showFailMessage(R.string.error_message)

    fun sendContactUsRequest(reservationContactUsRequest: ReservationContactUsRequest?) {
        if (isNetworkAvailable()) {
            val single = profileDataRepository.sendReservationContactUs(reservationContactUsRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

            addDisposable(single.subscribe({ contactUsResponse ->
                this.handleContactUsResponse(contactUsResponse)
            },
                    { throwable -> this.handleNetworkError(throwable) }))

        } else {
            showFailMessage(R.string.no_internet_connection)
        }
    }
}

/*
 * Sends the new password to the profile repository together with the stored phone, joined as
 * country code followed by number. It then reports the outcome to the view. A network check runs
 * first, the request runs on the io scheduler, and the result is delivered on the main thread. The
 * subscription is registered through addDisposable. On success, any uuid in the returned token is
 * saved in userManager before the view is told.
 */
package com.elnerel.profile.authorization.addPhone.missingPassword

import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.profile.RegisterPhone
import com.elnerel.model.profile.Token
import com.elnerel.model.profile.request.UpdateUserDataRequest
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.repository.ProfileDataRepository
import com.elnerel.profile.authorization.UserManager
import com.newtravel.R

class AddMissingPasswordPresenter(
    v: AddMissingPasswordView,
    private val phone: RegisterPhone?,
    val userManager: UserManager?,
    private val repository: ProfileDataRepository,
    schedulerProvider: SchedulerProvider?
) :
    BasePresenter<AddMissingPasswordView>(v, schedulerProvider) {

    fun updateUserData(newPassword: String?) {
        // Returns before showProgress, so no progress indicator is shown while there is no
        // connection.
        if (!isNetworkAvailable()) {
            showFailMessage(R.string.no_internet_connection)
            return
        }
        showProgress()
        addDisposable(
            repository.updateUserData(UpdateUserDataRequest(
                "${phone?.countryCode}${phone?.number}",
                newPassword
            )
            ).subscribeOn(
                schedulerProvider?.io()
            ).observeOn(
                schedulerProvider?.mainThread()
            ).subscribe(
                { user: Token? ->
                    hideProgess()
                    // The uuid is saved before the view is called, so the next screen it starts
                    // can already read it.
                    user?.uuid?.let { userManager?.setUuid(it) }
                    view?.onUpdateSuccess(phone,newPassword)
                },
                { throwable: Throwable ->
                    handleNetworkError(throwable)
                }
            ))
    }

}

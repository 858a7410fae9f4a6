/*
 * Sends the entered phone to the profile repository on the io scheduler and handles the reply on
 * the main thread. A progress indicator covers the call, and errors go to the base network
 * handler. Logout is delegated straight to the user manager.
 */
package com.elnerel.profile.authorization.addPhone.missingPhone

import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.profile.RegisterPhone
import com.elnerel.model.profile.request.UpdateUserDataRequest
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.repository.ProfileDataRepository
import com.elnerel.profile.authorization.UserManager
import com.newtravel.R

class AddMissingPhonePresenter(v: AddMissingPhoneView, private val userManager: UserManager?,
                               private val profileRepository: ProfileDataRepository,
                               schedulerProvider: SchedulerProvider?) : BasePresenter<AddMissingPhoneView>(v, schedulerProvider) {

    fun logOut() {
        userManager?.logOut()
    }

    fun updateUserData(phone: RegisterPhone) {
        if (isNetworkAvailable) {
            showProgress()
            // The request carries one string, code then number, so "+44" and "5551234567" give
            // "+445551234567".
            val request = UpdateUserDataRequest(phone.countryCode + phone.number)
            addDisposable(profileRepository.updateUserData(request)
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe({ result ->
                        hideProgess()
                        // A uuid in the response replaces the stored one; a null result or uuid
                        // leaves it unchanged.
                        result?.uuid?.let { userManager?.uuid = it }
                        view?.onUpdateSuccess(phone)
                    }, { throwable ->
                        handleNetworkError(throwable)
                    }))
        } else {
            // Offline, no request is made and onUpdateSuccess is never called.
            showFailMessage(R.string.no_internet_connection)
        }
    }
}

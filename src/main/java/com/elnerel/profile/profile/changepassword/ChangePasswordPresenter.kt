/*
 * Runs the password change request off the main thread and routes its outcome back to the view.
 * The repository call is subscribed on the IO scheduler and observed on the Android main thread.
 * The subscription is added with addDisposable and kept by the base presenter. Progress is shown
 * before the call and hidden on both the success path and the failure path.
 */
package com.elnerel.profile.profile.changepassword

import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.more.request.ChangePasswordRequest
import com.elnerel.model.more.response.ChangePasswordResponse
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.exception.NetworkException
import com.elnerel.network.repository.ProfileDataRepository
import com.newtravel.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ChangePasswordPresenter(
    changePasswordView: ChangePasswordView,
    schedulerProvider: SchedulerProvider,
    repository: ProfileDataRepository
) : BasePresenter<ChangePasswordView?>(changePasswordView, schedulerProvider) {

    var profileDataRepository: ProfileDataRepository = repository

    fun changePassword(changePasswordRequest: ChangePasswordRequest?) {
        showProgress()
        val single: Single<ChangePasswordResponse> = profileDataRepository.changePassword(changePasswordRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        addDisposable(
            single.subscribe(
                    { changePasswordResponse -> handlePasswordChangeResponse(changePasswordResponse) },
                    { throwable ->
                        this.handlePasswordChangeFailure(throwable)
                    })
        )
    }

    private fun handlePasswordChangeFailure(throwable: Throwable?) {
        hideProgess()
        // A 422 status code passes the exception's error list to the view. Other network errors go
        // to the shared network handler, and any other throwable shows a generic error message.
        if (throwable is NetworkException) {
            val networkException = throwable as NetworkException
            if (networkException.statusCode != null && networkException.statusCode == 422) {
                view?.setErrors(networkException.errors)
            } else {
                handleNetworkError(throwable)
            }
        } else {
            showFailMessage(R.string.ERROR_GLOBAL_ERROR)
        }
    }

    fun handleChangePasswordSuccess(data: String?) {
        view?.onChangePasswordSuccess(data)
    }

    fun handlePasswordChangeResponse(response: ChangePasswordResponse?) {
        hideProgess()
        // With no view the result is dropped, and a null response also leaves the screen open
        // without a message.
        if (view == null) {
            return
        }
        if (response != null) {
            handleChangePasswordSuccess(response.data)
        }
    }
}

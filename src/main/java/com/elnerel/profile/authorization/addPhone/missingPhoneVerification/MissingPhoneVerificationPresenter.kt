/*
 * Drives OTP phone verification for an account identified by email. resendOTP requests a new code
 * and stores the returned uuid in userManager. verifyPhone then sends that uuid with the email and
 * the entered code, stores the access and refresh tokens on success, and fetches profile info so
 * the view gets a first name. Both calls check the network first, run the request on the io
 * scheduler, deliver results on the main thread and register the subscription through
 * addDisposable.
 */
package com.elnerel.profile.authorization.addPhone.missingPhoneVerification

import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.profile.request.RegistrationOtpRequest
import com.elnerel.model.profile.request.RegistrationResendOtpRequest
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.exception.NetworkException
import com.elnerel.network.repository.ProfileDataRepository
import com.elnerel.profile.authorization.UserManager
import com.newtravel.R

class MissingPhoneVerificationPresenter(
    v: MissingPhoneVerificationView,
    val email: String?,
    val userManager: UserManager?,
    val repository: ProfileDataRepository,
    schedulerProvider: SchedulerProvider?
) : BasePresenter<MissingPhoneVerificationView>(v, schedulerProvider) {

    /**
     * Only a NetworkException flagged as a validation error is shown to the view as an OTP error
     * with its message; every other throwable goes to the generic network handler.
     */
    private fun handleRegisterFail(e: Throwable) {
        hideProgess()
        if (e is NetworkException) {
            if (e.isValidationError)
                view?.showOtpFailed("${e.errorMessage}")
            else
                handleNetworkError(e)
        } else handleNetworkError(e)
    }

    fun resendOTP() {
        // Only an explicit true result proceeds; any other result shows the no-connection message
        // instead.
        if (true == isNetworkAvailable()) {
            showProgress()
            addDisposable(
                repository.resendOtp(
                    RegistrationResendOtpRequest(email)
                )
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe({

                        hideProgess()
                        // A response without a uuid hides progress but leaves userManager and the
                        // view untouched.
                        it?.uuid?.let {
                            userManager?.uuid = it
                            view?.successUpdateOtp()
                        }
                    })
                    { e ->
                        handleNetworkError(e)
                    }

            )
        } else {
            showFailMessage(R.string.no_internet_connection)
        }
    }


    /**
     * Sends whatever uuid userManager holds at call time, so a resendOTP that succeeds first
     * changes which uuid goes out.
     */
    fun verifyPhone(otp: String) {
        if (true == isNetworkAvailable()) {
            showProgress()
            addDisposable(
                repository.registerWithOtp(
                    RegistrationOtpRequest(
                        userManager?.uuid,
                        email,
                        otp,
                        true
                    )
                )
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe({ token ->
                        hideProgess()
                        // A null response or a null token counts as a rejected registration rather
                        // than an error.
                        token?.token?.let {
                            userManager?.authorizationToken = it
                            userManager?.authorizationRefreshToken = token.refreshToken
                            // No profile is stored in this flow: the name is the one the account's profile holds.
                            addDisposable(repository.profileInfo()
                                .subscribeOn(schedulerProvider?.io())
                                .observeOn(schedulerProvider?.mainThread())
                                .subscribe({ info -> view?.onAuthSuccess(info?.data?.profile?.firstName) },
                                    { view?.onAuthSuccess(userManager?.firstName) }))

                        } ?: run {
                            view?.onRegistrationFailure()
                        }
                    }) { e ->
                        handleRegisterFail(e)
                    }
            )
        } else showFailMessage(R.string.no_internet_connection)
    }


}

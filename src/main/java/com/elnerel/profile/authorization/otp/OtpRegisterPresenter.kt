/*
 * Verifies a registration OTP with the backend. When a token comes back, it stores the token and
 * the refresh token, records analytics, and then asks whether a registration discount alert should
 * be shown before reporting success to the view. It can also request a fresh code, which replaces
 * the stored uuid so that later verification uses the new one. Each request runs on the io
 * scheduler, delivers its result on the main thread and is registered with addDisposable.
 */
package com.elnerel.profile.authorization.otp

import com.elnerel.common.LocaleManager
import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.profile.request.RegistrationOtpRequest
import com.elnerel.model.profile.request.RegistrationResendOtpRequest
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.exception.NetworkException
import com.elnerel.network.repository.ProfileDataRepository
import com.elnerel.profile.authorization.UserManager
import com.elnerel.profile.authorization.auth.AuthPresenter
import com.newtravel.R

class OtpRegisterPresenter
    (
    loginView: OtpView?,
    private var uuid: String?,
    private val email: String?,
    schedulerProvider: SchedulerProvider?,
    private val repository: ProfileDataRepository,
    private val userManager: UserManager?
) : BasePresenter<OtpView>(loginView, schedulerProvider) {

    // Sends the uuid, email and entered code; a response without a token counts as a registration
    // failure rather than an error.
    fun verifyUser(otp: String) {
        if (isNetworkAvailable) {
            showProgress()
            addDisposable(
                repository.registerWithOtp(
                    RegistrationOtpRequest(
                        uuid, email,
                        otp
                    )
                )
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe({ token ->
                        hideProgess()
                        if (token?.token != null) {
                            userManager?.setAuthorizationToken(token.token)
                            userManager?.setAuthorizationRefreshToken(token.refreshToken)
                            trackUserAuth()
                            // get info after register
                            getRegistrationDiscountInfo()
                        } else view?.onRegistrationFailure()

                    }) { throwable ->
                        handleRegisterFail(throwable)
                    }
            )

        } else {
            showFailMessage(R.string.no_internet_connection)
        }
    }

    // Never blocks success: a disabled alert, a null response, an error or being offline all go
    // straight to onAuthSuccess. Only an enabled alert shows the message first, and the view then
    // completes success itself.
    private fun getRegistrationDiscountInfo(){
        if (isNetworkAvailable) {
            showProgress()
            addDisposable(
                repository.getRegistrationDiscountInfo()
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe({ response ->
                        hideProgess()
                        if(response!= null && response.isAlertEnabled)
                            view?.showRegistrationDiscountInfo(response.message)
                        else
                            view?.onAuthSuccess()

                    }) { _ ->
                        view?.onAuthSuccess()
                    }
            )

        } else {
            view?.onAuthSuccess()
        }
    }

    // Validation errors from the server are shown inline on the OTP widget; every other failure
    // goes to the generic network error handling.
    private fun handleRegisterFail(throwable: Throwable) {
        hideProgess()
        var message: String? = null
        if (throwable is NetworkException) {
            if (throwable.isValidationError) {
                message = throwable.errorMessage
                view?.showOtpFailed(throwable.errorMessage.toString())
            } else {
                handleNetworkError(throwable)
            }
        } else {
            handleNetworkError(throwable)
        }
    }

    // Requests a new code for the same email. The returned uuid replaces the current one, so
    // verifyUser then pairs the next code with it. A response without a uuid leaves the state
    // unchanged and tells the view nothing.
    fun resendOTP() {
        if (isNetworkAvailable) {
            showProgress()
            addDisposable(
                repository.resendOtp(RegistrationResendOtpRequest(email))
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe({ token ->
                        hideProgess()
                        if (token?.uuid != null) {
                            this.uuid = token.uuid
                            view?.successUpdateOtp()
                        }
                    }) { this.handleNetworkError(it) }
            )

        } else {
            showFailMessage(R.string.no_internet_connection)

        }
    }

    // Records an email registration event, then the general authentication event for REGISTRATION
    // with the current language.
    private fun trackUserAuth() {
        if (StringUtils.isNotEmpty("Email registration"))
            AnalyticsManager.trackUserRegister("Email registration")
        trackWebEngageUserAuth()

    }

    private fun trackWebEngageUserAuth() {
        AnalyticsManager.trackUserAuth(
            AuthPresenter.AuthType.REGISTRATION,
            LocaleManager.language, AnalyticsManager.AuthenticationService.Email
        )
    }
}

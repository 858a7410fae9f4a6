/*
 * Drives the sign-in screen's network flows: email login, social login, registration and password
 * reset each check connectivity, show progress, run the repository call on the io scheduler and
 * deliver the result on the main thread, handing the subscription to addDisposable. Successful
 * logins go through handleLogin, which writes the token, refresh token, uuid and a numeric login
 * type into userManager before telling the view. Registration stores tokens itself or sends the
 * view to the phone OTP step. Failures are split per flow into view callbacks (login failure,
 * field errors, switch to sign-up) or the shared handleNetworkError path, and analytics are
 * recorded from success callbacks before the view is notified.
 */
package com.elnerel.profile.authorization.auth

import com.elnerel.common.LocaleManager
import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.exception.InvalidUserException
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.profile.RegisterPhone
import com.elnerel.model.profile.request.ForgetPasswordRequest
import com.elnerel.model.profile.request.LoginRequest
import com.elnerel.model.profile.request.RegistrationRequest
import com.elnerel.model.profile.request.SocialLoginRequest
import com.elnerel.model.profile.response.TokenResponse
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.exception.NetworkException
import com.elnerel.network.repository.ProfileDataRepository
import com.elnerel.profile.authorization.UserManager
import com.newtravel.R

class AuthPresenter(loginView: AuthView?,
                    schedulerProvider: SchedulerProvider?,
                    private val repository: ProfileDataRepository,
                    private val userManager: UserManager?)
    : BasePresenter<AuthView>(loginView, schedulerProvider) {

    /**
     * Sends the provider token (plus tokenSecret, null unless given) with social.name as the
     * provider string, e.g. SOCIAL.GOOGLE becomes "GOOGLE"; a response is tracked and then passed
     * to handleLogin as type 4, while failures go to handleSocialLoginFail.
     */
    fun loginSocialMedia(social: SOCIAL,
                         token: String?,
                         tokenSecret: String? = null) {
        if (isNetworkAvailable) {
            showProgress()
            addDisposable(repository.socialLogin(SocialLoginRequest(token, tokenSecret), social.name)
                    .subscribeOn(schedulerProvider?.io())
                    ?.observeOn(schedulerProvider?.mainThread())
                    ?.subscribe({
                        hideProgess()
                        trackUserAuth(null, AuthType.LOGIN, social)
                        // login type 4: social media login
                        handleLogin(it, 4)
                    }, {
                        handleSocialLoginFail(it)
                    }))
        } else {
            showFailMessage(R.string.no_internet_connection)
        }
    }

    fun onForgetPassword(login: String?) {
        if (isNetworkAvailable) {
            showProgress()
            addDisposable(repository.forgetPassword(ForgetPasswordRequest(login))
                    .subscribeOn(schedulerProvider?.io())
                    ?.observeOn(schedulerProvider?.mainThread())
                    ?.subscribe({
                        hideProgess()
                        // If the view has detached while the request ran, the result is dropped
                        // after progress is hidden.
                        view ?: return@subscribe
                        if (it.data != null) {
                            view?.onForgetPasswordSuccess(it.data)
                        } else {
                            view?.onForgetPasswordFailure()
                        }
                    }, {
                        handleNetworkError(it)
                    }))
        } else {
            showFailMessage(R.string.no_internet_connection)
        }
    }

    /**
     * Any successful response is tracked as a login before handleLogin checks for a token, so a
     * token-less response is still counted.
     */
    fun onLogin(login: String?, password: String?, rememberMe: Boolean) {
        if (isNetworkAvailable) {
            showProgress()
            addDisposable(repository.login(LoginRequest(login, password, rememberMe))
                    .subscribeOn(schedulerProvider?.io())
                    ?.observeOn(schedulerProvider?.mainThread())
                    ?.subscribe({
                        hideProgess()
                        trackUserAuth("Email Login", AuthType.LOGIN, null)
                        // login type 1: email login
                        handleLogin(it, 1)
                    }, {
                        handleLoginError(it)
                    }))
        } else {
            showFailMessage(R.string.no_internet_connection)
        }
    }

    fun onRegistration(firstName: String?,
                       lastName: String?,
                       email: String?,
                       password: String?,
                       phone: RegisterPhone?) {
        if (isNetworkAvailable) {
            showProgress()
            addDisposable(repository.register(RegistrationRequest(firstName, lastName, email, password, phone))
                    .subscribeOn(schedulerProvider?.io())
                    ?.observeOn(schedulerProvider?.mainThread())
                    ?.subscribe({
                        hideProgess()
                        view ?: return@subscribe
                        // A uuid takes precedence over a token: the view is sent to the phone OTP
                        // step and no credentials are stored yet. If data holds neither a uuid nor
                        // a token, no view callback runs.
                        if (it?.data != null) {
                            if (it.data.uuid != null) {
                                view?.showPhoneOtp(phone, email, it.data.uuid)
                            } else if (it.data.token != null) {
                                // Unlike handleLogin, this path stores only the token pair,
                                // leaving uuid and loginType in userManager untouched.
                                userManager?.authorizationToken = it.data.token
                                userManager?.authorizationRefreshToken = it.data.refreshToken

                                trackUserAuth("Email registration", AuthType.REGISTRATION, null)
                                view?.onAuthSuccess()
                            }
                        } else {
                            view?.onRegistrationFailure()
                        }
                    }, {
                        handleRegisterFail(it)
                    }))
        } else {
            showFailMessage(R.string.no_internet_connection)
        }
    }

    /**
     * Shared success path for social and email login; a response is accepted only when data and
     * its token are both non-null, and then the token, refresh token, uuid and loginType are all
     * written to userManager before onAuthSuccess.
     */
    private fun handleLogin(response: TokenResponse?, loginType: Int) {
        view ?: return
        if (response?.data != null && response.data.token != null) {
            userManager?.authorizationToken = response.data.token
            userManager?.authorizationRefreshToken = response.data.refreshToken
            userManager?.uuid = response.data.uuid
            userManager?.loginType = loginType

            view?.onAuthSuccess()
        } else {
            view?.onLoginFailure()
        }
    }

    private fun handleLoginError(throwable: Throwable) {
        Logger.logE(throwable)

        hideProgess()
        // InvalidUserException, and any NetworkException that is neither forbidden nor an internal
        // server error, are reported through onLoginFailure; forbidden errors, internal server
        // errors and any other throwable go to handleNetworkError.
        if (throwable is InvalidUserException) {
            handleLoginFail()
        } else if (throwable is NetworkException) {
            if (throwable.isFORBIDDEN) {
                handleNetworkError(throwable)
            } else if (!throwable.isInternalServerError()) {
                handleLoginFail()
            } else {
                handleNetworkError(throwable)
            }
        } else {
            handleNetworkError(throwable)
        }
    }

    private fun handleLoginFail() {
        view?.onLoginFailure()
    }

    private fun handleRegisterFail(throwable: Throwable) {
        hideProgess()
        if (throwable is NetworkException) {
            // Validation failures carry per-field errors, copied into a mutable list for
            // setErrors; a null errors list is passed on as null.
            if (throwable.isValidationError) {
                view?.setErrors(throwable.errors?.toMutableList())
            } else {
                handleNetworkError(throwable)
            }
        } else {
            handleNetworkError(throwable)
        }
    }

    private fun handleSocialLoginFail(throwable: Throwable) {
        hideProgess()
        if (throwable is NetworkException) {
            // A forbidden social login switches the view to sign-up with the server's message;
            // other errors use the generic handler.
            if (throwable.isFORBIDDEN) {
                view?.switchToSignUp(throwable.message)
            } else {
                handleNetworkError(throwable)
            }
        } else {
            handleNetworkError(throwable)
        }
    }

    private fun trackUserAuth(authString: String?, authType: AuthType, type: SOCIAL?) {
        // The register event is sent only for a non-empty authString, so social logins, which pass
        // null, skip it.
        if (StringUtils.isNotEmpty(authString)) {
            AnalyticsManager.trackUserRegister(authString)
        }
        trackWebEngageUserAuth(authType, type)
    }

    private fun trackWebEngageUserAuth(authType: AuthType, type: SOCIAL?) {
        // A null type means an email flow and is reported as the Email authentication service;
        // each SOCIAL constant maps to its matching service.
        if (type != null) {
            when (type) {
                SOCIAL.FACEBOOK -> {
                    AnalyticsManager.trackUserAuth(authType, LocaleManager.language, AnalyticsManager.AuthenticationService.Facebook)
                }
                SOCIAL.TWITTER -> {
                    AnalyticsManager.trackUserAuth(authType, LocaleManager.language, AnalyticsManager.AuthenticationService.Twitter)
                }
                SOCIAL.GOOGLE -> {
                    AnalyticsManager.trackUserAuth(authType, LocaleManager.language, AnalyticsManager.AuthenticationService.Google)
                }
            }
        } else {
            AnalyticsManager.trackUserAuth(authType, LocaleManager.language, AnalyticsManager.AuthenticationService.Email)
        }
    }

    companion object {
        @JvmField
        val userManagerCode = UserManager.permissionList
    }

    /**
     * The constant names are sent verbatim as the provider string in socialLogin, so renaming one
     * changes the request.
     */
    enum class SOCIAL {
        FACEBOOK,
        TWITTER,
        GOOGLE
    }

    enum class AuthType {
        LOGIN,
        REGISTRATION
    }

}

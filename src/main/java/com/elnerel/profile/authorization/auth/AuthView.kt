/*
 * Declares the callbacks AuthPresenter uses to report auth outcomes back to the screen: success,
 * per-flow failures, validation errors, the social-to-sign-up switch and the phone OTP step.
 */
package com.elnerel.profile.authorization.auth

import androidx.fragment.app.Fragment

import com.elnerel.model.accommodation.GlobalResultError
import com.elnerel.model.profile.RegisterPhone
import com.elnerel.mvp.BaseView

interface AuthView : BaseView {
    /**
     * Receives the validation errors from a failed registration.
     */
    fun setErrors(errors: List<GlobalResultError.Error>?)
    fun onLoginFailure()
    fun onRegistrationFailure()
    fun switchToSignUp(message: String?)
    fun onGooglePlusLoginSuccess(token: String?)
    fun onFacebookLoginSuccess(token: String?)
    fun onAuthSuccess()
    fun onForgetPasswordSuccess(data: String)
    fun onForgetPasswordFailure()
    val fragment: Fragment?
    fun showPhoneOtp(phone: RegisterPhone?, email: String?, uuid: String?)
}

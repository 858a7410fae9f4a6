/*
 * Callbacks the phone-verification presenter drives: registration failure, OTP error text, auth
 * success with a name, and successful resend.
 */
package com.elnerel.profile.authorization.addPhone.missingPhoneVerification

import com.elnerel.mvp.BaseView

interface MissingPhoneVerificationView : BaseView {
    fun onRegistrationFailure()
    fun showOtpFailed(msg: String)
    fun onAuthSuccess(firstName: String?)
    fun successUpdateOtp()

}

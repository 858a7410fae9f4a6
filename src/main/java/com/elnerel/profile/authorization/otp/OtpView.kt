/*
 * Results the OTP presenter reports: resend success, verification outcome, OTP errors and the
 * discount message.
 */
package com.elnerel.profile.authorization.otp

import com.elnerel.mvp.BaseView

interface OtpView : BaseView {
    fun successUpdateOtp()

    fun onAuthSuccess()

    fun showOtpFailed(msg: String)

    fun onRegistrationFailure()

    fun showRegistrationDiscountInfo(message: String)
}

/*
 * Verifies the newly added phone with a one-time code. The caller supplies phone and email extras:
 * the email goes into the presenter, and the phone goes to the OTP view group. That view group
 * also has this activity as its listener for submit and resend. The other overrides update the OTP
 * view or show a dialog or message. onAuthSuccess opens the success screen with
 * ADD_PROFILE_MISSING_DATA, and a RESULT_OK reply is passed up, closing this screen.
 */
package com.elnerel.profile.authorization.addPhone.missingPhoneVerification

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elnerel.common.utils.Injection
import com.elnerel.common.views.CustomLayoutDialog
import com.elnerel.databinding.ActivityMissingPhoneVerificationBinding
import com.elnerel.model.profile.RegisterPhone
import com.elnerel.mvp.BaseActivity
import com.elnerel.profile.authorization.addPhone.AddMissingPhoneSuccessActivity
import com.elnerel.profile.authorization.views.RegisterOtpView
import com.newtravel.R

class MissingPhoneVerificationActivity : BaseActivity<MissingPhoneVerificationPresenter, ActivityMissingPhoneVerificationBinding>(),
        MissingPhoneVerificationView, RegisterOtpView.OnOTPListener {

    override fun getViewBinding() = ActivityMissingPhoneVerificationBinding.inflate(layoutInflater)

    override fun getActivityTitle(): String = ""

    companion object {
        /**
         * passwordChanged defaults to false, as when the add-phone screen opens this one; it is
         * only read to forward to the success screen.
         */
        fun getIntent(context: Context, phone: RegisterPhone?, email: String?, passwordChanged: Boolean = false): Intent {
            return Intent(context, MissingPhoneVerificationActivity::class.java)
                    .putExtra("otp_phone_extra", phone)
                    .putExtra("email", email)
                    .putExtra("password_changed", passwordChanged)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The presenter is built with the email from the extras; a missing extra is passed as
        // null.
        presenter = Injection.presenter(this, intent?.getStringExtra("email"))
        setUpActionBar(binding?.toolbar)
        val phone = intent?.getParcelableExtra<RegisterPhone>("otp_phone_extra")
        // Binding registers this activity as the OTP listener, so it must happen before the code
        // can be submitted or resent.
        binding?.otpViewGroup?.bind(phone, this)

        // The next button goes through the same onRequestSendOtpClicked path the OTP listener
        // uses.
        binding?.nextTv?.setOnClickListener {
            val otp = binding?.otpViewGroup?.getOtpValue()
            onRequestSendOtpClicked(otp.toString())
        }
    }

    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onIntentResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply from the success screen closes this one and passes the result up.
        if (requestCode == resources.getInteger(R.integer.ADD_PROFILE_MISSING_DATA) && resultCode == Activity.RESULT_OK) {
            setResult(resultCode)
            finish()
        }
    }

    override fun onAuthSuccess(firstName: String?) {
        // Forwards the first name and the password_changed flag; a missing flag reads as false.
        startIntentForResult(AddMissingPhoneSuccessActivity.getIntent(this, firstName,
                intent?.getBooleanExtra("password_changed", false) ?: false), resources.getInteger(R.integer.ADD_PROFILE_MISSING_DATA))
    }

    override fun onRequestSendOtpClicked(otp: String) {
        presenter?.verifyPhone(otp)
    }

    override fun onResendOTp() {
        presenter?.resendOTP()
    }

    /**
     * After a resend succeeds, the OTP view restarts its countdown.
     */
    override fun successUpdateOtp() {
        binding?.otpViewGroup?.showTimerAfterResend()
    }

    override fun showOtpFailed(msg: String) {
        binding?.otpViewGroup?.showErrorView(msg)
    }

    override fun onExceedRetries() {
        // Cancelling is turned off, so the positive button is the exit. It closes the dialog and
        // then runs the activity's back handling.
        val dialog = CustomLayoutDialog(this, false)
        dialog.withImgRes(R.drawable.ic_alert_otp).setCancelable(false)
                .withTitle(getString(R.string.otp_exceed_tries))
                .withPositiveButton(getString(R.string.return_homePage)) {
                    dialog.dismiss()
                    onBackPressedDispatcher.onBackPressed()
                }
        dialog.build().show()
    }

    override fun onRegistrationFailure() {
        showFailMessage(R.string.invalid_register)
    }
}

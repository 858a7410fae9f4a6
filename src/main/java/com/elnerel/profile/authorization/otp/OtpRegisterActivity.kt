/*
 * Screen where a newly registered user enters the one-time code sent to them. It builds its
 * presenter from the uuid and email passed in the intent, binds the OTP widget to the registered
 * phone, and forwards code submissions and resend requests to the presenter. The presenter reports
 * back through OtpView. On success, after any discount dialog, the activity returns RESULT_OK with
 * its original intent and closes.
 */
package com.elnerel.profile.authorization.otp

import android.app.Activity
import android.os.Bundle
import com.elnerel.common.utils.Injection
import com.elnerel.common.views.CustomLayoutDialog
import com.elnerel.databinding.ActivityOtpBinding
import com.elnerel.model.profile.RegisterPhone
import com.elnerel.mvp.BaseActivity
import com.elnerel.profile.authorization.views.RegisterOtpView
import com.newtravel.R
import org.parceler.Parcels

class OtpRegisterActivity : BaseActivity<OtpRegisterPresenter, ActivityOtpBinding>(), RegisterOtpView.OnOTPListener, OtpView {

    override fun getViewBinding(): ActivityOtpBinding? = ActivityOtpBinding.inflate(
            layoutInflater
        )

    override fun getActivityTitle(): String {
        return resources.getString(R.string.otp_register_title)
    }

    /**
     * Intent extras are read here; a missing uuid or email reaches the presenter as null.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val presenter = Injection.presenter(
            this,
            intent.getStringExtra("otp_uuid_extra"),
            intent.getStringExtra("otp_email_extra")
        )
        this.presenter = presenter
        setUpActionBar(binding?.toolbar)
        // The phone is unwrapped with Parceler, so the caller must put a wrapped RegisterPhone
        // under otp_phone_extra.
        binding?.otpView?.bind(
            Parcels.unwrap<RegisterPhone>(
                intent.getParcelableExtra(
                    "otp_phone_extra"
                )
            ), this
        )
    }

    override fun onRequestSendOtpClicked(otp: String) {
        presenter?.verifyUser(otp)
    }

    override fun onAuthSuccess() {
        returnToPreviousPage()
    }

    /**
     * Shared exit for success and for exceeded retries: it clears the widget's retry count, then
     * hands RESULT_OK back to the caller.
     */
    private fun returnToPreviousPage() {
        binding?.otpView?.resetRetryCount()
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onRegistrationFailure() {
        showFailMessage(R.string.invalid_register)
    }

    override fun showOtpFailed(msg: String){
        binding?.otpView?.showErrorView(msg)
    }

    override fun onResendOTp() {
        presenter?.resendOTP()
    }

    override fun successUpdateOtp() {
        binding?.otpView?.showTimerAfterResend()
    }

    override fun onBackPressed() {
        binding?.otpView?.resetRetryCount()
        finish()
    }

    /**
     * The dialog cannot be cancelled; its only button leaves with RESULT_OK, the same result as
     * success.
     */
    override fun onExceedRetries() {
        val dialog= CustomLayoutDialog(this,false)
            dialog.withImgRes(R.drawable.ic_alert_otp)
                .setCancelable(false)
                .withTitle(getString(R.string.otp_exceed_tries))
                .withPositiveButton(getString(R.string.return_homePage)){
                    dialog.dismiss()
                    returnToPreviousPage()
                }
        dialog.build().show()
    }
    override fun showRegistrationDiscountInfo(message: String) {
        val dialog= CustomLayoutDialog(this,false)
        dialog.setCancelable(false)
        dialog.withImgRes(R.drawable.ic_almatar_points_40dp)
        dialog.withMainTitle(getString(R.string.congratulations))
        dialog.withDescription(message)
        // Dismissing the discount dialog completes the success path.
        dialog.withMainButton(getString(R.string.got_it)){
            dialog.dismiss()
            onAuthSuccess()
        }
        dialog.build().show()
    }

    companion object
}

/*
 * Lets the user resend a hotel booking's confirmation to a different email address. On creation it
 * reads the booking key and current email from the launching intent and builds the presenter with
 * them. The presenter then fills the email field. The send button first checks the address and
 * then hands the trimmed text to the presenter. On success a dialog that cannot be cancelled shows
 * the address, and its OK button closes the screen.
 */
package com.elnerel.profile.profile.trips.hotels.sendtoanotheremail

import android.os.Bundle
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.validation.ValidationUtils
import com.elnerel.common.views.CustomLayoutDialog
import com.elnerel.databinding.ActivitySendToAnotherEmailBinding
import com.elnerel.mvp.FormActivity
import com.newtravel.R

class SendToAnotherEmailActivity : FormActivity<SendToAnotherEmailPresenter, ActivitySendToAnotherEmailBinding>(), SendToAnotherEmailView {

    override fun getViewBinding(): ActivitySendToAnotherEmailBinding {
        return ActivitySendToAnotherEmailBinding.inflate(layoutInflater)
    }

    override fun getActivityTitle() = getString(R.string.resend_to_another_email)

    /**
     * Registers the email input layout with the form error delegate, and does nothing if the
     * binding or layout is null.
     */
    override fun setValidationFields() {
        binding?.tilEmail?.let {
            formErrorDelegate?.addEmailInputLayout(it)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val bookingKey = HotelIntentUtils.toSendToAnotherEmailBookingKey(intent)
        val bookingEmail = HotelIntentUtils.toSendToAnotherEmailBookingEmail(intent)
        // The presenter's init calls setBookingEmail straight away, so the binding must already
        // exist at this point. Otherwise the safe calls skip the pre-fill without any error.
        presenter = Injection.presenter(this, bookingKey, bookingEmail)
        //init toolbar
        setUpActionBar(binding?.toolbar, R.drawable.ic_back)

        initView()
    }

    private fun initView() {
        binding?.btnSend?.setOnClickListener {
            // Only a valid address is sent. An empty field and a badly formatted one each show
            // their own error message.
            if (ValidationUtils.validateEmail(binding?.etEmail, binding?.tilEmail, R.string.empty_email_error, R.string.wrong_format_email_error, this))
                presenter?.sendToAnotherEmail(binding?.etEmail?.text.toString().trim())
        }

        ValidationUtils.addEmailWatcher(this, binding?.etEmail, binding?.tilEmail, this, true)
    }

    override fun setBookingEmail(bookingEmail: String) {
        binding?.etEmail?.setText(bookingEmail)
    }

    /**
     * The title is the success text, then a space, then the address it was sent to.
     */
    override fun onConfirmationSentSuccessfully(email: String) {
        val dialog = CustomLayoutDialog(this, false)
        dialog
            .setCancelable(false)
            .withImgRes(R.drawable.ic_verified)
            .withTitle(StringBuilder().append(getString(R.string.confirmation_email_sent_successfully)).append(" ").append(email).toString())
            .withPositiveButton(getString(R.string.ok)) {
                dialog.dismiss()
                finish()
            }
        dialog.build().show()
    }

}

/*
 * Screen for resending a stay booking confirmation to an address the user types. It reads the
 * confirmation id and booking email from the launching intent and builds the presenter with them,
 * and the presenter pre-fills the email field. The send button validates the field and passes the
 * trimmed address on. Success shows a dialog that closes the screen.
 */
package com.elnerel.profile.profile.trips.apartments.sendToAnotherEmail

import android.os.Bundle
import com.elnerel.common.intent.StayIntentUtils
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.validation.ValidationUtils
import com.elnerel.common.views.CustomLayoutDialog
import com.elnerel.databinding.ActivityApartmentSendToAnotherEmailBinding
import com.elnerel.mvp.FormActivity
import com.newtravel.R

class ApartmentSendToAnotherEmailActivity : FormActivity<ApartmentSendToAnotherEmailPresenter, ActivityApartmentSendToAnotherEmailBinding>(), ApartmentSendToAnotherEmailView {

    override fun getViewBinding(): ActivityApartmentSendToAnotherEmailBinding
            = ActivityApartmentSendToAnotherEmailBinding.inflate(layoutInflater)

    override fun getActivityTitle(): String =
            getString(R.string.resend_to_another_email)


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The presenter calls setBookingEmail while it is being constructed, so the binding must
        // already exist here or the pre-fill is skipped.
        presenter = Injection.presenter(this, StayIntentUtils.toSendToAnotherEmailConfirmationId(intent), StayIntentUtils.toSendToAnotherEmailBookingEmail(intent))
        setUpActionBar(binding?.toolbar, R.drawable.ic_back)
        initView()
    }

    private fun initView() {
        binding?.sendButton?.setOnClickListener {
            // The field is validated with the empty and wrong-format error strings. Only a passing
            // result sends the address, with surrounding spaces trimmed.
            val isEmailValid = ValidationUtils.validateEmail(binding?.emailEditText,
                    binding?.emailInputLayout,
                    R.string.empty_email_error,
                    R.string.wrong_format_email_error,
                    this)

            if (isEmailValid) {
                presenter?.sendToAnotherEmail(binding?.emailEditText?.text.toString().trim())
            }
        }
        ValidationUtils.addEmailWatcher(this, binding?.emailEditText, binding?.emailInputLayout, this, true)
    }

    override fun setValidationFields() {
        binding?.emailInputLayout?.let { formErrorDelegate?.addEmailInputLayout(it) }
    }

    override fun onConfirmationSentSuccessfully(email: String) {
        // Cancelable is turned off, and OK both dismisses the dialog and finishes the activity.
        // The title is the success text, a space, then the address.
        val dialog = CustomLayoutDialog(this, false)
        dialog
                .setCancelable(false)
                .withImgRes(R.drawable.ic_verified)
                .withTitle(String.format("%s %s", getString(R.string.confirmation_email_sent_successfully), email))
                .withPositiveButton(getString(R.string.ok)) {
                    dialog.dismiss()
                    finish()

                }
        dialog.build().show()
    }

    override fun setBookingEmail(bookingEmail: String) {
        binding?.emailEditText?.setText(bookingEmail)
    }
}

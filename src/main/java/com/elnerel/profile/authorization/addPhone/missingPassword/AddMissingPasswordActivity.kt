/*
 * Collects a new password and its confirmation for the phone number passed in the intent, and then
 * sends the user on to phone verification. onActivityCreated builds the presenter from the
 * OTP_PHONE extra, and the watchers check the fields as the user types. A click on b runs
 * isDataValid before asking the presenter to update the user. On success, onUpdateSuccess starts
 * MissingPhoneVerificationActivity for a result. An OK answer arrives in onIntentResult, which
 * passes it back and finishes, so the whole chain closes at once.
 */
package com.elnerel.profile.authorization.addPhone.missingPassword

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.validation.ValidationUtils
import com.elnerel.databinding.ActivityAddMissingPasswordBinding
import com.elnerel.model.more.request.ChangePasswordRequest
import com.elnerel.model.profile.RegisterPhone
import com.elnerel.mvp.FormActivity
import com.elnerel.profile.authorization.addPhone.missingPhoneVerification.MissingPhoneVerificationActivity
import com.newtravel.R

class AddMissingPasswordActivity :
    FormActivity<AddMissingPasswordPresenter, ActivityAddMissingPasswordBinding>(),
    AddMissingPasswordView {


    override fun getActivityTitle(): String = ""

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The presenter has to exist before the click handler's presenter?.updateUserData call can
        // do anything. If the extra is missing, the presenter gets a null phone.
        presenter = Injection.presenter(
            this,
            intent.getParcelableExtra(OTP_PHONE)
        )
        setUpActionBar(binding?.g)
        setValidationFields()
        ValidationUtils.addPasswordWatcher(
            this,
            binding?.c, binding?.f, this
        )
        // c is passed in as well, so the confirmation field is checked against what was typed in
        // the first password field.
        ValidationUtils.addPasswordConfirmationWatcher(
            this,
            binding?.d,
            binding?.e,
            binding?.c,
            this
        )

        binding?.b?.setOnClickListener{
            val changePasswordRequest = ChangePasswordRequest()
            if (isDataValid(changePasswordRequest)) {
                presenter?.updateUserData(changePasswordRequest.newPassword)
            }
        }
    }

    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onIntentResult(requestCode, resultCode, data)
        // Only an OK result with this request code closes the screen. Any other result leaves the
        // user here to try again.
        if (requestCode == resources.getInteger(R.integer.ADD_PROFILE_MISSING_DATA)
            && resultCode == Activity.RESULT_OK
        ) {
            setResult(resultCode)
            finish()
        }
    }


    /**
     * The non-short-circuit `and` runs both validators, so the password and confirmation errors
     * can show at the same time. The also block copies the field text into the request whatever
     * the result is, but the caller only uses the request when the result is true.
     */
    private fun isDataValid(changePasswordRequest: ChangePasswordRequest): Boolean {
        return (ValidationUtils
            .validatePassword(binding?.c, binding?.f, this)
                and ValidationUtils.validatePasswordConfirmation(
            binding?.d,
            binding?.e,
            binding?.c,
            this
        ))
            .also {
                changePasswordRequest.newPassword = binding?.c?.text.toString()
                changePasswordRequest.passwordConfirmation = binding?.d?.text.toString()
            }
    }

    /**
     * Sends the phone from the presenter and the EMAIL_EXTRA value on to verification, with true
     * as the last argument. The request code is the same one that onIntentResult checks.
     */
    override fun onUpdateSuccess(phone: RegisterPhone?, newPassword: String?) {
        startIntentForResult(
            MissingPhoneVerificationActivity.getIntent(
                this,
                phone,
                intent.getStringExtra(EMAIL_EXTRA),
                true
            ),
            resources.getInteger(R.integer.ADD_PROFILE_MISSING_DATA)
        )
    }


    override fun setValidationFields() {
        binding?.apply {
            formErrorDelegate?.addNewPasswordInputLayout(f)
            formErrorDelegate?.addConfirmPasswordInputLayout(e)
        }
    }

    override fun getViewBinding(): ActivityAddMissingPasswordBinding {
        return ActivityAddMissingPasswordBinding.inflate(layoutInflater)
    }

    companion object {
        private const val OTP_PHONE = "otp_phone_extra"
        private const val EMAIL_EXTRA = "email"
        /**
         * Bundles the phone under OTP_PHONE and the email under EMAIL_EXTRA, which are the keys
         * onActivityCreated and onUpdateSuccess read back.
         */
        fun getIntent(context: Context, phone: RegisterPhone?, email: String?): Intent {
            return Intent(context, AddMissingPasswordActivity::class.java)
                .putExtra(OTP_PHONE, phone)
                .putExtra(EMAIL_EXTRA, email)

        }
    }
}

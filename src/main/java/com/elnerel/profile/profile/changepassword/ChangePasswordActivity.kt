/*
 * Shows a form with old, new and confirm password fields and sends a password change request
 * through the presenter. On creation it builds the presenter from the app repository, adds live
 * validation watchers, hands each input layout to the form error delegate and wires the save
 * button. Saving validates all three fields and copies their text into a request object. Only a
 * fully valid form reaches the presenter. Its success callback shows the returned message and
 * closes the screen.
 */
package com.elnerel.profile.profile.changepassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elnerel.common.MtaarApp
import com.elnerel.common.utils.validation.ValidationUtils
import com.elnerel.databinding.ActivityChangePasswordBinding
import com.elnerel.model.more.request.ChangePasswordRequest
import com.elnerel.mvp.FormActivity
import com.newtravel.R

class ChangePasswordActivity :
    FormActivity<ChangePasswordPresenter, ActivityChangePasswordBinding>(),
    ChangePasswordView {

    override fun getActivityTitle(): String = resources.getString(R.string.change_password)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If the app has no repository or no profile repository, the presenter stays null and
        // pressing save does nothing.
        presenter = MtaarApp.repository?.profileDataRepository?.let { ChangePasswordPresenter(this, MtaarApp.schedulerProvider, it) }
        setUpActionBar(binding?.toolbar)
        setValidationFields()

        // The watchers validate while the user types, and the confirmation watcher also reads the
        // new-password field to compare against it.
        ValidationUtils.addPasswordWatcher(this, binding?.oldPasswordEditText, binding?.etOldPasswordWrapper, this)
        ValidationUtils.addPasswordWatcher(this, binding?.newPasswordEditText, binding?.etNewPasswordWrapper, this)
        ValidationUtils.addPasswordConfirmationWatcher(this, binding?.newPasswordConfirmEditText,
                binding?.etNewPasswordConfirmWrapper, binding?.newPasswordEditText, this)
        binding?.saveButton?.setOnClickListener { saveBtnPressed() }
    }

    override fun onChangePasswordSuccess(data: String?) {
        // A null message closes the screen without showing anything.
        data?.let { showMessage(it) }
        finish()
    }

    private fun saveBtnPressed() {
        val profileRequest = ChangePasswordRequest()
        if (isDataValid(profileRequest)) {
            presenter?.changePassword(profileRequest)
        }
    }

    fun isDataValid(changePasswordRequest: ChangePasswordRequest): Boolean {
        val validationUtils = ValidationUtils
        var isValid = true
        // The non-short-circuit and lets every validator run, so each field shows its own error
        // even after an earlier one has failed.
        isValid = isValid and validationUtils.validatePassword(binding?.oldPasswordEditText, binding?.etOldPasswordWrapper, this)
        changePasswordRequest.oldPassword = binding?.oldPasswordEditText?.text.toString()
        isValid = isValid and validationUtils.validatePassword(binding?.newPasswordEditText, binding?.etNewPasswordWrapper, this)
        changePasswordRequest.newPassword = binding?.newPasswordEditText?.text.toString()
        isValid = isValid and validationUtils.validatePasswordConfirmation(binding?.newPasswordConfirmEditText, binding?.etNewPasswordConfirmWrapper,
                binding?.newPasswordEditText, this)
        changePasswordRequest.passwordConfirmation = binding?.newPasswordEditText?.text.toString()
        return isValid
    }

    override fun setValidationFields() {
        // Nothing is registered while the binding is null.
        binding?.let {
            formErrorDelegate?.addPasswordInputLayout(it.etOldPasswordWrapper)
            formErrorDelegate?.addNewPasswordInputLayout(it.etNewPasswordWrapper)
            formErrorDelegate?.addConfirmPasswordInputLayout(it.etNewPasswordConfirmWrapper)
        }
    }

    override fun getViewBinding(): ActivityChangePasswordBinding {
        return ActivityChangePasswordBinding.inflate(layoutInflater)
    }


    companion object {
        /**
         * The context may be null, and the intent targets this screen with no extras.
         */
        fun getIntent(context: Context?): Intent {
            return Intent(context, ChangePasswordActivity::class.java)
        }
    }
}

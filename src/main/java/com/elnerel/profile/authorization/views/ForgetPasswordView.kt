package com.elnerel.profile.authorization.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.elnerel.common.utils.validation.ValidationUtils
import com.elnerel.databinding.LayoutForgetPasswordBinding
import com.elnerel.mvp.FormErrorDelegate
import com.elnerel.mvp.FormView
import com.elnerel.profile.authorization.callback.ForgetPasswordCallback

/**
 * Widget to hold forget password related layouts.
 */
class ForgetPasswordView : FormView<LayoutForgetPasswordBinding> {

    private var passwordResetCallback: ForgetPasswordCallback? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    /**
     * Validates login field value
     *
     * @return boolean indicates either validation passed or failed.
     */
    private fun validateInput(): Boolean {
        // Every binding access is null-safe, so the fields reach the validator as nullable values.
        return ValidationUtils.instance.validateLogin(
            binding?.inputEtLogin,
            binding?.inputEtLoginWrapper,
            context
        )
    }

    /**
     * Binds listener to this view and adds a watcher to the login input.
     *
     * @param loginCallback the login callback.
     */
    fun bind(loginCallback: ForgetPasswordCallback) {
        // Stored before the watcher is added so that a reset triggered later always has a listener
        // to notify.
        passwordResetCallback = loginCallback
        ValidationUtils.instance.addLoginWatcher(
            this,
            binding?.inputEtLogin,
            binding?.inputEtLoginWrapper,
            context
        )
    }

    /**
     * Cleans form input of view.
     */
    fun cleanForm() {
        // Clearing the text alone would leave a previous error visible, so the wrapper error is
        // switched off on the next line.
        binding?.inputEtLogin?.setText(null)
        binding?.inputEtLoginWrapper?.isErrorEnabled = false
    }

    /**
     * Initiates view by setting listeners and makes it visible.
     */
    fun initiateView() {
        visibility = View.VISIBLE
        // The click listener is only set here, so the reset button does nothing until this has
        // been called.
        binding?.btnReset?.setOnClickListener { onReset() }
    }

    /**
     * Triggered on send button clicked.
     */
    fun onReset() {
        if (validateInput()) {
            passwordResetCallback?.onResetPassword(binding?.inputEtLogin?.text.toString().trim { it <= ' ' })
        }
    }

    override fun setValidationFields(formErrorDelegate: FormErrorDelegate?) {
        binding?.inputEtLoginWrapper?.let {
            formErrorDelegate?.addLoginInputLaout(
                it
            )
        }
    }

    override fun getViewBinding(): LayoutForgetPasswordBinding {
        // Passing true attaches the inflated layout to this view, so no separate addView call is
        // made.
        return LayoutForgetPasswordBinding.inflate(LayoutInflater.from(context), this, true)
    }

}

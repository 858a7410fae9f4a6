package com.elnerel.profile.authorization.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.elnerel.common.utils.UiUtils
import com.elnerel.common.utils.validation.ValidationUtils
import com.elnerel.databinding.LayoutLoginBinding
import com.elnerel.mvp.FormErrorDelegate
import com.elnerel.mvp.FormView
import com.elnerel.profile.authorization.callback.LoginCallback

/**
 * Login View.
 * The layout for login UI widget
 */
class LoginView : FormView<LayoutLoginBinding> {

    /**
     * Login bind callback.
     */
    private var loginCallback: LoginCallback? = null

    /**
     * Class constructor who inflates view.
     *
     * @param context the context
     * @param attrs   the view attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    /**
     * Shows forget password dialog.
     */
    private fun onForgetPassword() {
        loginCallback?.onForgetPassword()
    }

    /**
     * Validates the input, triggers login with the entered credentials and hides the keyboard.
     */
    private fun onLoginClicked() {
        if (validateInput()) {
            loginCallback?.onLogin(
                binding?.emailInput?.text.toString().trim { it <= ' ' },
                binding?.passwordInput?.text.toString().trim { it <= ' ' }, true
            )
        }
        // The keyboard is hidden whether validation passed or failed.
        UiUtils.instance.hideKeyboard(context, focusedChild)
    }

    /**
     * Validates login and password fields values.
     *
     * @return boolean indicates either validation passed or failed.
     */
    private fun validateInput(): Boolean {
        // The non-short-circuit "and" runs both validators, so email and password errors show
        // together on one click.
        return ValidationUtils.instance.validateLogin(
            binding?.emailInput,
            binding?.emailInputWrapper,
            context
        ) and
                ValidationUtils.instance.validatePassword(
                    binding?.passwordInput,
                    binding?.passwordInputWrapper,
                    context
                )
    }

    /**
     * Binds listener to this view and adds watchers to the login and password inputs.
     *
     * @param loginCallback the login callback.
     */
    fun bind(loginCallback: LoginCallback) {
        this.loginCallback = loginCallback
        ValidationUtils.instance.addLoginWatcher(
            this, binding?.emailInput,
            binding?.emailInputWrapper, context
        )
        ValidationUtils.instance.addPasswordWatcher(
            this,
            binding?.passwordInput,
            binding?.passwordInputWrapper,
            context
        )
        // The password wrapper gets the typeface from UiUtils once the listener is bound.
        binding?.passwordInputWrapper?.typeface = UiUtils.instance.getTypeFace(context)
    }

    override fun clean() {
        // The callback is dropped before the base cleanup runs, so no login or forgot-password
        // event reaches it afterwards.
        loginCallback = null
        super.clean()
    }

    /**
     * Hides the keyboard, clears the form inputs and errors and hides the view.
     */
    fun cleanForm(activity: Activity?) {
        // The keyboard is hidden first, while the focused child is still known.
        UiUtils.instance.hideKeyboard(activity, focusedChild)
        binding?.emailInput?.setText(null)
        binding?.passwordInput?.setText(null)

        binding?.emailInputWrapper?.isErrorEnabled = false
        binding?.passwordInputWrapper?.isErrorEnabled = false
        // Unlike the forgot-password form, this cleanup also hides the view; initiateView shows it
        // again.
        visibility = View.GONE
    }

    /**
     * Initiates view by setting listeners and makes it visible.
     */
    fun initiateView() {
        visibility = View.VISIBLE

        // Listeners are attached on each call, and each call replaces the previous one on the same
        // button.
        binding?.loginButton?.setOnClickListener { onLoginClicked() }
        binding?.forgetPasswordButton?.setOnClickListener { onForgetPassword() }
    }

    override fun setValidationFields(formErrorDelegate: FormErrorDelegate?) {
        binding?.let { binding ->
            if (binding.emailInputWrapper != null)
                formErrorDelegate?.addLoginInputLaout(binding.emailInputWrapper)
            if (binding.passwordInputWrapper != null)
                formErrorDelegate?.addPasswordInputLayout(binding.passwordInputWrapper)
        }
    }

    override fun getViewBinding(): LayoutLoginBinding {
        return LayoutLoginBinding.inflate(LayoutInflater.from(context), this, true)
    }

}

/*
 * A registration form view that checks the user's input and hands the sign-up data to a
 * RegistrationCallback. bind attaches the field validators, builds the terms text with two links
 * and sets up the country picker. initiateView shows the form and wires its buttons. A
 * create-account tap runs the validators, checks the terms box, then passes the trimmed fields and
 * the phone number to the callback. countryCode is shared state: the picker writes it, and the
 * phone getter and validateInput read it; cleanForm resets the form and clean drops the callback.
 */
package com.elnerel.profile.authorization.views

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import com.elnerel.common.utils.LocalUtils
import com.elnerel.common.utils.SingleSpaceInputFilter
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.common.utils.validation.ValidationUtils
import com.elnerel.databinding.LayoutRegistertionBinding
import com.elnerel.model.profile.RegisterPhone
import com.elnerel.mvp.FormErrorDelegate
import com.elnerel.mvp.FormView
import com.elnerel.profile.authorization.callback.RegistrationCallback
import com.newtravel.R

class RegisterView(context: Context, attrs: AttributeSet) :
    FormView<LayoutRegistertionBinding>(context, attrs, 0) {
    /**
     * Null until bind runs and again after clean; every use goes through ?. so button taps then
     * reach no callback.
     */
    private var registrationCallback: RegistrationCallback? = null
    /**
     * Calling code as the picker reports it; it is filled at the end of bind and kept current by
     * the picker listener, and while empty validateInput fails.
     */
    private var countryCode = ""

    override fun getViewBinding(): LayoutRegistertionBinding {
        return LayoutRegistertionBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val phone: RegisterPhone
        get() {
            // Builds the dial prefix from "+" and countryCode.
            val phoneCode = StringUtils.concatenate("", "+", countryCode)
            // Strips every space, so an entry of "20 7946 0000" is sent as "2079460000".
            val phoneNo = binding?.phoneBinding?.phoneNumberInput?.text.toString().replace(Regex(" "), "")
            return RegisterPhone(phoneCode, phoneNo)
        }


    private fun onCreateAccount() {
        // When validation fails no callback is made, but the keyboard is still hidden below.
        if (validateInput()) {
            // An unchecked terms box asks the callback to prompt for acceptance, and the return
            // skips hiding the keyboard.
            if (binding?.termsCheckBox?.isChecked == false) {
                registrationCallback?.onAcceptTermsRequired()
                return
            } else {
                // trim { it <= ' ' } drops spaces and control characters from both ends of each
                // field.
                registrationCallback?.onRegister(
                    binding?.firstNameEditText?.text.toString().trim { it <= ' ' },
                    binding?.lastNameEditText?.text.toString().trim { it <= ' ' },
                    binding?.loginEditText?.text.toString().trim { it <= ' ' },
                    binding?.passwordEditText?.text.toString().trim { it <= ' ' },
                    phone
                )
            }
        }
        // Reached after a failed validation or a successful onRegister call.
        UiUtils.hideKeyboard(context, focusedChild)
    }

    private fun onHaveAccountClicked() {
        registrationCallback?.onHasAccount()
    }

    private fun validateInput(): Boolean {
        // Each validator runs, because Kotlin's infix and does not short-circuit, so every bad
        // field shows its error at once rather than only the first.
        var valid = true
        val validationUtils = ValidationUtils
        valid = validationUtils.validateFirstName(
            binding?.firstNameEditText,
            binding?.inputEtFirstNameWrapper,
            context
        ) and valid
        valid = validationUtils.validateLastName(
            binding?.lastNameEditText,
            binding?.inputEtLastNameWrapper,
            context
        ) and valid
        valid = validationUtils.validateLogin(
            binding?.loginEditText,
            binding?.inputEtLoginWrapper,
            context
        ) and valid
        valid = validationUtils.validatePassword(
            binding?.passwordEditText,
            binding?.inputEtPasswordWrapper,
            context
        ) and valid
        valid = validationUtils.validatePhone(
            binding?.phoneBinding?.phonePrefixPicker,
            binding?.phoneBinding?.phoneNumberInput,
            binding?.phoneBinding?.etPhoneNumberWrapper,
            context,
            false
        ) and valid
        // An empty country code fails the form even when every field validator passed.
        if (StringUtils.isEmpty(countryCode)) {
            valid = false
        }
        return valid
    }

    /**
     * Stores the callback and prepares the form; the create-account button only reaches a callback
     * once this has run.
     */
    fun bind(registrationCallback: RegistrationCallback?) {
        this.registrationCallback = registrationCallback

        val validationUtils = ValidationUtils
        // Each watcher gets the same field and wrapper pair that validateInput checks.
        validationUtils.addLoginWatcher(
            this, binding?.loginEditText, binding?.inputEtLoginWrapper, context
        )
        validationUtils.addFirstNameWatcher(
            this,
            binding?.firstNameEditText,
            binding?.inputEtFirstNameWrapper,
            context
        )
        validationUtils.addLastNameWatcher(
            this,
            binding?.lastNameEditText,
            binding?.inputEtLastNameWrapper,
            context
        )
        validationUtils.addPasswordWatcher(
            this,
            binding?.passwordEditText,
            binding?.inputEtPasswordWrapper,
            context
        )
        validationUtils.addPhoneWatcher(
            this,
            binding?.phoneBinding?.phonePrefixPicker,
            binding?.phoneBinding?.phoneNumberInput,
            binding?.phoneBinding?.etPhoneNumberWrapper,
            context
        )

        binding?.inputEtPasswordWrapper?.typeface = UiUtils.getTypeFace(context)

        /*
         * Set the span privacy policy and terms and condition for the Text View  */
        val spannableTerms = SpannableString(" " + context.getString(R.string.terms_of_use))
        // Terms link path built from LocalUtils.getLocal(), so the page follows that value.
        val url = "https://travel.example//" + LocalUtils.getLocal() + "/terms-conditions"
        val clickableTerms: URLSpan = URLSpan(url)
        // Span starts at index 1, so the leading space stays unlinked and separates the link from
        // the text before it.
        spannableTerms.setSpan(clickableTerms, 1, spannableTerms.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val spannablePolicy = SpannableString(" " + context.getString(R.string.privacy_policy))
        val urlPolicy = "https://travel.example//" + LocalUtils.getLocal() + "/privacy-policy"
        val clickablePolicy: URLSpan = URLSpan(urlPolicy)
        spannablePolicy.setSpan(clickablePolicy, 1, spannablePolicy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // setText must come first, because the two appends add the linked terms and policy after
        // the agreement text.
        binding?.termsText?.setText(context.getString(R.string.accept_agreement))
        binding?.termsText?.append(spannableTerms)
        binding?.termsText?.append(spannablePolicy)
        // Without LinkMovementMethod the URLSpans are drawn but taps do not open them.
        binding?.termsText?.movementMethod = LinkMovementMethod.getInstance()

        /*
         *   Region code for the register view
         */
        binding?.phoneBinding?.phonePrefixPicker?.resetToDefaultCountry()
        // Keeps countryCode in step with each country the user picks.
        binding?.phoneBinding?.phonePrefixPicker?.setOnCountryChangeListener {countryCode = binding?.phoneBinding?.phonePrefixPicker?.selectedCountryCode ?: ""}

        binding?.phoneBinding?.phonePrefixPicker?.registerCarrierNumberEditText(binding?.phoneBinding?.phoneNumberInput)

        // Reads the picker's current code directly, so countryCode is set even before any change
        // is reported.
        countryCode =binding?.phoneBinding?.phonePrefixPicker?.selectedCountryCode ?: ""

        binding?.phoneBinding?.etPhoneNumberWrapper?.isErrorEnabled = true
    }

    /**
     * Clears the callback before the base class clean runs.
     */
    override fun clean() {
        registrationCallback = null
        super.clean()
    }

    /**
     * Hides the keyboard and the form, empties every field, turns off the wrapper errors and
     * returns the picker to its default country.
     */
    fun cleanForm(activity: Context?) {
        UiUtils.hideKeyboard(activity, focusedChild)
        visibility = GONE
        binding?.firstNameEditText?.setText(null)
        binding?.lastNameEditText?.setText(null)
        binding?.loginEditText?.setText(null)
        binding?.passwordEditText?.setText(null)
        binding?.phoneBinding?.phoneNumberInput?.setText("")

        binding?.inputEtFirstNameWrapper?.isErrorEnabled = false
        binding?.inputEtLastNameWrapper?.isErrorEnabled = false
        binding?.inputEtLoginWrapper?.isErrorEnabled = false
        binding?.inputEtPasswordWrapper?.isErrorEnabled = false
        binding?.inputEtPasswordWrapper?.isErrorEnabled = false
        binding?.phoneBinding?.etPhoneNumberWrapper?.isErrorEnabled = false
        binding?.phoneBinding?.phonePrefixPicker?.resetToDefaultCountry()
    }

    /**
     * Calling this again replaces the click listeners instead of adding to them.
     */
    fun initiateView() {
        visibility = VISIBLE
        binding?.createAccountButton?.setOnClickListener { onCreateAccount() }
        binding?.haveAccountButton?.setOnClickListener { onHaveAccountClicked() }
        // Replaces any filters already set on the first-name field with just this one.
        binding?.firstNameEditText?.filters = arrayOf(SingleSpaceInputFilter())
    }

    /**
     * Registers each wrapper with the delegate; a null delegate or binding registers nothing.
     */
    override fun setValidationFields(formErrorDelegate: FormErrorDelegate?) {
        if (formErrorDelegate != null) {
            binding?.let {
                formErrorDelegate.addLoginInputLaout(it.inputEtLoginWrapper)
                formErrorDelegate.addFirstNameInputLaout(it.inputEtFirstNameWrapper)
                formErrorDelegate.addLastNameInputLayout(it.inputEtLastNameWrapper)
                formErrorDelegate.addPasswordInputLayout(it.inputEtPasswordWrapper)
                formErrorDelegate.addPhoneInputLayout(it.phoneBinding.etPhoneNumberWrapper)
            }
        }
    }
}

/*
 * Contact section of a traveller form: it fills the email and phone fields from saved traveller
 * data, registers their input layouts for error display, and validates them into a request.
 * Validation only runs when phoneAndMobileRequired is set. Both setPhoneAndMobileRequired and the
 * save-for-others checkbox overwrite that flag, so whichever acts last decides. getViewBinding
 * inflates the layout and attaches it to this view.
 */
package com.elnerel.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.common.utils.validation.ValidationUtils
import com.elnerel.databinding.LayoutContactInfoBinding
import com.elnerel.mvp.FormErrorDelegate
import com.elnerel.mvp.FormView
import com.elnerel.profile.domain.TravellerInfoInterface
import com.elnerel.profile.domain.TravellerInfoRequestInterface
import com.newtravel.R

class ContactInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FormView<LayoutContactInfoBinding>(context, attrs, defStyleAttr) {

    /**
     * When false, validateInput checks nothing and returns true without writing to the request.
     */
    private var phoneAndMobileRequired = false

    init {
        // Links the country-code picker to the number field; validatePhone later reads the two
        // together.
        binding?.phone?.sPhonePrefix?.registerCarrierNumberEditText(binding?.phone?.etPhoneNumber)
        binding?.saveOtherCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            // Only the flag changes here; the fields stay visible
            phoneAndMobileRequired = isChecked
            // Unchecking clears errors already shown, because those fields will no longer be
            // validated.
            if (!isChecked) {
                clearErrors()
            }
        }
    }

    fun setPhoneAndMobileRequired(enable: Boolean) {
        phoneAndMobileRequired = enable
        // Disabling also hides the section title, email and phone. Enabling changes only the flag
        // and does not show them again.
        if (!enable) {
            UiUtils.setVisible(binding?.contactInfo, false)
            UiUtils.setVisible(binding?.emailWrapper, false)
            UiUtils.setVisible(binding?.phone?.root, false)
        }
    }

    private fun clearErrors() {
        binding?.emailWrapper?.error = ""
        binding?.phone?.etPhoneNumberWrapper?.error = null
    }

    fun bindData(travellerInfo: TravellerInfoInterface?, isFromProfile: Boolean = false) {
        // The profile variant hides the checkbox and swaps the title texts, and this applies even
        // when travellerInfo is null.
        if (isFromProfile) {
            binding?.saveOtherCheckBox?.isVisible = false
            binding?.contactInfo?.text = resources.getString(R.string.contact_details)
            binding?.saveInfo?.text = resources.getString(R.string.email_confirmation_title)
        }

        if (travellerInfo == null) {
            return
        }
        if (!StringUtils.isEmpty(travellerInfo.email)) {
            binding?.email?.setText(travellerInfo.email)
        }
        if (travellerInfo.hasPhone()) {
            binding?.phone?.etPhoneNumber?.setText(travellerInfo.phoneNumber)
            // A phone code of -1 counts as missing, so the picker keeps its current country.
            if (travellerInfo.phoneCode != -1) {
                binding?.phone?.sPhonePrefix?.setCountryForPhoneCode(travellerInfo.phoneCode)
            }
        }
    }

    override fun setValidationFields(formErrorDelegate: FormErrorDelegate?) {
        binding?.let {
            formErrorDelegate?.addEmailInputLayout(it.emailWrapper)
            formErrorDelegate?.addPhoneInputLayout(it.phone.etPhoneNumberWrapper)
            // The phone wrapper is registered for both phone and phone-code errors, so both show
            // on that one field.
            formErrorDelegate?.addPhoneCodeInputLayout(it.phone.etPhoneNumberWrapper)
        }
    }

    fun showOtherTraveller(showOtherTravellers: Boolean?) {
        UiUtils.setVisible(binding?.saveOtherCheckBox, showOtherTravellers ?: false)
    }

    /**
     * False when the binding is missing or the box is unchecked.
     */
    fun toSaveToRelatives() = binding?.saveOtherCheckBox?.isChecked == true

    fun validateInput(request: TravellerInfoRequestInterface?): Boolean {
        var isValid = true
        // The checks never short-circuit: validatePhone runs before && isValid, so every field
        // shows its error at once. The request receives the trimmed email and the number with
        // spaces removed, whether or not they pass.
        if (phoneAndMobileRequired) {
            isValid = ValidationUtils.validateEmail(binding?.email, binding?.emailWrapper, context)
            request?.setEmail(binding?.email?.text.toString().trim { it <= ' ' })
        }

        if (phoneAndMobileRequired) {
            isValid =
                ValidationUtils.validatePhone(binding?.phone?.sPhonePrefix, binding?.phone?.etPhoneNumber, binding?.phone?.etPhoneNumberWrapper, context, false) && isValid
            // An empty selected country code fails validation even if the number passes.
            isValid = !StringUtils.isEmpty(binding?.phone?.sPhonePrefix?.selectedCountryCode) && isValid
            request?.setPhone(
                binding?.phone?.sPhonePrefix?.selectedCountryCode,
                binding?.phone?.etPhoneNumber?.text.toString().replace(" ".toRegex(), "")
            )
        }

        return isValid
    }

    override fun getViewBinding(): LayoutContactInfoBinding {
        return LayoutContactInfoBinding.inflate(LayoutInflater.from(context), this, true)
    }
}

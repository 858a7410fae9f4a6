/*
 * Shows an STC payment form with two choices, a mobile number or a QR code, tracked by a string
 * mode that starts as mobile. Tapping either layout switches the mode, toggles the two check boxes
 * and shows or hides the phone field. Leaving mobile mode also clears the number and its error.
 * Callers read the mode and the prefixed number, and validateInput checks the phone field only in
 * mobile mode.
 */
package com.elnerel.common.payment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.elnerel.common.utils.validation.ValidationUtils
import com.elnerel.databinding.LayoutPaymentStcBinding
import com.elnerel.mvp.FormErrorDelegate
import com.elnerel.mvp.FormView

class STCView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = 0
) : FormView<LayoutPaymentStcBinding>(context, attributeSet, defStyleAttr) {
    private val countryCode = "966"
    private val mobileMode = "mobile"
    private val qrMode = "qr_code"
    /**
     * Holds either mobileMode or qrMode, and every other method branches on it through
     * isMobileMode.
     */
    private var selectedMode: String = "mobile"
    private val isMobileMode: Boolean
        get() = selectedMode == mobileMode

    init {
        selectMobile()
        ValidationUtils.addPhoneWatcher(
            this,
            null,
            binding?.phoneNumberEditText,
            binding?.phoneNumberInputLayout,
            getContext()
        )
        binding?.mobileLayout?.setOnClickListener { selectMobile() }
        binding?.qrCodeLayout?.setOnClickListener { selectQR() }
    }

    private fun selectMobile() {
        binding?.phoneNumberLayout?.visibility = View.VISIBLE
        selectedMode = mobileMode
        binding?.run {
            mobileCheckBox.isChecked = true
            qrCodeCheckBox.isChecked = false
        }
    }

    private fun selectQR() {
        binding?.phoneNumberLayout?.visibility = View.GONE
        selectedMode = qrMode
        binding?.run {
            qrCodeCheckBox.isChecked = true
            mobileCheckBox.isChecked = false
            // Clearing the error and the text here means a later switch back to mobile starts with
            // an empty, error-free field.
            phoneNumberInputLayout.isErrorEnabled = false
            phoneNumberEditText.text?.clear()
        }
    }

    fun getSTCModeVal(): String = selectedMode

    /**
     * Puts countryCode in front of the typed digits, so an entry of 512345678 gives 966512345678,
     * while QR mode yields null.
     */
    fun getSTCNumber(): String? =
        if (isMobileMode) {
            "$countryCode${binding?.phoneNumberEditText?.text}"
        } else
            null

    override fun setValidationFields(formErrorDelegate: FormErrorDelegate?) {
        binding?.phoneNumberInputLayout?.run { formErrorDelegate?.addNumberInputLayout(this) }
    }

    fun validateInput(): Boolean {
        return if (isMobileMode) {
            ValidationUtils.validateSTCPhone(
                null,
                binding?.phoneNumberEditText,
                binding?.phoneNumberInputLayout,
                context
            )
        } else
            true
    }

    override fun getViewBinding() =
        LayoutPaymentStcBinding.inflate(LayoutInflater.from(context), this, true)
}

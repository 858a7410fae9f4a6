/*
 * Collects credit card input in four fields (holder, number, expiry, CVV) inside a FormView whose
 * binding comes from getViewBinding. At construction, ValidationUtils watchers are attached to the
 * fields, and a plain TextWatcher on each field calls toggleButton. toggleButton tells the single
 * registered listener whether all four fields are non-empty. validateInput runs every field check,
 * copies the cleaned values into the given PaymentModel and returns the combined result.
 * setValidationFields hands the four input layouts to a FormErrorDelegate so errors can be shown
 * from outside.
 */
package com.elnerel.common.payment.view

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.validation.ValidationUtils
import com.elnerel.databinding.LayoutPaymentViewBinding
import com.elnerel.model.payment.PaymentModel
import com.elnerel.mvp.FormErrorDelegate
import com.elnerel.mvp.FormView

class CreditCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : FormView<LayoutPaymentViewBinding>(context, attrs, defStyleAttr) {

    /**
     * Holds at most one listener, and a later addEditTextsChangesListener call replaces it. Until
     * one is set, toggleButton does nothing.
     */
    private var editTextsChangesListener: ((Boolean) -> Unit)? = null

    init {

        // Bitwise-or combines a numeric keyboard with the no-suggestions flag.
        binding?.cardNumberEditText?.inputType =
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

        ValidationUtils.addCardHolderWatcher(
            this,
            binding?.cardHolderEditText,
            binding?.holderTextInputLayout,
            context
        )

        // Besides its own field and layout, the card number watcher also receives the card image
        // and the CVV field and layout.
        ValidationUtils.addCardNumberWatcher(
            this,
            binding?.cardImage,
            binding?.cardNumberEditText,
            binding?.numberTextInputLayout,
            binding?.cardCvvEditText,
            binding?.cvvTextInputLayout,
            context
        )

        ValidationUtils.addExpiryDateWatcher(
            this,
            binding?.cardExpiryEditText,
            binding?.expiryTextInputLayout,
            context
        )

        invalidate()

        // Each of the four identical watchers below re-evaluates the completeness flag on every
        // keystroke, and only onTextChanged does any work.
        binding?.cardHolderEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                toggleButton()
            }

        })


        binding?.cardNumberEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                toggleButton()
            }

        })

        binding?.cardExpiryEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                toggleButton()
            }

        })

        binding?.cardCvvEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                toggleButton()
            }

        })

        // Draws this view with a software layer instead of hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    fun addEditTextsChangesListener(listener: (Boolean) -> Unit) {
        editTextsChangesListener = listener
        // Called right away so the new listener learns the current state, for example false for an
        // empty form.
        toggleButton()
    }

    fun clearAllInputFields() {
        // Setting each text to null fires the watchers above, so the listener ends up receiving
        // false once the fields are empty.
        binding?.cardNumberEditText?.requestFocus()

        binding?.cardNumberEditText?.setText(null)
        binding?.cardHolderEditText?.setText(null)
        binding?.cardCvvEditText?.setText(null)
        binding?.cardExpiryEditText?.setText(null)
        // Errors are reset after the texts, leaving no layout showing a message.
        binding?.numberTextInputLayout?.error = null
        binding?.holderTextInputLayout?.error = null
        binding?.cvvTextInputLayout?.error = null
        binding?.expiryTextInputLayout?.error = null
    }

    fun setStaticContent(text: String?, imageUrl: String?) {

        // Null text leaves the static section unchanged and skips the image, even when imageUrl is
        // given.
        text?.let {
            binding?.staticContentText?.text = it
            binding?.staticContentLayout?.visibility = View.VISIBLE

            imageUrl?.let {
                ImageUtils.load(it, binding?.staticContentImage)
            }
        }
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this view.
     */
    override fun getViewBinding() =
        LayoutPaymentViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    override fun setValidationFields(formErrorDelegate: FormErrorDelegate?) {
        // Nothing is registered while the binding is null.
        binding?.let {
            formErrorDelegate?.addExpiryDateInputLayout(it.expiryTextInputLayout)
            formErrorDelegate?.addCardNumberInputLayout(it.numberTextInputLayout)
            formErrorDelegate?.addCVVInputLayout(it.cvvTextInputLayout)
            formErrorDelegate?.addCardHolderNameInputLayout(it.holderTextInputLayout)
        }
    }

    /**
     * A missing binding or text counts as length 0. Example: holder "A", number "1234", expiry
     * "12/30" and CVV "" give false, and typing one CVV digit flips the result to true.
     */
    fun toggleButton() {
        editTextsChangesListener?.invoke(
            (binding?.cardHolderEditText?.text?.length
                ?: 0) > 0 && (binding?.cardNumberEditText?.text?.length
                ?: 0) > 0 && (binding?.cardExpiryEditText?.text?.length
                ?: 0) > 0 && (binding?.cardCvvEditText?.text?.length ?: 0) > 0
        )
    }

    fun validateInput(paymentModel: PaymentModel): Boolean {
        // Each check is written as call && isValid, so the call is evaluated first and never
        // short-circuited. If the card number fails, the CVV, holder and expiry checks still run
        // and can show their own errors, and the result stays false.
        var isValid: Boolean

        isValid = ValidationUtils.validateCardNumber(
            binding?.cardNumberEditText,
            binding?.numberTextInputLayout,
            context
        )
        // Spaces from the formatted number are removed before storing, so "1234 5678" becomes
        // "12345678". The model is filled whether or not the check passed.
        paymentModel.number = binding?.cardNumberEditText?.text.toString()
            .replace(" ", "")
            .trim()

        // The CVV check receives the same space-free card number alongside the CVV field and
        // layout.
        isValid = ValidationUtils.validateCVV(
            binding?.cardNumberEditText?.text.toString().replace(" ", "").trim(),
            binding?.cardCvvEditText,
            binding?.cvvTextInputLayout,
            context
        ) && isValid
        paymentModel.cvv = binding?.cardCvvEditText?.text.toString()
            .trim()

        isValid = ValidationUtils.validateCardHolder(
            binding?.cardHolderEditText,
            binding?.holderTextInputLayout,
            context
        ) && isValid
        paymentModel.holderName = binding?.cardHolderEditText?.text.toString()
            .trim()

        isValid = ValidationUtils.validateExpiryDate(
            binding?.cardExpiryEditText,
            binding?.expiryTextInputLayout,
            context
        ) && isValid
        // The trimmed expiry text is passed to setExpiry unchanged, with no parsing done here.
        paymentModel.setExpiry(binding?.cardExpiryEditText?.text.toString()
            .trim())

        return isValid
    }
}

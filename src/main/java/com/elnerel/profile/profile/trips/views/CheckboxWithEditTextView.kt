/*
 * Pairs a checkbox with a required text field that takes part in FormView form validation.
 * Checking the box shows and focuses the input layout; unchecking hides it and turns its error
 * display off. bind() sets the label and hint and stores the key that setValidationFields uses to
 * register the input layout with a FormErrorDelegate, so bind() must run first. The text property
 * yields the trimmed entry, or null while the box is unchecked.
 */
package com.elnerel.profile.profile.trips.views

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import com.elnerel.common.utils.validation.ValidationUtils
import com.elnerel.databinding.LayoutCheckboxWithEdittextBinding
import com.elnerel.mvp.FormErrorDelegate
import com.elnerel.mvp.FormView
import com.google.android.material.textfield.TextInputLayout
import com.newtravel.R

class CheckboxWithEditTextView
@JvmOverloads constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int = 0) : FormView<LayoutCheckboxWithEdittextBinding>(context, attributeSet, defStyleAttr) {

    // Being lateinit, reading it in setValidationFields before bind() throws
    // UninitializedPropertyAccessException.
    private lateinit var formErrorDelegateKey: String

    init {
        // The empty-field watcher with the field_required message is attached once, at
        // construction.
        ValidationUtils.addEmptyWatcher(this, binding?.editText, binding?.textInputLayout, R.string.field_required, context)
        binding?.checkbox?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding?.textInputLayout?.visibility = View.VISIBLE
                binding?.textInputLayout?.requestFocus()
            } else {
                binding?.textInputLayout?.visibility = View.GONE
                // Disabling errors removes any required-field message, so it is not still showing
                // when the field reappears.
                binding?.textInputLayout?.setErrorEnabled(false)
            }
        }
    }

    fun bind(
        checkboxTextRes: Int,
        hintTextRes: Int,
        formErrorDelegateKey: String,
        ) {
        binding?.checkbox?.text = context.getString(checkboxTextRes)
        binding?.editText?.hint = context.getString(hintTextRes)
        this.formErrorDelegateKey = formErrorDelegateKey
    }

    // Trimmed, e.g. "  abc " reads as "abc".
    val text get() = if (isSelected()) binding?.editText?.text.toString().trim() else null

    // Comparing with true makes a null binding count as unchecked.
    override fun isSelected() = binding?.checkbox?.isChecked == true

    fun setMaxChar(maxLength: Int) {
        // Replaces every existing input filter with this single length filter.
        binding?.editText?.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    override fun setValidationFields(formErrorDelegate: FormErrorDelegate?) {
        binding?.textInputLayout?.let { layout ->
            formErrorDelegate?.addEmptyFieldInputLayout(formErrorDelegateKey, layout)
        }
    }

    override fun getViewBinding(): LayoutCheckboxWithEdittextBinding = LayoutCheckboxWithEdittextBinding.inflate(LayoutInflater.from(context), this, true)
    // Looks the fields up by id rather than through binding, and checks them whether or not the
    // box is checked, returning ValidationUtils.validateEmpty's result.
    fun validateText(): Boolean {
        return ValidationUtils.validateEmpty(
            findViewById<EditText>(R.id.editText),
            findViewById<TextInputLayout>(R.id.textInputLayout),
            R.string.field_required,
            context
        )
    }
}

/*
 * Hides the phone field's error while it has focus and, on focus loss, validates the typed number
 * together with the country code picker through ValidationUtils; the required flag decides whether
 * an empty field is checked at all.
 */
package com.elnerel.common.utils.validation

import android.content.Context
import android.widget.EditText
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.watchers.TextFocusAdapter
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker

class PhoneFocus(private val required: Boolean, private val text: EditText?,
                 private val picker: CountryCodePicker?,
                 private val layout: TextInputLayout?,
                 private val context: Context) : TextFocusAdapter() {

    override fun onFocus() {
        if (layout != null) {
            layout.isErrorEnabled = false
        }
    }

    override fun onFocusLost() {
        // An optional, empty phone field is not validated
        if (required || !StringUtils.isEmpty(text?.text.toString()))
            ValidationUtils.validatePhone(picker, text, layout, context)
        else {
            // Skipping validation also clears any earlier error, so an optional field that failed
            // and was then emptied is no longer flagged.
            if (layout != null) {
                layout.isErrorEnabled = false
            }
        }
    }
}

/*
 * Hides the confirmation field's error while it has focus, and when focus leaves passes it
 * together with the separate password field to ValidationUtils for checking, so both values are
 * available to that check.
 */
package com.elnerel.common.utils.validation

import android.content.Context
import android.widget.EditText
import com.elnerel.common.watchers.TextFocusAdapter
import com.google.android.material.textfield.TextInputLayout

class PasswordConfirmationFocus(private val text: EditText?, private val layout: TextInputLayout?,
                                private val passwordText: EditText?, private val context: Context) : TextFocusAdapter() {

    override fun onFocus() {
        if (layout != null) {
            layout.isErrorEnabled = false
        }
    }

    override fun onFocusLost() {
        ValidationUtils.validatePasswordConfirmation(text, layout, passwordText, context)
    }
}

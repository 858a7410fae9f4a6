/*
 * Hides the CVV error on focus and checks the CVV through ValidationUtils.validateCVV on focus
 * loss. The card number is captured when the adapter is built and sent with every check, so later
 * edits to the number do not reach it.
 */
package com.elnerel.common.utils.validation

import android.content.Context
import android.widget.EditText
import com.elnerel.common.watchers.TextFocusAdapter
import com.google.android.material.textfield.TextInputLayout

class CvvFocusAdapter(
    private val cardNumber: String?,
    private val text: EditText?,
    private val layout: TextInputLayout?,
    private val context: Context
) : TextFocusAdapter() {
    override fun onFocus() {
        if (layout != null) {
            layout.isErrorEnabled = false
        }
    }

    override fun onFocusLost() {
        ValidationUtils.validateCVV(
            cardNumber,
            text,
            layout,
            context
        )
    }
}

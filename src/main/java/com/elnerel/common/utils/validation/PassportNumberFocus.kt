/*
 * Hides the layout's error while the passport field has focus and validates the number through
 * ValidationUtils when focus leaves, so errors appear only after editing ends.
 */
package com.elnerel.common.utils.validation

import android.content.Context
import android.widget.EditText
import com.elnerel.common.watchers.TextFocusAdapter
import com.google.android.material.textfield.TextInputLayout

class PassportNumberFocus(private val text: EditText?,
                          private val layout: TextInputLayout?, private val context: Context) : TextFocusAdapter() {

    override fun onFocus() {
        if (layout != null) {
            layout.isErrorEnabled = false
        }
    }

    override fun onFocusLost() {
        ValidationUtils.validatePassportNumber(text, layout, context)
    }
}

/*
 * Hides the first name error while the field has focus and hands the text, layout and context to
 * ValidationUtils.validateFirstName once focus leaves. A null layout only skips the reset.
 */
package com.elnerel.common.utils.validation

import android.content.Context
import android.widget.EditText
import com.elnerel.common.watchers.TextFocusAdapter
import com.google.android.material.textfield.TextInputLayout

class FirstNameFocusAdapter(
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
        ValidationUtils.validateFirstName(
            text,
            layout,
            context
        )
    }
}

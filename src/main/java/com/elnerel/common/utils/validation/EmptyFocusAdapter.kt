/*
 * Hides the field's error on focus and, on focus loss, checks the text with validateEmpty using
 * the stored rule and context.
 */
package com.elnerel.common.utils.validation

import android.content.Context
import android.widget.EditText
import com.elnerel.common.watchers.TextFocusAdapter
import com.google.android.material.textfield.TextInputLayout

class EmptyFocusAdapter(
    private val layout: TextInputLayout?,
    private val text: EditText?,
    private val rule: Int,
    private val context: Context
) : TextFocusAdapter() {
    override fun onFocus() {
        if (layout != null) {
            layout.isErrorEnabled = false
        }
    }

    override fun onFocusLost() {
        // The error stays on only when validateEmpty returns false; with a null layout nothing is
        // set.
        layout?.isErrorEnabled = !ValidationUtils
            .validateEmpty(text, layout, rule, context)
    }
}

/*
 * Hides a numeric field's error and helper text while it has focus; on focus loss it checks the
 * value against min, max, step and digits through ValidationUtils.
 */
package com.elnerel.common.utils.validation

import android.widget.EditText
import com.elnerel.common.watchers.TextFocusAdapter
import com.elnerel.mvp.FormView
import com.google.android.material.textfield.TextInputLayout

class ValueFocus(private val text: EditText?, private val layout: TextInputLayout?,
                 private val view: FormView<*>, private val min: Float,
                 private val max: Float, private val step: Float, private val digits: Int) : TextFocusAdapter() {

    override fun onFocus() {
        if (layout != null) {
            layout.isErrorEnabled = false
        }
        if (layout != null) {
            layout.isHelperTextEnabled = false
        }
    }

    override fun onFocusLost() {
        if (ValidationUtils
                .validateValueBoundaries(text, layout, view.context, min, max, step, digits)) {
            // Only text that passes the boundary check reaches the form view; a rejected value is
            // not forwarded.
            view.onTextChanged(text?.text.toString())
        }
    }
}

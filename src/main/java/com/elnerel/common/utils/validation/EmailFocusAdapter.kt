/*
 * Hides the email error on focus and validates the address when focus leaves. If the field is
 * optional and left empty, it is accepted without calling ValidationUtils.
 */
package com.elnerel.common.utils.validation

import android.content.Context
import android.widget.EditText
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.watchers.TextFocusAdapter
import com.google.android.material.textfield.TextInputLayout

class EmailFocusAdapter(
    private val required: Boolean,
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
        // Only optional fields take this shortcut; a required field that is empty still goes
        // through validateEmail.
        if (!required && StringUtils.isEmpty(
                text?.text.toString()
            )
        ) {
            // The error is hidden here too, so a message left from an earlier non-empty entry goes
            // away.
            if (layout != null) {
                layout.isErrorEnabled = false
            }
            return
        }
        ValidationUtils.validateEmail(
            text,
            layout,
            context
        )
    }
}

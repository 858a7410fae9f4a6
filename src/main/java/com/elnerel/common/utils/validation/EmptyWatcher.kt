/*
 * Unlike the other watchers, this one reruns ValidationUtils.validateEmpty with the stored rule on
 * every edit rather than just hiding the error. It ignores the result.
 */
package com.elnerel.common.utils.validation

import android.content.Context
import android.text.Editable
import android.widget.EditText
import com.elnerel.common.watchers.TextWatcherAdapter
import com.google.android.material.textfield.TextInputLayout

class EmptyWatcher(
    private val text: EditText?,
    private val layout: TextInputLayout?,
    private val rule: Int,
    private val context: Context
) : TextWatcherAdapter() {
    override fun afterTextChanged(s: Editable) {
        // The Editable argument is not used; the check reads the stored EditText instead.
        ValidationUtils.validateEmpty(
            text,
            layout,
            rule,
            context
        )
    }
}

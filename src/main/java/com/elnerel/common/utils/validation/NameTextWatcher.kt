/*
 * Turns off the error display of the given layout after every text edit, so a stale error
 * disappears as the user types.
 */
package com.elnerel.common.utils.validation

import android.text.Editable
import com.elnerel.common.watchers.TextWatcherAdapter
import com.google.android.material.textfield.TextInputLayout

class NameTextWatcher(private val layout: TextInputLayout?) : TextWatcherAdapter() {

    override fun afterTextChanged(s: Editable) {
        if (layout != null) {
            layout.isErrorEnabled = false
        }
    }
}

/*
 * Disables the error display on the given layout after every text change, so an error shown on
 * focus loss clears once typing resumes.
 */
package com.elnerel.common.utils.validation

import android.text.Editable
import com.elnerel.common.watchers.TextWatcherAdapter
import com.google.android.material.textfield.TextInputLayout

class PassportNumberTextWatcher(
    private val layout: TextInputLayout?
) :
    TextWatcherAdapter() {

    override fun afterTextChanged(s: Editable) {
        if (layout != null) {
            layout.isErrorEnabled = false
        }
    }
}

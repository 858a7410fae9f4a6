/*
 * Disables the error display on the confirmation layout after every edit, so a mismatch error
 * clears as soon as typing resumes.
 */
package com.elnerel.common.utils.validation

import android.text.Editable
import com.elnerel.common.watchers.TextWatcherAdapter
import com.google.android.material.textfield.TextInputLayout

class PasswordConfirmationTextWatcher(private val layout: TextInputLayout?) :
    TextWatcherAdapter() {

    override fun afterTextChanged(s: Editable) {
        if (layout != null) {
            layout.isErrorEnabled = false
        }
    }
}

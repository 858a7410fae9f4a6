/*
 * Turns off the ID number layout's error after every text change, so a stale message disappears
 * while typing; a null layout is skipped.
 */
package com.elnerel.common.utils.validation

import android.text.Editable
import com.elnerel.common.watchers.TextWatcherAdapter
import com.google.android.material.textfield.TextInputLayout

class IdNumberWatcher(private val layout: TextInputLayout?) : TextWatcherAdapter() {
    override fun afterTextChanged(s: Editable) {
        if (layout != null) {
            layout.isErrorEnabled = false
        }
    }
}

/*
 * Turns off the CVV layout's error whenever the text changes, so an old message clears as the user
 * types.
 */
package com.elnerel.common.utils.validation

import android.text.Editable
import com.elnerel.common.watchers.TextWatcherAdapter
import com.google.android.material.textfield.TextInputLayout

class CvvWatcher(private val layout: TextInputLayout?) : TextWatcherAdapter() {
    override fun afterTextChanged(s: Editable) {
        if (layout != null) {
            layout.isErrorEnabled = false
        }
    }
}

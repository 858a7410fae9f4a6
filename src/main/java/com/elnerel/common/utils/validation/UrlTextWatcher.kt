/*
 * Unlike the watchers that only clear the error, revalidates the URL through ValidationUtils after
 * every edit, so the error state follows each change of the text.
 */
package com.elnerel.common.utils.validation

import android.content.Context
import android.text.Editable
import android.widget.EditText
import com.elnerel.common.watchers.TextWatcherAdapter
import com.google.android.material.textfield.TextInputLayout

class UrlTextWatcher(private val text: EditText?, private val layout: TextInputLayout?,
                     private val context: Context) : TextWatcherAdapter() {

    override fun afterTextChanged(s: Editable) {
        ValidationUtils.validateURL(text, layout, context)
    }
}

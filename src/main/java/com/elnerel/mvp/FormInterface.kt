/*
 * Declares how a form registers EditText focus watchers and text watchers.
 */
package com.elnerel.mvp

import android.text.TextWatcher
import android.widget.EditText

interface FormInterface {

    fun addFocusWatcher(editText: EditText)

    fun addTextWatcher(editText: EditText, textWatcher: TextWatcher)


}

/*
 * Turns focus changes into two callbacks: onFocus when the view gains focus, onFocusLost when it
 * loses it.
 */
package com.elnerel.common.watchers

import android.view.View

abstract class TextFocusAdapter : View.OnFocusChangeListener {
    abstract fun onFocus()
    abstract fun onFocusLost()

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            onFocusLost()
        } else {
            onFocus()
        }
    }
}

/*
 * Hides the card number error on focus. On focus loss it validates the number through
 * ValidationUtils, then passes the number, with spaces removed, to addCVVWatcher along with the
 * CVV field, its layout and the form interface.
 */
package com.elnerel.common.utils.validation

import android.content.Context
import android.widget.EditText
import com.elnerel.common.watchers.TextFocusAdapter
import com.elnerel.mvp.FormInterface
import com.google.android.material.textfield.TextInputLayout

class CardNumberFocusAdapter(
    private val text: EditText?,
    private val layout: TextInputLayout?,
    private val context: Context,
    private val formInterface: FormInterface,
    private val cardNumberCvvText: EditText?,
    private val cardNumberCvvLayout: TextInputLayout?
) : TextFocusAdapter() {
    override fun onFocus() {
        if (layout != null) {
            layout.isErrorEnabled = false
        }
    }

    override fun onFocusLost() {
        val validationUtils = ValidationUtils
        validationUtils.validateCardNumber(
            text,
            layout,
            context
        )
        // Removing spaces turns a grouped entry such as "4111 1111" into "41111111" before the CVV
        // setup sees it.
        val cardNumber = text?.text.toString().replace(" ", "")
        // The CVV rules depend on the card number, so they are set up once it is entered
        val digits = cardNumber.trim { it <= ' ' }
        // This runs after validateCardNumber whatever that call found, so the CVV setup is redone
        // on every focus loss.
        validationUtils.addCVVWatcher(
            formInterface,
            digits,
            cardNumberCvvText,
            cardNumberCvvLayout,
            context
        )
    }
}

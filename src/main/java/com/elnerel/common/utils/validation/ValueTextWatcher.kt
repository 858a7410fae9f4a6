/*
 * Clears the amount field's error and helper text on every edit, then drives a separate text view
 * showing the amount in the default currency. That view is hidden for empty or unparsable text and
 * left untouched when the field's currency already matches the default.
 */
package com.elnerel.common.utils.validation

import android.text.Editable
import android.view.View
import android.widget.TextView
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.watchers.TextWatcherAdapter
import com.elnerel.mvp.FormView
import com.google.android.material.textfield.TextInputLayout
import com.newtravel.R

class ValueTextWatcher(private val layout: TextInputLayout?,
                       private val view: TextView?, private val currency: String?,
                       private val formView: FormView<*>) : TextWatcherAdapter() {

    override fun afterTextChanged(s: Editable) {
        if (layout != null) {
            layout.isErrorEnabled = false
        }
        if (layout != null) {
            layout.isHelperTextEnabled = false
        }

        // Empty text hides the conversion line whatever the currency.
        if (StringUtils.isEmpty(s.toString())) {
            if (view != null) {
                view.visibility = View.GONE
            }
        } else {
            // Show the value converted to the default currency when another currency is used
            if (!PriceManager
                    .isSameDefault(currency)) {
                if (view != null) {
                    view.visibility = View.VISIBLE
                }
                if (view != null) {
                    // Partial input such as "-" or "." gives null and hides the line again, while
                    // "12.5" parses to 12.5f and is converted.
                    val amount = s.toString().toFloatOrNull()
                    if (amount == null) {
                        view.visibility = View.GONE
                        return
                    }
                    val string = formView.context.getString(R.string.equal_in_default_currency)
                    // Formatting with a fixed locale keeps the output independent of the device's
                    // locale settings.
                    val formatted = String.format(StringUtils.ENGLISH_LOCALE, string,
                            PriceManager.getDefaultPrice(amount),
                            PriceManager.getDefaultCurrencyAbvrr())
                    view.text = formatted
                }
            }
        }
    }
}

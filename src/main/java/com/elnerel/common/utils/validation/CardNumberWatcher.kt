/*
 * Keeps the base CreditCardWatcher's handling of each edit, then sets the image view to the
 * drawable that CardTypeUtility returns for the current text. A null view skips the image update.
 */
package com.elnerel.common.utils.validation

import android.text.Editable
import android.widget.ImageView
import com.elnerel.common.utils.CardTypeUtility
import com.elnerel.common.watchers.CreditCardWatcher

class CardNumberWatcher(private val view: ImageView?) : CreditCardWatcher() {
    override fun afterTextChanged(editable: Editable) {
        super.afterTextChanged(editable)
        if (view != null) {
            view.setImageResource(
                CardTypeUtility
                    .getCardResourceIdUsingCardNumber(editable.toString())
            )
        }
    }
}

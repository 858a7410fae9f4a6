package com.elnerel.common.watchers

import android.text.Editable
import android.text.InputFilter
import com.elnerel.common.utils.Logger
import com.zentero.mobile.connect.utils.StringUtils

/**
 * Formats the edited text as a 4-digit-grouped credit card number.
 */
abstract class CreditCardWatcher : TextWatcherAdapter() {
    companion object {
        const val maxLength = 8

    }

    var previousLength: Int = 0
    private val noFilters = arrayOf<InputFilter?>()
    private var spaceEdited = false


    /**
     * :: 347486663164
     * ==> 3474 8666 3164
     */
    private fun handleCreditCardNumber(editable: Editable): Editable {
        Logger.logE("handleCreditCardNumber")

        // Input containing nonstandard digits (StringUtils.stringHasNonstandardDigits) is left
        // exactly as typed, with no spaces added or removed.
        if (StringUtils.stringHasNonstandardDigits(editable))
            return editable
        var i = 0
        while (i < editable.length) {
            // find and remove spaces
            if (editable[i] === ' ') {
                // Marks the edit as self-made so the afterTextChanged call it triggers only
                // records the length instead of formatting again.
                spaceEdited = true
                editable.replace(i, i + 1, "")
            }
            // After a space is removed, the next character has moved into slot i, so the same
            // index is checked against the pattern.
            val position = i
            // insert spaces where the pattern has them
            if (i < "#### #### #### #### ###".length && "#### #### #### #### ###"[position] == ' ') {
                spaceEdited = true
                editable.insert(position, " ")
                // Skips over the inserted space so the digit that was pushed right is not looked
                // at twice.
                i++
            }
            i++
        }
        return editable
    }

    override fun afterTextChanged(editable: Editable) {
        // The filters are cleared while formatting and restored afterwards.
        Logger.logE("afterTextChanged")
        // This pass was triggered by this watcher's own space edits, so formatting is skipped to
        // avoid recursion.
        if (spaceEdited) {
            // Keep track of the previous length
            spaceEdited = false
            previousLength = editable.length
        } else {
            val currentLength: Int = editable.length

            // If current length - previous length == -1 then a single character got deleted
            if (currentLength - previousLength == -1) {
                previousLength = currentLength
            } else {
                // Keep track of the previous length
                previousLength = currentLength
                val currentFilters: Array<InputFilter> = editable.filters
                // Filters are removed during formatting so a length filter cannot reject the
                // inserted spaces; they are put back afterwards.
                editable.filters = noFilters
                val output: Editable = handleCreditCardNumber(editable)
                output.filters = currentFilters
            }
        }
    }
}

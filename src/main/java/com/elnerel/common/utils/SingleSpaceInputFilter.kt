package com.elnerel.common.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Blocks leading and consecutive spaces as the user types.
 */
class SingleSpaceInputFilter : InputFilter {
    override fun filter(
        src: CharSequence?,
        start: Int,
        end: Int,
        dst: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Reject a space at the start or next to another space; allow everything else
        val srctext = src.toString()
        val first = dst.toString()
        // Only an edit that inserts exactly one space is examined; a pasted text that contains
        // spaces passes unchanged.
        if (srctext == " ") {
            // Reject a space when the destination is empty
            if (first.isEmpty()) {
                return ""
            }
            // Reject a space right after or before another space, or at the start
            if (dstart > 0 && first[dstart - 1] == ' ' ||
                first.length > dstart && first[dstart] == ' ' || dstart == 0
            )
                // Returning "" drops the inserted text, while null keeps the edit as typed.
                return ""
        }

        return null // Allow the input
    }
}

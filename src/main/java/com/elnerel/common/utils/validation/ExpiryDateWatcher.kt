/*
 * Formats an expiry entry as the user types by adding or removing the slash after the two month
 * digits. After each change the cursor goes to the end.
 */
package com.elnerel.common.utils.validation

import android.text.Editable
import android.widget.EditText
import com.elnerel.common.watchers.TextWatcherAdapter

class ExpiryDateWatcher(private val text: EditText?) : TextWatcherAdapter() {
    private var deleting = false
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Any edit that replaces characters counts as deleting, so the next afterTextChanged
        // removes the slash instead of inserting it.
        deleting = before != 0
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable) {
        val string = s.toString()
        var strLength = string.length
        val strBuilder = StringBuilder()
        strBuilder.append(string)
        // At the third character, add or remove the slash between month and year
        if (strLength > 0 && strLength == 3) {
            // Typing "123" inserts at index 2 to give "12/3". Erasing "12/3" down to "12/" removes
            // index 2 to give "12".
            if (deleting) {
                strLength--
                strBuilder.deleteCharAt(strLength)
            } else {
                strLength--
                strBuilder.insert(strLength, "/")
            }
            // setText fires this watcher again, but the new length of 4 or 2 is not 3, so it makes
            // no further change.
            text?.setText(strBuilder)
            text?.setSelection(
                text.text.length
            )
        }
    }
}

/*
 * Holds a field's text and validation message as Compose state. Editing clears the message, and
 * only validate sets it.
 */
package com.elnerel.common.views.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver

class TextFieldState(
    initialText: String,
    private val validator: (String) -> String?
) {
    companion object {
        fun Saver(
            validate: (String) -> String?
        ): Saver<TextFieldState, String> = Saver(
            save = { it.text.value },
            restore = { TextFieldState(it, validate) }
        )
    }

    val text: MutableState<String> = mutableStateOf(initialText)

    val error: MutableState<String?> = mutableStateOf(null)

    fun updateText(newValue: String) {
        text.value = newValue
        error.value = null  // Clear error when text changes
    }

    fun validate() {
        // The validator returns null for valid text, otherwise the message.
        error.value = validator(text.value)
    }
}

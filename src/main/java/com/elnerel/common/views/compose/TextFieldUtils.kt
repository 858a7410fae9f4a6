/*
 * Creates a TextFieldState that survives recreation through rememberSaveable.
 */
package com.elnerel.common.views.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
fun rememberTextFieldState(
    initialText: String = "",
    validator: (String) -> String? = { null }
): TextFieldState {
    return rememberSaveable(
        saver = TextFieldState.Saver(validate = validator)
    ) {
        TextFieldState(initialText, validator)
    }
}

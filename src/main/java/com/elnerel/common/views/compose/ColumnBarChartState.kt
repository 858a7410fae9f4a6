package com.elnerel.common.views.compose

import androidx.compose.runtime.MutableState

/**
 * Shared state setters and getter used by the column bar chart pieces.
 */
internal fun setBarVisible(visible: MutableState<Boolean>, isVisible: Boolean) {
    visible.value = isVisible
}

internal fun setPopupVisible(visible: MutableState<Boolean>, isVisible: Boolean) {
    visible.value = isVisible
}

internal fun setBarLabel(label: MutableState<String>, text: String) {
    label.value = text
}

internal fun getBarLabel(label: MutableState<String>): String = label.value

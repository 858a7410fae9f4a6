/*
 * Dismiss callback for the label popup: invoking it sets the shared popup-visibility state to
 * false.
 */
package com.elnerel.common.views.compose

import androidx.compose.runtime.MutableState

private class ColumnBarChartDismissAction(private val visible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setPopupVisible(visible, false)
    }
}

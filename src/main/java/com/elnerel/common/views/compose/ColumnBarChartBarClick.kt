/*
 * Click callback for one bar: it reports the bar's index to onClick and, only when showLabel is
 * true, fills the label state with the item's value and opens the popup.
 */
package com.elnerel.common.views.compose

import androidx.compose.runtime.MutableState

private class ColumnBarChartBarClick(
    private val onClick: (Int) -> Unit,
    private val index: Int,
    private val showLabel: Boolean,
    private val items: com.elnerel.common.views.compose.BarChartItems,
    private val labelState: MutableState<String>,
    private val popupState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // onClick runs first, even when no label is shown.
        onClick.invoke(index)
        if (showLabel) {
            setBarLabel(labelState, "${items.value}")
            setPopupVisible(popupState, true)
        }
    }
}

/*
 * Handles a tap on an x-axis label: when enabled, it puts the item's name in the label state and
 * then shows the label, and when disabled it does nothing.
 */
package com.elnerel.common.views.compose

import androidx.compose.runtime.MutableState

internal class XAxisScaleClickLambda(
    private val enabled: Boolean,
    private val items: BarChartItems,
    private val label: MutableState<String>,
    private val labelVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (enabled) {
            label.value = items.name
            labelVisible.value = true
        }
    }
}

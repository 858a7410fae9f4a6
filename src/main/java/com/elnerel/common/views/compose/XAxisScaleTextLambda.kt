/*
 * Renders an x-axis label as clickable text styled by the given color and font settings. Its click
 * handler is an XAxisScaleClickLambda, which writes the item's name into the label states when
 * enabled.
 */
package com.elnerel.common.views.compose

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

private class XAxisScaleTextLambda(
    private val text: String,
    private val enabled: Boolean,
    private val items: BarChartItems,
    private val label: MutableState<String>,
    private val labelVisible: MutableState<Boolean>,
    private val color: Color,
    private val fontSize: TextUnit,
    private val fontWeight: FontWeight,
    private val fontFamily: FontFamily
) {
    @Composable
    operator fun invoke() {
        Text(
            text = text,
            modifier = Modifier.clickable(
                onClick = remember(enabled, items) {
                    // Remembered per enabled and items, so the handler is rebuilt only when one of
                    // those changes; the text stays clickable even when disabled, and its clicks
                    // then do nothing.
                    XAxisScaleClickLambda(
                        enabled = enabled,
                        items = items,
                        label = label,
                        labelVisible = labelVisible
                    )
                }
            ),
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily
        )
    }
}

/*
 * Composable popup body that draws the current bar label as text inside a rounded box filled with
 * the given background color. The label comes from a shared MutableState that
 * ColumnBarChartBarClick fills through setBarLabel, and getBarLabel reads it here.
 */
package com.elnerel.common.views.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

private class ColumnBarChartBarText(
    private val background: Color,
    private val textColor: Color,
    private val fontSize: TextUnit,
    private val fontWeight: FontWeight,
    private val fontFamily: FontFamily,
    private val label: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        // Background comes before padding, so the fill with 8 dp rounded corners covers the
        // padding area and the text sits 8 dp inside it.
        Box(
            modifier = Modifier
                .background(
                    color = background,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = getBarLabel(label),
                color = textColor,
                fontSize = fontSize,
                fontWeight = fontWeight,
                fontFamily = fontFamily
            )
        }
    }
}

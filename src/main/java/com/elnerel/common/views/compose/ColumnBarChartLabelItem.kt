/*
 * Draws one y-axis value label of the column chart as an item in a lazy list. Each label shows
 * step * (maxValue - index), so index 0 carries the highest value and each later row drops by
 * step.
 */
package com.elnerel.common.views.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

private class ColumnBarChartLabelItem(
    private val maxValue: Int,
    private val rowHeight: Dp,
    private val step: Float,
    private val textColor: Color,
    private val fontSize: TextUnit,
    private val fontWeight: FontWeight,
    private val fontFamily: FontFamily
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        with(scope) {
            // This row has the same height and bottom alignment as the ColumnBarChartGridItem
            // rows, so each label lines up with its grid line when both use the same rowHeight.
            Row(
                modifier = Modifier.height(rowHeight),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                Text(
                    modifier = Modifier,
                    text = (step*(maxValue-index)).toString(),
                    color = textColor,
                    fontSize = fontSize,
                    fontWeight = fontWeight,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.End
                )
            }
        }
    }
}

/*
 * Lays out itemCount slots in rows of equal-width cells, composing all rows at once in a Column
 * rather than a lazy list. Each cell is a weighted Box that passes its flat index to content.
 * Cells past the last item stay empty, so the final row keeps its column widths.
 */
package com.elnerel.common.views.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun NonLazyGrid(
    columns: Int,
    itemCount: Int,
    modifier: Modifier = Modifier,
    spacing: Dp = 0.dp,
    content: @Composable (Int) -> Unit
) {
    // Rounds up: 7 items over 3 columns gives 7 / 3 = 2, plus one for the remainder of 1, so 3
    // rows; columns of 0 throws on the division.
    val rows = (itemCount / columns).let {
        if (itemCount.mod(columns) > 0) it + 1 else it
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalAlignment = Alignment.Start
    ) {
        for (rowIndex in 0 until rows) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(spacing),
                verticalAlignment = Alignment.Top
            ) {

                val baseIndex = rowIndex * columns
                for (columnIndex in 0 until columns) {
                    // With 3 columns, row 2, column 0 gives index 6.
                    val index = baseIndex + columnIndex

                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        when {
                            index < itemCount -> {
                                content(index)
                            }
                        }
                    }
                }
            }
        }
    }
}

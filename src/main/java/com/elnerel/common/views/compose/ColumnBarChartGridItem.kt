/*
 * Draws one row of the chart's horizontal grid inside a lazy list: a row of fixed height with a
 * full-width grid line aligned to its bottom.
 */
package com.elnerel.common.views.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private class ColumnBarChartGridItem(
    private val rowHeight: Dp,
    private val style: GridLineStyle
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Index 0 emits nothing, so that item has no height, and a list of n items shows n - 1
        // lines.
        if (index != 0){
            with(scope) {
                Row(
                    modifier = Modifier.height(rowHeight),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    GridLine(
                        modifier = Modifier
                            .padding(horizontal = 0.dp, vertical = 1.dp)
                            .fillMaxWidth(),
                        style
                    )
                }
            }
        }
    }
}

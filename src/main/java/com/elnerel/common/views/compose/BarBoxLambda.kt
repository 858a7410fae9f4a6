/*
 * Draws one chart bar as a clipped, colored box filling a fraction of its parent's height, and
 * handles taps on it. A tap reports the bar's position and, for a bar already selected, publishes
 * the bar's name through the shared label states.
 */
package com.elnerel.common.views.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

private class BarBoxLambda(
    private val index: Int,
    private val position: Int,
    private val selected: Boolean,
    private val items: BarChartItems,
    private val shape: Shape,
    private val selectedColor: Color,
    private val unselectedColor: Color,
    private val barHeight: Float,
    private val onSelect: (Int) -> Unit,
    private val label: MutableState<String>,
    private val labelVisible: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // Clipping comes before the background so the fill follows the shape; barHeight is a
        // fraction, so 0.5 fills half the parent's height.
        Box(
            modifier = Modifier.clip(shape).fillMaxHeight(barHeight)
                .fillMaxWidth()
                .background(
                    if (selected) selectedColor else unselectedColor
                )
                .clickable(
                    onClick = remember(onSelect, position, selected, items) {
                        {
                            onSelect(position)
                            // selected is the value captured at composition, so only a tap on a
                            // bar already drawn as selected shows its name.
                            if (selected) {
                                label.value = items.name
                                labelVisible.value = true
                            }
                        }
                    }
                )
        )
    }
}

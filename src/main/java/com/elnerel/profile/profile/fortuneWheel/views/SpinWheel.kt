/*
 * Draws a fortune wheel by stacking one SpinWheelSlice per item inside a Box, each full-size and
 * turned by its share of the circle.
 */
package com.elnerel.profile.profile.fortuneWheel.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.zIndex

@Composable
internal fun SpinWheel(
    modifier: Modifier = Modifier,
    items: List<SpinWheelItem>
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {

        // Holds the degrees per items
        val degreesPerItem = items.getDegreesPerItem()

        // Each slice is rotated by its index times the per-item angle, so with 4 items (90f each)
        // slice 2 turns 180 degrees. zIndex makes later slices draw over earlier ones. An empty
        // list draws nothing.
        items.forEachIndexed { index, item ->
            SpinWheelSlice(
                modifier = Modifier
                    .rotate(degreesPerItem * index)
                    .zIndex(index.toFloat())
                    .fillMaxSize(),
                itemCount = items.size,
                sliceColor = item.color,
                content = item.content,
            )
        }
    }
}

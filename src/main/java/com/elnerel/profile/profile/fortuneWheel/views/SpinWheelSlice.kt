package com.elnerel.profile.profile.fortuneWheel.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color

/**
 * One wedge of the wheel, centred on the top: a pie slice of 360 / itemCount degrees with its
 * content near the rim. SpinWheel turns each slice to its place.
 */
@Composable
internal fun SpinWheelSlice(
    modifier: Modifier = Modifier,
    itemCount: Int,
    sliceColor: Color,
    content: @Composable () -> Unit,
) {
    val sweepAngle = 360f / itemCount.coerceAtLeast(1)
    BoxWithConstraints(
        modifier = modifier.drawBehind {
            drawArc(
                color = sliceColor,
                startAngle = -90f - sweepAngle / 2,
                sweepAngle = sweepAngle,
                useCenter = true,
            )
        },
        contentAlignment = Alignment.TopCenter,
    ) {
        Box(modifier = Modifier.padding(top = maxHeight * 0.08f)) {
            content()
        }
    }
}

/*
 * Holds one slice's index, colour and composable content, plus the angle each slice gets.
 */
package com.elnerel.profile.profile.fortuneWheel.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal data class SpinWheelItem(
    val index: Int,
    val color: Color,
    val content: @Composable () -> Unit
)

/**
 * For example, 8 items give 45f degrees per slice.
 */
internal fun List<SpinWheelItem>.getDegreesPerItem() = 360f / size

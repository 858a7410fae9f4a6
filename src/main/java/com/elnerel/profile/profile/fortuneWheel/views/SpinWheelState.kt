package com.elnerel.profile.profile.fortuneWheel.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.collections.immutable.PersistentList
import kotlinx.coroutines.CoroutineScope

@Composable
fun rememberSpinWheelState(
    items: PersistentList<SpinWheelItem>,
    onSpinStartRequested: (() -> Unit)?,
    initialIndex: Int? = 0,
    duration: Duration = 5.toDuration(DurationUnit.SECONDS),
    startSpeedMultiplier: Float = 3.0f,
    decayRate: Float = 0.8f,
    coroutineScope: CoroutineScope? = rememberCoroutineScope()

    ): SpinWheelState {

    // The state is created only on first composition; later changes to items, durations or the
    // callback are not picked up, since remember has no keys.
    return remember {
        SpinWheelState(
            items,
            initialIndex,
            onSpinStartRequested,
            duration,
            startSpeedMultiplier,
            decayRate,
            coroutineScope
        )
    }
}

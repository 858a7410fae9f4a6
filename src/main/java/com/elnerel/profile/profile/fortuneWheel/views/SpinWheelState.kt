package com.elnerel.profile.profile.fortuneWheel.views

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.collections.immutable.PersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.math.pow

@Composable
internal fun rememberSpinWheelState(
    items: PersistentList<SpinWheelItem>,
    onCompleted: (() -> Unit)?,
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
            onCompleted,
            duration,
            startSpeedMultiplier,
            decayRate,
            coroutineScope
        )
    }
}

/**
 * Turns the wheel: rotation is the wheel's angle in degrees, with item i under the top pointer
 * at -i * 360 / size. launchInfinite spins at startSpeedMultiplier turns a second until stopWheel
 * eases it, slowing by decayRate, onto an item within duration; onCompleted runs when it rests.
 * Repeated calls with the same request are ignored, as the screen makes them on recomposition.
 */
class SpinWheelState internal constructor(
    internal val items: PersistentList<SpinWheelItem>,
    initialIndex: Int?,
    private val onCompleted: (() -> Unit)?,
    private val duration: Duration,
    private val startSpeedMultiplier: Float,
    private val decayRate: Float,
    private val coroutineScope: CoroutineScope?,
) {
    val rotation = Animatable(targetRotation(initialIndex ?: 0))

    private var job: Job? = null
    private var request: Any? = null

    private fun targetRotation(index: Int): Float {
        if (items.isEmpty()) return 0f
        return ((-index * items.getDegreesPerItem()) % 360f + 360f) % 360f
    }

    fun goTo(index: Int) {
        if (request == "goTo$index") return
        request = "goTo$index"
        job?.cancel()
        job = coroutineScope?.launch { rotation.snapTo(targetRotation(index)) }
    }

    fun launchInfinite() {
        if (request == "spin") return
        request = "spin"
        job?.cancel()
        job = coroutineScope?.launch {
            while (isActive) {
                rotation.animateTo(
                    rotation.value + 360f * startSpeedMultiplier,
                    tween(durationMillis = 1000, easing = LinearEasing)
                )
            }
        }
    }

    /**
     * Decelerates from the spinning speed: the ease-out curve starts at that speed, so the wheel
     * travels speed * duration / power degrees, plus whatever lands the item under the pointer.
     */
    fun stopWheel(index: Int) {
        if (request == "stop$index") return
        request = "stop$index"
        job?.cancel()
        job = coroutineScope?.launch {
            val power = 1f + 1f / decayRate
            val seconds = duration.inWholeMilliseconds / 1000f
            val start = rotation.value
            val minEnd = start + 360f * startSpeedMultiplier * seconds / power
            val end = minEnd + ((targetRotation(index) - minEnd) % 360f + 360f) % 360f
            rotation.animateTo(
                end,
                tween(
                    durationMillis = duration.inWholeMilliseconds.toInt(),
                    easing = Easing { 1f - (1f - it).pow(power) }
                )
            )
            onCompleted?.invoke()
        }
    }
}

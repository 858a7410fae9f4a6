/*
 * Holds the wheel's animation state as read-only StateFlows. There is a spin flag that is null
 * when idle, true while spinning and false once stopping, plus the blade index to stop at and the
 * last spin response. stopSpinning sets all three together. snapWheelToStart resets the flag and
 * index but keeps the last response.
 */
package com.elnerel.profile.profile.fortuneWheel

import androidx.lifecycle.ViewModel
import com.elnerel.model.home.fortuneWheel.SpinFortuneWheelResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FortuneWheelViewModel : ViewModel() {
    private val startSpinningFlow = MutableStateFlow<Boolean?>(null)
    private val stoppingIndexFlow = MutableStateFlow(0)
    private val spinResponseFlow = MutableStateFlow<SpinFortuneWheelResponse?>(null)
    val spinFortuneWheelResponse: StateFlow<SpinFortuneWheelResponse?> get() = spinResponseFlow
    val startSpinning: StateFlow<Boolean?> get() = startSpinningFlow
    val stoppingIndex: StateFlow<Int> get() = stoppingIndexFlow

    fun snapWheelToStart() {
        // null is kept apart from false so observers can tell a reset from a stop.
        startSpinningFlow.value = null
        stoppingIndexFlow.value = 0
    }

    fun startSpinning() {
        startSpinningFlow.value = true
    }

    fun stopSpinning(index: Int, fortuneWheelResponse: SpinFortuneWheelResponse) {
        startSpinningFlow.value = false
        stoppingIndexFlow.value = index
        spinResponseFlow.value = fortuneWheelResponse
    }
}

/*
 * Wraps a TooltipState as a suspend function that shows the tooltip.
 */
package com.elnerel.flight.checkout.selectService.views

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
private class TooltipShowAction(private val state: TooltipState) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused, and the call suspends for as long as the state's show does.
     */
    override suspend fun invoke(scope: CoroutineScope) { state.show() }
}

package com.elnerel.flight.checkout.selectService.views

import androidx.compose.material3.TooltipState

class ShowTooltipAction(private val state: TooltipState) {
    /**
     * Suspends, so it has to run inside a coroutine.
     */
    suspend operator fun invoke() {
        state.show()
    }
}

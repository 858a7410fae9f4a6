/*
 * Wraps a tooltip state so the tooltip can be shown as one suspending call.
 */
package com.elnerel.flight.checkout.selectService.views

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState

@OptIn(ExperimentalMaterial3Api::class)
class ShowTooltipAction(private val state: TooltipState) {
    suspend operator fun invoke() {
        state.show()
    }
}

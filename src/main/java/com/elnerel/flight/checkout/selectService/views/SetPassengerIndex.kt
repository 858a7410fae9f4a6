/*
 * Wraps a MutableIntState as an (Int) -> Unit callback that stores the given passenger index.
 */
package com.elnerel.flight.checkout.selectService.views

import androidx.compose.runtime.MutableIntState

/**
 * Lambda for setting passenger index
 */
internal class SetPassengerIndex(
    private val selectedIndex: MutableIntState
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Composables that read this state recompose after the write.
        selectedIndex.intValue = index
    }
}

/*
 * Draws one entry of a lazy baggage list by index, passing the chosen option up through a stored
 * callback.
 */
package com.elnerel.flight.checkout.selectService.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.elnerel.model.flight.request.ancillaries.PaxBaggage

/**
 * Content of one row in the passenger's additional baggage options list.
 */
class PassengerAdditionalBaggageItem(
    private val items: List<PaxBaggage>,
    private val label: String,
    private val onSelected: (optionIndex: Int?) -> Unit
) {
    /**
     * The index must be within items or the lookup throws; the lambda is remembered with
     * onSelected as its key, so it is only rebuilt when that callback changes, and it widens the
     * Int it gets to the nullable index.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val option = items[index]
        PassengerBaggageOption(
            index,
            option,
            label,
            remember(onSelected) { { optionIndex: Int -> onSelected(optionIndex) } }
        )
    }
}

/*
 * Draws one passenger row of a lazy list by looking up the passenger at the item index and passing
 * it to SeatsTraveller, together with the current selection and the segment id. The selection
 * lives in a MutableIntState that all rows share, and each row gets a setter for it.
 */
package com.elnerel.flight.checkout.selectService.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import com.elnerel.model.flight.request.PassengerDetailsRequest.PassengerRequest
import com.elnerel.model.flight.response.FlightSearchResultResponse

private class PassengerItemContent(
    private val passengers: List<PassengerRequest>,
    private val selectedIndex: MutableIntState,
    private val segment: FlightSearchResultResponse.Segment?
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside the passengers list throws here, so the list must match the item count
        // the lazy list was given.
        val item = passengers[index]
        // The setter is kept across recompositions and is rebuilt only if a different state holder
        // is passed in.
        val onSelect = remember(selectedIndex) { SetPassengerIndex(selectedIndex) }
        
        SeatsTraveller(
            passenger = item,
            index = index,
            draw = selectedIndex.intValue,
            criteria = segment?.segmentId,
            selectedPassengerChangeListener = onSelect
        )
    }
}

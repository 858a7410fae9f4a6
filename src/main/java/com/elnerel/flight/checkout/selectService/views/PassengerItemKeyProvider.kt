/*
 * Maps a list index to a content type of null for every passenger.
 */
package com.elnerel.flight.checkout.selectService.views

import com.elnerel.model.flight.request.PassengerDetailsRequest.PassengerRequest

private class PassengerItemKeyProvider(
    private val passengers: List<PassengerRequest>
) : (Int) -> Any? {
    // Passenger items share no content type
    override fun invoke(index: Int): Any? {
        // The lookup throws for an out-of-range index even though its result is discarded.
        passengers[index]
        return null
    }
}

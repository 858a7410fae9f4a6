package com.elnerel.flight.checkout.selectService.views

import com.elnerel.model.flight.request.ancillaries.PaxBaggage

/**
 * Used as a lazy-list content-type lambda; returning null gives every row one shared type.
 */
class PassengerAdditionalBaggageKey(private val items: List<PaxBaggage?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is read, but no content type is given for it.
        items[index]
        return null
    }
}

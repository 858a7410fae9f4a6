/*
 * Ignores its argument and returns null, so items get no key.
 */
package com.elnerel.flight.checkout.selectService.views

class FlightsItemsKeyNone : Function1<Any?, Nothing?> {
    override fun invoke(invoke: Any?): Nothing? {
        return null
    }
}

/*
 * Ignores its argument and returns null, so items get no content type.
 */
package com.elnerel.flight.checkout.selectService.views

class FlightsItemsTypeNone : Function1<Any?, Nothing?> {
    override fun invoke(invoke: Any?): Nothing? {
        return null
    }
}

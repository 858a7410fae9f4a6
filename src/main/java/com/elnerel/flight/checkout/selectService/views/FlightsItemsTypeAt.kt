/*
 * Gives a lazy list content type for an index by applying function to the item at that index.
 */
package com.elnerel.flight.checkout.selectService.views

class FlightsItemsTypeAt<T>(
    private val function: (T) -> Any?,
    private val list: List<T>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item = list[index]
        return function(item)
    }

}

/*
 * Holds the seat price summary for one passenger type: whether a free seat exists, the range of
 * paid prices and the currency, formatted through PriceManager.
 */
package com.elnerel.flight.checkout.selectService.seat

import androidx.annotation.FloatRange
import com.elnerel.common.PriceManager
import kotlin.math.ceil

data class SeatPriceOption(
    val isFreeSeatAvailable: Boolean,
    val priceRange: FloatRange,
    val currency: String
) {

    val priceRangeFormatted: String get() {
        return PriceManager.formatPriceRange(
            priceRange.from.toFloat(),
            priceRange.to.toFloat(),
            currency
        )
    }

    // Both ends of the range must round up to a positive price
    fun hasPriceRange(): Boolean {
        // ceil turns 0.2 into 1 but keeps 0.0 as 0, so a range with a 0.0 lower end yields false.
        val fromPrice = ceil(priceRange.from).toInt()
        val toPrice = ceil(priceRange.to).toInt()
        return fromPrice > 0 && toPrice > 0
    }
}

/*
 * Builds one SeatPriceOption for each passenger-type key of the segment's seat price descriptions
 * at construction and serves them by key; a missing segment or dictionary leaves the map empty.
 */
package com.elnerel.flight.checkout.selectService.seat

import androidx.annotation.FloatRange
import com.elnerel.model.flight.response.ancillaries.PriceDescription
import com.elnerel.model.flight.response.ancillaries.SegSeatDetail

class SeatPriceOptionUIModel(segSeatDetails: SegSeatDetail?) {

    private val priceOptionsByType = mutableMapOf<String, SeatPriceOption>()

    init {
        groupingPricesPerPassengerType(segSeatDetails?.dictionary?.seatPriceDescriptions ?: emptyMap())
    }

    private fun groupingPricesPerPassengerType(seatPriceDescriptions: Map<String, List<PriceDescription>>) {
        seatPriceDescriptions.forEach { (type, priceDesc) ->
            val isFreeSeatAvailable = priceDesc.minOfOrNull { it.amount } == 0.0
            // The currency comes from the first description, with SAR used when the list is empty.
            val currency = priceDesc.firstOrNull()?.currency ?: "SAR"
            val from = priceDesc.filter { it.amount > 0 }
                .minOfOrNull { it.amount } ?: 0.0
            // Both bounds fall back to 0.0 when priceDesc is empty.
            val to = priceDesc.maxOfOrNull { it.amount } ?: 0.0
            val priceRange = FloatRange(from = from, to = to)

            priceOptionsByType[type] = SeatPriceOption(
                isFreeSeatAvailable = isFreeSeatAvailable,
                priceRange = priceRange,
                currency = currency
            )
        }
    }

    /**
     * Returns null for a passenger type that is absent from the price descriptions.
     */
    fun getPriceOption(passengerType: String): SeatPriceOption? {
        return priceOptionsByType[passengerType]
    }
}

/*
 * Wraps the added-services section as a lazy-list item: invoke renders AddedServicesSection with
 * the held cart details and forwards onClick as its expansion listener.
 */
package com.elnerel.flight.checkout.selectService.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.elnerel.model.flight.FlightCartDetails

/**
 * Added services section.
 *
 */
class FlightsPriceBreakdownAddedServicesItem(
    private val details: FlightCartDetails,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        AddedServicesSection(details = details, expandedListener = onClick)
    }
}

/*
 * Shows two stacked sub-rows for one passenger type: the base fare and the taxes and fees, each
 * read directly from the PassengerType with no further calculation. Unlike the sibling items,
 * invoke takes no LazyItemScope, so it can be called from inside another composable's layout.
 */
package com.elnerel.flight.checkout.selectService.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elnerel.common.payment.view.SubPriceBreakdown
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.newtravel.R

/**
 * Passenger fare breakdown row (base fare + taxes).
 *
 */
class FlightsPriceBreakdownPassengerFareItem(
    private val type: FlightSearchResultResponse.PassengerType,
) {
    @Composable
    operator fun invoke() {
        // Both rows fill the width and stack from the top. Each row adds its own 8dp top padding,
        // so that gap also appears above the first row.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Base fare comes from type.flightPrice as given, with no rounding or currency
            // handling here.
            SubPriceBreakdown(
                title = stringResource(R.string.base_fare),
                subtitle = type.flightPrice,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
            )
            // Taxes and fees come from type.taxesPrice and are built the same way as the base fare
            // row, so the two stay aligned.
            SubPriceBreakdown(
                title = stringResource(R.string.taxes_fees),
                subtitle = type.taxesPrice,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
            )
        }
    }
}

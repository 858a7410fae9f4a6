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
 * Expanded part of a passenger-type price row: its total split into base fare and taxes.
 */
@Composable
fun PassengerTypeBreakdownContent(passengerType: FlightSearchResultResponse.PassengerType) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SubPriceBreakdown(
            title = stringResource(R.string.base_fare),
            subtitle = passengerType.flightPrice,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
        )
        SubPriceBreakdown(
            title = stringResource(R.string.taxes_fees),
            subtitle = passengerType.taxesPrice,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
        )
    }
}

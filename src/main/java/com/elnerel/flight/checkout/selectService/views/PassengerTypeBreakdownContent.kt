package com.elnerel.flight.checkout.selectService.views

import androidx.compose.runtime.Composable
import com.elnerel.model.flight.response.FlightSearchResultResponse

/**
 * Expanded part of a passenger-type price row: its total split into base fare and taxes.
 */
@Composable
fun PassengerTypeBreakdownContent(passengerType: FlightSearchResultResponse.PassengerType) {
    FlightsPriceBreakdownPassengerFareItem(passengerType)()
}

/*
 * Renders one row with the ticket count and trip type label on the left and the itinerary's total
 * fare, rounded up, on the right. The ticket count is the sum of every passenger type's count, so
 * 2 adults and 1 child read as 3 tickets. A null details or itinerary gives 0 tickets and a 0
 * fare.
 */
package com.elnerel.flight.checkout.selectService.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.views.compose.getBoldText
import com.elnerel.flight.domain.FlightUtils
import com.elnerel.model.flight.FlightCartDetails
import com.elnerel.model.flight.TripType
import com.newtravel.R
import kotlin.math.ceil
import kotlin.text.Typography

/**
 * Number of tickets and trip type row, followed by the total fare.
 *
 */
class FlightsPriceBreakdownTicketCountItem(
    private val details: FlightCartDetails?,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A null details, itinerary or passenger list gives 0, which still goes through the
            // plural lookup and formatting.
            val passengersCount = details?.itinerary?.passengerTypes?.sumOf { it.count } ?: 0
            val textNumber = StringUtils.formatWith(
                pluralStringResource(R.plurals.numberOfTickets, passengersCount), passengersCount
            )
            // One-way trips use the one_way string directly. Every other trip type uses the string
            // resource id carried by its enum value.
            val label = FlightUtils.getFlightTripType(details?.itinerary).let {
                when (it) {
                    TripType.ONEWAY -> stringResource(R.string.one_way)
                    else -> stringResource(it.stringResourceId)
                }
            }

            Text(
                text = "$textNumber: $label",
                color = colorResource(R.color.text_color),
                fontSize = 16.sp,
                style = getBoldText(Typography)
            )

            // The weighted spacer takes all the spare width, which pushes the fare text to the
            // right edge of the row.
            Spacer(modifier = Modifier.weight(1f))

            // ceil rounds the fare up before formatting, so 149.2 becomes 150.0. A null currency
            // reaches the formatter as the text "null".
            Text(
                text = PriceManager.formatDecimalPrice(
                    ceil(details?.itinerary?.iteneraryTotalFareAmount ?: 0f),
                    details?.itinerary?.iteneraryTotalFareCurrency.toString()
                ),
                color = colorResource(R.color.text_color),
                fontSize = 16.sp,
                style = getBoldText(Typography)
            )
        }
    }
}

/*
 * Renders the passenger type at a given index as a BookingInfo row. The title is a plural string
 * chosen by passenger type and count, then formatted with the count. The price is the type's
 * total, and the content area shows its breakdown.
 */
package com.elnerel.flight.checkout.selectService.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import com.elnerel.common.payment.view.BookingInfo
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.flight.PassengerConfig
import com.elnerel.model.flight.response.FlightSearchResultResponse

class FlightsPassengerTypeItem(private val list: List<FlightSearchResultResponse.PassengerType>) :
    @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val type = list[index]
        BookingInfo(
            title = StringUtils.formatWith(
                pluralStringResource(id = PassengerConfig.getPlurals(type.passengerType.orEmpty()),
                    count = type.count), type.count
            ),
            price = type.totalPrice,
            content = {
                PassengerTypeBreakdownContent(passengerType = type)
            }
        )
    }

}

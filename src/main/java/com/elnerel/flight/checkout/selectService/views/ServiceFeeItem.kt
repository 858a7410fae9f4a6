/*
 * Renders the itinerary's service fee as one price breakdown row in a lazy list. The price text
 * comes from the serviceFee on the cart details' itinerary, formatted with the price and currency
 * given to the constructor.
 */
package com.elnerel.flight.checkout.selectService.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elnerel.model.flight.FlightCartDetails
import com.newtravel.R

/**
 * Item to render the service fee summary.
 * Use: PriceBreakDownItem, ServiceFee.getServiceFeesFormatWithoutPlus
 */
class ServiceFeeItem(
    private val details: FlightCartDetails?,
    private val price: Float?,
    private val currency: String?
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        PriceBreakDownItem(
            title = stringResource(R.string.service_fees),
            price = details?.itinerary?.serviceFee?.getServiceFeesFormatWithoutPlus(
                price,
                currency
            ).toString()
        )
    }
}

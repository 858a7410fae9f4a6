/*
 * Renders the gift at a given index of list as a price breakdown row in a lazy list. The price
 * shows the free label only when sellingPrice is exactly 0.0f. Otherwise the text comes from
 * getSellingPrice, using the given currency or else the cart's total currency, and price or else
 * 1.0f.
 */
package com.elnerel.flight.checkout.selectService.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elnerel.model.flight.FlightCartDetails
import com.elnerel.model.payment.response.AvailableGift
import com.newtravel.R

class FlightsGiftItem(
    private val list: List<AvailableGift>,
    private val currency: String?,
    private val details: FlightCartDetails,
    private val price: Float?
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val gift = list[index]
        PriceBreakDownItem(
            title = stringResource(R.string.addon_title),
            subtitle = gift.shortDescription.toString(),
            price = if (gift.sellingPrice == 0.0f) {
                stringResource(R.string.free)
            } else {
                gift.getSellingPrice(currency ?: details.totalAmountCurrency, price ?: 1.0f)
            }
        )

    }
}

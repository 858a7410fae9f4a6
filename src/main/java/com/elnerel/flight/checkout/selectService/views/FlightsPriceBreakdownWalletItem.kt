/*
 * Renders the wallet row of the price breakdown: the cart's wallet amount, formatted with its
 * currency and prefixed by a minus sign.
 */
package com.elnerel.flight.checkout.selectService.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elnerel.common.PriceManager
import com.elnerel.model.flight.FlightCartDetails
import com.newtravel.R

/**
 * Wallet discount breakdown row.
 *
 */
class FlightsPriceBreakdownWalletItem(
    private val details: FlightCartDetails,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // With no wallet, the amount falls back to 0f and the currency reaches the formatter as
        // the text "null".
        PriceBreakDownItem(
            title = stringResource(R.string.walletTitle),
            price = " - " + PriceManager.formatDecimalPrice(
                details.wallet?.amount ?: 0f,
                details.wallet?.currency.toString()
            )
        )
    }
}

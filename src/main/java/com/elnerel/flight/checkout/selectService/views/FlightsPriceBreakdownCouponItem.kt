/*
 * Renders the coupon row of the price breakdown, showing the cart's discount code and a discount
 * amount prefixed with a minus sign.
 */
package com.elnerel.flight.checkout.selectService.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elnerel.model.flight.FlightCartDetails
import com.newtravel.R

/**
 * Coupon discount breakdown row.
 *
 */
class FlightsPriceBreakdownCouponItem(
    private val details: FlightCartDetails,
    private val discountsCode: String?,
    private val discountPercentage: Float?,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The subtitle comes from details.discountsCode, but the amount uses the constructor's
        // code. A null code reaches getDiscountAmount as the text "null", and a null percentage
        // falls back to 1f.
        PriceBreakDownItem(
            title = stringResource(R.string.coupon),
            subtitle = details.discountsCode,
            price = " - " + details.getDiscountAmount(
                discountsCode.toString(),
                discountPercentage ?: 1f
            )
        )
    }
}

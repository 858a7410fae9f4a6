/*
 * Gathers five lazy-item composables for a price breakdown list into one object, each taken from
 * its own holder object. Callers reach every piece through this single object.
 */
package com.elnerel.flight.checkout.selectService.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object AncillariesPriceBreakdownComposables {
    
    internal val `lambda-1`: @Composable (LazyItemScope.() -> Unit) = AncillariesPriceBreakdownLambda1.`lambda-1`
    
    /**
     * lambda-2, lambda-3 and lambda-4 draw the same divider with 16 dp top padding only. lambda-5
     * instead pads 16 dp above and below.
     */
    internal val `lambda-2`: @Composable (LazyItemScope.() -> Unit) = AncillariesPriceBreakdownLambda2.`lambda-2`
    
    internal val `lambda-3`: @Composable (LazyItemScope.() -> Unit) = AncillariesPriceBreakdownLambda3.`lambda-3`
    
    internal val `lambda-4`: @Composable (LazyItemScope.() -> Unit) = AncillariesPriceBreakdownLambda4.`lambda-4`
    
    internal val `lambda-5`: @Composable (LazyItemScope.() -> Unit) = AncillariesPriceBreakdownLambda5.`lambda-5`
}

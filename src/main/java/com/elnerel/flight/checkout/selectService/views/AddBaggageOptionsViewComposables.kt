/*
 * Exposes one row-scoped composable under a public object, taking its value from a separate holder
 * object.
 */
package com.elnerel.flight.checkout.selectService.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object AddBaggageOptionsViewComposables {
    
    internal val `lambda-1`: @Composable (RowScope.() -> Unit) = AddBaggageOptionsViewLambda1.`lambda-1`
}

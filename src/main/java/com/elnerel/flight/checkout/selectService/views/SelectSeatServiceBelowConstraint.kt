/*
 * Puts the price element directly under the referenced title, with both sharing one start edge.
 */
package com.elnerel.flight.checkout.selectService.views

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SelectSeatServiceBelowConstraint(private val titleScope: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(priceScope: ConstrainScope) {
        priceScope.apply {
            top.linkTo(titleScope.bottom)
            start.linkTo(titleScope.start)
        }
    }
}

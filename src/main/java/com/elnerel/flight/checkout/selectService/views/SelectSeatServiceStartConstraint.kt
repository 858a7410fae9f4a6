/*
 * Anchors the service image to the parent's start edge and centres it between the parent's top and
 * bottom.
 */
package com.elnerel.flight.checkout.selectService.views

import androidx.constraintlayout.compose.ConstrainScope

internal object SelectSeatServiceStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(serviceImageScope: ConstrainScope) {
        serviceImageScope.apply {
            start.linkTo(parent.start)
            centerVerticallyTo(parent)
        }
    }
}

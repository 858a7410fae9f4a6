/*
 * Places the service title at the parent's top, starting right at the end edge of the referenced
 * image, so the two sit side by side.
 */
package com.elnerel.flight.checkout.selectService.views

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SelectSeatServiceBesideConstraint(private val imageScope: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(serviceTitleScope: ConstrainScope) {
        serviceTitleScope.apply {
            top.linkTo(parent.top)
            start.linkTo(imageScope.end)
        }
    }
}

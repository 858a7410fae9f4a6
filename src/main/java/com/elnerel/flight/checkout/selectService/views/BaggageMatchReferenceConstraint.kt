/*
 * Constraint block that pins a child to the parent's end and makes it span the reference's
 * vertical extent.
 */
package com.elnerel.flight.checkout.selectService.views

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class BaggageMatchReferenceConstraint(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(reference.top)
        scope.bottom.linkTo(reference.bottom)
        // Makes the height follow the top and bottom links above; without it the child keeps its
        // own height and is centred in that span.
        scope.height = Dimension.fillToConstraints
    }
}

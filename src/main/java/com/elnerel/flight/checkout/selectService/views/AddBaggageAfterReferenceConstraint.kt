/*
 * Constraint block for a ConstraintLayout child that aligns it to the parent's top and places it
 * after the reference.
 */
package com.elnerel.flight.checkout.selectService.views

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class AddBaggageAfterReferenceConstraint(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        // Start rather than left, so right-to-left layouts mirror the placement.
        scope.start.linkTo(reference.end)
    }
}

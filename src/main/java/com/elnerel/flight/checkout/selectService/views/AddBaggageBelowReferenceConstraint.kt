/*
 * Constraint block that stacks a ConstraintLayout child directly under the given reference.
 */
package com.elnerel.flight.checkout.selectService.views

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class AddBaggageBelowReferenceConstraint(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(reference.bottom)
        // Sharing the reference's start edge keeps both items lined up in one column.
        scope.start.linkTo(reference.start)
    }
}

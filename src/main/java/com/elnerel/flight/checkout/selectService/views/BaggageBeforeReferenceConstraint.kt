/*
 * Constraint block that keeps a child at the top, in the span between the parent's start and the
 * reference's start.
 */
package com.elnerel.flight.checkout.selectService.views

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class BaggageBeforeReferenceConstraint(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        // With both horizontal edges linked and content narrower than the gap, the default bias
        // centres the child between them.
        scope.end.linkTo(reference.start)
        scope.top.linkTo(scope.parent.top)
        // Wraps the content but never grows past the start-to-reference gap, so long content
        // cannot run under the reference.
        scope.width = Dimension.preferredWrapContent
    }
}

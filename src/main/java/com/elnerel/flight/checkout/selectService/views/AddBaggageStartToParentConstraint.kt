/*
 * Constraint block that puts a child at the parent's start edge, vertically centred in the parent.
 */
package com.elnerel.flight.checkout.selectService.views

import androidx.constraintlayout.compose.ConstrainScope

private class AddBaggageStartToParentConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.centerVerticallyTo(scope.parent)
    }

    companion object {
        /**
         * The class holds no state, so a single shared instance is enough.
         */
        val instance = AddBaggageStartToParentConstraint()
    }
}

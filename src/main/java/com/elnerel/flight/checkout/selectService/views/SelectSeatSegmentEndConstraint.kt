/*
 * Pins an element to the parent's end edge and stretches it over the same vertical span as the
 * referenced segment start element.
 */
package com.elnerel.flight.checkout.selectService.views

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SelectSeatSegmentEndConstraint(
    private val segmentStart: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(categorySegmentsScope: ConstrainScope) {
        categorySegmentsScope.apply {
            end.linkTo(parent.end)
            top.linkTo(segmentStart.top)
            bottom.linkTo(segmentStart.bottom)
            // Height follows the top and bottom links, so it matches the start element's height.
            height = Dimension.fillToConstraints
        }
    }
}

/*
 * Places the segment start element at the parent's top-start corner, sized from its content.
 */
package com.elnerel.flight.checkout.selectService.views

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object SelectSeatSegmentStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(categorySegmentsScope: ConstrainScope) {
        categorySegmentsScope.apply {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            // Preferred wrap content keeps the content width but lets the constraints shrink it
            // when space runs short.
            width = Dimension.preferredWrapContent
        }
    }
}

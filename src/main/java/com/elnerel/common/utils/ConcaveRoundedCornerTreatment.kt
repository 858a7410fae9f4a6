/*
 * Draws a Material shape corner that curves inward by centering the arc on the corner point.
 */
package com.elnerel.common.utils

import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.ShapePath

class ConcaveRoundedCornerTreatment : CornerTreatment {
    constructor()

    override fun getCornerPath(
        shapePath: ShapePath,
        angle: Float,
        interpolation: Float,
        radius: Float,
    ) {
        val cornerSize = radius * interpolation
        shapePath.reset(
            0f,
            cornerSize,
            180f,
            180f - angle,
        )

        // Starting at 90°, which is the reset point (0, cornerSize), the arc around the origin
        // sweeps back by angle.
        shapePath.addArc(
            -cornerSize,
            -cornerSize,
            cornerSize,
            cornerSize,
            90f,
            -angle,
        )
    }

    companion object
}

/*
 * Draws a 10 dp tall, full-width rounded track and, when progress is given, lays over it a bar in
 * a second colour whose width is that progress read as a percentage. Both colours are passed as
 * resource ids and resolved during composition.
 */
package com.elnerel.profile.profile.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.newtravel.R

@Composable
fun CustomLinearProgressIndicator(
    progress: Float? = 0.0f,
    progressColor: Int = R.color.mainBackground,
    trackColor: Int = R.color.mainBackground,
    shape: Shape = RoundedCornerShape( 16.dp)
) {
    val trackColor = colorResource(trackColor)
    Box(
        modifier = Modifier
            .clip(shape)
            .background(trackColor)
            .height(10.dp)
            .fillMaxWidth()
    ) {
        // A null progress leaves only the empty track; otherwise progress/100 is the fill
        // fraction, so 40f covers 0.4 of the track width.
        if (progress != null) {
            val progressBarColor = colorResource(progressColor)
            // progress is given as a percentage
            Box(
                modifier = Modifier
                    .background(progressBarColor)
                    .fillMaxHeight()
                    .fillMaxWidth(progress/100)
            )
        }
    }
}

/*
 * Draws a row of star icons for a rating. There are two overloads: one takes the active colour as
 * a resource id, the other as a ready Color. Each one scales the star size and gap by screen
 * density, then tints each star active or inactive and puts a gap only between stars.
 */
package com.elnerel.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

@Composable
fun StarRatingBar(
    maxStars: Int = 5,
    rating: Float,
    activeColorRes: Int,
    inactiveColorRes: Int,
    starSize: Float = 12f,
    spacing: Float = 0.5f,
) {

    // Sizes are scaled by the screen density before being used as dp
    val density = LocalDensity.current.density
    // The float sizes are multiplied by density and then taken as dp, so with density 2.0 the
    // default 12f star becomes 24.dp and the 0.5f gap becomes 1.dp.
    val starSizeDp = (starSize * density).dp
    val spacingDp = (density * spacing).dp


    Row(
        modifier = Modifier.selectableGroup(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (i in 1..maxStars) {
            // A star is selected only if its position is at or below the rating, so a rating of
            // 3.7 fills stars 1 to 3 and leaves star 4 inactive.
            val isSelected = i <= rating
            // Icons.Default is the same set as Icons.Filled, so both branches give the same star
            // and only the tint marks selection.
            val icon = if (isSelected) Icons.Filled.Star else Icons.Default.Star
            val iconTintId = if (isSelected) activeColorRes else inactiveColorRes


            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier
                    .width(starSizeDp)
                    .height(starSizeDp),
                tint = colorResource(iconTintId)
            )

            // Gaps go only between stars, so five stars get four spacers and there is no trailing
            // space.
            if (i < maxStars) {
                Spacer(modifier = Modifier.width(spacingDp))

            }
        }
    }
}


@Composable
fun StarRatingBar(
    maxStars: Int = 5,
    rating: Float,
    activeColor: Color,
    inactiveColorRes: Int,
    starSize: Float = 12f,
    spacing: Float = 0.5f,
)
{
    // Sizes are scaled by the screen density before being used as dp
    val density = LocalDensity.current.density
    val starSizeDp = (starSize * density).dp
    val spacingDp = (density * spacing).dp

    Row(
        modifier = Modifier.selectableGroup(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (i in 1..maxStars) {
            val isSelected = i <= rating
            val icon = if (isSelected) Icons.Filled.Star else Icons.Default.Star

            // Only the inactive colour is looked up as a resource here; the active colour is used
            // as given.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier
                    .width(starSizeDp)
                    .height(starSizeDp),
                tint = if (isSelected) activeColor else colorResource(inactiveColorRes)
            )

            if (i < maxStars) {
                Spacer(modifier = Modifier.width(spacingDp))
            }
        }
    }
}

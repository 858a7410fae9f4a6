/*
 * Builds the complete wheel view: a 325dp circular grey border, a background image, the rotating
 * SpinWheel and a fixed center image. The SpinWheelState passed in provides the slice items and
 * the rotation angle. This view only reads that state, so the spin is driven by whatever changes
 * spinWheelState.rotation.
 */
package com.elnerel.profile.profile.fortuneWheel.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.elnerel.common.utils.Extensions.toColor
import com.newtravel.R

@Composable
fun SpinWheelComponent(spinWheelState: SpinWheelState) {

    // RoundedCornerShape(50) means 50 percent corners on a square, which gives a circle.
    Box(
        modifier = Modifier
            .size(325.dp)
            .border(12.dp, "#ABABAB".toColor(), RoundedCornerShape(50)),
        contentAlignment = Alignment.TopStart,
    ) {
        // FillBounds stretches the background image to the full 325dp box without keeping its
        // aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.ic_wheel_background),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Padding of 6dp on each side leaves a 313dp square for the wheel. aspectRatio(1f)
            // keeps it square so the slices stay circular.
            BoxWithConstraints(
                modifier = Modifier
                    .padding(6.dp)
                    .fillMaxSize()
                    .aspectRatio(1f)
            ) {
                // With the 313dp square, maxHeight * 0.3f gives about 93.9dp for the center image.
                val itemLogoSize = maxHeight * 0.3f

                SpinWheel(
                    modifier = Modifier
                        .fillMaxSize()
                        .graphicsLayer { rotationZ = spinWheelState.rotation.value.toFloat() },
                    items = spinWheelState.items
                )

                // The center image is declared after the wheel so it draws on top. It sits outside
                // the rotated layer, so it stays still while the wheel spins.
                Image(
                    painter = painterResource(id = R.drawable.ic_wheel_center),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(itemLogoSize),
                )

            }
        }

    }
}

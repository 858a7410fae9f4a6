/*
 * Draws the fortune wheel success card: a header image with a close icon and the congratulations
 * text laid over it, then an optional title and description, then a full-width confirm button. The
 * composable keeps no state of its own. Every value comes in as a parameter, and each user action
 * goes back to the caller through one of the two callbacks. The close icon calls onDismissRequest,
 * and the button calls onConfirmSuccess. The remote header image is loaded with Coil's AsyncImage.
 */
package com.elnerel.profile.profile.fortuneWheel.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.elnerel.common.views.compose.MainCard
import com.elnerel.common.views.compose.boldText
import com.elnerel.common.views.compose.regularText
import com.newtravel.R
import kotlin.text.Typography

@Suppress("LongParameterList")
@Composable
fun FortuneWheelSuccess(
    imageUrl: String?,
    congratulations: String,
    title: String?,
    description: String?,
    buttonText: String,
    onConfirmSuccess: () -> Unit,
    onDismissRequest: () -> Unit
) {
    MainCard(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        hasBorder = false,
        elevationRes = R.dimen._20sdp,
    ) {
        Column(
            modifier = Modifier.wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The Box stacks its children in the order they are declared, so the header image must
            // come first. The close icon and the congratulations text that follow are drawn on top
            // of it and placed by their own align modifiers.
            Box(
                modifier = Modifier.wrapContentSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // A null URL and an empty URL both fall back to the bundled placeholder drawable.
                // Both branches use the same _150sdp height, so the header keeps one size whether
                // or not a URL is given.
                if (imageUrl.isNullOrEmpty()) {
                    // The padding comes after the background in the modifier chain, so the
                    // placeholder colour fills the padded area. The drawable sits inset within
                    // that area, scaled down by ContentScale.Inside but never scaled up.
                    Image(
                        painter = painterResource(id = R.drawable.fortune_wheel_placeholder),
                        contentDescription = stringResource(id = R.string.empty),
                        modifier = Modifier
                            .background(
                                color = colorResource(id = R.color.colorFortuneWheelPlaceHolder)
                            )
                            .padding(start = 80.dp, top = 51.dp, end = 80.dp, bottom = 14.dp)
                            .height(dimensionResource(id = R.dimen._150sdp))
                            .fillMaxWidth(),
                        contentScale = ContentScale.Inside
                    )
                } else {
                    // FillWidth scales the loaded image to the full card width inside the fixed
                    // height, so the image may be cropped vertically.
                    AsyncImage(
                        model = imageUrl,
                        contentDescription = stringResource(id = R.string.empty),
                        modifier = Modifier
                            .height(dimensionResource(id = R.dimen._150sdp))
                            .fillMaxWidth(),
                        contentScale = ContentScale.FillWidth
                    )
                }
                // The clickable modifier comes before the padding, so the 16dp padding is part of
                // the touch target. Passing indication = null means a tap shows no ripple.
                Image(
                    painter = painterResource(id = R.drawable.close_dialog),
                    contentDescription = "",
                    modifier = Modifier
                        .clickable(
                            indication = null,
                            interactionSource = MutableInteractionSource()) {
                            onDismissRequest()
                        }
                        .padding(16.dp)
                        .align(Alignment.TopEnd),
                    contentScale = ContentScale.Fit
                )
                // The congratulations text is white and pinned to the bottom-start corner of the
                // header, so it is read against the image rather than the card background.
                Text(
                    text = congratulations,
                    color = colorResource(id = R.color.white),
                    fontSize = 28.sp,
                    style = Typography.boldText,
                    modifier = Modifier
                        .padding(start = 24.dp, bottom = 24.dp)
                        .align(Alignment.BottomStart)
                )
            }

            // The title and the description are left out only when they are null. An empty string
            // still produces a Text with its padding, which adds blank space.
            if (title != null) {
                Text(
                    text = title,
                    color = colorResource(R.color.text_color),
                    fontSize = 28.sp,
                    style = Typography.boldText,
                    modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp)
                )

            }
            if (description != null) {
                Text(
                    text = description,
                    style = Typography.regularText,
                    color = colorResource(R.color.text_color),
                    fontSize = 14.sp,
                    modifier = Modifier.padding(horizontal = 24.dp)
                )

            }
            // The padding is applied after fillMaxWidth, so the button leaves a 24dp margin on
            // every side inside the full card width. The button also provides the bottom spacing
            // of the card.
            Button(
                onClick = { onConfirmSuccess() },
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(id = R.color.colorThird)
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp)
            ) {
                // The label colour is hard-coded white rather than taken from a resource, so it
                // stays readable on the colorThird container.
                Text(
                    text = buttonText,
                    modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp),
                    color = Color.White,
                    fontSize = 16.sp,
                    style = Typography.boldText,
                )
            }
        }
    }
}

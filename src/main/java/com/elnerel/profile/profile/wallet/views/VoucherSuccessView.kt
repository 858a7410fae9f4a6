/*
 * Builds a dismissible success card in Compose: a tinted header with a close icon, an illustration
 * and a large headline, then an optional title, an optional message and a full-width action
 * button. Both the close icon and the button call the same onDismissRequest callback. The
 * composable keeps no visibility state, so the caller must remove it from composition. A Lottie
 * animation shares a Box with the content column and is drawn over its top-start corner.
 */
package com.elnerel.profile.profile.wallet.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elnerel.common.views.compose.MainCard
import com.elnerel.common.views.compose.MainText
import com.elnerel.common.views.compose.boldText
import com.elnerel.common.views.compose.regularText
import com.elnerel.profile.profile.view.ComposeLottieAnimation
import com.newtravel.R
import kotlin.text.Typography

/**
 * The title and message rows are left out only when their value is null; an empty string still
 * takes up its padded row.
 */
@Composable
fun VoucherSuccessView(
    congratulations: String,
    title: String?,
    message: String?,
    buttonText: String,
    onDismissRequest: () -> Unit
) {
    MainCard(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        hasBorder = false,
        elevationRes = R.dimen._20sdp,
    ) {
        // Box draws its children in declaration order, so the animation declared after the Column
        // paints on top of it rather than pushing it down.
        Box(modifier = Modifier.wrapContentHeight(), contentAlignment = Alignment.TopStart) {
            Column(modifier = Modifier.wrapContentHeight(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The header background spans the full card width, and the close icon,
                // illustration and headline all sit inside it.
                Column(modifier = Modifier.wrapContentHeight().fillMaxWidth().background(colorResource(R.color.surface_secondary_pressed)), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // With indication set to null there is no ripple. The remembered interaction
                    // source stays the same across recompositions. Because clickable comes before
                    // padding, the 20dp padding is part of the touch area.
                    Image(
                        painter = painterResource(R.drawable.close_dialog),
                        contentDescription = "",
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(colorResource(R.color.colorThird)),
                        modifier = Modifier
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // This is the same callback the bottom button uses, so both ways
                                // out of the card behave the same.
                                onDismissRequest.invoke()
                            }
                            .padding(20.dp)
                            .align(Alignment.Start)
                    )
                    // size is applied before fillMaxWidth, so the width is already fixed and the
                    // image stays an 80sdp square, centred in the header.
                    Image(
                        painter = painterResource(id = R.drawable.voucher_success_ic),
                        contentDescription = stringResource(id = R.string.empty),
                        contentScale = ContentScale.Fit,
                        modifier = Modifier.size(dimensionResource(R.dimen._80sdp))
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally)
                    )
                    // The explicit 28sp fontSize takes precedence over any size in the passed
                    // style.
                    Text(
                        modifier = Modifier.padding(start = 24.dp, top = 16.dp, bottom = 16.dp),
                        text = congratulations,
                        fontSize = 28.sp,
                        style = Typography.boldText
                    )
                }
                // With a null title, this 24dp-top-padded row is skipped and the message follows
                // the header directly.
                if (title != null) {
                    Text(
                        modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 24.dp),
                        text = title,
                        fontSize = 16.sp,
                        color = colorResource(R.color.text_color),
                        style = Typography.boldText
                    )
                }
                // The message uses the regular style and 8dp vertical padding, so it sits close to
                // the title above it.
                if (message != null) {
                    MainText(
                        modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                        text = message,
                        color = colorResource(R.color.text_color),
                        style = Typography.regularText
                    )
                }
                // padding comes after fillMaxWidth, so the 24dp inset is inside the full width and
                // the visible button is 48dp narrower than the card.
                Button(
                    onClick = {
                        onDismissRequest.invoke()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(24.dp),
                    shape = RoundedCornerShape(6.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(R.color.colorThird)
                    )
                ) {
                    // White text is set explicitly here and does not come from the container
                    // colour.
                    Text(
                        modifier = Modifier.padding(vertical = 8.dp),
                        text = buttonText,
                        fontSize = 16.sp,
                        color = Color.White,
                        style = Typography.boldText
                    )
                }
            }
            // The height is capped at 360dp. Since this node is declared last, it overlays the
            // header.
            ComposeLottieAnimation(modifier = Modifier.heightIn(max = 360.dp), rawRes = R.raw.fortune_success) {}
        }
    }
}

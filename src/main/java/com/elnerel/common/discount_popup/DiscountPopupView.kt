/*
 * Renders a discount ad popup from the ad's template and the template's theme colors.
 * DiscountPopupView chooses between drawing the content inline and wrapping it in a dialog.
 * DiscountPopupContent keeps a per-second countdown started from the ad's remaining time. It lays
 * out the close icon, the optional icon, the texts, the timer and the call-to-action button.
 * Dismiss and claim are reported only through the two callbacks.
 */
package com.elnerel.common.discount_popup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import coil.compose.AsyncImage
import com.elnerel.common.views.compose.MainText
import com.elnerel.common.views.compose.boldText
import com.elnerel.common.views.compose.semiBoldText
import com.elnerel.model.AvailableAd
import com.newtravel.R
import kotlinx.coroutines.delay
import kotlin.text.Typography

/**
 * The popup offer (template 1): icon, headlines, description, a countdown to the ad's end and the
 * claim button. Shown in a dialog, or drawn as is when it already sits in a bottom sheet.
 */
@Composable
fun DiscountPopupView(
    availableAd: AvailableAd,
    onDimissClick: () -> Unit,
    isInBottomSheet: Boolean = false,
    onAddClick: () -> Unit,
) {
    // Inside a bottom sheet no dialog is added, so back presses and outside taps do not reach
    // onDimissClick from here.
    if (isInBottomSheet) {
        DiscountPopupContent(availableAd, onDimissClick, onAddClick)
    } else {
        // A back press or a tap outside the dialog calls onDimissClick, the same as the close
        // icon.
        Dialog(onDismissRequest = onDimissClick) {
            DiscountPopupContent(availableAd, onDimissClick, onAddClick)
        }
    }
}

@Composable
private fun DiscountPopupContent(
    availableAd: AvailableAd,
    onDimissClick: () -> Unit,
    onAddClick: () -> Unit,
) {
    val template = availableAd.template
    // A missing template or theme falls back to the green color resources used below.
    val theme = template?.getDiscountTheme()
    val textColor = colorResource(id = theme?.textColor ?: R.color.green_headline_text_color)
    // Keyed on remainingTimeSec, so a new value from the ad restarts the count. A null value
    // counts as 0, which hides the countdown; e.g. 125 becomes 124 after one second and so on down
    // to 0.
    val remainingSeconds = remember(availableAd.remainingTimeSec) { mutableStateOf(availableAd.remainingTimeSec ?: 0L) }
    // Ticks once a second until 0. Compose cancels the loop when the popup leaves composition or
    // remainingTimeSec changes.
    LaunchedEffect(availableAd.remainingTimeSec) {
        while (remainingSeconds.value > 0) {
            delay(1000)
            remainingSeconds.value -= 1
        }
    }
    val padding = dimensionResource(id = R.dimen.padding_with_card_view)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                colorResource(id = theme?.backgroundColor ?: R.color.green_popup_background_color),
                RoundedCornerShape(12.dp)
            )
            .padding(padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The close icon calls the same dismiss callback as the dialog.
        Image(
            painter = painterResource(id = R.drawable.close_dialog),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.End)
                .size(24.dp)
                .clickable { onDimissClick() }
        )
        // The icon is drawn only when the template has an icon URL; it is loaded asynchronously at
        // 80dp.
        template?.iconUrl?.let {
            AsyncImage(modifier = Modifier.size(80.dp), model = it, contentDescription = "")
        }
        // headline1 is always drawn, empty when missing; headline2 and description appear only
        // when present.
        MainText(
            modifier = Modifier.padding(top = 8.dp),
            text = template?.headline1 ?: "",
            color = textColor,
            style = Typography.boldText,
            align = TextAlign.Center,
            textSizeRes = R.dimen._13sdp,
        )
        template?.headline2?.let {
            MainText(text = it, color = textColor, style = Typography.semiBoldText, align = TextAlign.Center)
        }
        template?.description?.let {
            MainText(modifier = Modifier.padding(top = 4.dp), text = it, color = textColor, align = TextAlign.Center)
        }
        // The countdown shows only while the ad still has time left.
        if (remainingSeconds.value > 0) {
            template?.timerMessage?.let {
                MainText(modifier = Modifier.padding(top = 8.dp), text = it, color = textColor, align = TextAlign.Center)
            }
            // Recomposed each second as remainingSeconds drops, and removed once it reaches 0.
            RemainingTimeView(remainingSeconds.value, true)
        }
        // The claim button uses the theme's button color. Its click is reported only through
        // onAddClick, and the popup is not dismissed here.
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = padding),
            onClick = { onAddClick() },
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(id = theme?.buttonColor ?: R.color.green_button_background_color)
            ),
        ) {
            MainText(
                modifier = Modifier.padding(vertical = 6.dp),
                text = template?.ctaText ?: "",
                color = colorResource(id = R.color.button_text_color),
                style = Typography.semiBoldText,
            )
        }
    }
}

/*
 * Shows a collapsible discount banner that counts down a number of seconds and asks its caller to
 * dismiss it once the count runs out. DiscountTimerView holds two pieces of state, the expand flag
 * and the live second count. A coroutine lowers the count once per second, and each recomposition
 * reads both values to choose between a one-line collapsed row and an expanded block.
 * RemainingTimeView turns the current count into zero-padded hours, minutes and seconds. It shows
 * them either as one text or as three labelled columns, depending on the flag it is given.
 */
package com.elnerel.common.discount_popup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.elnerel.common.views.compose.MainText
import com.elnerel.common.views.compose.getBoldText
import com.newtravel.R
import kotlin.text.Typography
import kotlinx.coroutines.delay

@Composable
fun DiscountTimerView(
    remainingTime: Long?,
    text: String?,
    onDismissRequest: () -> Unit
) {
    val expanded = remember { mutableStateOf(false) }
    // The remaining time in seconds
    val remainingSeconds = remember(remainingTime ?: 0L) { mutableStateOf(remainingTime ?: 0L) }

    Column(
        modifier = Modifier.background(
            colorResource(id = R.color.green_popup_background_color)
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // The effect is keyed on the state object itself, so a new object created for a changed
        // remainingTime cancels the old loop and starts a fresh one. Starting from 3, it ticks 3,
        // 2, 1, 0 over three seconds and then exits.
        LaunchedEffect(remainingSeconds) {
            while (remainingSeconds.value > 0) {
                delay(1000)
                remainingSeconds.value -= 1
            }
        }
        // Every tick recomposes this check. Once the count reaches 0, nothing is drawn and
        // onDismissRequest is called directly from composition rather than from a callback.
        if (remainingSeconds.value > 0) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weight 1f lets the text take whatever width the icons leave. When collapsed
                    // it is cut to one ellipsized line, and when expanded it wraps over as many
                    // lines as it needs.
                    Text(
                        text = text ?: "",
                        modifier = Modifier.weight(1f).padding(
                            horizontal = dimensionResource(id = R.dimen.padding_with_card_view),
                            vertical = dimensionResource(id = R.dimen.padding_with_card_view),),
                        color = colorResource(id = R.color.green_headline_text_color),
                        textAlign = TextAlign.Start,
                        overflow = if (!expanded.value) TextOverflow.Ellipsis else TextOverflow.Clip,
                        maxLines = if (!expanded.value) 1 else Int.MAX_VALUE,
                        style = Typography.getBoldText(),
                    )
                    // The clock icon and the compact timer appear only while collapsed, so
                    // expanding removes both from this row.
                    if (!expanded.value)
                        Image(
                            painter = painterResource(id = R.drawable.ic_clock),
                            contentDescription = "",
                            modifier = Modifier.size(20.dp)
                        )
                    if (!expanded.value && remainingSeconds.value > 0)
                        RemainingTimeView(remainingSeconds.value,false)
                    // This arrow is the only toggle. Tapping it flips expanded, which swaps the
                    // arrow drawable and moves the timer from this row to the block below.
                    Image(
                        painter = painterResource(id = if (!expanded.value) R.drawable.ic_down_arrow else R.drawable.ic_top_arrow),
                        contentDescription = "",
                        modifier = Modifier
                            .size(24.dp)
                            .clickable { expanded.value = !expanded.value }
                    )
                    Spacer(modifier = Modifier.padding(16.dp))
                }

                // Expanded content is stacked under the row in the column: a label, then the full
                // timer, then spacing.
                if (expanded.value) {
                    MainText(
                        modifier = Modifier.padding(
                            horizontal = dimensionResource(id = R.dimen.padding_with_card_view),),
                        text = stringResource(R.string.end_offer_time),
                        color = colorResource(id = R.color.green_headline_text_color)
                    )
                }
                if (expanded.value && remainingSeconds.value > 0)
                    RemainingTimeView(remainingSeconds.value,true)
                if(expanded.value)
                    Spacer(modifier = Modifier.padding(16.dp))
            } else {
                onDismissRequest()
            }
    }
}
@Composable
fun RemainingTimeView(remainingSeconds: Long,isExpanded:Boolean){
    // Convert the remaining time to hours, minutes, and seconds
    val hours = (remainingSeconds / 3600).toString().padStart(2, '0')
    // Hours are not wrapped into days, and padStart only pads and never truncates. So 90061 s
    // gives "25", "01", "01", and 360000 s gives "100" hours.
    val minutes = ((remainingSeconds % 3600) / 60).toString().padStart(2, '0')
    val seconds = (remainingSeconds % 60).toString().padStart(2, '0')
    // Expanded mode shows three centred, labelled columns with fixed spacers between them.
    // Collapsed mode shows one text line that fits beside the icons in the banner row.
    if(isExpanded){
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TimerViewItem(
                title = hours,
                subTitle = stringResource(R.string.Hours),
                titleColorId = R.color.green_headline_text_color,
                subTitleColorId = R.color.green_headline_text_color
            )
            Spacer(modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.margin_sdp_with_ticket_view)))
            TimerViewItem(
                title = minutes,
                subTitle = stringResource(R.string.Minutes),
                titleColorId = R.color.green_headline_text_color,
                subTitleColorId = R.color.green_headline_text_color
            )
            Spacer(modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.margin_sdp_with_ticket_view)))
            TimerViewItem(
                title = seconds,
                subTitle = stringResource(R.string.Seconds),
                titleColorId = R.color.green_headline_text_color,
                subTitleColorId = R.color.green_headline_text_color
            )
        }
    }else {
        // Hours first in every locale: 3725 s gives "01 : 02 : 05".
        val time = "$hours : $minutes : $seconds"
        MainText(
            modifier = Modifier.padding(
                horizontal = dimensionResource(id = R.dimen.padding_with_card_view),),
            text = time,
            color = colorResource(id = R.color.green_headline_text_color)
        )
    }
}

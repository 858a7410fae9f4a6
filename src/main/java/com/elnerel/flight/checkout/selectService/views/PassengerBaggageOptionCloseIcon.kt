/*
 * Renders the tooltip content for a baggage option: the description text with a close icon at its
 * end edge. Clicking the icon launches a dismissal of the given tooltip state in the caller's
 * coroutine scope.
 */
package com.elnerel.flight.checkout.selectService.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elnerel.common.views.compose.getRegularText
import com.elnerel.model.flight.request.ancillaries.PaxBaggage
import com.newtravel.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.text.Typography

/**
 * Tooltip body with the baggage description and a close icon that dismisses the tooltip.
 */
@OptIn(ExperimentalMaterial3Api::class)
class PassengerBaggageOptionCloseIcon(
    private val baggage: PaxBaggage,
    private val scope: CoroutineScope,
    private val state: TooltipState
) {
    @Composable
    operator fun invoke() {
        Box(contentAlignment = Alignment.TopStart) {
            // A missing description shows as empty text, and the 28 dp end padding keeps the text
            // out from under the icon.
            Text(
                text = baggage.description ?: "",
                color = colorResource(id = R.color.white),
                fontSize = 12.sp,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(end = 28.dp),
                textAlign = TextAlign.Center,
                style = getRegularText(Typography)
            )
            // Passing a null indication with a remembered interaction source makes the icon
            // clickable without a press ripple; dismiss is a suspend call, so it runs in a
            // coroutine launched in the scope.
            Image(
                painter = painterResource(id = R.drawable.ic_close_tooltip),
                contentDescription = stringResource(id = R.string.close),
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable(indication = null,
                        interactionSource = remember { MutableInteractionSource() },
                        onClick = { scope.launch { DismissTooltipAction(state).invoke() } })
            )
        }
    }
}

/*
 * Builds the Compose card for the auto check-in add-on: a badge and title, three fixed benefit
 * rows, a price and passenger-count row with an add/remove toggle, and an optional list of
 * warnings. The caller owns all state. `isAdded` and `passengerCount` come in as parameters, and
 * the toggle only calls `allocateListener`, so the caller must change `isAdded` and recompose for
 * the label and colors to switch. Benefit rows go through `AutoCheckInInfoView`, and each warning
 * goes through `AutoCheckInWarningView`, which renders HTML in a platform `TextView`.
 */
package com.elnerel.flight.checkout.selectService.views

import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.views.compose.getBoldText
import com.elnerel.common.views.compose.getRegularText
import com.elnerel.common.views.compose.getSemiBoldText
import com.elnerel.model.flight.response.ancillaries.AutoCheckInServiceAvailabilityData
import com.newtravel.R
import kotlin.text.Typography

/**
 * One benefit row with an icon and a line of text; the 8dp top padding spaces out consecutive rows
 * stacked in the card's column.
 */
@Composable
fun AutoCheckInInfoView(info: String) {
    Row(modifier = Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(id = R.drawable.ic_auto_check_in_info),
            contentDescription = stringResource(id = R.string.empty)

        )
        Text(
            text = info,
            modifier = Modifier.padding(start = 8.dp),
            color = colorResource(id = R.color.highlightTextColor),
            fontSize = 14.sp,
            style = Typography.getRegularText()
        )
    }
}

/**
 * `isAdded` picks the toggle label, its colors and whether the "added" marker shows, and
 * `passengerCount` picks the plural form. The same `allocateListener` fires for both add and
 * remove.
 */
@Composable
fun AutoCheckInServiceView(
    isAdded: Boolean,
    passengerCount: Int,
    autoCheckInServiceAvailabilityData: AutoCheckInServiceAvailabilityData,
    allocateListener: () -> Unit
) {
    // Modifier order matters here: clipping before the background rounds the card's fill, and
    // padding after the background keeps the 16dp inset inside the colored card.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(color = colorResource(id = R.color.backgroundCardColor))
            .padding(16.dp)
    ) {
        // Header row with the pill-shaped badge on the left, then the icon and title.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(id = R.string.new_text),
                modifier = Modifier
                    .clip(RoundedCornerShape(24.dp))
                    .background(color = colorResource(id = R.color.colorNewAutoServiceBackground))
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                color = colorResource(id = R.color.colorNewAutoService),
                fontSize = 12.sp,
                style = Typography.getRegularText()
            )
            Row(modifier = Modifier.padding(start = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(id = R.drawable.ic_auto_check_in),
                    contentDescription = stringResource(id = R.string.empty),
                    modifier = Modifier.size(24.dp)
                )
                Text(
                    text = stringResource(id = R.string.auto_check_in),
                    modifier = Modifier.padding(start = 12.dp),
                    color = colorResource(id = R.color.text_color),
                    fontSize = 21.sp,
                    style = Typography.getBoldText()
                )
            }
        }

        // The three benefit lines are fixed string resources and do not depend on the availability
        // data.
        AutoCheckInInfoView(info = stringResource(id = R.string.receive_boarding_pass_via_email_prior_to_departure))
        AutoCheckInInfoView(info = stringResource(id = R.string.skip_lines_at_check_in_counter))
        AutoCheckInInfoView(info = stringResource(id = R.string.avoid_expensive_fees_if_you_forget_to_check_in))

        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            thickness = 1.dp,
            color = colorResource(id = R.color.colorSeparator)
        )

        Row(verticalAlignment = Alignment.Top) {
            Column {
                Text(
                    text = if (autoCheckInServiceAvailabilityData.price?.totalPrice == 0.0f) {
                        stringResource(id = R.string.free)
                    } else {
                        PriceManager.formatDecimalPrice(
                            totalPrice = autoCheckInServiceAvailabilityData.price?.totalPrice ?: 0.0f,
                            currencyCode = autoCheckInServiceAvailabilityData.price?.currency ?: "SAR"
                        )
                    },
                    color = if (autoCheckInServiceAvailabilityData.price?.totalPrice == 0.0f) colorResource(id = R.color.text_positive) else colorResource(id = R.color.text_color),
                    fontSize = 14.sp,
                    style = Typography.getSemiBoldText()
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The check icon and "added" label appear only once the service is added; the
                    // passenger count shows in both states.
                    if (isAdded) {
                        Image(
                            painter = painterResource(id = R.drawable.check_hotel_ic),
                            contentDescription = stringResource(id = R.string.added_auto_check_in)
                        )
                        Text(
                            text = stringResource(id = R.string.added_auto_check_in),
                            modifier = Modifier.padding(start = 4.dp, end = 8.dp),
                            color = colorResource(id = R.color.text_positive),
                            fontSize = 12.sp,
                            style = Typography.getRegularText()
                        )
                    }
                    // `pluralStringResource` called without format args picks the plural form for
                    // `passengerCount` but does not fill in the number, so the count is passed
                    // again to `StringUtils.formatWith`.
                    Text(
                        text = StringUtils.formatWith(
                            pluralStringResource(
                                R.plurals.numberOfPassengers,
                                passengerCount
                            ),
                            passengerCount
                        ),
                        color = colorResource(id = R.color.text_color_static),
                        fontSize = 12.sp,
                        style = Typography.getRegularText()
                    )
                }
            }
            // The weighted spacer takes all remaining width, pushing the toggle to the row's right
            // edge.
            Spacer(modifier = Modifier.weight(1f))
            // In the added state the toggle reads "remove" in the negative color on a transparent
            // fill. Otherwise it reads "add" in the primary color on the secondary surface.
            // Passing `indication = null` means no ripple is drawn on tap.
            Text(
                text = stringResource(id = if (isAdded) R.string.remove else R.string.add_str),
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(if (isAdded) colorResource(id = R.color.transparent) else colorResource(id = R.color.surface_secondary))
                    .clickable(
                        interactionSource = MutableInteractionSource(),
                        indication = null
                    ) { allocateListener() }
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                color = if (isAdded) colorResource(id = R.color.text_negative) else colorResource(id = R.color.colorPrimary),
                fontSize = 14.sp,
                style = Typography.getSemiBoldText()
            )
        }

        // The warning list is nullable; the elvis maps null to an empty list, so the warnings box
        // is skipped whether the data is null or empty.
        if (!((autoCheckInServiceAvailabilityData.warning) ?: emptyList()).isNullOrEmpty()) {
            // `heightIn` caps the box at 200dp, and past that the LazyColumn scrolls its items.
            // The final padding comes after the background, so the 12dp sits inside the
            // info-colored box.
            LazyColumn(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .heightIn(min = 0.dp, max = 200.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(color = colorResource(id = R.color.surfaceInfo))
                    .padding(12.dp),
                verticalArrangement = Arrangement.SpaceEvenly
            ) {
                // `itemsIndexed` passes each item's position, which the warning row uses to decide
                // its top spacing.
                itemsIndexed(
                    (autoCheckInServiceAvailabilityData.warning) ?: emptyList()
                ) { index: Int, warning: String ->
                    AutoCheckInWarningView(
                        index = index,
                        warning = warning
                    )
                }
            }
        }
    }
}

@Composable
fun AutoCheckInWarningView(index: Int, warning: String) {
    // Index 0 gets no top padding, so the first warning sits flush with the box's inner padding,
    // and each later warning gets 8dp above it.
    Row(
        modifier = Modifier.padding(top = if (index != 0) 8.dp else 0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_service_info_blue),
            contentDescription = stringResource(id = R.string.empty)
        )
        // `factory` runs once to create the `TextView`, while `update` runs on recomposition. The
        // text and color are therefore set in `update`, so a new `warning` value reaches the
        // reused view.
        AndroidView(factory = { context ->
            TextView(context).apply {
                // The text appearance is applied once at creation; the color set in `update` runs
                // after it and replaces the appearance's text color.
                TextViewCompat.setTextAppearance(this, R.style.LargeTextView)
            }
        }, modifier = Modifier.padding(start = 12.dp), update = {
            it.text = StringUtils.fromHtml(warning)
            it.setTextColor(ContextCompat.getColor(it.context, R.color.colorTextInfo))
        })
    }
}

/*
 * Builds a price summary card from Compose pieces: a tappable totals area that can expand to show
 * caller-supplied breakdown content, followed by a continue button. ReviewPriceBreakdown hosts
 * ExpandableSection. ExpandableSection owns the expanded flag and passes it to TotalAmountSection,
 * which places optional loyalty, installment and seats-left badges on the left and a PriceView on
 * the right. The expanded flag lives only inside ExpandableSection, so callers cannot open or
 * close the breakdown directly.
 */
package com.elnerel.flight.details.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elnerel.common.payment.view.PriceView
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.views.compose.MainText
import com.elnerel.common.views.compose.regularText
import com.elnerel.flight.checkout.selectService.views.ProceedButton
import com.newtravel.R

/**
 * A tap anywhere in this column toggles the breakdown, including taps on the totals row. Because
 * AnimatedVisibility comes before TotalAmountSection, the breakdown opens above the totals. A null
 * loyaltyPoints is treated downstream the same as zero.
 */
@Composable
fun ExpandableSection(
    modifier: Modifier = Modifier,
    totalAmount: String,
    hasInstallments: Boolean = false,
    loyaltyPoints: Int? = 0,
    seatsAvailable: Int = 0,
    content: @Composable () -> Unit
) {
    // rememberSaveable keeps the open or closed state across activity recreation, and the section
    // starts collapsed.
    var isExpanded by rememberSaveable { mutableStateOf(false) }
    val interactionSource = MutableInteractionSource()

    // With indication set to null, taps toggle the section without any ripple or press highlight.
    Column(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    isExpanded = !isExpanded
                }
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        // While collapsed, the breakdown content leaves composition, so any state it holds with
        // plain remember is lost each time the section closes.
        AnimatedVisibility(
            visible = isExpanded,
            modifier = Modifier.fillMaxWidth()
        ) {
            content()
        }
        // The same isExpanded flag is passed down so the price row can follow the open or closed
        // state.
        TotalAmountSection(
            totalAmount,
            isExpanded,
            hasInstallments,
            loyaltyPoints,
            seatsAvailable

        )
    }
}

/**
 * Shows a check icon followed by the installments label. The 1dp spacer nudges the icon slightly
 * away from the left edge.
 */
@Composable
fun Installment() {
    Row(
        modifier = Modifier.padding(top = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(1.dp))
        Image(
            painter = painterResource(com.newtravel.R.drawable.check_hotel_ic),
            contentDescription = stringResource(com.newtravel.R.string.empty),
            modifier = Modifier.size(19.dp)
        )
        MainText(
            modifier = Modifier.padding(start = 8.dp),
            text = stringResource(R.string.installments),
            color = colorResource(R.color.text_positive),
            textSizeRes = R.dimen.small_text_view
        )
    }
}

@Composable
fun LoyaltyCard(loyaltyPoints: Int?) {
    // A null value is mapped to 0 only to choose the plural form. The format call below still
    // receives the raw loyaltyPoints.
    val pointsResId = loyaltyPoints ?: 0
    val context = LocalContext.current
    // The count selects the plural form. For example, 1 picks the singular form on an English
    // locale and 250 picks the plural form.
    val pointLabel = context.resources.getQuantityString(R.plurals.equivalentPoints, pointsResId)
    val pointsText = StringUtils.formatWith(pointLabel, loyaltyPoints)
    // One height is used for the row, the corner radius and the icon size. A radius equal to the
    // full height gives the badge fully rounded ends.
    val height = 19.dp
    Row(
        modifier = Modifier
            .height(height)
            .clip(RoundedCornerShape(height))
            .background(color = colorResource(R.color.green_loyalty_background)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(com.newtravel.R.drawable.loyalty_green_hotel_ic),
            contentDescription = stringResource(com.newtravel.R.string.empty),
            modifier = Modifier.size(height)
        )
        Spacer(modifier = Modifier.width(4.dp))
        MainText(
            modifier = Modifier.padding(end = 6.dp),
            text = stringResource(R.string.loyalty, pointsText),
            color = colorResource(R.color.text_positive)
        )
    }
}

/**
 * Draws a divider, then a padded card holding the expandable totals with the continue button below
 * them. Here loyaltyPoints is non-null, unlike in the inner composables.
 */
@Composable
fun ReviewPriceBreakdown(
    totalAmount: String,
    loyaltyPoints: Int,
    hasInstallments: Boolean,
    seatsAvailable: Int,
    continueButtonClickListener: () -> Unit,
    priceBreakDownDetails: @Composable () -> Unit,

) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = colorResource(R.color.colorSeparator)
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.backgroundCardColor))
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives the expandable section all the width the outer row has left.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    ExpandableSection(
                        totalAmount = totalAmount,
                        hasInstallments = hasInstallments,
                        loyaltyPoints = loyaltyPoints,
                        seatsAvailable = seatsAvailable,
                        content = priceBreakDownDetails
                    )
                }
            }
            // The button is a sibling of ExpandableSection rather than a child, so tapping it does
            // not toggle the breakdown.
            ProceedButton(R.string.continue_btn, continueButtonClickListener)
        }
    }
}

@Composable
fun TotalAmountSection(
    totalAmount: String,
    isExpanded: Boolean,
    hasInstallments: Boolean = false,
    loyaltyPoints: Int? = 0,
    seatsAvailable: Int = 0
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.backgroundCardColor)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A badge is shown only for a positive count. Null, 0 and negative values all hide it.
            if ((loyaltyPoints ?: 0) > 0) LoyaltyCard(loyaltyPoints)
            if (hasInstallments) Installment()
            // The displayed seat count is capped at 8. For example, 12 seats shows as 8 followed
            // by the label, while 3 shows as 3.
            if (seatsAvailable > 0) {
                Text(
                    text = String.format(
                        StringUtils.ENGLISH_LOCALE,
                        "%d %s",
                        seatsAvailable.coerceAtMost(8),
                        stringResource(R.string.seat_available)
                    ),
                    modifier = Modifier.padding(top = 4.dp),
                    color = colorResource(id = R.color.text_negative),
                    fontSize = 12.sp,
                    style = Typography.regularText
                )
            }
        }
        // The weighted spacer takes the free width and pushes PriceView to the right edge,
        // whatever the badge column contains.
        Spacer(modifier = Modifier.weight(1f))
        PriceView(
            isExpanded,
            totalAmount
        )
    }
}

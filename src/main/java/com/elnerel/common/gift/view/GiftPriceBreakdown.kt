package com.elnerel.common.gift.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elnerel.common.payment.view.PriceView
import com.elnerel.flight.checkout.selectService.views.ExpandableSection
import com.newtravel.R

// Label shown inside the proceed-to-payment button
internal val proceedToPaymentButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.proceed_to_payment),
        modifier = Modifier.align(Alignment.CenterVertically),
        color = colorResource(R.color.white_in_all),
        fontSize = 16.sp,
    )
}

/**
 * Lays out a divider, then an optional expandable breakdown above the total and the proceed
 * button. The breakdown is only composed while it is expanded.
 */
@Composable
fun GiftPriceBreakdown(
    totalAmount: String,
    currency: String?,
    continueButtonClickListener: () -> Unit,
    priceBreakDownDetails: @Composable () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp, color = colorResource(id = R.color.colorSeparator)
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    colorResource(id = R.color.backgroundCardColor)
                )
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            // Saved with rememberSaveable, so the expanded state survives configuration changes
            // and process recreation. The details panel and the discount display both read it.
            var isExpanded by rememberSaveable { mutableStateOf(false) }

            if (isExpanded) {
                // weight(1f, fill = false) lets the details take only the height left after the
                // total row and the button, and verticalScroll lets long details scroll instead of
                // pushing the button off screen. Scrolling inside a weighted child depends on the
                // parent having a bounded height.
                ExpandableSection(
                    Modifier
                        .weight(1f, false)
                        .verticalScroll(rememberScrollState()),
                    { isExpanded = !isExpanded }
                ) {
                    priceBreakDownDetails()
                }
            }

            // Remembered so the same interaction source is reused across recompositions. Passing
            // indication = null below makes the total row toggle the details with no ripple.
            val source = remember { MutableInteractionSource() }

            // Tapping the total toggles the same state as the collapse action inside
            // ExpandableSection, so both controls always stay in sync.
            TotalAmountSection(
                modifier = Modifier
                    .clickable(
                        interactionSource = source,
                        indication = null, onClick =
                            { isExpanded = !isExpanded }
                    ),
                totalAmount = totalAmount,
                currency = currency,
                showDiscount = isExpanded
            )

            ProceedButton(
                continueButtonClickListener
            )
        }
    }
}


@Composable
fun ProceedButton(continueButtonClickListener: () -> Unit) {
    Button(
        onClick = { continueButtonClickListener() },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .height(56.dp),
        shape = RoundedCornerShape(
            6.dp
        ), colors = ButtonDefaults.buttonColors(containerColor = colorResource(id = R.color.colorThird))
    ) {
        Text("Proceed")
    }
}

@Composable
fun TotalAmountSection(
    modifier: Modifier = Modifier,
    totalAmount: String,
    currency: String?,
    showDiscount: Boolean? = null
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                colorResource(id = R.color.backgroundCardColor)
            ),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // A null showDiscount falls back to false, so callers that omit it never show the
        // discount.
        PriceView(showDiscount ?: false, totalAmount, currency)
    }
}

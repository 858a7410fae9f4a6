/*
 * Draws a fare summary block: a full-width separator line, then a padded, card-coloured panel
 * holding an expandable section. ExpandableSection keeps a saved expanded flag, and tapping
 * anywhere on its column flips it. While the flag is true, the caller's breakdown content is shown
 * with an animation. The total row sits outside the animated part, so it stays on screen in both
 * states.
 */
package com.elnerel.flight.confirmation.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.elnerel.flight.details.views.TotalAmountSection
import com.newtravel.R

@Composable
fun FareDetailsBreakdown(
    totalAmount: String,
    priceBreakDownDetails:@Composable ()-> Unit
){
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = colorResource(id = R.color.colorSeparator)
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.backgroundCardColor))
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            // The breakdown lambda is passed through unchanged; ExpandableSection alone decides
            // when it is shown.
            ExpandableSection(totalAmount = totalAmount){
                priceBreakDownDetails.invoke()
            }
        }

    }
}

@Composable
fun ExpandableSection(
    totalAmount:String,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // rememberSaveable keeps the flag across recomposition and configuration changes. It starts as
    // true, so the breakdown is visible on first display.
    var isExpanded by rememberSaveable { mutableStateOf(true) }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null
            ) {
                // Each tap toggles the flag, which both animates the content in or out and changes
                // the argument given to the total row below.
                isExpanded = !isExpanded
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        // When collapsed, only the content inside this block animates away. TotalAmountSection's
        // third argument is true exactly while the section is collapsed.
        AnimatedVisibility(
            visible = isExpanded,
            modifier = Modifier.fillMaxWidth()
        ) {
           content.invoke()
        }
        // fixed part
        TotalAmountSection(totalAmount, false, !isExpanded)
    }
}

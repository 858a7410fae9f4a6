/*
 * Defines row-scoped composable content showing one line of bold white confirm-selection text. The
 * text sits at the start of its own row and is centred vertically.
 */
package com.elnerel.flight.checkout.selectService.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elnerel.common.views.compose.getBoldText
import com.newtravel.R

import kotlin.text.Typography

internal object AddBaggageOptionsViewLambda1 {
    /**
     * The lambda runs in the caller's RowScope but lays out its own Row, so the 8 dp vertical
     * padding and alignment apply only inside that nested row.
     */
    val `lambda-1`: @Composable (RowScope.() -> Unit) = {
        Row(
            modifier = Modifier.padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // maxLines = 1 keeps a long translated label from wrapping and growing the row. Text
            // and colour are read from resources during composition, so they follow the current
            // configuration.
            Text(text = stringResource(R.string.confirm_selection), color = colorResource(R.color.white), fontSize = 16.sp, maxLines = 1, style = Typography.getBoldText())
        }
    }
}

/*
 * Defines row content showing the localized continuer_to_checkout string in white bold text, sized
 * from a dimension resource, with 5dp vertical padding.
 */
package com.elnerel.accommodation.details.hotelDetails.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elnerel.common.views.compose.MainText
import com.elnerel.common.views.compose.getBoldText
import com.newtravel.R
import kotlin.text.Typography

/**
 * Typed as a RowScope extension so it can fill the content slot of a Row-based component such as a
 * button.
 */
val packageOptionsLambda: @Composable RowScope.() -> Unit = {
    MainText(
        modifier = Modifier.padding(
            horizontal = 0.dp,
            vertical = 5.dp
        ),
        text = stringResource(id = R.string.continuer_to_checkout),
        color = Color.White,
        style = Typography.getBoldText(),
        textSizeRes = R.dimen._13ssp,
    )
}

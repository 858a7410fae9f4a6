/*
 * Defines row content that shows the localized booking agreement string in bold 16sp text, with
 * vertical padding only.
 */
package com.elnerel.accommodation.details.hotelDetails.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elnerel.common.views.compose.getBoldText
import kotlin.text.Typography

/**
 * Typed as a RowScope extension so it can be passed directly as the content slot of a Row-based
 * composable.
 */
val cancelationPolicyLambda: @Composable RowScope.() -> Unit = {
    val agreeWithPolicy = stringResource(id = com.newtravel.R.string.booking_I_agree)
    Text(
        text = agreeWithPolicy,
        modifier = Modifier.padding(
            horizontal = 0.dp,
            vertical = 6.dp
        ),
        fontSize = 16.sp,
        style = Typography.getBoldText()
    )
}

package com.elnerel.common.gift.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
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

/*
 * Draws a row of equal-width stat columns, each with a large highlighted value above a small
 * label. BookingMainStats decides which stats appear and formats their values, and MainStat draws
 * one column. MainStat uses Modifier.weight, which exists only inside a Row, so it is declared as
 * a RowScope extension and can only be called from the Row here.
 */
package com.elnerel.profile.profile.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elnerel.common.PriceManager
import com.elnerel.common.views.compose.boldText
import com.elnerel.common.views.compose.regularText
import com.newtravel.R
import kotlin.text.Typography

/**
 * The profile's headline totals side by side: hotels (left out when null), flights and the amount
 * saved in SAR. Missing values show as 0.
 */
@Composable
fun BookingMainStats(
    numHotel: Int?,
    numFlight: Int?,
    numSaved: Float?,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        // With a null hotel count the row has only two columns. Equal weights then split the width
        // in halves instead of thirds.
        numHotel?.let {
            MainStat(stringResource(R.string.total_hotel), it.toString())
        }
        MainStat(stringResource(R.string.total_flight), (numFlight ?: 0).toString())
        // The saved amount is formatted by PriceManager with the SAR code, and null is formatted
        // as zero rather than left out.
        MainStat(
            stringResource(R.string.total_saved),
            PriceManager.formatDecimalPrice(numSaved ?: 0f, "SAR"),
        )
    }
}

@Composable
private fun RowScope.MainStat(title: String, value: String) {
    // weight(1f) gives every column the same share of the row, however long its text is.
    Column(
        modifier = Modifier.weight(1f),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = value,
            color = colorResource(R.color.highlightTextColor),
            fontSize = 18.sp,
            textAlign = TextAlign.Center,
            style = Typography.boldText,
        )
        Text(
            text = title,
            color = colorResource(R.color.text_color),
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            style = Typography.regularText,
        )
    }
}

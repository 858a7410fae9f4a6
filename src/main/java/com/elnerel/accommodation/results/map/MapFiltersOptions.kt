/*
 * Draws a full-width row of two equal-width buttons, the first for filters and the second for the
 * list. Each button is built by Option from a drawable, a string resource and a click lambda, and
 * the caller's lambdas go straight to the buttons' onClick.
 */
package com.elnerel.accommodation.results.map

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elnerel.common.views.compose.getBoldText
import com.newtravel.R
import kotlin.text.Typography

@Composable
fun MapFiltersOptions(openFilter: () -> Unit, openList: () -> Unit) {
    Row(
        Modifier.fillMaxWidth(),
        Arrangement.Start,
        Alignment.Top
    ) {
        // Both options use weight(1f), so they split the width left after the spacer equally; in a
        // 360dp row each gets (360 - 4) / 2 = 178dp.
        Option(
            modifier = Modifier
                .weight(1f),
            icon = R.drawable.hotels_filter_ic,
            text = R.string.HOTEL_FILTER,
            callback = openFilter
        )

        // Together with the 2dp horizontal padding Option adds on each side, the visible gap
        // between the two buttons is 2 + 4 + 2 = 8dp.
        Spacer(Modifier.width(4.dp))

        Option(
            modifier = Modifier
                .weight(1f),
            icon = R.drawable.hotels_list_ic,
            text = R.string.HOTEL_LIST,
            callback = openList
        )
    }
}

@Composable
fun Option(
    modifier: Modifier,
    @DrawableRes icon: Int,
    @StringRes text: Int,
    callback: () -> Unit
) {
    // The padding is appended to the caller's modifier, so the weight set by MapFiltersOptions
    // still applies. Only the container color is set on the button, and the text sets its own
    // color.
    Button(
        callback,
        modifier.padding(horizontal = 2.dp),
        shape = RoundedCornerShape(6.dp),
        colors = ButtonDefaults.buttonColors(colorResource(R.color.surface_secondary)),
    ) {

        // A null content description marks the icon as decorative, so the label text beside it is
        // what describes the button.
        Image(painterResource(icon), null, modifier = Modifier.size(24.dp))

        Spacer(Modifier.width(8.dp))

        // The color and the 16sp size given here are set on top of the bold style returned by
        // getBoldText.
        Text(
            text = stringResource(text),
            style = Typography.getBoldText(),
            color = colorResource(R.color.colorPrimary),
            fontSize = 16.sp
        )

    }
}

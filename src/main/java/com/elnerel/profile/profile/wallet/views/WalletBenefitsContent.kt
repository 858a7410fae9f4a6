/*
 * Holds a composable lambda on ColumnScope that draws a wallet benefits panel. It stacks a header
 * row with an info icon and a bold title, a centred illustration, a description paragraph and
 * three starred benefit items. Spacers add room at the top and bottom. Because it is stored as a
 * value rather than declared as a function, a host can pass it to any slot that expects
 * ColumnScope content.
 */
package com.elnerel.profile.profile.wallet.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elnerel.common.views.compose.MainText
import com.elnerel.common.views.compose.boldRTLText
import com.newtravel.R
import kotlin.text.Typography

/**
 * The ColumnScope receiver lets a host hand this straight to a column-content parameter; the body
 * still lays out its own inner Column.
 */
internal val benefitsLambda: (@Composable() (ColumnScope.() -> Unit)) =

        @Composable {
        // Inner padding comes from a dimension resource, so it follows the project's scaled sizes
        // rather than a fixed dp value.
        Column(
                modifier =Modifier.padding(dimensionResource(id = R.dimen._13ssp)) ,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                )   {
        Spacer(modifier = Modifier.height(8.dp))
        Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
        ) {
                // With a null content description, accessibility services treat this icon as
                // decorative and skip it.
                Image(
                        painter = painterResource(R.drawable.info_benefits),
                        contentDescription = null,
                        modifier = Modifier.wrapContentSize()
                )

                // weight(1f) gives the title whatever width remains after the icon and the 12 dp
                // gap, so long text wraps instead of pushing the icon out.
                MainText(
                        modifier = Modifier.weight(1f),
                        text = stringResource(R.string.jwakBenefitTitle),
                        style = Typography.boldRTLText, textSizeRes = R.dimen._14ssp
                )
        }
        Row(
                Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
        ) {
                // The illustration is boxed at 212 by 139 dp, and ContentScale.Fit scales it to
                // fit inside that box while keeping its aspect ratio.
                Image(
                        painter = painterResource(R.drawable.benfeits_ic),
                        contentDescription = "",
                        modifier = Modifier
                                .width(212.dp)
                                .height(139.dp),
                        contentScale = ContentScale.Fit
                )

        }

        MainText(
                modifier = Modifier.padding(bottom = 8.dp),
                text = stringResource(R.string.jwakBenefitDesc),
                textSizeRes = R.dimen._14ssp
        )
        // All three items share the same star drawable and differ only in their text resource; the
        // icon is passed positionally after the named text.
        WalletBenefitItem(
                text = stringResource(R.string.benfeits_item1),
                R.drawable.star_benefits
        )
        WalletBenefitItem(
                text = stringResource(R.string.benfeits_item2),
                R.drawable.star_benefits
        )
        WalletBenefitItem(
                text = stringResource(R.string.benfeits_item3),
                R.drawable.star_benefits
        )
        // Matches the 8 dp spacer at the top so the panel has even padding above and below.
        Spacer(modifier = Modifier.height(8.dp))
}
}

/*
 * Builds the wallet summary card in Compose. MainWalletCard maps a WalletStats into plain values
 * and wraps MyWalletCard in a titled, clickable ProfileCardView. MyWalletCard draws the
 * tier-styled body with the points, their converted amount and a tinted image. Click handling
 * lives only in the outer card, and MyWalletCard takes only plain parameters, so it holds no state
 * of its own.
 */
package com.elnerel.profile.profile.wallet.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.views.compose.MainText
import com.elnerel.model.profile.response.WalletStats
import com.elnerel.profile.profile.compose.ProfileCardView
import com.elnerel.profile.profile.compose.TierCardItem
import com.newtravel.R

@Composable
fun MainWalletCard(
    walletStats: WalletStats,
    onWalletClick: () -> Unit,
) {
    ProfileCardView(
        title = stringResource(id = R.string.wallet),
        content = {
            MyWalletCard(
                cardName = walletStats.currentTierName.toString(),
                color = walletStats.currentLevelTier.color,
                badge = walletStats.currentLevelTier.badge,
                points = walletStats.currentPoints.toString(),
                equivalentAmount = walletStats.equivalentBalanceAmount?.toFloat() ?: 0f,
                currency = stringResource(id = R.string.sar_currency)
            )
        },
        onClick = {
            onWalletClick.invoke()
        }
    )
}

@Composable
fun MyWalletCard(
    cardName: String,
    color: Int,
    badge: Int,
    points: String,
    equivalentAmount: Float,
    currency: String
) {
    TierCardItem(
        cardName = cardName,
        backgroundColorRes = color,
        imageRes = badge
    ) {
        Row(
            modifier = Modifier
                .background(colorResource(id = R.color.wallet_bg_color))
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // weight(1f) gives the text column all the width left after the fixed 88dp image, so
            // long amounts wrap instead of pushing the image out of the row.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                MainText(text = stringResource(id = R.string.your_balance))

                // Only the number is enlarged to 33sp and made bold. The trailing space and the
                // localized points word keep the default MainText style.
                MainText(
                    annotatedText = buildAnnotatedString {
                        withStyle(SpanStyle(fontSize = 33.sp, fontWeight = FontWeight.Bold)) {
                            append(StringUtils.formatNumberWithCommas(points))
                        }
                        append(" ")
                        append(stringResource(id = R.string.points))
                    }
                )

                // PriceManager formats the amount with a fixed "SAR" code, and the result fills
                // the wallet_equvilant_amount template.
                MainText(
                    text = stringResource(
                        id = R.string.wallet_equvilant_amount,
                        StringUtils.formatWith(PriceManager.formatDecimalPrice(equivalentAmount, "SAR"))
                    ),
                    color = colorResource(id = R.color.text_color_static),
                )

            }

            // The image is decorative and has no content description. It is pinned to the bottom
            // edge of the row and tinted with the tier color so that it matches the card.
            Image(
                painter = painterResource(id = R.drawable.jawwak),
                contentDescription = null,
                modifier = Modifier
                    .size(88.dp)
                    .align(Alignment.Bottom),
                colorFilter = ColorFilter.tint(colorResource(id = color))
            )

        }
    }
}

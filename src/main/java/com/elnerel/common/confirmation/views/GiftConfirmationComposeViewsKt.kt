/*
 * Renders the gift add-ons of a confirmation screen with Jetpack Compose in two layouts: a
 * borderless card listing each gift with its price and an optional clickable gift-center link, and
 * a pricing block with a header and numbered gift rows. Both layouts draw each gift through
 * GiftConfirmationRow, which shows a title, optional parenthesised details, a right-aligned price
 * and an optional divider below. A price of exactly 0.0f is shown as the free string; any other
 * price is text from the gift's getPrice with the caller's rate and currency. In a row's text,
 * characters between the first and last tilde are struck through.
 */
package com.elnerel.common.confirmation.views

import androidx.annotation.DimenRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.elnerel.common.views.compose.MainCard
import com.elnerel.common.views.compose.MainText
import com.elnerel.common.views.compose.getBoldText
import com.elnerel.common.views.compose.getRegularText
import com.elnerel.model.AlmatarGift
import com.newtravel.R
import kotlin.text.Typography

@Composable
fun ConfirmationGiftsList(
    list: List<AlmatarGift> = emptyList(),
    rate: Float,
    currency: String,
    showGiftCenter: Boolean,
    onGiftCenterClick: () -> Unit = {}
) {
    MainCard(hasBorder = false) {
        // Bottom padding is zero, so the space under the last item comes from that row's own
        // vertical padding or the gift-center row's padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(R.dimen.padding_with_card_view),
                    top = dimensionResource(R.dimen.padding_with_card_view),
                    end = dimensionResource(R.dimen.padding_with_card_view),
                    bottom = 0.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            MainText(
                text = stringResource(R.string.add_ons_gifts),
                textSizeRes = R.dimen.large_text_view
            )
            // Only the last gift row gets a divider, and only when the gift-center link follows
            // it. With three gifts and showGiftCenter true, only index 2 shows one. With
            // showGiftCenter false, no gift row shows one.
            list.forEachIndexed { index, almatarGift ->
                GiftConfirmationRow(
                    title = almatarGift.shortDescription.orEmpty(),
                    style = Typography.getBoldText(),
                    textSize = R.dimen.medium_text_view,
                    price = if (almatarGift.price == 0.0f) stringResource(R.string.free) else almatarGift.getPrice(
                        rate,
                        currency
                    ),
                    showDivider = (index == list.size - 1 && showGiftCenter)
                )
            }
            if (showGiftCenter) {
                // Clicking anywhere in the padded row calls onGiftCenterClick. The weighted label
                // pushes the arrow to the row's end.
                Row(
                    modifier = Modifier
                        .padding(
                            top = dimensionResource(R.dimen.marginSDP),
                            bottom = dimensionResource(R.dimen.marginSDP)
                        )
                        .clickable { onGiftCenterClick() },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    MainText(
                        modifier = Modifier.weight(1f),
                        text = stringResource(id = R.string.gift_center),
                        style = Typography.getBoldText()
                    )
                    Image(
                        painter = painterResource(id = R.drawable.ic_arrow),
                        contentDescription = stringResource(id = R.string.gift_center)
                    )
                }
            }
        }
    }
}

@Composable
fun ConfirmationGiftsPricing(
    list: List<AlmatarGift> = emptyList(),
    rate: Float,
    currency: String
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header row has no price and keeps the default showDivider of true, so a divider sits
        // under the header as well as under each gift row.
        GiftConfirmationRow(
            title = stringResource(R.string.add_ons_gifts),
            textSize = R.dimen._10ssp
        )
        // Numbering uses the list position, super gifts included. For types [Super Gift, other,
        // other], the titles are the super_gift string, then "gift 2" and "gift 3".
        list.forEachIndexed { index, almatarGift ->
            val title = when (almatarGift.type) {
                "Super Gift" -> stringResource(R.string.super_gift)
                else -> "${stringResource(R.string.gift)} ${index + 1}"
            }
            GiftConfirmationRow(
                title = title,
                textSize = R.dimen._10ssp,
                details = almatarGift.shortDescription.orEmpty(),
                price = if (almatarGift.price == 0.0f) stringResource(R.string.free) else almatarGift.getPrice(
                    rate,
                    currency
                )
            )
        }
    }
}

@Composable
fun GiftConfirmationRow(
    modifier: Modifier = Modifier,
    title: String = "",
    style: TextStyle = Typography.getRegularText(),
    @DimenRes textSize: Int = R.dimen.medium_text_view,
    details: String = "",
    price: String = "",
    showDivider: Boolean = true,
    @DimenRes verticalPadding: Int = R.dimen.marginSDP
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = dimensionResource(verticalPadding)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When details is empty, descText is the title followed by a single trailing space.
            val newDetails = if (details.isNotEmpty()) "($details)" else ""
            val descText = "$title $newDetails"
            MainText(
                annotatedText = buildAnnotatedString {
                    // text between the first and last '~' is shown struck through
                    val indexOfFirst = descText.indexOfFirst { it == '~' }
                    val indexOfLast = descText.indexOfLast { it == '~' }
                    // With no tilde, or only one tilde, the text is appended unchanged and any
                    // single tilde stays visible.
                    if (indexOfFirst == -1 || indexOfLast == -1 || indexOfFirst == indexOfLast) {
                        append(descText)
                    } else {
                        // The tildes themselves are dropped, and the struck part is padded with a
                        // space on each side. For "Gift (~50~ 30)", the result is "Gift (", then "
                        // 50 " struck through, then " 30)". Any tildes between the first and last
                        // one stay inside the struck part.
                        append(descText.substring(0, indexOfFirst))
                        withStyle(SpanStyle(textDecoration = TextDecoration.LineThrough)) {
                            append(
                                " ${
                                    descText.substring(
                                        indexOfFirst + 1,
                                        indexOfLast
                                    )
                                } "
                            )
                        }
                        append(descText.substring(indexOfLast + 1))
                    }
                }, style = style,
                textSizeRes = textSize
            )
            // The weighted spacer takes all free width, so the price sits at the row's end.
            Spacer(modifier = Modifier.weight(1f))
            MainText(text = price, style = Typography.getBoldText(), textSizeRes = textSize)
        }
        if (showDivider) {
            Divider(
                color = colorResource(id = R.color.colorSeparator)
            )
        }
    }
}

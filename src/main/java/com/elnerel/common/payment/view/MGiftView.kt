/*
 * Draws the add-on gift section of a payment screen with Jetpack Compose. GiftPriceList takes a
 * nullable list of AvailableGift and hands each gift's short description and a price label to
 * GiftPriceItem, which draws them as one row. The price label is the localized free string when
 * the selling price is zero, and otherwise the gift's formatted price for the given currency and
 * rate. GiftPriceItem then picks the label colour by comparing the label against that same free
 * string. A description may mark one span with tildes, and the row draws that span struck through.
 */
package com.elnerel.common.payment.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.elnerel.common.views.compose.MainText
import com.elnerel.common.views.compose.boldText
import com.elnerel.common.views.compose.regularText
import com.elnerel.model.payment.response.AvailableGift
import com.newtravel.R
import kotlin.text.Typography

@Composable
internal fun GiftPriceItem(
    description: String = "",
    price: String = ""
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(id = R.dimen._1sdp)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            MainText(
                annotatedText = buildAnnotatedString {
                    // For "Gift ~100~ now" the first tilde is at 5 and the last at 9. The row
                    // shows "Gift ", then " 100 " struck through, then " now".
                    val firstIndex = description.indexOf('~')
                    val secondIndex = description.lastIndexOf('~')
                    // check if spannable string contains the strikethrough tag and second index greater than first
                    if (firstIndex != -1 && secondIndex != -1 && secondIndex > firstIndex) {
                        // keep the first part as is
                        append(description.substring(0, firstIndex))
                        // get the sub string between the string ranges on which there is  String strike through
                        withStyle(SpanStyle(textDecoration = TextDecoration.LineThrough)) {
                            // The struck text gets a space on each side. Any tildes between the
                            // outer pair stay inside the struck text.
                            append(" " + description.substring(firstIndex + 1, secondIndex) + " ")
                        }
                        // keep the second part as is
                        append(description.substring(secondIndex + 1, description.length))
                    } else {
                        // With no tilde, or only one tilde (first and last index are then equal),
                        // the description is shown unchanged, including that tilde.
                        append(description)
                    }
                },
                style = Typography.regularText,
                align = TextAlign.Start,
                textSizeRes = R.dimen.medium_text_view,
            )
            // The weighted spacer takes all the spare width, so the price sits at the end of the
            // row.
            Spacer(modifier = Modifier.weight(1f))
            // The price gets the positive colour only when its text equals the localized free
            // string, which GiftPriceList passes for zero-priced gifts.
            Text(
                text = price,
                color = colorResource(
                    id =
                        if (price == stringResource(id = R.string.free))
                            R.color.text_positive
                        else
                            R.color.text_color
                ),
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }
}

@Composable
fun GiftPriceList(
    list: List<AvailableGift>?,
    egpRate: Float,
    currency: String
) {
    // A null or empty list draws nothing at all, not even the title or the divider.
    list?.run {
        if (isNotEmpty()) Column(
            modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen._5sdp), end = dimensionResource(id = R.dimen._5sdp))
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            MainText(
                modifier = Modifier.padding(
                    bottom = dimensionResource(id = R.dimen._5sdp)
                ),
                text = stringResource(id = R.string.addon_title),
                style = Typography.boldText,
                textSizeRes = R.dimen.large_text_view
            )

            forEach {
                GiftPriceItem(
                    description = it.shortDescription ?: "",
                    price = if (it.sellingPrice == 0f) {
                        stringResource(id = R.string.free)
                    } else {
                        it.getSellingPrice(
                            currency = currency,
                            roe = egpRate
                        )
                    }
                )
            }
            // A single divider follows the last gift row and separates the section from what comes
            // after it.
            Divider(
                modifier = Modifier.padding(
                    top = dimensionResource(id = R.dimen._5sdp),
                    bottom = dimensionResource(id = R.dimen._5sdp)
                ),
                color = colorResource(id = R.color.colorSeparator)
            )
        }
    }
}

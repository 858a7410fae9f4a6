/*
 * Renders a discount offer as a Compose popup body, with an icon beside a headline and description
 * on top and a row holding a dismiss button and a claim button below. Colors come from the ad
 * template's discount theme and fall back to green color resources when the template is null.
 * Clicks are not handled here: they are passed up, with dismiss calling onDismissRequest and claim
 * calling onClaimOffer with the ad id.
 */
package com.elnerel.common.discount_popup

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.elnerel.common.views.compose.MainText
import com.elnerel.common.views.compose.getBoldText
import com.elnerel.common.views.compose.getSemiBoldText
import com.elnerel.model.AvailableAd
import com.newtravel.R
import kotlin.text.Typography

@Composable
fun DiscountNotificationView(
    availableAd: AvailableAd,
    onClaimOffer: (String) -> Unit,
    onDismissRequest: () -> Unit,
) {
    val template = availableAd.template
    // The theme is null whenever the template is null, and every use of it below then takes its
    // green fallback resource.
    val theme = template?.getDiscountTheme()
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .background(colorResource(id = theme?.backgroundColor ?: R.color.green_popup_background_color)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.wrapContentHeight(),
        ) {
            // The padding is applied after the fixed 100dp size, so it sits inside that box and
            // the drawn image is smaller than 100dp. The image has an empty content description,
            // and a null iconUrl is passed to the loader as the model.
            AsyncImage(
                modifier = Modifier
                    .size(size = 100.dp)
                    .padding(dimensionResource(id = R.dimen.padding_with_card_view)),
                model = template?.iconUrl,
                contentDescription = "",
                contentScale = ContentScale.Crop,
            )

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A missing headline renders as an empty string rather than skipping the text, so
                // its top and bottom padding still takes up space.
                MainText(
                    modifier = Modifier.padding(top = 20.dp, bottom = 4.dp),
                    text = template?.headline1 ?: "",
                    style = getBoldText(Typography),
                    color = colorResource(id = theme?.textColor ?: R.color.green_headline_text_color),
                    align = TextAlign.Start,
                    textSizeRes = R.dimen._13sdp
                )

                // This block runs only when the template and its description are both non-null, so
                // the non-null assertion on the template is reached only in that case. Unlike the
                // headline, this text color is read straight from the theme with no fallback
                // resource.
                template?.description?.let { description ->
                    MainText(
                        modifier = Modifier.padding(end = 16.dp),
                        text = description,
                        align = TextAlign.Start,
                        color = colorResource(id = availableAd.template!!.getDiscountTheme().textColor),
                        textSizeRes = R.dimen._11sdp,
                    )
                }


            }
        }

        // Both buttons carry weight 1f, so they split the row's width equally. The end margin on
        // the dismiss button and the start margin on the claim button together form the gap
        // between them.
        Row(
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.padding_with_card_view)),

            ) {

            val dismissBtnShape = RoundedCornerShape(6.dp)
            // The border comes after the padding in the modifier chain, so it outlines the inset
            // button rather than the full weighted cell. The container is transparent, so only the
            // themed border marks the button's edge.
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = dimensionResource(R.dimen.margin_sdp_with_ticket_view),
                        end = dimensionResource(R.dimen.margin_sdp_with_ticket_view),
                        bottom = dimensionResource(R.dimen.padding_with_card_view)
                    )
                    .border(width = 1.dp, colorResource(id = theme?.buttonColor ?: R.color.green_button_background_color), shape = dismissBtnShape)
                    .weight(weight = 1f),
                onClick = { onDismissRequest() },
                shape = dismissBtnShape,
                colors = ButtonDefaults.buttonColors(containerColor = colorResource(id = R.color.transparent)),
            ) {
                // The label color uses the theme's dismiss color, which is separate from the
                // border color used above.
                MainText(
                    modifier = Modifier.padding(vertical = 6.dp),
                    text = stringResource(id = R.string.dismiss),
                    style = getSemiBoldText(Typography),
                    color = colorResource(id = theme?.dismissBtnColor ?: R.color.green_dismiss_button_text_color),
                    textSizeRes = R.dimen._13ssp,
                )
            }


            val ctaBtnShape = RoundedCornerShape(6.dp)
            // The claim button is filled with the same theme color that draws its border. When
            // addId is null, orEmpty turns it into an empty string, so the callback always
            // receives a non-null value.
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(weight = 1f)
                    .padding(
                        start = dimensionResource(id = R.dimen.margin_sdp_with_ticket_view),
                        top = dimensionResource(id = R.dimen.margin_sdp_with_ticket_view),
                        bottom = dimensionResource(id = R.dimen.padding_with_card_view)
                    ).border(width = 1.dp, colorResource(id = theme?.buttonColor ?: R.color.green_button_background_color), shape = ctaBtnShape),
                onClick = { onClaimOffer(availableAd.addId.orEmpty()) },
                shape = ctaBtnShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(id = theme?.buttonColor ?: R.color.green_button_background_color)
                ),
            ) {
                // The label color is a fixed resource, not a theme value, and a missing ctaText
                // shows as empty text.
                MainText(
                    modifier = Modifier.padding(vertical = 6.dp),
                    text = template?.ctaText ?: "",
                    style = getSemiBoldText(Typography),
                    color = colorResource(id = R.color.button_text_color),
                    textSizeRes = R.dimen._13ssp
                )
            }
        }
    }
}

/*
 * Renders a contact screen in Jetpack Compose: a background-filled column holding one card with a
 * heading, a description, two tappable channel rows, a divider and a logo. The public
 * ContactUsComposeView is the entry point. It forwards each caller-supplied callback unchanged to
 * the private ContactUsChannelView, which draws one row as its own card and runs the callback on
 * tap. Neither function holds state, so every render depends only on resources and the two
 * callbacks.
 */
package com.elnerel.more.more.contactUs.views

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elnerel.common.views.compose.MainCard
import com.elnerel.common.views.compose.MainText
import com.elnerel.common.views.compose.getRegularText
import com.elnerel.common.views.compose.getSemiBoldText
import com.newtravel.R
import kotlin.text.Typography

/**
 * Draws one channel as a card with the icon and a sentence stacked on the left and an arrow on the
 * right. The title resource is used twice: as the icon's content description and as the format
 * argument of R.string.start_chatting_via, so one resource both labels the icon and fills the
 * sentence. Because indication is null, a tap runs clickListener with no visual press feedback.
 */
@Composable
private fun ContactUsChannelView(
    @DrawableRes icon: Int,
    @StringRes title: Int,
    clickListener: () -> Unit,
) {
    // The modifier chain applies padding before clickable, so the top margin that separates this
    // card from the content above sits outside the tappable region in this chain. clickListener is
    // wrapped in a lambda rather than passed directly, which gives the same call on each tap.
    MainCard(
        modifier = Modifier
            .padding(top = dimensionResource(R.dimen.marginSDP))
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                onClick = { clickListener() }
            ),
    ) {
        // The inner Column uses weight(1f, fill = true), so it takes all the width left after the
        // arrow image is measured. This pins the arrow to the end edge however long the translated
        // sentence is. The text column is top-aligned, while the arrow centers itself vertically
        // against the row's full height.
        Row(
            modifier = Modifier.padding(dimensionResource(R.dimen.marginSDP)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            content = {
                Column(
                    modifier = Modifier
                        .weight(1f, true)
                        .padding(end = dimensionResource(R.dimen.marginSDP)),
                    content = {
                        Image(
                            painter = painterResource(icon),
                            contentDescription = stringResource(title),
                            modifier = Modifier.size(dimensionResource(R.dimen._33sdp)),
                        )
                        MainText(
                            modifier = Modifier.padding(top = dimensionResource(R.dimen.marginSDP_with_card_view)),
                            text = stringResource(R.string.start_chatting_via, stringResource(title)),
                            textSizeRes = R.dimen.large_text_view,
                            style = Typography.getSemiBoldText(),
                        )
                    }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                )
                Image(
                    painter = painterResource(R.drawable.ic_arrow_right),
                    contentDescription = stringResource(R.string.empty),
                    modifier = Modifier.align(Alignment.CenterVertically),
                )
            },
        )
    }
}

/**
 * Public entry for the screen. whatsAppClickListener drives the first channel row and
 * instagramClickListener the second. The rows always appear in that order, and neither callback is
 * called anywhere else.
 */
@Composable
fun ContactUsComposeView(
    whatsAppClickListener: () -> Unit,
    instagramClickListener: () -> Unit
) {
    // The outer Column fills the available space and paints the white_smoke background. The card
    // inside wraps its content height, so the background shows below the card when the content is
    // shorter than the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.white_smoke)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            MainCard(
                modifier = Modifier
                    .padding(dimensionResource(R.dimen.marginSDP))
                    .wrapContentHeight(),
            ) {
                // Children stack top to bottom with no arrangement spacing, so all gaps come from
                // each child's own top or vertical padding. Horizontal padding is zero on the
                // divider and the logo, so the divider spans the full inner width of this padded
                // column.
                Column(
                    modifier = Modifier.padding(dimensionResource(R.dimen.marginSDP)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    content = {
                        MainText(
                            text = stringResource(R.string.we_are_available_24_7_to_assist_you),
                            textSizeRes = R.dimen._16ssp,
                            style = Typography.getSemiBoldText(),
                            color = colorResource(R.color.buttonColor),
                        )
                        MainText(
                            modifier = Modifier.padding(top = dimensionResource(R.dimen.marginSDP_with_card_view)),
                            text = stringResource(R.string.contact_us_through_social_media_channels_and_we_will_be_happy_to_help_you),
                            textSizeRes = R.dimen._12ssp,
                            style = Typography.getRegularText(),
                            color = colorResource(R.color.dim_grey),
                        )

                        ContactUsChannelView(
                            R.drawable.ic_whatsapp_logo,
                            R.string.contact_us_whatsapp,
                            whatsAppClickListener
                        )
                        ContactUsChannelView(
                            R.drawable.ic_instagram_logo,
                            R.string.contact_us_instagram,
                            instagramClickListener
                        )

                        Divider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 0.dp, vertical = dimensionResource(R.dimen.marginSDP)),
                            color = colorResource(R.color.third_color_300)
                        )

                        Image(
                            painter = painterResource(R.drawable.ic_home_logo),
                            contentDescription = stringResource(R.string.empty),
                            modifier = Modifier.padding(horizontal = 0.dp, vertical = dimensionResource(R.dimen.marginSDP_with_card_view)),
                        )
                    }
                )
            }
        }
    )
}

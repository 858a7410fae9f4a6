/*
 * Renders a gift add-on picker with Jetpack Compose: a headed list of gift cards, each with a
 * checkbox, an HTML title and description, prices, an optional quota message, a logo and an
 * expandable detail card. AvailableGiftView scans allAvailableGifts for checked gifts by
 * replication type and passes the two flags it gets to every SelectGiftRow, which uses them to
 * decide whether its checkbox can be toggled. Checkbox taps change no state here; they go up
 * through onSelect to the caller's onChange. A row shows the new check only after the caller
 * recomposes it with a gift whose checked value changed. TextWithHtmlValue wraps an Android
 * TextView for all HTML text, while TitleView and getSmallTextView supply the detail-card heading
 * and the locale-dependent quota text style.
 */
package com.elnerel.common.gift.view

import android.os.Build
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import coil.compose.AsyncImage
import com.elnerel.common.LocaleManager
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.views.compose.MainCard
import com.elnerel.common.views.compose.MainText
import com.elnerel.common.views.compose.getBoldRTLText
import com.elnerel.common.views.compose.getOldPriceText
import com.elnerel.common.views.compose.getRegularText
import com.elnerel.model.payment.response.AvailableGift
import com.elnerel.model.payment.response.GiftReplicationType
import com.elnerel.model.payment.response.PaymentGift
import com.newtravel.R

/**
 * Shows a heading and one SelectGiftRow for each entry in every data item's gifts list; a null
 * gift, null data or null gifts list leaves only the heading. The rows come from data[].gifts, but
 * only checked gifts in allAvailableGifts set the two selection flags. Every selection reaches
 * onChange with reset fixed to false.
 */
@Composable
fun AvailableGiftView(
    gift: PaymentGift?=null,
    isDisabled: Boolean,
    rate: Float,
    currency: String,
    onChange: (reset: Boolean, gift: AvailableGift, state: Boolean) -> Unit = { _, _, _ -> }
) {
    // True when at least one checked gift in allAvailableGifts has the UnCombinable replication
    // type; false when gift or its list is null or nothing matches.
    val notCombinable = gift
        ?.allAvailableGifts
        ?.any { it.checked && it.replicationType == GiftReplicationType.UnCombinable.type }
        ?: false

    // The same scan, this time for checked gifts of the Combinable type.
    val combinable = gift
        ?.allAvailableGifts
        ?.any { it.checked && it.replicationType == GiftReplicationType.Combinable.type }
        ?: false

    // True when any checked gift has either type. For example, one checked Combinable gift and no
    // checked UnCombinable gift gives notCombinable false, combinable true and isAnyCombinable
    // true.
    val isAnyCombinable = notCombinable || combinable


    Column(
        modifier = Modifier
            .background(colorResource(R.color.backgroundCardColor), RoundedCornerShape(12.dp))
            .fillMaxWidth(),

    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.margin_sdp_with_ticket_view))) {
            MainText(modifier = Modifier.padding(
                start = dimensionResource(R.dimen.marginSDP),
                top = 6.dp,
                end = dimensionResource(R.dimen.marginSDP),
                bottom = dimensionResource(R.dimen.a_card_radius_hotel),
            ),
                text = stringResource(R.string.select_addons),
                style = Typography.getRegularText(),
                color = colorResource(R.color.text_color),
                textSizeRes = R.dimen.title,
            )
            // Inside this loop, gift names the row's AvailableGift and hides the PaymentGift
            // parameter. allowCombinable receives isAnyCombinable and allowUnCombinable receives
            // notCombinable.
            gift?.data?.forEach { data ->
                data.gifts?.forEach { gift ->
                    SelectGiftRow(gift = gift,
                        allowCombinable = isAnyCombinable,
                        allowUnCombinable = notCombinable,
                        rate = rate,
                        currency = currency,
                        onSelect = { _gift, _state ->
                            onChange(false, _gift, _state)
                        },
                        isDisabled = isDisabled)
                }
            }
        }

    }

}

/**
 * Draws one gift card: a checkbox row with the title and a see more/see less toggle, then the
 * short description and a price row with quota message and logo. When expanded, a nested card with
 * the full description follows. The only state kept here is expanded; it is local to this row and
 * starts collapsed, while the checked value always comes from gift.checked.
 */
@Composable
fun SelectGiftRow(
    gift: AvailableGift,
    allowUnCombinable: Boolean = true,
    allowCombinable: Boolean = true,
    rate: Float,
    currency: String,
    isDisabled: Boolean,
    onSelect: (gift: AvailableGift, state: Boolean) -> Unit = { _, _ -> }
) {
    // Because && binds tighter than ||, this reads (!checked && (allowUnCombinable ||
    // (UnCombinable && allowCombinable))) || Super. With the flags AvailableGiftView passes: while
    // an UnCombinable gift is checked, every unchecked gift gets true. While only Combinable gifts
    // are checked, an unchecked UnCombinable gift gets true and an unchecked Combinable gift gets
    // false. A checked gift gets false unless it is Super, and a Super gift always gets true.
    val enable =  !gift.checked && (allowUnCombinable || (gift.replicationType == GiftReplicationType.UnCombinable.type && allowCombinable)) || gift.replicationType == GiftReplicationType.Super.type
    // A true value turns the regular checkbox off, so enable being true means the row cannot be
    // toggled; isDisabled from the caller disables the row whatever its type.
    val isGiftDisabled = isDisabled ||  enable
    // Remembered per row, so the flag survives recomposition but resets if the row leaves the
    // composition.
    var expanded by remember { mutableStateOf(false) }
    MainCard(modifier = Modifier.padding(
        start = dimensionResource(R.dimen.marginSDP),
        end = dimensionResource(R.dimen.marginSDP),
        bottom = dimensionResource(R.dimen.marginSDP)),
        backgroundColorRes = gift.giftTheme.backgroundColor,
        elevationRes = R.dimen.margin_sdp_with_ticket_view,
        borderColorRes = gift.giftTheme.borderColor,
        content = {
            Column(modifier = Modifier.fillMaxWidth().padding(vertical = dimensionResource(R.dimen.margin_sdp_with_ticket_view))
                .wrapContentHeight()) {
                // to select uncombinable or combinable
                Row(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val _gift = gift
                    val isSelected = _gift.checked
                    // Keyed on isSelected, so this state is rebuilt whenever gift.checked changes;
                    // nothing else writes to it.
                    var isChecked = remember(isSelected) {
                        mutableStateOf(isSelected)
                    }
                    // Rows passing this check get a read-only checkbox that shows gift.checked in
                    // disabled colours and has an empty change handler, so they never call
                    // onSelect.
                    if (gift.isSuperGiftReplicationTypeMatch(gift.replicationType)) {
                        Checkbox(
                            checked = isSelected,
                            onCheckedChange = { },
                            enabled = false,
                            colors = CheckboxDefaults.colors(
                                disabledCheckedColor = colorResource(R.color.surface_secondary_disabled),
                                checkmarkColor = colorResource(R.color.text_color_disabled)
                            )
                        )
                    } else {
                        // A tap only reports the requested value through onSelect. The box stays
                        // as drawn until the caller recomposes this row with a changed
                        // gift.checked, which re-keys the remembered state. The lambda parameter
                        // isChecked hides the state variable above.
                        Checkbox(
                            checked = isChecked.value,
                            onCheckedChange = { isChecked ->
                                onSelect(_gift, isChecked)
                                             },
                            modifier = Modifier.padding(0.dp),
                            enabled = !isGiftDisabled,
                            colors = CheckboxDefaults.colors(
                                checkedColor = colorResource(R.color.iconColorOnSurfaceSecondary),
                                uncheckedColor = colorResource(R.color.iconColorOnSurfaceSecondary),
                                checkmarkColor = colorResource(R.color.white),    // white tick
                            )
                        )

                    }
                    // weight(1f) gives the title whatever width is left after the checkbox, the
                    // toggle text and the arrow, which pushes those two to the row end.
                    Box(modifier = Modifier
                        .padding(end = dimensionResource(R.dimen.marginSDP_with_card_view))
                        .weight(1f),
                        contentAlignment = Alignment.TopStart) {
                        TextWithHtmlValue(gift.title ?: "")
                    }

                    // This label and the arrow image below flip the same expanded flag, so either
                    // one opens or closes the detail card.
                    MainText(
                        modifier = Modifier.padding(
                            start = dimensionResource(R.dimen.marginSDP_with_card_view),
                            end = dimensionResource(R.dimen.marginSDP_with_card_view),
                        ).clickable { expanded = !expanded },
                        text = if (expanded) stringResource(R.string.see_less) else stringResource(R.string.see_more),
                        style = Typography.getRegularText(),
                        color = colorResource(R.color.iconColorOnSurfaceSecondary),
                        textSizeRes = R.dimen.a_card_radius_hotel,
                    )

                    // The arrow points down while collapsed and up while expanded; its end padding
                    // sits inside the fixed 30dp size.
                    Image(painter = painterResource(if(!expanded) R.drawable.ic_down_arrow else R.drawable.ic_top_arrow),
                        contentDescription = "",
                        modifier = Modifier.size(30.dp)
                            .padding(end = dimensionResource(R.dimen._6sdp)).clickable { expanded = !expanded },
                        colorFilter = ColorFilter.tint(colorResource(R.color.iconColorOnSurfaceSecondary)))
                }

                //define the gift description
                Box(modifier = Modifier
                    .padding(start = dimensionResource(R.dimen.marginSDP_with_card_view),
                    end = dimensionResource(R.dimen.marginSDP_with_card_view)),
                    contentAlignment = Alignment.TopStart) {
                    gift.formattedShortDescription?.let { TextWithHtmlValue(it) }
                }

                // define price details price, remaining quota and logo
                Row(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = dimensionResource(R.dimen.margin_sdp_with_ticket_view)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(modifier = Modifier.wrapContentWidth(),
                        horizontalAlignment = Alignment.Start) {
                        // Old price
                        gift.oldSellingPrice?.let {
                            // A null or zero old price hides the old-price line entirely.
                            if (it != 0f) {
                                MainText(
                                    text = gift.getOldSellingPrice(currency, rate),
                                    style = Typography.getOldPriceText(),
                                    color = colorResource(R.color.text_color_static),
                                    textSizeRes = R.dimen.small_text_view
                                )
                            }
                        }

                        // Selling price / Free
                        val sellingPriceText = if (gift.sellingPrice == 0f) {
                            // A selling price of exactly 0f shows the free label; any other value
                            // is formatted by getSellingPrice with the caller's currency and rate.
                            stringResource(R.string.free)
                        } else {
                            gift.getSellingPrice(currency, rate)
                        }

                        // The same zero test picks the colour: text_positive for free gifts and
                        // highlightTextColor for priced ones.
                        val sellingPriceColor = if (gift.sellingPrice == 0f) {
                            colorResource(R.color.text_positive)
                        } else {
                            colorResource(R.color.highlightTextColor)
                        }

                        MainText(
                            text = sellingPriceText,
                            style = Typography.getBoldRTLText(),
                            color = sellingPriceColor,
                            textSizeRes = R.dimen._14sdp
                        )
                    }

                    // Remaining quota (only if exists)
                    if (!gift.remainingQuotaMessage.isNullOrEmpty()) {
                        // weight(1f) lets the quota message fill the middle of the price row,
                        // which keeps the logo at the far end.
                        Row(modifier = Modifier.weight(1f).padding(start = 8.dp, top = 2.dp, end = 8.dp),
                            verticalAlignment = Alignment.CenterVertically){
                            Image(
                                painter = painterResource(id = R.drawable.time_ic),
                                contentDescription = "",
                                modifier = Modifier.wrapContentSize(),
                            )
                            MainText(
                                modifier = Modifier.padding(
                                    start = dimensionResource(R.dimen.marginSDP_with_card_view),
                                    end = dimensionResource(R.dimen.marginSDP_with_card_view)
                                ).wrapContentWidth(),
                                text = gift.remainingQuotaMessage,
                                style = getSmallTextView(),
                                color = colorResource(R.color.text_negative),
                                textSizeRes = R.dimen.a_card_radius_hotel,
                            )
                        }
                    }else{
                        // With no message, this spacer takes the same weighted space, so the logo
                        // stays at the row end in both cases.
                        Spacer(modifier = Modifier.weight(1f))
                    }

                    // Gift logo image
                    AsyncImage(
                        model = gift.logo,
                        contentDescription = stringResource(R.string.empty),
                        modifier = Modifier.height(dimensionResource(R.dimen._13sdp)).padding(top = 2.dp),
                        placeholder = painterResource(R.drawable.logo_gift_default),
                        contentScale = ContentScale.FillHeight
                    )

                }

                //expanded card
                if(expanded) {

                    // The nested card has a dash_color border only when gift.isDefaultTheme()
                    // returns true, and it uses the theme's expanded background colour.
                    MainCard(modifier = Modifier.padding(
                        start = dimensionResource(R.dimen.margin_sdp_with_ticket_view),
                        end = dimensionResource(R.dimen.margin_sdp_with_ticket_view),
                        top = dimensionResource(R.dimen.margin_sdp_with_ticket_view),
                        bottom = dimensionResource(R.dimen.margin_sdp_with_ticket_view)),
                        backgroundColorRes = gift.giftTheme.expandedBackgroundColor,
                        hasBorder = gift.isDefaultTheme(),
                        elevationRes = R.dimen.margin_sdp_with_ticket_view,
                        borderColorRes = R.color.dash_color,
                        content = {
                            Column(Modifier.padding(8.dp)) {
                                // The heading is optional and tinted with the theme's
                                // imageTintColor, which TitleView resolves as a colour resource
                                // id.
                                gift.fullDescriptionTitle?.let { title ->
                                    TitleView(title = title,
                                        color = gift.giftTheme.imageTintColor)
                                }

                                // Only bottom padding is set, giving a fixed vertical gap here
                                // even when no heading is drawn.
                                Spacer(
                                    Modifier.padding(
                                        0.dp,
                                        0.dp,
                                        0.dp,
                                        dimensionResource(R.dimen.margin_sdp_with_ticket_view)
                                    )
                                )

                                // Drawn only when a URL is present: full width, fixed height,
                                // stretched by FillBounds and clipped to rounded corners.
                                gift.formattedFullDescriptionAttachment?.let { url ->
                                    AsyncImage(
                                        model = url,
                                        contentDescription = stringResource(R.string.empty),
                                        modifier = Modifier.height(dimensionResource(R.dimen._80sdp)).fillMaxWidth().padding(bottom = dimensionResource(R.dimen.margin_sdp_with_ticket_view)).clip(RoundedCornerShape(6.dp)),
                                        contentScale = ContentScale.FillBounds
                                    )
                                }
                                // A null full description is passed as an empty string, so the
                                // TextView is still created but shows nothing.
                                TextWithHtmlValue(gift.fullDescription?:"")
                            }
                        })

                }
            }
        })
}

/**
 * Shows title as HTML-converted text inside an embedded TextView. The factory runs once, when the
 * view is created, so the colour resource is applied only then. The update block runs on
 * composition and recomposition and sets the text from StringUtils.fromHtml, with leading and
 * trailing whitespace trimmed off.
 */
@Composable
fun TextWithHtmlValue(title: String, @ColorRes color: Int = R.color.text_color){
    AndroidView(
        factory = { context ->
            TextView(context).apply {
                // MATCH_PARENT width and WRAP_CONTENT height make the TextView span its Compose
                // parent and grow with its text.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                // color is a resource id, resolved through ContextCompat against the view's own
                // context.
                this.setTextColor(ContextCompat.getColor(context, color))
            }
        },
        update = { textView ->
            textView.text = StringUtils.fromHtml(title).trim()
        }
    )
}

/**
 * Draws a star icon and then the HTML title, both in the given colour resource; Top alignment
 * keeps the icon level with the first line of a multi-line title.
 */
@Composable
fun TitleView(title: String, color:Int) {
    Row(modifier = Modifier.wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {

        Image(painter = painterResource(R.drawable.star_gift),
            contentDescription = "",
            modifier = Modifier.wrapContentSize().padding(end = 4.dp),
            colorFilter = ColorFilter.tint(colorResource(color))
        )
        TextWithHtmlValue(title, color)
    }
}

/**
 * Returns a bold text style for the quota message whose font and direction depend on
 * LocaleManager.isArabic(); it builds a new FontFamily on every call.
 */
fun getSmallTextView(): TextStyle {
    val localeManager = LocaleManager
    // In Arabic, sf_rounded_arabic is used only on API 26 (O) and above; lower API levels and all
    // other locales use rubik_regular.
    val rtlFontResId = if (localeManager.isArabic()) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            R.font.sf_rounded_arabic
        } else {
            R.font.rubik_regular
        }
    } else {
        R.font.rubik_regular
    }

    val fontFamily = FontFamily(
        androidx.compose.ui.text.font.Font(rtlFontResId)
    )

    // Text direction is forced to Rtl for Arabic and Ltr otherwise, whatever the content's own
    // script.
    return  androidx.compose.ui.text.TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Bold,
        textDirection = if (localeManager.isArabic()) androidx.compose.ui.text.style.TextDirection.Rtl else androidx.compose.ui.text.style.TextDirection.Ltr )
}

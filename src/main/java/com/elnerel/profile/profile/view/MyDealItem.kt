/*
 * Renders a horizontally scrolling card of coupon tiles, one dashed tile per AppliedCoupon, inside
 * a ProfileCardView. MyDeals builds a Row of MyDealItem tiles and passes it to the card as its
 * content. Each tile shows a type icon, a bold headline from getCouponDescription, the coupon's
 * own description, an optional validity date and a copy-code strip. Tapping the strip hands the
 * coupon code to the caller's callback. getCouponDescription reads string and plural resources
 * from a Context, so the tile calls it with LocalContext.current.
 */
package com.elnerel.profile.profile.view

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.views.compose.DashView
import com.elnerel.common.views.compose.MainText
import com.elnerel.common.views.compose.getBoldText
import com.elnerel.common.views.compose.getRegularText
import com.elnerel.model.accommodation.AppliedCoupon
import com.elnerel.model.accommodation.DiscountType
import com.elnerel.profile.profile.compose.ProfileCardView
import com.newtravel.R

@Composable
fun MyDeals(
    publicCoupon: List<AppliedCoupon>,
    onClickedUseCoupon: (String) -> Unit
) {
    // The lambda has a ColumnScope receiver so it can fill ProfileCardView's content slot; the
    // card adds only vertical padding, and the tiles supply their own horizontal spacing.
    val view: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The first tile gets 16dp start padding and the others get 8dp. Added to the Row's
            // 8dp spacedBy, neighbouring tiles end up 16dp apart, the same as the leading edge
            // inset.
            publicCoupon.forEachIndexed { index, appliedCoupon ->
                MyDealItem(
                    icon = appliedCoupon.productType.icon,
                    coupon = appliedCoupon,
                    onClickedUseCoupon = onClickedUseCoupon,
                    modifier = Modifier
                        .padding(
                            start = if (index == 0) 16.dp else 8.dp
                        )
                )
            }
        }
    }
    ProfileCardView(
        title = stringResource(id = R.string.my_deals),
        content = view,
        contentPadding = PaddingValues(
            top = 12.dp,
            bottom = 12.dp
        )
    )
}

@Composable
fun MyDealItem(
    icon: Int,
    coupon: AppliedCoupon,
    onClickedUseCoupon: (String) -> Unit,
    modifier : Modifier
) {
    // Tiles range from 150dp to 221dp wide, so long headlines wrap instead of stretching the
    // scrolling row, and they are at least 105dp tall.
    DashView(
        modifier
            .widthIn(min = 150.dp, max = 221.dp)
            .heightIn(min = 105.dp)

    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            CouponTypeIcon(icon)
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                modifier = Modifier.heightIn(min = 60.dp)
            ) {
                // The headline appears only when a discount or points type is set. It can still be
                // empty text when both values are null, empty or "0", because getCouponDescription
                // then appends nothing.
                if (coupon.pointsType != null || coupon.discountType != null) {
                    MainText(
                        text = getCouponDescription(LocalContext.current, coupon),
                        modifier = Modifier.fillMaxWidth(),
                        style = getBoldText(Typography),
                        textSizeRes = R.dimen._14sdp,
                    )
                }
                // A null couponDescription shows as empty text, and the 60dp minimum on this
                // column keeps tile heights even.
                MainText(
                    text = coupon.couponDescription ?: "",
                    color = colorResource(R.color.text_color_static),
                    textSizeRes = R.dimen._10ssp
                )
            }

            // The validity row is drawn only for a non-blank expireAt, so it never shows a label
            // without a date.
            if (!coupon.expireAt.isNullOrBlank()) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    MainText(
                        text = stringResource(id = R.string.Validity), modifier = Modifier.padding(
                            end = 5.dp
                        ), style = getRegularText(Typography),
                        color = colorResource(R.color.text_color_static)
                    )
                    MainText(
                        text = coupon.expireAt?.let { CalendarUtils.localDateToDDMMYYYY(it) } ?: "",
                        color = colorResource(R.color.text_color_static),
                        textSizeRes = R.dimen._10ssp
                    )
                }
            }
            // clickable comes after background and padding, so the tap area is the region inside
            // the 8dp padding; moving it earlier would also make the padded border tappable.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        colorResource(R.color.surface_secondary_coupon),
                        shape = RoundedCornerShape(4.dp)
                    )
                    .padding(8.dp)
                    .clickable {
                        // A coupon without a code ignores taps and never calls onClickedUseCoupon.
                        coupon.code?.let { onClickedUseCoupon(it) }
                    },
                horizontalArrangement = Arrangement.spacedBy(
                    4.dp,
                    Alignment.CenterHorizontally
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_copy_flat),
                    null,
                    tint = colorResource(R.color.icon_primary_interactive)
                )
                // The text is one line and ellipsized, so a long code is cut at the end rather
                // than widening the tile past 221dp.
                MainText(
                    annotatedText = buildAnnotatedString {
                        // The text is the label, the splitter string and a space, followed by the
                        // code in bold.
                        append(stringResource(R.string.copy_code_deals))
                        append(stringResource(id = R.string.timer_splitter))
                        append(" ")
                        withStyle(
                            style = SpanStyle(fontWeight = FontWeight.Bold),
                        ) {
                            append(coupon.code)
                        }
                    },
                    color = colorResource(R.color.iconColorOnSurfaceSecondary),
                    textSizeRes = R.dimen._10ssp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}

@Composable
private fun CouponTypeIcon(icon: Int) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // With a 28dp box and 5.5dp padding, the inner space is 28 − 2 × 5.5 = 17dp. The Icon's
        // 24dp size request is therefore held to 17dp by the incoming constraints.
        Box(
            modifier = Modifier
                .size(28.dp)
                .background(
                    colorResource(R.color.mainBackground),
                    RoundedCornerShape(3.dp)
                )
                .padding(5.5.dp),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(icon),
                modifier = Modifier.size(24.dp),
                tint = colorResource(R.color.purple_gift_tint_color),
                contentDescription = null,
            )
        }
    }
}

// Builds the discount text followed by the points text, joined by a comma when both are present.
fun getCouponDescription(context: Context, coupon: AppliedCoupon): String {
    val discountStringBuilder = StringBuilder()

    // Only the literal string "0" counts as zero, so a value such as "0.0" still produces text.
    // The VALUE branch calls toFloat, which throws on non-numeric text.
    if (!coupon.discountValue.isNullOrEmpty() && coupon.discountValue != "0") {
        // A VALUE discount is shown as a price in SAR through PriceManager, for example "10"
        // becomes coupon_value filled with the formatted 10.0. Any other type is shown as a
        // percentage using the raw string.
        if (coupon.discountType == DiscountType.VALUE.type) {
            discountStringBuilder.append(
                context.resources.getString(
                    R.string.coupon_value,
                    PriceManager.formatDecimalPrice(
                        coupon.discountValue?.toFloat() ?: 0f,
                        "SAR"
                    )
                )
            )
        } else {
            discountStringBuilder
                .append(
                    context
                        .resources
                        .getString(R.string.coupon_percentage_value, coupon.discountValue)
                )
        }
    }
    // The points part follows the same "0" rule. The discount_comma separator, with spaces around
    // it, is added only when discount text already exists, so points alone never start with a
    // comma.
    if (!coupon.pointsValue.isNullOrEmpty() && coupon.pointsValue != "0") {
        if (discountStringBuilder.isNotEmpty())
            discountStringBuilder.append(" " + context.getString(R.string.discount_comma) + " ")

        // For VALUE points, the plural form and the format argument both come from the integer
        // count, for example "50" gives the equivalentPoints quantity string for 50. A non-integer
        // value falls back to 0 for both.
        if (coupon.pointsType == DiscountType.VALUE.type) {
            discountStringBuilder
                .append(
                    StringUtils.formatWith(
                        context.resources.getQuantityString(
                            R.plurals.equivalentPoints,
                            coupon.pointsValue?.toIntOrNull() ?: 0
                        ),
                        coupon.pointsValue?.toIntOrNull() ?: 0
                    )
                )
        } else {
            // Any other points type uses the cashback string with the raw pointsValue and applies
            // no number formatting.
            discountStringBuilder
                .append(
                    context
                        .resources
                        .getString(R.string.cashback, coupon.pointsValue)
                )
        }
    }
    // The result is empty when neither a discount nor points value passes its check.
    return discountStringBuilder.toString()
}

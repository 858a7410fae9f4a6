/*
 * Renders the hotel checkout price summary as a Compose column: a heading, a row pairing the hotel
 * name with the total rooms price, then a lazy list of room lines followed by optional add-on,
 * coupon and wallet lines, each group closed by a separator. Coupon and wallet values come from
 * the view model's flows, collected as Compose state so the summary recomposes whenever either
 * emits. With a null model both deduction rows are left out and only rooms and gifts appear.
 */
package com.elnerel.accommodation.checkout.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.elnerel.accommodation.checkout.viewModel.PaymentViewModel
import com.elnerel.common.PriceManager
import com.elnerel.common.payment.view.PriceBreakDownItem
import com.elnerel.common.payment.view.SubPriceBreakdown
import com.elnerel.common.views.compose.getBoldText
import com.elnerel.common.views.compose.getRegularText
import com.elnerel.common.views.compose.getSemiBoldText
import com.elnerel.model.payment.response.AvailableGift
import com.newtravel.R

@Composable
fun HotelsPriceBreakdown(
    name: String,
    rooms: List<String>,
    totalRoomsPrice: String,
    gifts: List<AvailableGift>,
    model: PaymentViewModel?,
) {
    val paddingModifier = Modifier
        .padding(16.dp)
    // Collecting at the top level subscribes the whole composable to coupon updates. Only the
    // pair's second part decides visibility, so an empty second value hides the coupon row, and a
    // null model gives a null cp and a false showCoupon.
    val cp = model?.couponFlow?.collectAsState()?.value
    val showCoupon = cp?.second?.isNotEmpty() == true
    val wp = model?.walletFlow?.collectAsState()?.value
    // Any wallet amount other than exactly zero, negative included, counts as a deduction. With a
    // null model this comparison is true, but the wallet row is still emitted only inside the
    // model?.let block below.
    val showWallet = wp?.first != 0f

    // Configuration reports the height already in dp units, so the .dp wrap keeps the number
    // unchanged; the result caps the list height below.
    val screenHeightPixels = LocalConfiguration.current.screenHeightDp
    val screenHeightDp = screenHeightPixels.dp

    Column(
        modifier = paddingModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.price_summary_details),
            color = colorResource(id = R.color.text_color),
            fontSize = 16.sp,
            style = Typography.getBoldText(),
        )

        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 8.dp)
        ){
            // The title row spans from the parent start to the price start with fillToConstraints,
            // so a long hotel name wraps in the space left of the price instead of running under
            // it. The 8dp end padding keeps a gap between them.
            val (title, price) = createRefs()
            Row(
                Modifier
                    .padding(end = 8.dp)
                    .constrainAs(title) {
                        start.linkTo(parent.start)
                        end.linkTo(price.start)
                        width = Dimension.fillToConstraints
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = name,
                    color = colorResource(id = R.color.text_color),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Start,
                    style = Typography.getSemiBoldText(),
                )
            }
            Text(
                text = totalRoomsPrice,
                color = colorResource(id = R.color.text_color),
                fontSize = 16.sp,
                modifier = Modifier
                    .constrainAs(price) {
                        // The price is pinned only to the parent end, so it keeps its own text
                        // width and the name takes whatever remains.
                        end.linkTo(parent.end)
                    },
                style = Typography.getRegularText(),
            )
        }

        // heightIn gives the lazy list a finite maximum of one screen height. If the rows need
        // more than that, the list scrolls inside the bound rather than growing past it.
        LazyColumn(modifier = Modifier.heightIn(min = 0.dp, max = screenHeightDp)) {
            items(rooms){ room ->
                SubPriceBreakdown(room, modifier= Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp))
            }

            // The extra 8dp before the separator is added only when add-on lines follow. The
            // divider after the rooms is emitted either way.
            if(gifts.isNotEmpty()){
                item {
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }

            item {
                Divider(
                    modifier = Modifier
                        .padding(vertical = 10.dp)
                        .height(1.dp),
                    color = colorResource(id = R.color.separator)
                )
            }

            if(gifts.isNotEmpty()){
                // Each gift shows its giftName, falling back to shortDescription when that is
                // null. It is tagged as included in the total amount, so it reads as part of the
                // price rather than an extra charge.
                items(gifts){ item ->
                    PriceBreakDownItem(
                        stringResource(id = R.string.addon_title),
                        "${item.giftName ?: item.shortDescription}",
                        stringResource(id = R.string.included_in_total_amount)
                    )
                }
                item {
                    Divider(
                        modifier = Modifier
                            .padding(vertical = 10.dp).height(1.dp),
                        color = colorResource(id = R.color.separator)
                    )
                }
            }

            // Deductions follow a fixed order, coupon first and then wallet, each closed by its
            // own separator.
            model?.let {
                if(showCoupon) {
                    item {
                        // The coupon pair's first part fills the middle text, and its second part
                        // is shown with a leading minus. For example, a second value of "10"
                        // displays as " - 10 ".
                        PriceBreakDownItem(
                            stringResource(id = R.string.coupon),
                            model.couponFlow.collectAsState().value.first,
                            " - ${model.couponFlow.collectAsState().value.second} "
                        )
                    }

                    item {
                        Divider(
                            modifier = Modifier
                                .padding(vertical = 10.dp).height(1.dp),
                            color = colorResource(id = R.color.separator)
                        )
                    }
                }

                if(showWallet) {
                    item {
                        // The wallet row passes null for the middle text. PriceManager formats the
                        // pair's float first part together with its second part, and the result is
                        // shown with a leading minus.
                        PriceBreakDownItem(
                            stringResource(id = R.string.walletTitle),
                            null,
                            " - ${
                                PriceManager.formatDecimalPrice(
                                    model.walletFlow.collectAsState().value.first,
                                    model.walletFlow.collectAsState().value.second
                                )
                            } "
                        )
                    }
                    item {
                        Divider(
                            modifier = Modifier
                                .padding(vertical = 10.dp).height(1.dp),
                            color = colorResource(id = R.color.separator)
                        )
                    }
                }
            }
        }
    }
}

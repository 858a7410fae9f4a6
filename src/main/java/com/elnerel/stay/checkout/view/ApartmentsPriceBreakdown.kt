/*
 * Draws a checkout price summary: a heading, a row pairing the given name with the given total,
 * one card per room with tax and VAT sub-lines, and then optional coupon and wallet deduction
 * rows. Room figures are formatted from the rooms list with the fixed currency code "SAR". Coupon
 * and wallet values are read from paymentViewModel's flows, so those rows appear, change or vanish
 * when the flows emit. Missing price or tax details are shown as 0 rather than hiding a card.
 */
package com.elnerel.stay.checkout.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.elnerel.accommodation.checkout.viewModel.PaymentViewModel
import com.elnerel.common.PriceManager
import com.elnerel.common.payment.view.BookingInfo
import com.elnerel.common.payment.view.PriceBreakDownItem
import com.elnerel.common.payment.view.SubPriceBreakdown
import com.elnerel.common.views.compose.getBoldText
import com.elnerel.common.views.compose.getRegularText
import com.elnerel.common.views.compose.getSemiBoldText
import com.elnerel.stay.domain.Room
import com.newtravel.R

/**
 * The totalRoomsPrice text is displayed exactly as passed in; it is not summed from the rooms
 * list, so callers must keep the two consistent.
 */
@Composable
fun ApartmentsPriceBreakdown(
    name: String,
    rooms: List<Room>,
    totalRoomsPrice: String,
    paymentViewModel: PaymentViewModel
) {
    Column(
        modifier = Modifier
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.price_summary_details),
            color = colorResource(id = R.color.text_color),
            fontSize = 16.sp,
            style = Typography.getBoldText()
        )

        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
        ) {
            // These two refs tie the name row and the total together, so the name's width depends
            // on where the total sits.
            val (title, amount) = createRefs()
            Row(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .constrainAs(title) {
                        start.linkTo(parent.start)
                        // Ending the name at the start of the amount, with fillToConstraints,
                        // makes a long name wrap in the space left of the price instead of running
                        // under it.
                        end.linkTo(amount.start)
                        width = Dimension.fillToConstraints
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = name,
                    color = colorResource(id = R.color.text_color),
                    fontSize = 16.sp,
                    style = Typography.getSemiBoldText(),
                    textAlign = TextAlign.Start

                )
            }
            Text(
                text = totalRoomsPrice,
                modifier = Modifier.constrainAs(amount) {
                    // The amount is pinned only at its end, so it keeps its natural width on the
                    // right and the name takes whatever width remains.
                    end.linkTo(parent.end)
                },
                color = colorResource(id = R.color.text_color),
                fontSize = 16.sp,
                style = Typography.getRegularText()
            )
        }

        LazyColumn {
            // Each room becomes one card whose title puts the reserved count before the name, so a
            // count of 2 and a name of "Deluxe" give "2 Deluxe"; a null priceDetails shows the
            // formatted value of 0f.
            items(rooms) { room ->

                BookingInfo(
                    title = "${room.noOfReservedRoom} ${room.roomName}",
                    price = (PriceManager.formatPrice(room.priceDetails?.total ?: 0f, "SAR")),
                    content = {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // A null taxDetails makes both this line and the VAT line below show
                            // the formatted value of 0f.
                            SubPriceBreakdown(
                                stringResource(id = R.string.summary_taxes),
                                PriceManager.formatPrice(room.taxDetails?.tax ?: 0f, "SAR"),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 8.dp)
                            )
                            SubPriceBreakdown(
                                stringResource(id = R.string.summary_vat),
                                PriceManager.formatPrice(room.taxDetails?.vat ?: 0f, "SAR"),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 8.dp)
                            )
                        }
                    }
                )
            }

        }

        // couponFlow is collected with no initial value, so it must be a StateFlow; first fills
        // the subtitle and second is the discount text.
        val coupon by paymentViewModel.couponFlow.collectAsState()
        // An empty discount string hides both the coupon row and its divider; otherwise the text
        // is shown as given between " - " and a trailing space, with no further formatting.
        if (coupon.second.isNotEmpty()) {
            PriceBreakDownItem(
                title = stringResource(R.string.coupon),
                subtitle = coupon.first,
                price = " - ${coupon.second} ",
            )
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                thickness = 1.dp,
                color = colorResource(id = R.color.colorSeparator)
            )
        }


        // wallet.first is the amount, and wallet.second is passed to formatDecimalPrice along with
        // it.
        val wallet by paymentViewModel.walletFlow.collectAsState()
        // This is an exact float comparison, so any non-zero amount, including a negative one,
        // shows the wallet row, and only exactly 0.0f hides it.
        if (wallet.first != 0.0f) {
            PriceBreakDownItem(
                title = stringResource(R.string.walletTitle),
                price = " - ${
                    PriceManager.formatDecimalPrice(
                        wallet.first,
                        wallet.second
                    )
                } ",
            )
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                thickness = 1.dp,
                color = colorResource(id = R.color.colorSeparator)
            )
        }
    }
}

/*
 * Renders a scrollable price breakdown for a flight cart from a nullable FlightCartDetails. A
 * header row shows the passenger count, the trip type and the itinerary total rounded up, followed
 * by a comma-joined summary of passenger types. Each passenger type then gets a block with its
 * base fare and taxes. Add-on services, gifts, wallet credit and a coupon discount appear only
 * when their condition holds, and the service fee row always closes the list. Missing values fall
 * back to zero, empty lists or empty text, while rate and currency feed the gift, discount and
 * service fee formatters.
 */
package com.elnerel.flight.checkout.views

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elnerel.common.PriceManager
import com.elnerel.common.payment.view.BookingInfo
import com.elnerel.common.payment.view.PriceBreakDownItem
import com.elnerel.common.payment.view.SubPriceBreakdown
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.views.compose.getBoldText
import com.elnerel.common.views.compose.getRegularText
import com.elnerel.flight.checkout.selectService.views.AddedServicesSection
import com.elnerel.flight.domain.FlightUtils
import com.elnerel.model.flight.FlightCartDetails
import com.elnerel.model.flight.PassengerConfig
import com.elnerel.model.flight.TripType
import com.newtravel.R

import kotlin.math.ceil
import kotlin.text.Typography

@SuppressLint("Range")
@Composable
fun FlightsPriceBreakdown(
    details: FlightCartDetails?,
    rate: Float?,
    currency: String?,
    modifier: Modifier = Modifier
) {
    // The finite height bound lets the lazy list be measured inside a parent that offers unbounded
    // height; content taller than 2000.dp scrolls within it.
    LazyColumn(
        modifier = modifier.heightIn(
            min = 0.dp, max = 2000.dp
        )
    ) {
        item {
            HorizontalDivider(modifier = Modifier.padding(top = 16.dp))
        }
        item {
            Row(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The count comes from travellers, not from passengerTypes, and falls back to 0
                // when either is null; for example, three travellers on a round trip fill the
                // tickets string with 3 and the trip type text.
                val passengerCount = details?.travellers?.size ?: 0
                val priceCurrency = details?.itinerary?.iteneraryTotalFareCurrency

                val tripType = FlightUtils.getFlightTripType(details?.itinerary)
                // ONEWAY is the only type that uses R.string.one_way; every other type takes the
                // string resource id carried by the enum value.
                val tripTypeText = when (tripType) {
                    TripType.ONEWAY -> stringResource(R.string.one_way)
                    else -> stringResource(tripType.stringResourceId)
                }
                val titleText =
                    stringResource(R.string.tickets, passengerCount, tripTypeText)

                Text(
                    text = titleText,
                    color = colorResource(R.color.text_color),
                    fontSize = 16.sp,
                    style = Typography.getBoldText()
                )

                // The weighted spacer takes up all the free width, so the price that follows sits
                // at the right edge of the row.
                Spacer(modifier = Modifier.weight(1f))


                // The total is rounded up to a whole amount before formatting, so 245.10 shows as
                // 246 and a missing amount shows as 0.
                val priceValue = ceil(details?.itinerary?.iteneraryTotalFareAmount ?: 0f)
                val formattedPrice = PriceManager.formatDecimalPrice(priceValue, priceCurrency.toString())

                Text(
                    text = formattedPrice,
                    color = colorResource(R.color.text_color),
                    fontSize = 16.sp,
                    style = Typography.getBoldText()
                )
            }
        }
        item {
            // The summary is built by concatenation: each entry is pluralised by its count and
            // formatted with that count. A comma with no space goes between entries, so two types
            // give "A,B"; with no passenger types the Text still renders, with empty content.
            var passTypes: String = ""
            val passengerTypes = details?.itinerary?.passengerTypes

            passengerTypes?.forEachIndexed { index, passengerType ->
                passTypes +=
                    StringUtils.formatWith(
                        pluralStringResource(
                            PassengerConfig.getPlurals(
                                passengerType.passengerType ?: ""
                            ), passengerType.count
                        ), passengerType.count
                    )

                if (index != passengerTypes.lastIndex)
                    passTypes += ","
            }

            Text(
                text = passTypes,
                color = colorResource(R.color.colorThird),
                fontSize = 14.sp,
                style = Typography.getRegularText()
            )

        }
        // Each passenger type gets one expandable entry whose title matches its summary label and
        // whose price is the type's totalPrice.
        items(details?.itinerary?.passengerTypes ?: listOf()) { info ->
            val passType = StringUtils.formatWith(
                pluralStringResource(
                    PassengerConfig.getPlurals(info.passengerType ?: ""), info.count
                ), info.count
            )
            BookingInfo(
                title = passType,
                price = info.totalPrice
            ) {
                // The content slot of BookingInfo splits that type's price into base fare and
                // taxes, both shown as the strings already held on the item.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    val baseFare = stringResource(R.string.base_fare)
                    SubPriceBreakdown(
                        title = baseFare,
                        subtitle = info.flightPrice,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp)
                    )

                    SubPriceBreakdown(
                        title = stringResource(R.string.taxes_fees),
                        subtitle = info.taxesPrice,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp)
                    )
                }
            }
        }
        // Shown when any add-on service (auto check-in, baggage or seats) is part of the cart
        if (details?.autoCheckIn?.totalPrice != null || details?.addedBaggage?.legBaggageInfo != null || !details?.selectedSeat?.segmentSeatInfo.isNullOrEmpty()
        ) {
            item {
                AddedServicesSection(details)
            }
        }
        // The gift group only appears for a non-null cart with at least one gift, and a single
        // divider follows the whole group rather than each gift.
        if (details != null && !details.gifts.isNullOrEmpty()) {

            items(details.gifts ?: listOf()) { item ->
                PriceBreakDownItem(
                    title = stringResource(R.string.addon_title),
                    subtitle = item.giftName ?: item.shortDescription.toString(),
                    price = if (item.sellingPrice == 0f) {
                        // Only a selling price of exactly 0f is labelled free; any other value is
                        // formatted through the gift itself.
                        stringResource(R.string.free)
                    } else {
                        // A missing display currency falls back to the cart's total currency, and
                        // a missing rate falls back to 1f, meaning no conversion.
                        item.getSellingPrice(currency ?: details.totalAmountCurrency, rate ?: 1f)
                    }
                )
            }
            item {
                HorizontalDivider()
            }
        }

        // The condition holds whenever isEmpty() does not return true, including when details or
        // wallet is null, in which case the row shows an amount of 0.
        if (details?.wallet?.isEmpty() != true) {
            item {
                PriceBreakDownItem(
                    title = stringResource(R.string.walletTitle),
                    price = " - ${
                        PriceManager.formatDecimalPrice(
                            details?.wallet?.amount ?: 0f,
                            details?.wallet?.currency.toString()
                        )
                    }"
                )
            }
            item {
                HorizontalDivider()
            }
        }

        // The coupon row appears only when the cart reports discounts; like the wallet credit, its
        // amount is shown as a deduction with a leading minus.
        if (details != null && details.hasDiscounts()) {
            item {
                PriceBreakDownItem(
                    title = stringResource(R.string.coupon),
                    subtitle = details.discountsCode,
                    price = " - ${details.getDiscountAmount(currency.toString(), rate ?: 1f)}"
                )
            }
            item {
                HorizontalDivider()
            }
        }
        // The service fee row is always shown; the nullable rate and currency go straight to the
        // fee formatter and its result is turned into a string.
        item {
            PriceBreakDownItem(
                title = stringResource(R.string.service_fees),
                price = details?.itinerary?.serviceFee?.getServiceFeesFormatWithoutPlus(rate, currency).toString()
            )
        }
        item {
            HorizontalDivider()
        }
    }
}

/*
 * Renders a flight checkout price summary in Jetpack Compose: a bottom panel with the total and a
 * proceed button, a lazy list of fare, tax, passenger, service, gift, wallet and discount rows,
 * and collapsible baggage and seat breakdowns. AncillariesPriceBreakdown reveals caller-supplied
 * details when its total is tapped. FlightsPriceBreakdown builds rows from FlightCartDetails and
 * hands services to AddedServicesSection, which nests the baggage card and a seat card holding one
 * SegmentSeatBreakdown per segment. Each collapsible block keeps its own saveable open flag and
 * reports every size change of its body through the expandedListener passed down from the list.
 */
package com.elnerel.flight.checkout.selectService.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elnerel.common.PriceManager
import com.elnerel.common.gift.view.TotalAmountSection
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.views.compose.getBoldText
import com.elnerel.common.views.compose.getRegularText
import com.elnerel.common.views.compose.getSemiBoldText
import com.elnerel.model.flight.AddedBaggage
import com.elnerel.model.flight.FlightCartDetails
import com.elnerel.model.flight.LegBaggageInfo
import com.elnerel.model.flight.PassengerConfig
import com.elnerel.model.flight.SegmentSeatInfo
import com.elnerel.model.flight.SelectedSeat
import com.elnerel.model.flight.response.ancillaries.SeatPosition
import com.elnerel.model.payment.response.AvailableGift
import com.newtravel.R
import kotlin.text.Typography

/**
 * Shows the baggage total in a bordered card whose header row toggles a per-leg list. A null
 * addedBaggage still draws the card, with a zero amount and an empty list.
 */
@Composable
fun AddedBaggageBreakdown(addedBaggage: AddedBaggage?, expandedListener: () -> Unit = {}) {
    // Starts collapsed, and rememberSaveable keeps the open flag across configuration changes such
    // as rotation.
    var isExpanded by rememberSaveable {
        mutableStateOf(false)
    }
    // Padding before and after the border gives a 16 dp gap above the rounded outline and a 16 dp
    // inset inside it.
    Column(
        Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .border(width = 1.dp, color = colorResource(id = R.color.colorSeparator), shape = RoundedCornerShape(6.dp))
            .padding(16.dp)) {
        // A null indication removes the ripple, so a tap anywhere on the header row only flips the
        // open flag.
        Row(
            Modifier
                .fillMaxWidth()
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                    isExpanded = !isExpanded
                },
            verticalAlignment = CenterVertically) {
            Text(
                text = stringResource(R.string.added_baggage),
                color = colorResource(id = R.color.text_color),
                fontSize = 16.sp,
                style = Typography.getRegularText()
            )
            // Missing baggage data gives a zero amount formatted in the fallback currency rather
            // than hiding the price.
            val amount = addedBaggage?.totalPrice ?: 0f
            val currency = addedBaggage?.currency ?: "SAR"
            Spacer(Modifier.weight(1f))
            Text(
                text = PriceManager.formatPrice(amount, currency),
                color = colorResource(id = R.color.colorPrimary),
                fontSize = 16.sp,
                style = Typography.getSemiBoldText()
            )
            // The same arrow image is flipped vertically by a -1 y scale while open. Its
            // description switches between show less and show more for accessibility.
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_down_hotel), contentDescription = stringResource(
                    if (isExpanded) {
                        R.string.show_less
                    } else {
                        R.string.show_more
                    }
                ), modifier = Modifier
                    .padding(start = 8.dp)
                    .scale(1f, (if (isExpanded) -1 else 1).toFloat())
            )
        }
        // onSizeChanged fires on every size change of the animated body, including each frame of
        // the expand and collapse animation, so expandedListener may be called many times for one
        // toggle.
        AnimatedVisibility(
            visible = isExpanded, modifier = Modifier
                .fillMaxWidth()
                .onSizeChanged {
                    expandedListener.invoke()
                }
        ) {
            val legBaggageInfo = addedBaggage?.legBaggageInfo
            Column(Modifier.fillMaxWidth()) {
                // Each leg is reduced on its own: price, weight and pieces are summed over its
                // passengers, so a leg with no passengers shows zeros and empty texts.
                legBaggageInfo?.forEach { legBaggageInfo: LegBaggageInfo ->
                    var weight = 0
                    var pieces = 0
                    var legPrice = 0f
                    legBaggageInfo.passengersBaggageInfo.forEach {
                        legPrice += it.price.total.amount
                        weight += it.extraBaggage.weight
                        pieces += it.extraBaggage.pieces
                    }
                    // Groups passengers by extra-baggage code and labels each group with its
                    // summed piece count and the first entry's description. For example, two
                    // passengers each holding 1 piece of code A described as Large give 2 Large. A
                    // group with an empty description yields an empty string.
                    val sizes = legBaggageInfo.passengersBaggageInfo.groupBy { passengersBaggageInfo ->
                        passengersBaggageInfo.extraBaggage.code
                    }.entries.map { groupedBaggage ->
                        val numberOfPieces = groupedBaggage.value.sumOf { it.extraBaggage.pieces }
                        val description = groupedBaggage.value.firstOrNull()?.extraBaggage?.description.orEmpty().let {
                            if (it.isEmpty()) ""
                            else "$numberOfPieces $it"
                        }
                        description
                    }
                    // Zero pieces yields an empty string instead of a zero count; otherwise the
                    // plural resource chosen by the count is filled with that count.
                    val piecesText = if (pieces == 0) "" else StringUtils.formatWith(pluralStringResource(R.plurals.numberOfPieces, pieces), pieces)
                    val weightUnit: String
                    // first() cannot throw here, because a nonzero weight means the leg has at
                    // least one passenger. The summed weight is labeled with that first
                    // passenger's unit, and a unit equal to kg, ignoring case, is replaced by the
                    // localized kg string.
                    val weightText = if (weight == 0) ""
                    else {
                        weightUnit = legBaggageInfo.passengersBaggageInfo.first().extraBaggage.unit
                        "$weight ${if (weightUnit.lowercase() == "kg") stringResource(R.string.kg) else weightUnit}"
                    }
                    // Both parts go into one format resource, so either may be empty when its
                    // quantity is zero.
                    val singleSizeItem = stringResource(R.string.added_pieces_weight_total, piecesText, weightText)
                    // The size list is dropped when every label is blank. Otherwise all labels,
                    // blank ones included, go on a new line in parentheses, joined by the
                    // localized comma and a space; for example 2 Large and 1 Small become ( 2
                    // Large, 1 Small ).
                    val breakdownText = if (sizes.isNullOrEmpty() || sizes.all { it.isBlank() }) "" else sizes.joinToString(
                        prefix = "\n( ", postfix = " )", separator = stringResource(R.string.comma) + " ", transform = { str -> str } )
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp), verticalAlignment = Alignment.Top) {
                        // The leg label is the departure and arrival city names joined by a dash.
                        Text(
                            text = "${legBaggageInfo.legDepartureCityName} - ${legBaggageInfo.legArrivalCityName}",
                            color = colorResource(id = R.color.text_color_static),
                            fontSize = 14.sp,
                            style = Typography.getRegularText()
                        )
                        Spacer(Modifier.weight(1f))
                        // The leg price uses the first passenger's currency for the whole sum,
                        // falling back to the default currency on a leg with no passengers.
                        Text(
                            text = PriceManager.formatPrice(
                                legPrice, legBaggageInfo.passengersBaggageInfo.firstOrNull()?.price?.total?.currency ?: "SAR"
                            ),
                            color = colorResource(R.color.text_color_static),
                            fontSize = 14.sp,
                            style = Typography.getRegularText()
                        )
                    }
                    // The summary and the optional parenthesized list share one Text, and the
                    // list's leading newline starts it on its own line.
                    Text(
                        text = singleSizeItem + breakdownText,
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(id = R.color.text_color_static),
                        fontSize = 14.sp,
                        style = Typography.getRegularText()
                    )
                }
            }
        }
    }
}

/**
 * Draws the added services header with the combined price, then an auto check-in row and the
 * baggage and seat cards for whichever services exist in details.
 */
@Composable
fun AddedServicesSection(details: FlightCartDetails?, expandedListener: () -> Unit = {}) {
    val autoCheckInPrice = details?.autoCheckIn?.totalPrice
    // The header currency comes from auto check-in, then baggage, then seats, so the summed total
    // is formatted in the currency of the services present.
    val currencyCode = details?.autoCheckIn?.currency ?: details?.addedBaggage?.currency
        ?: details?.selectedSeat?.currency ?: "SAR"

    // The header sums the auto check-in, baggage and seat totals, counting each missing one as
    // zero; for example 30 + 0 + 45 gives 75. A sum of exactly zero shows the free label instead
    // of an amount.
    val autoCheckInPriceLong = (autoCheckInPrice ?: 0f) +
            (details?.addedBaggage?.totalPrice ?: 0f) + (details?.selectedSeat?.totalPrice ?: 0f)

    Row(verticalAlignment = Alignment.Top) {
        Text(
            text = stringResource(R.string.added_services),
            modifier = Modifier
                .wrapContentWidth()
                .padding(top = 16.dp),
            color = colorResource(id = R.color.text_color),
            fontSize = 16.sp,
            style = Typography.getBoldText()
        )
        // The price Text takes the remaining width through weight and aligns its text to the end,
        // leaving the title at its natural width on the left.
        Text(
            text = if (autoCheckInPriceLong == 0f) stringResource(R.string.free)
            else PriceManager.formatPrice(autoCheckInPriceLong, currencyCode),
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(top = 16.dp),
            color = colorResource(id = R.color.text_color),
            fontSize = 16.sp,
            style = Typography.getBoldText(),
            textAlign = TextAlign.End
        )
    }
    // The auto check-in row appears only when its price is non-null. A zero price shows the free
    // label in the positive color; any other amount uses the primary color and the header
    // currency.
    autoCheckInPrice?.let {
        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .border(width = 1.dp, color = colorResource(id = R.color.colorSeparator), shape = RoundedCornerShape(6.dp))
                .padding(16.dp)
            , verticalAlignment = Alignment.Top) {
            Text(
                text = stringResource(R.string.auto_check_in),
                color = colorResource(id = R.color.text_color_static),
                fontSize = 14.sp,
                style = Typography.getRegularText()
            )
            Spacer(Modifier.weight(1f))
            Text(
                text = if (it == 0f) stringResource(R.string.free) else PriceManager.formatPrice(it, currencyCode),
                color = colorResource(id = if (it == 0f) R.color.text_positive else R.color.colorPrimary),
                fontSize = 14.sp,
                style = Typography.getSemiBoldText()
            )
        }
    }
    // The baggage card is added only when leg data exists, and the seat card only when segment
    // data exists, even if that list is empty. Both cards receive the same expandedListener.
    details?.addedBaggage?.legBaggageInfo?.let {
        AddedBaggageBreakdown(details.addedBaggage, expandedListener)
    }
    details?.selectedSeat?.segmentSeatInfo?.let {
        SelectedSeatsBreakdown(details.selectedSeat, expandedListener)
    }
}

/**
 * Bottom checkout panel: a separator, then a card that holds the optional details, the total and
 * the proceed button, all aligned to the end.
 */
@Composable
fun AncillariesPriceBreakdown(
    totalAmount: String,
    subAmount: String?,
    continueButtonClickListener: () -> Unit,
    priceBreakDownDetails: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // The 1 dp separator sits above the card background and sets the panel off from the
        // content above it.
        Divider(
            modifier = Modifier
                .fillMaxWidth(),
            thickness = 1.dp,
            color = colorResource(R.color.colorSeparator)
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.backgroundCardColor))
                .padding(16.dp),
            horizontalAlignment = Alignment.End
        ) {
            // The details start hidden and tapping the total section toggles them. showDiscount
            // follows the same flag, so the discount part of the total shows only while the
            // details are open.
            var isExpanded by rememberSaveable { mutableStateOf(false) }

            if (isExpanded) {
                // weight(1f, fill = false) lets the details take no more height than they need,
                // capped at what is left after the total and the button. verticalScroll scrolls
                // them when they are taller, and a tap anywhere in them collapses the panel again.
                ExpandableSection(Modifier
                    .weight(1f, fill = false)
                    .verticalScroll(rememberScrollState()), onExpanded = {
                    isExpanded = !isExpanded
                }) {
                    priceBreakDownDetails()
                }
            }

            // subAmount is passed as the currency argument of the total section.
            TotalAmountSection(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { isExpanded = !isExpanded },
                totalAmount = totalAmount,
                currency = subAmount,
                showDiscount = isExpanded
            )
            ProceedButton(continueButtonClickListener = continueButtonClickListener)
        }
    }

}

/**
 * Wraps content in a full-width, end-aligned column whose tap, without ripple, calls onExpanded.
 * The caller owns the open state and decides whether to compose this at all.
 */
@Composable
fun ExpandableSection(modifier: Modifier = Modifier, onExpanded: () -> Unit, content: @Composable () -> Unit) {
    Column(
        modifier =
        modifier
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onExpanded)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.End
    ) { AnimatedVisibility(visible = true) { content() } }
}

/**
 * Lists the cart prices as lazy rows in a fixed order: optional title, fares, taxes, one row per
 * passenger type, added services, gifts, wallet, discounts, optional total and a closing thick
 * divider. Every amount except the per-passenger text is formatted with currencyCode, a null one
 * becoming an empty string.
 */
@Composable
fun FlightsPriceBreakdown(
    modifier: Modifier = Modifier,
    details: FlightCartDetails?,
    totalPrice: Float?,
    currencyCode: String?,
    showTitle: Boolean = true,
    showTotal: Boolean = true,
    expandedListener: () -> Unit = {}
) {
    // The 2000 dp maximum gives the lazy list a finite height bound, so it can be measured inside
    // a vertically scrolling parent, where a lazy list with unbounded height fails to measure.
    LazyColumn(modifier.heightIn(min = 0.dp, max = 2000.dp)) {
        if (showTitle) {
            item {
                // An empty price leaves the right side of the title row blank.
                PriceBreakDownItem(title = stringResource(R.string.price_details_title), price = "")
            }
        }

        item {
            PriceBreakDownItem(title = stringResource(R.string.fares_cost), price = PriceManager.formatPrice(details?.itinerary?.iteneraryTotalFareAmount ?: 0f, currencyCode.orEmpty()))
        }

        item {
            PriceBreakDownItem(title = stringResource(R.string.tax), price = PriceManager.formatPrice(details?.itinerary?.iteneraryTotalTaxesAmount ?: 0f, currencyCode.orEmpty()))
        }

        val passengers = details?.itinerary?.passengerTypes ?: emptyList()
        // Each passenger-type row uses a plural title filled with its count and shows that type's
        // totalPrice text as given, without formatting.
        items(passengers) { passengerWithCost ->
            passengerWithCost.run {
                val title = StringUtils.formatWith(pluralStringResource(PassengerConfig.getPlurals(passengerType.orEmpty()), count), count)
                PriceBreakDownItem(title = title, price = this.totalPrice)
            }
        }

        // The services block is emitted when an auto check-in price, baggage legs or a non-empty
        // seat segment list is present.
        if (details?.autoCheckIn?.totalPrice != null || details?.addedBaggage?.legBaggageInfo != null || details?.selectedSeat?.segmentSeatInfo.orEmpty().isNotEmpty()) {
            item {
                AddedServicesSection(details = details, expandedListener = expandedListener)
            }
        }

        val availableGifts = details?.gifts ?: emptyList()
        // Gifts are listed by name and selling price, a missing price counting as zero. The
        // divider after them is added only when at least one gift exists.
        if (!details?.gifts.isNullOrEmpty()) {
            items(availableGifts) { giftItem: AvailableGift ->
                giftItem.run {
                    PriceBreakDownItem(title = this.giftName.orEmpty(), price = PriceManager.formatPrice(this.sellingPrice ?: 0f, currencyCode.orEmpty()))
                }
            }

            item {
                Divider(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp), thickness = 1.dp, color = colorResource(R.color.colorSeparator))
            }
        }

        // The wallet rows appear only when wallet is non-null and not empty. For a null wallet the
        // safe call yields null, which is not equal to false, so nothing is shown.
        if (details?.wallet?.isEmpty() == false) {
            item {
                // The value returned for details is called with this item's scope, and that call
                // emits the wallet content.
                FlightsPriceBreakdownWalletItem(details)(this)
            }

            item {
                Divider(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp), thickness = 1.dp, color = colorResource(R.color.colorSeparator))
            }
        }

        // The discount block shows a subtotal of totalPrice minus the discount amount, then a
        // saved line with that amount; for example a total of 500 and discounts of 50 give a
        // subtotal of 450 and a saving of 50. Inside the item, details is non-null by smart cast
        // from the true check.
        if (details?.hasDiscounts() == true) {
            item {
                Text(
                    text = stringResource(R.string.value_added_services),
                    color = colorResource(id = R.color.text_positive),
                    fontSize = 16.sp,
                    style = Typography.getSemiBoldText()
                )
                PriceBreakDownItem(
                    title = stringResource(R.string.subTotal),
                    price = PriceManager.formatPrice(
                        (totalPrice ?: 0f) - details.getDiscountsAmount(),
                        currencyCode.orEmpty()
                    )
                )

                Text(
                    text = stringResource(R.string.you_saved, PriceManager.formatPrice(details.getDiscountsAmount(), currencyCode.orEmpty())),
                    color = colorResource(id = R.color.text_positive),
                    fontSize = 16.sp,
                    style = Typography.getSemiBoldText()
                )
            }
            item {
                Divider(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp), thickness = 1.dp, color = colorResource(R.color.colorSeparator))
            }
        }

        if (showTotal) {
            item {
                // The total uses details.totalAmount first, then the totalPrice argument, then
                // zero.
                PriceBreakDownItem(
                    title = stringResource(R.string.total),
                    price = PriceManager.formatPrice(details?.totalAmount ?: totalPrice ?: 0f, currencyCode.orEmpty())
                )
            }
        }
        // The closing divider is thicker and uses the disabled text color. It ends the list
        // whether or not the total row is shown.
        item {
            Divider(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp), thickness = 2.dp, color = colorResource(R.color.text_disabled_color))
        }
    }
}

/**
 * One full-width row with a semibold title, an optional regular subtitle under it, and the price
 * text pushed to the end by a weighted spacer.
 */
@Composable
fun PriceBreakDownItem(title: String, subtitle: String? = null, price: String) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        verticalAlignment = Alignment.Top
    ) {
        Column {
            Text(
                text = title,
                color = colorResource(id = R.color.text_color),
                fontSize = 16.sp,
                style = Typography.getSemiBoldText()
            )
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = colorResource(id = R.color.text_color_static),
                    fontSize = 16.sp,
                    style = Typography.getRegularText()
                )
            }
        }
        Spacer(Modifier.weight(1f))
        // The price gets the positive color only when its text equals the localized free string
        // exactly, so callers mark a free item by passing that resource string.
        Text(
            text = price, color = colorResource(
                id = if (price == stringResource(R.string.free)) R.color.text_positive else R.color.text_color
            ), fontSize = 16.sp, fontWeight = FontWeight.Normal
        )
    }
}

/**
 * Full-width, 56 dp primary button whose label defaults to the continue to payment string and
 * whose click goes straight to continueButtonClickListener.
 */
@Composable
fun ProceedButton(buttonTextRes: Int = R.string.continue_to_payment, continueButtonClickListener: () -> Unit) {
    Button(
        onClick = continueButtonClickListener,
        Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .height(56.dp),
        shape = RoundedCornerShape(6.dp),
        colors = ButtonDefaults.buttonColors(colorResource(id = R.color.colorPrimary))
    ) {
        Text(
            text = stringResource(buttonTextRes),
            Modifier.align(CenterVertically),
            color = colorResource(id = R.color.white_in_all),
            fontSize = 16.sp,
            style = Typography.getSemiBoldText()
        )
    }
}

/**
 * Renders one flight segment's seats: a tappable header with the route, seat count, arrow and
 * segment price, then an animated list of each passenger's seat. A segment with no passengers
 * emits nothing.
 */
@Composable
fun SegmentSeatBreakdown(initiallyExpanded: Boolean, segmentSeatInfo: SegmentSeatInfo, expandedListener: () -> Unit) {
    // initiallyExpanded is read only when the state is first created, so later values passed in do
    // not reset the saved flag.
    var isExpanded by rememberSaveable {
        mutableStateOf(initiallyExpanded)
    }
    if (segmentSeatInfo.passengersSeatInfo.isNotEmpty()) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { isExpanded = !isExpanded }
            ,
            verticalAlignment = Alignment.Top
        ) {
            // The header reads departure - arrival: followed by the plural seat count, where the
            // count is the number of passenger entries.
            Text(
                text = "${segmentSeatInfo.segmentDepartureCityName} - ${segmentSeatInfo.segmentArrivalCityName}: ${StringUtils.formatWith(
                    pluralStringResource(
                        R.plurals.numberOfSeats,
                        segmentSeatInfo.passengersSeatInfo.size
                    ),
                    segmentSeatInfo.passengersSeatInfo.size
                )}",
                color = colorResource(id = R.color.colorPrimary),
                fontSize = 14.sp,
                style = Typography.getRegularText()
            )
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_down_hotel), contentDescription = stringResource(
                    if (isExpanded) {
                        R.string.show_less
                    } else {
                        R.string.show_more
                    }
                ), modifier = Modifier
                    .padding(start = 8.dp)
                    .scale(1f, (if (isExpanded) -1 else 1).toFloat())
            )
            // The box takes the width left after the text and the arrow and pins the price to its
            // top end.
            Box(Modifier.weight(1f), contentAlignment = Alignment.TopEnd) {
                val price = (segmentSeatInfo.passengersSeatInfo.sumOf { seatInfo ->
                    seatInfo.price.total.amount
                    .toLong()
                }).let { seatPrice ->
                    if (seatPrice == 0L) {
                        stringResource(R.string.free)
                    } else {
                        // The shown total is summed as a Double and then narrowed to Float for
                        // formatting, in the first passenger's currency or the fallback one.
                        val totalPriceDouble = segmentSeatInfo.passengersSeatInfo.sumOf { seatInfo ->
                            seatInfo.price.total.amount.toDouble() }
                        val totalPrice = totalPriceDouble.toFloat()
                        val currency = segmentSeatInfo.passengersSeatInfo.firstOrNull()?.price?.total?.currency ?: "SAR"
                        PriceManager.formatPrice(totalPrice, currency)
                    }
                }
                Text(
                    text = price, color = Color.Unspecified, fontSize = 14.sp, style = Typography.getRegularText()
                )
            }
        }
        AnimatedVisibility(
            visible = isExpanded, modifier = Modifier
                .fillMaxWidth()
                .onSizeChanged { expandedListener.invoke() }
        ) {
            Column(Modifier.fillMaxWidth()) {
                segmentSeatInfo.passengersSeatInfo.forEach { seatInfo ->
                    Row(Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp), verticalAlignment = Alignment.Top) {
                        // Each passenger line shows the name and the seat as row then column in
                        // parentheses. On a new line it shows the seat position title looked up
                        // from the seat type id.
                        Text(
                            text = "${seatInfo.passengerName} - ( ${seatInfo.seatId.row}${seatInfo.seatId.column} )\n" +
                                    stringResource(SeatPosition.getSeatPosition(seatInfo.seatType.id).titleRes),
                            color = colorResource(id = R.color.text_color_static),
                            fontSize = 14.sp,
                            style = Typography.getRegularText()

                        )
                        Spacer(Modifier.weight(1f))
                        // A seat price of exactly zero shows the free label; otherwise the seat's
                        // own amount and currency are formatted.
                        Text(
                            text = if (seatInfo.price.total.amount == 0f) stringResource(R.string.free)
                            else PriceManager.formatPrice(seatInfo.price.total.amount, seatInfo.price.total.currency),
                            color = colorResource(id = R.color.text_color_static),
                            fontSize = 14.sp,
                            style = Typography.getRegularText(), textAlign = TextAlign.Start
                        )
                    }
                }
            }
        }
    }
}

/**
 * Bordered card with the total seat price and a list of per-segment breakdowns. It is open by
 * default.
 */
@Composable
fun SelectedSeatsBreakdown(selectedSeat: SelectedSeat?, expandedListener: () -> Unit = {}) {
    var isExpanded by rememberSaveable { mutableStateOf(true) }
    Column(
        Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .border(width = 1.dp, color = colorResource(id = R.color.colorSeparator), shape = RoundedCornerShape(6.dp))
            .padding(16.dp)) {
        Row(
            Modifier
                .fillMaxWidth()
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                    isExpanded = !isExpanded
                },
            verticalAlignment = CenterVertically) {
            Text(
                text = stringResource(R.string.selected_seats),
                color = colorResource(id = R.color.text_color),
                fontSize = 16.sp,
                style = Typography.getRegularText()
            )
            Spacer(Modifier.weight(1f))
            // A null totalPrice is not equal to 0f, so it takes the formatting branch and shows
            // zero in the seat currency or the fallback. Only an actual zero shows the free label.
            Text(
                text = if (selectedSeat?.totalPrice == 0f)
                    stringResource(R.string.free)
                else PriceManager.formatPrice(selectedSeat?.totalPrice ?: 0f, selectedSeat?.currency ?: "SAR"),
                color = colorResource(id = R.color.colorPrimary),
                fontSize = 16.sp,
                style = Typography.getSemiBoldText()
            )

            Image(
                painter = painterResource(id = R.drawable.ic_arrow_down_hotel), contentDescription = stringResource(
                    if (isExpanded) {
                        R.string.show_less
                    } else {
                        R.string.show_more
                    }
                ), modifier = Modifier
                    .padding(start = 8.dp)
                    .scale(1f, (if (isExpanded) -1 else 1).toFloat())
            )
        }
        AnimatedVisibility(
            visible = isExpanded, modifier = Modifier
                .fillMaxWidth()
                .onSizeChanged { expandedListener.invoke() }
        ) {
            // A null segment list leaves the open card with an empty body.
            val segments = selectedSeat?.segmentSeatInfo
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
                // Only the segment at index 0 starts open, and the index also counts skipped empty
                // segments. If the first segment has no passengers, every shown segment starts
                // closed.
                segments?.forEachIndexed { index, segmentSeat ->
                    if (segmentSeat.passengersSeatInfo.isNotEmpty())
                        SegmentSeatBreakdown(initiallyExpanded = index == 0, segmentSeatInfo = segmentSeat, expandedListener)
                }
            }
        }
    }
}

/*
 * Renders the add-baggage card on the checkout service screen: a header that collapses the card,
 * one collapsible section per itinerary leg, and for each leg the adult allowance for under-seat,
 * cabin and checked baggage. AddBaggageServiceView walks the cart's legs and gives each one to
 * LegsBaggage with that leg's availability flag. LegsBaggage finds the adult passenger-type entry
 * and calls BaggageView once per baggage type. BaggageView reads two per-leg maps from
 * SelectServiceViewModel, keyed by legGroupId, plus the cart's added baggage, and builds allowance
 * text, an unavailability notice, a summary of added bags with their price, and an Add or Modify
 * action.
 */
package com.elnerel.flight.checkout.selectService.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.elnerel.common.Message
import com.elnerel.common.MessageData
import com.elnerel.common.MessageType
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.views.compose.getBoldText
import com.elnerel.common.views.compose.getRegularText
import com.elnerel.common.views.compose.getSemiBoldText
import com.elnerel.flight.checkout.selectService.SelectServiceViewModel
import com.elnerel.flight.domain.FlightUtils
import com.elnerel.model.flight.AddedBaggage
import com.elnerel.model.flight.FlightCartDetails
import com.elnerel.model.flight.PassengerConfig
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.model.flight.response.ancillaries.AddBaggageServiceAvailabilityData
import com.newtravel.R
import java.util.Locale
import kotlin.text.Typography

/**
 * Add Baggage Service View Compose implementation
 */

@Composable
fun AddBaggageServiceView(
    selectServiceViewModel: SelectServiceViewModel,
    details: FlightCartDetails?,
    addBaggageServiceAvailabilityData: List<AddBaggageServiceAvailabilityData>,
    addBaggageClickListener: (FlightSearchResultResponse.Leg) -> Unit
) {
    // The whole card starts expanded, and rememberSaveable keeps the collapsed state across
    // configuration changes. Each LegsBaggage holds its own separate flag, so collapsing the card
    // hides every leg without resetting the legs' own states.
    var expanded by rememberSaveable {
        mutableStateOf(true)
    }
    // A remembered interaction source combined with indication = null lets the header take taps
    // without drawing a ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                colorResource(id = R.color.backgroundCardColor),
                RoundedCornerShape(8.dp)
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Tapping anywhere on the full-width header row toggles expanded, and this state drives
        // both the AnimatedVisibility below and the arrow's rotation.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth().clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                expanded = !expanded
            }
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .padding(start = 5.dp, top = 10.dp, end = 15.dp, bottom = 10.dp)
                    .weight(1f)
            ) {
                // The icon is centred vertically in the layout, the title is anchored to the
                // icon's top and end, and the subtitle is anchored under the title at the same
                // start, so both text lines sit to the right of the icon.
                val (image, tvAddBaggage, addBaggageInfo) = createRefs()
                Image(
                    painter = painterResource(id = R.drawable.ic_add_baggage),
                    contentDescription = stringResource(id = R.string.add_baggage),
                    modifier = Modifier.constrainAs(image) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                    }
                )
                Text(
                    text = stringResource(id = R.string.add_baggage),
                    modifier = Modifier
                        .padding(
                            top = 0.dp,
                            start = 8.dp
                        )
                        .constrainAs(tvAddBaggage) {
                            start.linkTo(image.end)
                            top.linkTo(image.top)
                        },
                    color = colorResource(id = R.color.text_color),
                    fontSize = 16.sp,
                    style = Typography.getBoldText(),
                )
                Text(
                    text = stringResource(id = R.string.add_baggage_easier_and_cheaper),
                    modifier = Modifier
                        .padding(
                            top = 4.dp,
                            start = 8.dp,
                            end = 10.dp
                        )
                        .constrainAs(addBaggageInfo) {
                            start.linkTo(tvAddBaggage.start)
                            top.linkTo(tvAddBaggage.bottom)
                        },
                    color = colorResource(id = R.color.text_color),
                    fontSize = 12.sp,
                    style = Typography.getRegularText(),
                )
            }
            // The constraint layout takes weight 1f, so this spacer and the 20dp arrow always keep
            // their space at the end of the row.
            Spacer(modifier = Modifier.width(10.dp))
            // The arrow is rotated 180 degrees while the card is expanded and stays unrotated
            // while it is collapsed.
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_down_hotel),
                contentDescription = stringResource(id = R.string.seat_selection),
                modifier = Modifier
                    .size(20.dp)
                    .rotate(if (expanded) 180f else 0f),
                contentScale = ContentScale.Fit
            )
        }
        // Legs baggage section
        AnimatedVisibility(visible = expanded, modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Nothing is listed when details or its itinerary legs are null. This leaves the
                // card header visible with an empty body.
                val legs = details?.itinerary?.legs
                if (details != null && legs != null) {
                    // The availability list is read by the same index as the legs, so it must have
                    // at least as many entries as there are legs. isLastLeg is true only for the
                    // final leg of a multi-leg trip. For example, with two legs index 0 gives
                    // false and index 1 gives true, while a single-leg trip gives false and shows
                    // the departure icon.
                    legs.forEachIndexed { index, leg ->
                        LegsBaggage(
                            selectServiceViewModel,
                            leg, addBaggageServiceAvailabilityData[index].isBaggageAvailable,
                            details.addedBaggage,
                            index != 0 && index == legs.lastIndex,
                            addBaggageClickListener
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one baggage allowance box for a single leg and baggage type: an icon, a title, an included
 * or not-included line, and a weight limit for cabin and under-seat bags. For checked bags it can
 * also show an unavailability notice, a summary of added extra bags with their total price, and an
 * Add or Modify action at the top-end corner. It reads loading flags and baggage options from the
 * view model, keyed by the leg's legGroupId.
 */
@Composable
fun BaggageView(
    selectServiceViewModel: SelectServiceViewModel,
    leg: FlightSearchResultResponse.Leg?,
    baggageAllowanceBaggage: FlightSearchResultResponse.LegPxTypeBaggageInfoAllowance?,
    baggageType: FlightSearchResultResponse.LegPxTypeBaggageInfoAllowance.BaggageType,
    isBaggageAvailable: Boolean = false,
    addedBaggage: AddedBaggage? = null,
    addBaggageClickListener: ((FlightSearchResultResponse.Leg) -> Unit)? = null
) {
    // When a leg has no entry in the loading map, or leg is null, the leg counts as still loading.
    // The checked box therefore shows a spinner until the view model records a result for that
    // legGroupId.
    val loadingMap by selectServiceViewModel.baggageLoading.collectAsState()
    val loading = loadingMap[leg?.legGroupId] ?: true
    val optionsMap by selectServiceViewModel.baggageOptions.collectAsState()
    // Only the adult option's description is used. When there are no options for the leg, or no
    // option with the adult passenger-type code, the value is null, and this both hides the Add
    // action and shows the unavailability notice once loading has finished.
    val baggageDescription = optionsMap[leg?.legGroupId]
        ?.firstOrNull { it.passengerType == PassengerConfig.ADULTS.code }
        ?.baggageDescription

    val context = LocalContext.current
    val tvIncluded = FlightUtils.getTvExtraBaggage(context, baggageAllowanceBaggage, baggageType)
    // When the allowance text comes back empty, the fallback is the part of the type's empty-title
    // resource after its last "-", trimmed.
    val baggageEmpty = tvIncluded.ifEmpty {
        stringResource(id = baggageType.emptyTitleResourceId).split("-").last().trim()
    }
    val title =
        when (baggageType) {
            FlightSearchResultResponse.LegPxTypeBaggageInfoAllowance.BaggageType.CABIN -> stringResource(
                id = R.string.cabin_baggage
            )

            FlightSearchResultResponse.LegPxTypeBaggageInfoAllowance.BaggageType.CHECKED -> stringResource(
                id = R.string.checked_baggage
            )

            FlightSearchResultResponse.LegPxTypeBaggageInfoAllowance.BaggageType.UNDER_SEAT -> stringResource(
                id = R.string.under_seat_baggage
            )
        }

    val image = when (baggageType) {
        FlightSearchResultResponse.LegPxTypeBaggageInfoAllowance.BaggageType.CABIN -> R.drawable.ic_carry_on_baggage
        FlightSearchResultResponse.LegPxTypeBaggageInfoAllowance.BaggageType.CHECKED -> R.drawable.ic_checked_baggage
        FlightSearchResultResponse.LegPxTypeBaggageInfoAllowance.BaggageType.UNDER_SEAT -> R.drawable.ic_under_seat_bag
    }

    // Baggage counts as not included only when baggageEmpty is exactly equal to the full, unsplit
    // empty-title string. Any other value, including a non-empty allowance text, is treated as
    // included.
    val included = baggageEmpty != stringResource(id = baggageType.emptyTitleResourceId)
    // Checked bags show the allowance text as it is. Cabin and under-seat bags show a plural piece
    // count from the allowance's pieces, and a null allowance or null pieces chooses the plural
    // form for 0. Both forms end in "/" plus the singular adult label. The not-included case shows
    // the last "-" segment, trimmed.
    val message = if (included) {
        "${stringResource(id = R.string.included)}: " +
                (if (baggageType ==
                    FlightSearchResultResponse.LegPxTypeBaggageInfoAllowance.BaggageType.CHECKED
                )
                    baggageEmpty
                else StringUtils.formatWith(
                    pluralStringResource(
                        id = R.plurals.numberOfPieces, count = baggageAllowanceBaggage?.pieces ?: 0
                    ), baggageAllowanceBaggage?.pieces
                )) + "/" +
                stringResource(id = R.string.adult_singular)
    } else
        baggageEmpty.split("-").last().trim()

    val weightMessage = when (baggageType) {
        FlightSearchResultResponse.LegPxTypeBaggageInfoAllowance.BaggageType.CABIN,
        FlightSearchResultResponse.LegPxTypeBaggageInfoAllowance.BaggageType.UNDER_SEAT -> stringResource(
            id = R.string.total_weight_cannot_exceed_per_adult, "${baggageAllowanceBaggage?.weight} ${
                if (baggageAllowanceBaggage?.unit?.lowercase(Locale.ROOT) == "kg")
                    stringResource(id = R.string.kg)
                else
                    baggageAllowanceBaggage?.unit
            }"
        )

        FlightSearchResultResponse.LegPxTypeBaggageInfoAllowance.BaggageType.CHECKED -> ""
    }

    // Links this leg to the bags the user has already added, by matching legId to the leg's
    // legGroupId. A non-null result also means addedBaggage is non-null, which is why the later
    // addedBaggage!! cannot fail.
    val legBaggageInfo = addedBaggage?.legBaggageInfo?.firstOrNull { it.legId == leg?.legGroupId }

    // Baggage Box UI
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .background(
                colorResource(id = R.color.backgroundCardColor),
                RoundedCornerShape(8.dp)
            )
            .padding(8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(image),
                    contentDescription = title,
                    modifier = Modifier.size(24.dp)
                )

                Column(
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.padding(start = 8.dp, top = 8.dp)
                ) {
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = title,
                        color = colorResource(id = R.color.text_color),
                        fontSize = 14.sp,
                        style = Typography.getBoldText(),
                    )

                    // Included text uses the normal text colour, and not-included text uses the
                    // highlight colour.
                    Text(
                        text = message,
                        color = if (included) colorResource(id = R.color.text_color) else colorResource(
                            id = R.color.highlightTextColor
                        ),
                        fontSize = 12.sp,
                        style = Typography.getRegularText(),
                    )
                    if (weightMessage.isNotEmpty()) {
                        Text(
                            modifier = Modifier.padding(top = 4.dp),
                            text = weightMessage,
                            color = colorResource(id = R.color.text_color),
                            fontSize = 12.sp,
                            style = Typography.getRegularText(),
                        )
                    }
                }
            }

            // The unavailability notice appears only on checked-baggage boxes. It shows when the
            // leg is flagged unavailable, or when loading has finished and no adult option
            // description exists. It stays hidden while loading continues on an available leg.
            if (baggageType == FlightSearchResultResponse.LegPxTypeBaggageInfoAllowance.BaggageType.CHECKED && (
                        !isBaggageAvailable ||
                                (!loading && baggageDescription == null)))
                Message(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(top = 8.dp),
                    8.dp,
                    4.dp,
                    16.dp,
                    MessageData(
                        stringResource(R.string.sorry_online_add_baggage_is_not_available_for_some_of_your_flights),
                        R.drawable.ic_info_blue_24dp,
                        MessageType.INFO
                    ),
                )


            // This summary of already-added extra bags appears for any baggage type that receives
            // addedBaggage. In this file only the checked box gets it, since the others use the
            // null default.
            if (legBaggageInfo != null) {
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                ) {
                    val (tvAddedPiecesMessage, tvAmount) = createRefs()
                    val passengersInfo = legBaggageInfo.passengersBaggageInfo
                    // Pieces and weight are added up over every passenger on this leg. Weight is
                    // summed as a Double, and the unit and its kg localization are taken from the
                    // first passenger only.
                    val totalPieces = passengersInfo.sumOf { it.extraBaggage.pieces }
                    val totalWeight = passengersInfo.sumOf { it.extraBaggage.weight.toDouble() }
                    val unit = (if (passengersInfo.firstOrNull()?.extraBaggage?.unit?.lowercase(Locale.ROOT) == "kg")
                        stringResource(id = R.string.kg)
                    else
                        passengersInfo.firstOrNull()?.extraBaggage?.unit) ?: ""

                    // Added bags are grouped by baggage code, and each group becomes its summed
                    // piece count paired with the first entry's description. For example, two
                    // passengers each adding one bag of the same code with description "23kg" give
                    // "2 23kg". A null description drops the group. An empty description keeps an
                    // empty entry, so the bracketed line still appears.
                    val selectedBaggageDescriptions =
                        passengersInfo
                            .groupBy {
                                it.extraBaggage.code
                            }
                            .map {
                                it.value.sumOf { baggage ->
                                    baggage.extraBaggage.pieces
                                } to it.value.firstOrNull()?.extraBaggage?.description
                            }.mapNotNull {
                                when {
                                    it.second == null -> null
                                    it.second.isNullOrEmpty() -> ""
                                    else -> "${it.first} ${it.second}"
                                }
                            }

                    // The summary string gets an empty piece part when the total is 0 and an empty
                    // weight part when the total is 0.0. Weight is cut down to an integer, so 23.5
                    // becomes "23 kg". The descriptions follow on a new line inside "( … )",
                    // joined by the localized comma and a space, for example "\n( 2 23kg, 1 32kg
                    // )".
                    val tvAddedPiecesMessageValue = stringResource(
                        R.string.added_pieces_weight_total,
                        if (totalPieces == 0) "" else
                            StringUtils.formatWith(
                                pluralStringResource(id = R.plurals.numberOfPieces, totalPieces),
                                totalPieces
                            )
                        , if (totalWeight == 0.0) "" else "${totalWeight.toInt()} $unit",
                    ) + if (selectedBaggageDescriptions.isEmpty()) ""
                    else "\n( ${
                        selectedBaggageDescriptions.joinToString(
                            prefix = "",
                            separator = "${stringResource(R.string.comma)} ",
                            postfix = ""
                        )
                    } )"

                    // The message spans from the parent's start to the price box's start using
                    // fillToConstraints, so long summaries wrap before the price instead of
                    // overlapping it.
                    Message(
                        modifier = Modifier
                            .constrainAs(tvAddedPiecesMessage) {
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(tvAmount.start)
                                width = Dimension.fillToConstraints
                            }
                            .padding(end = 8.dp),
                        8.dp,
                        4.dp,
                        16.dp,
                        MessageData(tvAddedPiecesMessageValue, R.drawable.ic_tick_green_24dp, MessageType.SUCCESS),
                    )
                    // The price is the sum of every passenger's total amount as a Double, then
                    // narrowed to Float for PriceManager. Currency comes from the first
                    // passenger's price, then the cart's currency, and finally "SAR".
                    val price = passengersInfo.sumOf { it.price.total.amount.toDouble() }
                    val currency = passengersInfo.firstOrNull()?.price?.total?.currency ?: addedBaggage!!.currency ?: "SAR"
                    Box(
                        modifier = Modifier.constrainAs(tvAmount) {
                            top.linkTo(tvAddedPiecesMessage.top)
                            bottom.linkTo(tvAddedPiecesMessage.bottom)
                            start.linkTo(tvAddedPiecesMessage.end)
                            width = Dimension.wrapContent
                        },
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        Text(
                            text = PriceManager.formatPriceCurrency(price.toFloat(), currency),
                            color = colorResource(id = R.color.text_color),
                            fontSize = 14.sp,
                            style = Typography.getRegularText(),
                        )
                    }
                }
            }
        }
        // The corner action is drawn only for checked bags on an available leg. It shows a spinner
        // while loading, and once loading ends it shows a tappable label only when an adult option
        // description exists.
        if (baggageType == FlightSearchResultResponse.LegPxTypeBaggageInfoAllowance.BaggageType.CHECKED && isBaggageAvailable) {
            if (loading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(24.dp),
                    color = colorResource(id = R.color.colorThird),
                    trackColor =
                    colorResource(id = R.color.colorThird_20_alpha)
                )
            } else if (baggageDescription != null) {
                val interactionSource = remember { MutableInteractionSource() }
                // The background is applied before clickable and padding, so the whole padded chip
                // takes taps. The label says Modify on a transparent background when bags are
                // already added for this leg, and Add on a surface_secondary background otherwise.
                // A tap passes the leg to the listener.
                Text(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .background(
                            if (legBaggageInfo != null) colorResource(id = R.color.transparent)
                            else colorResource(id = R.color.surface_secondary),
                            RoundedCornerShape(4.dp)
                        )
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) { addBaggageClickListener?.invoke(leg!!) }
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    text = if (legBaggageInfo != null) stringResource(R.string.modify)
                    else stringResource(R.string.add_str),
                    color = colorResource(id = R.color.colorPrimary),
                    fontSize = 14.sp,
                    style = Typography.getSemiBoldText()
                )
            }
        }
    }
}

/**
 * Draws one collapsible leg section, with a departure-to-arrival city header above the allowance
 * boxes for the leg's adult passenger type. Only the checked-baggage box receives the availability
 * flag, the added baggage and the click listener. The under-seat and cabin boxes use BaggageView's
 * defaults.
 */
@Composable
fun LegsBaggage(
    selectServiceViewModel: SelectServiceViewModel,
    leg: FlightSearchResultResponse.Leg,
    isBaggageAvailable: Boolean,
    addedBaggage: AddedBaggage?,
    isLastLeg: Boolean,
    addBaggageClickListener: (FlightSearchResultResponse.Leg) -> Unit
) {
    // Each leg section starts expanded and keeps its own saveable toggle, independent of the
    // card-level expanded flag.
    var expanded by rememberSaveable {
        mutableStateOf(true)
    }
    val interactionSource = remember { MutableInteractionSource() }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .background(
                colorResource(R.color.mainBackground),
                RoundedCornerShape(8.dp)
            )
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                    expanded = !expanded
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The arrival icon marks only the last leg of a multi-leg trip, and every other leg
            // shows the departure icon.
            Image(
                painter = painterResource(
                    if (isLastLeg) R.drawable.ic_flight_arrival
                    else R.drawable.ic_flight_departure
                ),
                contentDescription = stringResource(id = R.string.empty),
                modifier = Modifier.size(24.dp)
            )
            Text(
                modifier = Modifier.padding(start = 8.dp),
                text = leg.legDepartureCityName.toString(),
                color = colorResource(id = R.color.text_color),
                fontSize = 14.sp,
                style = Typography.getBoldText()
            )
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_to_end_passenger),
                contentDescription = stringResource(id = R.string.empty),
                modifier = Modifier.padding(start = 8.dp)
            )
            Text(
                modifier = Modifier.padding(start = 8.dp),
                text = leg.legArrivalCityName.toString(),
                color = colorResource(id = R.color.text_color),
                fontSize = 14.sp,
                style = Typography.getBoldText()
            )
            // The weighted spacer takes up the remaining row width, which pushes the expand
            // chevron to the row's end whatever the length of the city names.
            Spacer(
                modifier = Modifier.weight(
                    1f
                )
            )
            Image(
                painter = painterResource(id = R.drawable.ic_more_passenger),
                contentDescription = stringResource(id = R.string.empty),
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .rotate(if (expanded) 180f else 0f)
                    .size(12.dp)
            )
        }
        // Baggage
        AnimatedVisibility(
            visible = expanded,
            modifier = Modifier.fillMaxWidth()
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only the first passenger-type entry with the adult code supplies allowances.
                // When there is none, or legPassengerTypes is null, the expanded section stays
                // empty.
                val adultsPass = leg.legPassengerTypes?.firstOrNull { it.passengerType == PassengerConfig.ADULTS.code }
                if (adultsPass != null) {
                    // The under-seat box is optional and appears only when the adult entry has an
                    // under-seat allowance. Cabin and checked boxes are always drawn, even with a
                    // null allowance.
                    if (adultsPass.legPxTypeUnderSeatBaggageInfoAllowance != null)
                        BaggageView(
                            selectServiceViewModel = selectServiceViewModel,
                            leg = leg,
                            // BaggageType.UNDER_SEAT
                            baggageAllowanceBaggage = adultsPass.legPxTypeUnderSeatBaggageInfoAllowance,
                            baggageType = FlightSearchResultResponse.LegPxTypeBaggageInfoAllowance.BaggageType.UNDER_SEAT
                        )
                    BaggageView(
                        selectServiceViewModel = selectServiceViewModel,
                        leg = leg,
                        // BaggageType.CABIN
                        baggageAllowanceBaggage = adultsPass.legPxTypeCabinBaggageInfoAllowance,
                        baggageType = FlightSearchResultResponse.LegPxTypeBaggageInfoAllowance.BaggageType.CABIN
                    )
                    // These trailing arguments are positional and fill isBaggageAvailable,
                    // addedBaggage and addBaggageClickListener in that order. Only this checked
                    // box can show the notice, the added-bag summary or the Add/Modify action.
                    BaggageView(
                        selectServiceViewModel = selectServiceViewModel,
                        leg = leg,
                        // BaggageType.CHECKED
                        baggageAllowanceBaggage = adultsPass.legPxTypeBaggageInfoAllowance,
                        baggageType = FlightSearchResultResponse.LegPxTypeBaggageInfoAllowance.BaggageType.CHECKED,
                        isBaggageAvailable,
                        addedBaggage,
                        addBaggageClickListener
                    )
                }
            }
        }
    }
}

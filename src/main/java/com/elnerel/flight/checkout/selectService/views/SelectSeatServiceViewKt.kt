/*
 * Renders the checkout seat-selection section in Jetpack Compose. SelectSeatServiceView draws a
 * collapsible card header. When it is open, it walks every leg and segment of the cart itinerary
 * and pairs each segment with its availability entry by leg position and segment id. It then emits
 * one SegmentView for each segment, and that view shows the route row and nests
 * SelectSeatSegmentView. SelectSeatSegmentView reads the view model's loading map and seat-option
 * map, both keyed by leg group id joined to segment id. From those it picks between an info
 * message, a spinner and an Add or Modify button, and it sums the seats already chosen for that
 * segment. Taps leave these views only through selectSeatClickListener, which receives the leg
 * group id and the segment.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.elnerel.common.MessageData
import com.elnerel.common.Message
import com.elnerel.common.MessageType
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.views.compose.boldText
import com.elnerel.common.views.compose.regularText
import com.elnerel.common.views.compose.semiBoldText
import com.elnerel.flight.checkout.selectService.SelectServiceViewModel
import com.elnerel.flight.checkout.selectService.seat.SeatMapUIModel
import com.elnerel.flight.domain.FlightUtils
import com.elnerel.model.flight.FlightCartDetails
import com.elnerel.model.flight.SelectedSeat
import com.elnerel.model.flight.SegmentSeatInfo
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.model.flight.response.ancillaries.SelectSeatServiceAvailabilityData
import com.newtravel.R

/**
 * One segment card: a route row with departure and arrival cities and optional stop labels, above
 * the seat details for that segment. Every argument except showArrivalIcon is passed unchanged to
 * SelectSeatSegmentView.
 */
@Composable
fun SegmentView(
    selectServiceViewModel: SelectServiceViewModel,
    leg: FlightSearchResultResponse.Leg?,
    segment: FlightSearchResultResponse.Segment?,
    displayOfflineMsg: Boolean,
    showArrivalIcon: Boolean,
    selectedSeats: SelectedSeat?,
    logosURL: String?,
    selectSeatClickListener: (legGroupId: String?, FlightSearchResultResponse.Segment?) -> Unit
) {
    // rememberSaveable keeps this flag across configuration changes, and it starts as true, so the
    // seat details begin visible.
    var expanded by rememberSaveable { mutableStateOf(true) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .background(
                colorResource(id = R.color.mainBackground), RoundedCornerShape(8.dp)
            )
            .padding(8.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The caller sets showArrivalIcon only for the last segment of the last leg, so
            // exactly that row gets the arrival icon and every other row gets the departure icon.
            Image(
                painter = painterResource(id = if (showArrivalIcon) R.drawable.ic_flight_arrival else R.drawable.ic_flight_departure),
                stringResource(R.string.empty),
                modifier = Modifier.size(24.dp),
            )

            // A string template prints a null segment or city name as the text "null", not as an
            // empty string.
            Text(
                text = "${segment?.segmentDepartureCityName}",
                modifier = Modifier.padding(start = 8.dp),
                fontSize = 14.sp,
                color = colorResource(id = R.color.text_color),
                style = Typography.boldText
            )

            // The same check runs twice with a different third argument: true here beside the
            // departure city, and false later beside the arrival city.
            if (FlightUtils.isStopSegment(leg, segment, true)) {
                Text(
                    text = stringResource(id = R.string.stop),
                    modifier = Modifier.padding(start = 8.dp),
                    fontSize = 12.sp,
                    color = colorResource(id = R.color.text_color),
                    style = Typography.regularText
                )
            }

            Image(
                painter = painterResource(id = R.drawable.ic_arrow_to_end_passenger),
                stringResource(R.string.empty),
                modifier = Modifier.padding(start = 8.dp)
            )

            Text(
                text = "${segment?.segmentArrivalCityName}",
                modifier = Modifier.padding(start = 8.dp),
                fontSize = 14.sp,
                color = colorResource(id = R.color.text_color),
                style = Typography.boldText
            )
            if (FlightUtils.isStopSegment(leg, segment, false)) {
                Text(
                    text = stringResource(id = R.string.stop),
                    modifier = Modifier.padding(start = 8.dp),
                    fontSize = 12.sp,
                    color = colorResource(id = R.color.text_color),
                    style = Typography.regularText
                )
            }
        }

        // Shows or hides the nested seat view with an animation whenever expanded changes.
        AnimatedVisibility(
            visible = expanded, modifier = Modifier
                .fillMaxWidth()
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                SelectSeatSegmentView(
                    selectServiceViewModel,
                    leg,
                    segment,
                    displayOfflineMsg,
                    selectedSeats,
                    logosURL,
                    selectSeatClickListener
                )
            }
        }
    }
}

@Composable
fun SelectSeatSegmentView(
    selectServiceViewModel: SelectServiceViewModel,
    leg: FlightSearchResultResponse.Leg?,
    segment: FlightSearchResultResponse.Segment?,
    displayOfflineMsg: Boolean,
    selectedSeats: SelectedSeat?,
    logosURL: String?,
    selectSeatClickListener: (legGroupId: String?, FlightSearchResultResponse.Segment?) -> Unit
) {
    // Concatenates the two ids with no separator, so leg "L1" and segment "S2" give "L1S2", and a
    // null id becomes "null". This key must match the keys the view model uses in both
    // selectSeatLoading and seatOptions.
    val legSegKey = "${leg?.legGroupId}${segment?.segmentId}"
    val isSelectSeatLoading by selectServiceViewModel.selectSeatLoading.collectAsState()
    // A key with no entry counts as loading, so a segment whose fetch has not been recorded yet
    // shows the spinner rather than the unavailable message.
    val selectSeatIsLoading = isSelectSeatLoading[legSegKey] ?: true

    val seatOptions by selectServiceViewModel.seatOptions.collectAsState()
    // Null when no seat map exists for this key, which hides the Add or Modify button and, once
    // loading ends, shows the unavailable message.
    val seatMapUIModel: SeatMapUIModel? = seatOptions[legSegKey]

    // Takes the first seat entry whose segmentId matches this segment. Null means no seats are
    // chosen yet, which hides the summary and labels the button Add.
    val selectedSegmentSeatInfo: SegmentSeatInfo? =
        selectedSeats?.segmentSeatInfo?.firstOrNull { it.segmentId == segment?.segmentId }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .background(colorResource(id = R.color.backgroundCardColor), RoundedCornerShape(8.dp))
            .padding(8.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // The logo address is the base logosURL followed by the airline's logoUrl. Kotlin
            // string concatenation writes a null part as "null".
            if (displayOfflineMsg) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    AsyncImage(
                        model = logosURL + segment?.segmentMarketingAirline?.logoUrl,
                        contentDescription = segment?.segmentMarketingAirline?.airlineName,
                        modifier = Modifier.size(24.dp)
                    )
                    Column(
                        modifier = Modifier.padding(start = 8.dp, top = 8.dp),
                        verticalArrangement = Arrangement.Bottom
                    ) {
                        Text(
                            text = FlightUtils.segmentName(segment),
                            fontSize = 14.sp,
                            color = colorResource(id = R.color.text_color),
                            style = Typography.boldText
                        )
                    }
                }
            }

            // The info message shows when displayOfflineMsg is false, or when it is true and
            // loading has ended with no seat map. For example, true, not loading and a null map
            // shows the message, while true and still loading shows the spinner and no message.
            if (!displayOfflineMsg || (!selectSeatIsLoading && seatMapUIModel == null)) {
                Message(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(top = 8.dp),
                    verticalPadding = 8.dp,
                    horizontalPadding = 4.dp,
                    imageSize = 16.dp,
                    data = MessageData(
                        text = stringResource(R.string.sorry_online_seat_selection_is_not_available_for_some_of_your_flights),
                        imageID = R.drawable.ic_info_blue_24dp,
                        type = MessageType.INFO
                    )
                )
            }
            // The summary row appears only when this segment already has chosen seats. It places a
            // success message on the left and the segment's total seat price on the right.
            selectedSegmentSeatInfo?.let { segmentSeatInfo ->
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                ) {
                    val (messageRef, priceRef) = createRefs()
                    val passengerSeatInfo = segmentSeatInfo.passengersSeatInfo
                    // One count both picks the plural form and fills in its number. For example,
                    // two passenger entries give the "added" label, a colon, and the plural text
                    // formatted with 2.
                    val count = passengerSeatInfo.count()
                    val message =
                        stringResource(R.string.added) + ": " + StringUtils.formatWith(
                            pluralStringResource(
                                R.plurals.numberOfSeats,
                                count
                            ),
                            count
                        )
                    // The message is pinned to the parent's start and is centred vertically. Its
                    // end padding keeps it from touching the price.
                    Message(
                        modifier = Modifier
                            .constrainAs(messageRef) {
                                start.linkTo(parent.start)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                            }
                            .padding(end = 8.dp),
                        verticalPadding = 8.dp,
                        horizontalPadding = 4.dp,
                        imageSize = 16.dp,
                        data = MessageData(
                            text = message,
                            imageID = R.drawable.ic_tick_green_24dp,
                            type = MessageType.SUCCESS
                        )
                    )

                    // The price box runs from the message's end to the parent's end with
                    // wrapContent width. CenterEnd alignment pushes the text to the right edge.
                    Box(
                        modifier = Modifier
                            .constrainAs(priceRef) {
                                end.linkTo(parent.end)
                                start.linkTo(messageRef.end)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                width = Dimension.wrapContent
                            },
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        // Each amount is summed as a Double and the total is converted to Float.
                        // For example, amounts 25.5 and 0 give 25.5F.
                        val totalSegmentSeatPrice =
                            passengerSeatInfo.sumOf { it.price.total.amount.toDouble() }.toFloat()
                        // Only an exact zero total shows the free label; any other total, even a
                        // very small one, is formatted as a price.
                        val price = if (totalSegmentSeatPrice == 0F) {
                            stringResource(R.string.free)
                        } else {
                            // The currency comes from the first passenger's price. If that is null
                            // it falls back to the cart-level selectedSeats currency, and then to
                            // the "SAR" literal below.
                            val currency =
                                (passengerSeatInfo.firstOrNull()?.price?.total?.currency
                                    ?: selectedSeats?.currency)
                            PriceManager.formatPrice(totalSegmentSeatPrice, currency ?: "SAR")
                        }
                        Text(
                            text = price,
                            fontSize = 14.sp,
                            color = colorResource(id = R.color.text_color_static),
                            style = Typography.regularText,
                        )
                    }
                }
            }
        }
        // The top-end control appears only when displayOfflineMsg is true: a spinner while
        // loading, otherwise a button if a seat map exists, and nothing in any other case.
        if (displayOfflineMsg) {
            if (selectSeatIsLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(24.dp),

                    color = colorResource(R.color.colorThird),
                    trackColor = colorResource(R.color.colorThird_20_alpha)
                )
            } else if (seatMapUIModel != null) {
                // Clickable only when no segment's seat map is still loading
                val isLoading = isSelectSeatLoading.values.all { !it }
                // remember keeps one interaction source across recompositions. Combined with
                // indication = null, the tap shows no ripple.
                val interactionSource = remember { MutableInteractionSource() }
                // isLoading is true only when every loading entry is false, and an empty map also
                // counts as true. So the button stays fully opaque and calls the listener only
                // when nothing is loading; otherwise it is drawn at half alpha and taps are
                // ignored. The label reads Modify on a transparent background when seats exist,
                // and Add on the secondary surface when they do not.
                Text(
                    text = stringResource(id = if (selectedSegmentSeatInfo != null) R.string.modify else R.string.add_str),
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .alpha(
                            if (isLoading) 1F
                            else 0.5F
                        )
                        .background(
                            colorResource(
                                if (selectedSegmentSeatInfo != null) R.color.transparent
                                else R.color.surface_secondary
                            ), RoundedCornerShape(4.dp)
                        )
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {
                                if (isLoading) selectSeatClickListener(
                                    leg?.legGroupId,
                                    segment
                                )
                            }
                        )
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    color = colorResource(R.color.colorPrimary),
                    fontSize = 14.sp,
                    style = Typography.semiBoldText
                )
            }
        }
    }
}

/**
 * The collapsible seat-selection card: a tappable header with an icon, title, subtitle and arrow,
 * and below it one SegmentView for each itinerary segment while expanded.
 */
@Composable
fun SelectSeatServiceView(
    selectServiceViewModel: SelectServiceViewModel,
    selectedFlightDetails: FlightCartDetails?,
    seatServiceAvailabilityData: List<SelectSeatServiceAvailabilityData>,
    selectSeatClickListener: (legGroupId: String?, FlightSearchResultResponse.Segment?) -> Unit
) {
    // rememberSaveable keeps this flag across configuration changes, and it starts as true, so the
    // segment list begins visible. The header tap below flips it.
    var expanded by rememberSaveable { mutableStateOf(true) }
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                colorResource(id = R.color.backgroundCardColor), RoundedCornerShape(8.dp)
            )
            .padding(16.dp)
    ) {
        // A tap anywhere in the header row flips expanded, and indication = null means the tap
        // shows no ripple.
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        expanded = !expanded
                    }
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the icon and text block take the spare width, so the spacer and
            // arrow stay at the row's end.
            ConstraintLayout(
                modifier = Modifier
                    .padding(start = 5.dp, end = 15.dp, top = 10.dp, bottom = 10.dp)
                    .weight(1f)
            ) {

                // The icon is pinned to the top, the title sits to the right of the icon's end,
                // and the subtitle sits under the title, starting where the title starts.
                val (seatIconRef, titleRef, subTitleRef) = createRefs()

                // Add the image view
                Image(
                    painter = painterResource(id = R.drawable.ic_seat_selection),
                    contentDescription = stringResource(R.string.seat_selection),
                    modifier = Modifier.constrainAs(seatIconRef) {
                        top.linkTo(parent.top)
                    }
                )

                // Title text next to the image view
                Text(
                    text = stringResource(id = R.string.seat_selection),
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .constrainAs(titleRef) {
                            start.linkTo(seatIconRef.end)
                            top.linkTo(seatIconRef.top)
                        },
                    color = colorResource(id = R.color.text_color),
                    style = Typography.boldText,
                    fontSize = 16.sp,
                )

                // Subtitle text below the title
                Text(
                    text = stringResource(id = R.string.select_seats_now_hassle_free),
                    modifier = Modifier
                        .padding(start = 8.dp, top = 4.dp, end = 10.dp)
                        .constrainAs(subTitleRef) {
                            start.linkTo(titleRef.start)
                            top.linkTo(titleRef.bottom)
                        },
                    color = colorResource(id = R.color.text_color),
                    fontSize = 12.sp,
                    style = Typography.regularText
                )
            }

            Spacer(modifier = Modifier.width(10.dp))

            // The arrow turns 180 degrees while expanded and shows 0 degrees while collapsed.
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_down_hotel),
                contentDescription = stringResource(
                    id =
                    R.string.seat_selection
                ),
                modifier = Modifier
                    .size(20.dp)
                    .rotate(if (!expanded) 0f else 180f),
                contentScale = ContentScale.Fit
            )
        }

        AnimatedVisibility(
            visible = expanded, modifier = Modifier
                .fillMaxWidth()
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // This is null when there are no legs. The later comparison with a leg index is
                // then false, but in that case the loop below does not run anyway.
                val lastLegIndex = selectedFlightDetails?.itinerary?.legs?.lastIndex
                selectedFlightDetails?.itinerary?.legs?.forEachIndexed { legId, leg ->
                    val lastSegmentIndex = leg.segments?.lastIndex
                    // seatServiceAvailabilityData is read by leg position, so it needs at least as
                    // many entries as there are legs. A shorter list throws
                    // IndexOutOfBoundsException.
                    leg.segments?.forEachIndexed { segIndex, segment ->
                        val segmentAvailabilityData =
                            seatServiceAvailabilityData[legId].segAvailability?.firstOrNull {
                                segment?.segmentId == it.segId
                            }
                        // A segment with no matching availability entry, or with a null flag,
                        // counts as false. SelectSeatSegmentView then shows the unavailable
                        // message and no button.
                        val isSegOfflineAvailable =
                            segmentAvailabilityData?.isSeatAvailable ?: false
                        // True only for the last segment of the last leg. For example, with two
                        // legs of two and one segments, only leg 1 segment 0 gets the arrival
                        // icon.
                        val displayArrivalIcon =
                            segIndex == lastSegmentIndex && legId == lastLegIndex
                        // Each segment receives the cart-wide selectedSeat and logosURL.
                        // SelectSeatSegmentView narrows the selected seats to this segment by
                        // segmentId.
                        SegmentView(
                            selectServiceViewModel,
                            leg,
                            segment,
                            isSegOfflineAvailable,
                            displayArrivalIcon,
                            selectedFlightDetails?.selectedSeat,
                            selectedFlightDetails?.itinerary?.logosURL,
                            selectSeatClickListener
                        )
                    }
                }
            }
        }
    }
}

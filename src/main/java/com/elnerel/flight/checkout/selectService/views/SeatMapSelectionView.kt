/*
 * Renders a seat-selection screen for one flight segment with Jetpack Compose and writes each
 * passenger's chosen seat back into the passenger request objects. SeatMapSelectionView holds the
 * screen state and passes it down to the seat cells, the passenger strip and the confirm button.
 * That state is a snapshot map from seat string to passenger number, the seat total, and the index
 * of the passenger being seated. A seat tap that passes SeatCell's availability check runs a click
 * handler that edits the snapshot map and the passenger's selectedSeat map for the segment. The
 * map write causes recomposition, which repaints icons, labels and the total. Tapping a passenger
 * card changes the index, which changes the price option, the gender check and which passenger
 * later taps affect.
 */
package com.elnerel.flight.checkout.selectService.views

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CaretProperties
import androidx.compose.material3.CaretScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipState
import androidx.compose.material3.PlainTooltip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.text.Typography

import com.elnerel.common.PriceManager
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.views.compose.boldText
import com.elnerel.common.views.compose.regularText
import com.elnerel.common.views.compose.semiBoldText
import com.elnerel.flight.checkout.selectService.seat.SeatMapUIModel
import com.elnerel.flight.checkout.selectService.seat.SeatPriceOption
import com.elnerel.flight.checkout.selectService.seat.SeatPriceOptionUIModel
import com.elnerel.model.flight.request.PassengerDetailsRequest
import com.elnerel.model.flight.request.ancillaries.PaxSeatInfo
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.model.flight.response.ancillaries.SeatData
import com.elnerel.model.flight.response.ancillaries.SeatInfo
import com.elnerel.model.flight.response.ancillaries.SeatPosition
import com.elnerel.search.passenger.CabinClass
import com.newtravel.R

/**
 * Lays out the header, price legend, cabin title, scrollable seat grid, passenger strip and
 * confirm button for one segment. Seats are stored per passenger under segment?.segmentId, so the
 * same passenger objects can hold other seats for other segments. Every parameter is optional. A
 * null seat map leaves the grid empty, and a null passenger list means no seat can be assigned.
 * The lookups of the current passenger by index need an entry at selectedPassengerIndex, which
 * starts at 0.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SeatMapSelectionView(
    segment: FlightSearchResultResponse.Segment? = null,
    seatsData: SeatMapUIModel? = null,
    passengerRequestList: List<PassengerDetailsRequest.PassengerRequest>? = null,
    spo: SeatPriceOptionUIModel? = null,
    shouldHideConfirmButton: Boolean? = null,
    confirmSelectionListener: () -> Unit = {},
    backArrowListener: () -> Unit = {}
) {
    // Keys are seat strings from PaxSeatInfo.toString() and values are passenger numbers. The
    // lookups below use SeatData.id as the key, so the two strings must match for a seat to show
    // as taken. The map is remembered snapshot state, so every write to it recomposes the code in
    // this function that reads it.
    val selectedSeats: SnapshotStateMap<String, String> = remember {  mutableStateMapOf<String, String>() }

    // Remembered holder for the confirm-button total. Each run of this function overwrites it from
    // the passengers' stored seats; clicks do not add to it.
    val totalSeatsPrice: MutableDoubleState = remember { mutableDoubleStateOf(0.0) }

    // Register the seats already selected for this segment
    passengerRequestList?.forEach { passengerRequest ->
        val paxSeatInfo = passengerRequest.selectedSeat[segment?.segmentId]
        // The containsKey guard stops an existing entry from being overwritten. If two passengers
        // hold the same seat string, the first one in list order keeps the label on a fresh map.
        // This loop only adds entries. The click handler does the removals and also clears the
        // passenger's stored seat, so the seat is not added back on the next run.
        if (paxSeatInfo != null && !selectedSeats.containsKey(paxSeatInfo.toString())) {
            selectedSeats[paxSeatInfo.toString()] = paxSeatInfo.passengerNum
        }
    }

    // Adds up the price of each passenger's seat for this segment, counting a missing seat or
    // amount as 0.0. For example, seats of 35.0 and 0.0 plus one passenger with no seat give 35.0.
    // The passenger maps are plain data, so the sum only refreshes when this function runs again.
    // That happens after a click because the click writes selectedSeats, which this function
    // reads.
    var seatsPrice = 0.0
    passengerRequestList?.forEach { passengerRequest ->
        val seat = passengerRequest.selectedSeat[segment?.segmentId]
        seatsPrice += seat?.priceDescription?.amount ?: 0.0
    }
    totalSeatsPrice.doubleValue = seatsPrice

    // Index into passengerRequestList of the passenger that the next seat tap changes.
    // PassengerListView writes it, and the write recomposes this screen with that passenger's
    // type, price option and gender.
    val selectedPassengerIndex: MutableIntState = remember { mutableIntStateOf(0) }

    val currentTraveller: PassengerDetailsRequest.PassengerRequest? =
        passengerRequestList?.get(selectedPassengerIndex.intValue)

    val paxType = currentTraveller?.typeCode

    // Shadows the spo parameter. From here on, spo is the price option for the current passenger's
    // typeCode. Its only uses below are the paid legend entry and the confirm-button currency.
    val spo: SeatPriceOption? = spo?.getPriceOption(paxType ?: "")

    val passengerGender = currentTraveller?.gender

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The back arrow calls backArrowListener directly. Nothing here confirms or clears the
        // selection first.
        SeatViewHeader(backArrowListener, segment)

        // Seat Type Views Row
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 24.dp)
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // Free Seat View
            if (seatsData?.hasFreeSeats == true) {
                SeatPricing(
                    SeatPricingType.FreeSeat
                )
            }

            // Paid Seat View
            if (seatsData?.hasAvailableSeats == true) {
                // The paid entry needs available seats in the map and a price range in the current
                // passenger's price option. It can therefore vanish when the user switches to a
                // passenger type without a range.
                if (spo?.hasPriceRange() == true) {
                    SeatPricing(
                        SeatPricingType.PaidSeat,
                        spo,
                    )
                }
            }

            // Unavailable Seat View
            if (seatsData?.checkUnAvailableSeats(passengerGender) == true) {
                // The seat map judges unavailability using the current passenger's gender, so this
                // entry can appear or disappear when another passenger is selected.
                SeatPricing(
                    SeatPricingType.UnavailableSeat
                )
            }
        }

        // Horizontal Line
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.mainBackground))
                .padding(vertical = 24.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The divider crosses the centre of the box. The cabin title sits on top of it with
            // the box's background colour, which hides the line behind the text.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                thickness = 2.dp,
                color = colorResource(R.color.dash_color)
            )

            // Cabin Title
            Text(
                modifier = Modifier
                    .align(Alignment.Center)
                    .background(colorResource(R.color.mainBackground))
                    .padding(horizontal = 6.dp),
                text = stringResource(CabinClass.getCabinRes(segment?.segmentCabin?.code)),
                fontSize = 16.sp,
                color = colorResource(R.color.text_color_static),
                style = Typography.semiBoldText
            )
        }

        // End of header, the scroll view of seats view
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 4.dp,
                    color = colorResource(R.color.dash_color),
                    shape = RoundedCornerShape(6.dp)
                )
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(
                    start = 12.dp,
                    top = 4.dp,
                    end = 12.dp,
                    bottom = 20.dp
                ),
            verticalArrangement = Arrangement.Top
        ) {
            // Each inner array is one seat row, and null elements are positions without seat data.
            // A row made only of nulls is drawn as the exit-row banner instead of cells.
            seatsData?.seatMap2DArray?.forEach { rowArray ->

                // Create a single row
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // A row without any seat is shown as the exit row
                    if (rowArray.all { it == null }) {
                        ExitRowView()
                    } else {
                        rowArray.forEachIndexed { seatIndex, seatData ->

                            val tooltipState = remember { TooltipState() }
                            // Each cell gets its own remembered tooltip state and coroutine scope,
                            // because the tooltip's show and dismiss are suspending calls made
                            // from click handlers.
                            val scope = rememberCoroutineScope()

                            // Number of the passenger who selected this seat, if any
                            val label: String? = selectedSeats[seatData?.id]

                            // Cells that the seat map counts as empty space share the leftover row
                            // width by weight. For example, two such cells in one row each get
                            // half of it. Every other cell is a fixed 25 dp wide.
                            val seatCellModifier = if (seatsData?.isEmptySpace(seatIndex, seatData) == true) {
                                Modifier.weight(1f)
                            } else {
                                Modifier.width(25.dp)
                            }

                            // SeatCell calls the trailing lambda only for seats that are
                            // unoccupied, priced for the current passenger type and allowed by the
                            // female-seat check.
                            SeatCell(
                                seatCellModifier,
                                seatData,
                                passengerType = paxType,
                                label,
                                tooltipState,
                                segment?.segmentCabin?.code,
                                passengerGender,
                                scope
                            ) {

                                // Reads the current passenger again by index at click time. The
                                // steps run in this order: show the tooltip when the seat is free
                                // or held by someone else; take the seat from any other holder;
                                // drop the current passenger's old seat from selectedSeats; then
                                // either clear the seat if it was tapped again or store a new
                                // PaxSeatInfo. Example: the passenger holds seat P and taps a free
                                // seat Q. The tooltip opens, P's entry is removed, and Q is
                                // written to selectedSeats and to the passenger's map.
                                val passenger = passengerRequestList?.get(selectedPassengerIndex.intValue)

                                val selectedSeat = passenger?.selectedSeat
                                val selectedPaxSeatInfo = selectedSeat?.get(segment?.segmentId)
                                // Null when the current passenger has no seat for this segment. In
                                // that case the remove call below finds no entry, and the tap
                                // counts as a fresh pick.
                                val selectedGroupingLabel = selectedPaxSeatInfo?.toString()

                                // The clicked seat is already selected by another passenger
                                val selectedBySomeoneElse:  Boolean = selectedSeats.containsKey(seatData?.id) && selectedGroupingLabel != seatData?.id

                                // label is null exactly when no passenger holds the tapped seat.
                                // Tapping the current passenger's own seat skips the tooltip and
                                // deselects the seat.
                                if (label == null || selectedBySomeoneElse) {
                                    // Show the seat's tooltip
                                    scope.launch {
                                        tooltipState.show()
                                    }
                                }

                                // Takes the seat from its other holder by clearing each
                                // passenger's entry for this segment that matches the seat id.
                                // That holder's selectedSeats entry is not removed here; it is
                                // overwritten with the current passenger's number further down.
                                if (selectedBySomeoneElse) {
                                    // Remove the seat from the selected seats of its previous passenger
                                    passengerRequestList?.forEach { pr ->
                                        val selectedForCurrentPassenger = pr.selectedSeat[segment?.segmentId]
                                        if (selectedForCurrentPassenger?.toString() == seatData?.id) {
                                            pr.selectedSeat[segment?.segmentId] = null
                                        }
                                    }
                                }

                                // Remove the seat from selectedPaxSeatInfo if any
                                selectedSeats.remove(selectedGroupingLabel)

                                // Tapping the seat the current passenger already holds toggles it
                                // off. Its selectedSeats entry was removed just above, and the
                                // passenger's map gets null for this segment.
                                if (selectedGroupingLabel == seatData?.id) {
                                    // Remove the seat from the selected seats of the current selected passenger
                                    selectedSeat?.put(segment?.segmentId, null)
                                } else selectedSeat?.let { selectedSeat ->
                                    val segmentId = segment?.segmentId

                                    // newInstance gets the passenger, the seat and the index. The
                                    // passengerNum it returns becomes the label drawn on the seat
                                    // icon.
                                    val newPaxSeatInfo = PaxSeatInfo.newInstance(
                                        passengerRequestList!![selectedPassengerIndex.intValue],
                                        seatData,
                                        selectedPassengerIndex.intValue
                                    )

                                    selectedSeats[seatData?.id ?: ""] = newPaxSeatInfo.passengerNum

                                    // This write to the passenger's own map is what the price sum,
                                    // the registration loop and the passenger card read on the
                                    // next run.
                                    selectedSeat[segmentId] = newPaxSeatInfo
                                }
                            }

                            // Adds a weighted spacer after the first cell and after the last cell.
                            // These spacers share the leftover width with any weighted empty-space
                            // cells.
                            if (seatIndex == 0 || seatIndex == rowArray.lastIndex) {
                                // Horizontally.SpaceBetween alignment
                                Box(
                                    modifier = Modifier.weight(1f)
                                )
                            }
                        }
                    }
                }
            }
        }

        // Comes after the weighted grid, so the strip and button keep their natural height at the
        // bottom while the grid scrolls in the remaining space.
        PassengerListView(passengerRequestList, selectedPassengerIndex, segment)
        // A true shouldHideConfirmButton is passed as isUpdateMode, which lets the button confirm
        // with no seat chosen.
        ConfirmButton(selectedSeats, confirmSelectionListener, totalSeatsPrice, spo, shouldHideConfirmButton == true)
    }
}

/**
 * Draws one legend entry: a 16 dp square in the type's colour next to its title. The formatted
 * price range is shown only when a price option is passed, which the caller does just for paid
 * seats.
 */
@Composable
fun SeatPricing(
    seatPricingType: SeatPricingType,
    spo: SeatPriceOption? = null // For paid seats
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .size(16.dp)
                .background(
                    color = colorResource(seatPricingType.colorRes),
                    shape = RoundedCornerShape(4.dp)
                )
        ) {}
        Column(
            modifier = Modifier.padding(start = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(seatPricingType.titleRes),
                fontSize = 12.sp,
                color = colorResource(seatPricingType.textColor),
                style = Typography.regularText
            )
            spo?.let {
                Text(
                    text = it.priceRangeFormatted,
                    fontSize = 10.sp,
                    color = colorResource(R.color.text_color_static),
                    style = Typography.regularText
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SeatCell(
    modifier: Modifier,
    seatData: SeatData?,
    passengerType: String?,
    label: String?,
    tooltipState: TooltipState,
    segmentCabinCode: String?,
    passengerGender: String?,
    scope: CoroutineScope,
    seatClickListener: () -> Unit
) {
    // Remembered so the same interaction source survives recomposition. With indication set to
    // null, a tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier.clickable(interactionSource = interactionSource, indication = null) {
            // Three checks gate the tap. The seat must be reported unoccupied, and a null seatInfo
            // fails this. It must have a price entry for the passenger type. It must pass
            // checkFemaleSeat with the passenger's gender. If any check fails, the tap does
            // nothing and no tooltip opens.
            if (seatData?.seatInfo?.occupied == false &&
                seatData?.seatInfo?.priceDescription?.get(passengerType) != null &&
                seatData?.seatInfo?.checkFemaleSeat(passengerGender) == true) {
                seatClickListener()
            }
        },
        contentAlignment = Alignment.Center
    ) {
        // A cell without seat data stays an empty clickable box. The guard above already rejects
        // it, because its occupied value is null rather than false.
        if (seatData == null) return

        // The tooltipState shared with the click handler controls whether the tooltip is visible.
        // focusable false keeps the popup from taking focus.
        TooltipBox(
            positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
            tooltip = {
                CreateToolTipContent(seatData, passengerType, scope, tooltipState)
            },
            state = tooltipState,
            focusable = false
        ) {
            CreateSeatCellContent(seatData, seatData.seatInfo, passengerType, label, segmentCabinCode, passengerGender)
        }
    }
}

/**
 * Builds the tooltip body for one seat. It shows the seat's row and column, the price for the
 * passenger type or the free text, a close icon, and the seat's position title. The close icon
 * dismisses the tooltip through the shared state, inside the passed scope, because dismiss
 * suspends.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun CaretScope.CreateToolTipContent(
    seat: SeatData,
    passengerType: String?,
    scope: CoroutineScope,
    tooltipState: TooltipState
) {
    PlainTooltip(
        caretProperties = CaretProperties(caretWidth = 16.dp, caretHeight = 8.dp),
        shape = RoundedCornerShape(8.dp)
    ) {
        Column(
            modifier = Modifier
                .width(150.dp)
                .height(IntrinsicSize.Min)
                .padding(horizontal = 4.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(9.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(21.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Price and currency both come from the price entry for the passenger type. A
                // missing amount is formatted as 0.
                val price: Float? = seat.seatInfo?.priceDescription?.get(passengerType)?.amount?.toFloat()
                val currencyCode = seat.seatInfo?.priceDescription?.get(passengerType)?.currency ?: ""
                val formattedPriceText = PriceManager.Companion.formatPrice(price ?: 0.0F, currencyCode)

                Text(
                    text = seat.seatInfo?.row + seat.seatInfo?.column,
                    fontSize = 14.sp,
                    color = colorResource(R.color.white),
                    textAlign = TextAlign.Center,
                    style = Typography.boldText
                )

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The free text replaces the formatted price only when the amount converts to
                    // exactly 0.0F.
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .align(Alignment.CenterVertically),
                        text = if (price == 0.0F) stringResource(R.string.free)
                        else formattedPriceText,
                        fontSize = 14.sp,
                        color = colorResource(R.color.white),
                        textAlign = TextAlign.Center,
                        style = Typography.boldText
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_close_tooltip),
                        contentDescription = stringResource(R.string.close),
                        modifier = Modifier
                            .size(24.dp)
                            .padding(6.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                scope.launch {
                                    tooltipState.dismiss()
                                }
                            }
                    )
                }
            }
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth(),
                thickness = 1.dp,
                color = colorResource(R.color.white)
            )
            // The position goes through toString before lookup, so a null position is looked up as
            // the string "null".
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(
                    SeatPosition.Companion.getSeatPosition(
                        seat.seatInfo?.position.toString()
                    ).titleRes
                ),
                fontSize = 12.sp,
                color = colorResource(R.color.white),
                textAlign = TextAlign.Center,
                style = Typography.regularText
            )
        }
    }
}

/**
 * Decides what a seat cell shows. Without seatInfo it shows the seat id as text. Otherwise it
 * shows an icon chosen by availability, selection and price, with the selecting passenger's label
 * on top. First-class icon variants are used when the segment cabin code equals "F".
 */
@Composable
private fun CreateSeatCellContent(seat: SeatData, seatInfo: SeatInfo?, passengerType: String?, label: String?, segmentCabinCode: String?, passengerGender: String?) {
    if (seatInfo == null) {
        // Empty Seat (the seat is not void)
        Text(
            text = seat.id,
            color = colorResource(R.color.text_color_static),
            fontSize = dimensionResource(R.dimen._11ssp).value.sp,
            style = Typography.boldText,
            modifier = Modifier.padding(end = 2.dp)
        )
    } else {
        val priceDescription = seatInfo.priceDescription[passengerType]
        val isCabinFirstClass = StringUtils.isEquel(segmentCabinCode, "F")
        // A seat counts as available when it is unoccupied, its price entry for the passenger type
        // has a priceId, and the female-seat check passes. Anything else gets the unavailable
        // icon.
        val iconRes = if (!seatInfo.occupied &&
            priceDescription?.priceId != null &&
            seatInfo.checkFemaleSeat(passengerGender)) {
            // Among available seats, a non-empty label wins first and shows the selected icon.
            // Otherwise an amount of exactly 0.0 picks the free icon, and any other amount,
            // including null, picks the paid icon.
            if (label?.isNotEmpty() == true) ic_selected_seat(isCabinFirstClass)
            else {
                if (priceDescription.amount == 0.0) ic_free_seat(isCabinFirstClass)
                else ic_paid_seat(isCabinFirstClass)
            }
        } else ic_unavailable_seat(isCabinFirstClass)

        Box(
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = seat.id,
                modifier = Modifier.padding(end = 2.dp),
                contentScale = ContentScale.Fit
            )
            // The label is the passenger number from selectedSeats, drawn in white over the icon.
            if (!label.isNullOrEmpty()) {
                Text(
                    text = label,
                    color = colorResource(R.color.white),
                    fontSize = 14.sp,
                    style = Typography.regularText
                )
            }

        }
    }
}
/**
 * Colour and click both follow the same enable rule, but the Button itself is never disabled. A
 * tap with no seat chosen, outside update mode, is simply ignored.
 */
@Composable
private fun ConfirmButton(
    selectedSeats: SnapshotStateMap<String, String>,
    confirmSelectionListener: () -> Unit,
    totalSeatsPrice: MutableDoubleState,
    spo: SeatPriceOption?,
    isUpdateMode: Boolean
) {
    // Only the colour comes from isConfirmButtonEnabled: buttonColor when it holds, the disabled
    // primary colour otherwise.
    val colors = ButtonDefaults.buttonColors(containerColor = colorResource(id =
        if (isConfirmButtonEnabled(selectedSeats, isUpdateMode)) R.color.buttonColor else R.color.colorPrimaryDisabled))

    // Repeats the isConfirmButtonEnabled condition, so colour and action only stay in step while
    // the two conditions stay identical.
    Button(
        onClick = {
            if (selectedSeats.isNotEmpty() || isUpdateMode) {
                confirmSelectionListener()
            }
        },
        shape = RoundedCornerShape(6.dp),
        colors = colors,
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        // A total of exactly 0.0 shows only the confirm text. Any other total puts the formatted
        // price and a space before it. The currency is the current passenger's price-option
        // currency, or the default code when there is no option.
        val priceString = if (totalSeatsPrice.doubleValue == 0.0) {
            ""
        } else {
            "${(PriceManager.Companion.formatPrice(totalSeatsPrice.doubleValue.toFloat(), spo?.currency ?: PriceManager.Companion.getDefaultCurrencyCode()))} "
        } + stringResource(R.string.confirm)
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 6.dp),
            text = priceString,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = Typography.boldText
        )
    }
}
/**
 * Header with a back arrow on the left that calls onDismissRequest without a ripple. The screen
 * title and the segment route are stacked and centred at the top.
 */
@Composable
private fun SeatViewHeader(onDismissRequest: () -> Unit, segment: FlightSearchResultResponse.Segment?) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_back),
            contentDescription = "",
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    onDismissRequest()
                }
                .padding(16.dp)
                .align(Alignment.CenterStart),
            contentScale = ContentScale.Fit
        )
        Column(
            modifier = Modifier.align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.seat_selection),
                fontSize = 19.sp,
                color = colorResource(R.color.text_color),
                style = Typography.boldText
            )
            Text(
                text = segment?.segmentRoute ?: "",
                fontSize = 14.sp,
                color = colorResource(R.color.text_color),
                style = Typography.regularText
            )
        }
    }
}

/**
 * Fixed 32 dp banner with a tinted info icon and the exit-row text. It replaces a seat row whose
 * entries are all null.
 */
@Composable
private fun ExitRowView() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(32.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_info),
            contentDescription = stringResource(R.string.exit_row),
            colorFilter = ColorFilter.tint(colorResource(id = R.color.text_color_static))
        )
        Text(
            modifier = Modifier.padding(start = 2.dp),
            text = stringResource(R.string.exit_row),
            fontSize = 14.sp,
            color = colorResource(R.color.text_color_static),
            style = Typography.semiBoldText
        )
    }
}

/**
 * Horizontal strip of passenger cards below a 16 dp spacer band. Picking a card only writes the
 * shared index, which recomposes the parent with that passenger as the seating target.
 */
@Composable
private fun PassengerListView(
    passengerRequestList: List<PassengerDetailsRequest.PassengerRequest>?,
    selectedPassengerIndex: MutableIntState,
    segment: FlightSearchResultResponse.Segment?
) {
    // let is called without a safe call, so the spacer band and the row are drawn even when the
    // list is null. A null list simply shows no cards.
    passengerRequestList.let { travellerList ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
                .background(
                    colorResource(R.color.mainBackground)
                )
        )
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    colorResource(R.color.backgroundCardColor),
                    RoundedCornerShape(
                        topStart = 8.dp,
                        topEnd = 8.dp
                    )
                )
                .padding(
                    top = 24.dp
                ),
            contentPadding = PaddingValues(
                start = 16.dp,
                end = 8.dp
            )
        ) {
            // Each card passes its own index back. Tapping the card that is already selected
            // returns early, so the index is not written again.
            itemsIndexed(travellerList ?: listOf()) { index, traveller ->

                SeatsTraveller(
                    traveller,
                    index,
                    selectedPassengerIndex.intValue,
                    segment?.segmentId
                ) {

                    // Return if passenger already selected
                    if (index == selectedPassengerIndex.intValue) return@SeatsTraveller

                    selectedPassengerIndex.intValue = it

                }
            }
        }
    }
}

/**
 * One passenger card. draw is the selected index, and criteria is the segment id used to look up
 * the passenger's seat. The selected card gets a primary background with white content; the others
 * get a secondary surface with primary content.
 */
@Composable
fun SeatsTraveller(
    passenger: PassengerDetailsRequest.PassengerRequest,
    index: Int,
    draw: Int,
    criteria: String?,
    selectedPassengerChangeListener: (Int) -> Unit
) {
    val color = if (index == draw) colorResource(R.color.white) else colorResource(R.color.colorPrimary)

    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = Modifier
            .padding(end = 8.dp)
            .background(
                if (index == draw) colorResource(R.color.colorPrimary) else colorResource(R.color.surface_secondary),
                RoundedCornerShape(4.dp)
            )
            .padding(8.dp)
            .width(165.dp)
            .height(60.dp)
            .clickable(interactionSource = interactionSource, indication = null) {
                selectedPassengerChangeListener(index)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            modifier = Modifier
                .padding(end = 8.dp)
                .align(Alignment.CenterVertically),
            text = (index + 1).toString(),
            fontSize = 14.sp,
            color = color,
            style = Typography.boldText
        )
        Spacer(
            modifier = Modifier
                .fillMaxHeight()
                .width(1.dp)
                .background(color)
        )
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = passenger.fullNameWithoutTitle,
                fontSize = 14.sp,
                color = color,
                style = Typography.boldText
            )
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                thickness = 1.dp,
                color = color
            )
            // Reads the seat from the passenger's own map rather than from selectedSeats, so the
            // card shows what is stored on the passenger.
            val seat = passenger.selectedSeat[criteria]
            if (seat != null) {
                Text(
                    modifier = Modifier.align(Alignment.BottomStart),
                    text = seat.toString(),
                    fontSize = 14.sp,
                    color = color,
                    style = Typography.regularText
                )
                // Get price to display
                val dollarSign = PriceManager.Companion.formatPrice(
                    passenger.selectedSeat[criteria]?.priceDescription?.amount?.toFloat() ?: 0.0F,
                    passenger.selectedSeat[criteria]?.priceDescription?.currency ?: "SAR"
                )
                // The price falls back to 0 and the currency to "SAR" when either is missing.
                Text(
                    modifier = Modifier.align(Alignment.BottomEnd),
                    text = dollarSign,
                    fontSize = 14.sp,
                    color = color,
                    style = Typography.regularText
                )
            } else {
                // Shown in the disabled text colour when the passenger has no seat stored for this
                // segment.
                Text(
                    modifier = Modifier.align(Alignment.BottomStart),
                    text = stringResource(R.string.no_seat_selected),
                    fontSize = 14.sp,
                    color = colorResource(R.color.text_color_disabled),
                    style = Typography.regularText
                )
            }
        }
    }
}

/**
 * Each ic_ helper returns a drawable id, choosing the _fc variant when isFirstClass is true.
 */
@Composable
private fun ic_free_seat(isFirstClass: Boolean): Int =
    if (isFirstClass) R.drawable.ic_free_seat_fc else R.drawable.ic_free_seat

@Composable
private fun ic_paid_seat(isFirstClass: Boolean): Int =
    if (isFirstClass) R.drawable.ic_paid_seat_fc else R.drawable.ic_paid_seat

@Composable
private fun ic_unavailable_seat(isFirstClass: Boolean): Int =
    if (isFirstClass) R.drawable.ic_unavailable_seat_fc else R.drawable.ic_unavailable_seat

@Composable
private fun ic_selected_seat(isFirstClass: Boolean): Int =
    if (isFirstClass) R.drawable.ic_selected_seat_fc else R.drawable.ic_selected_seat

/**
 * Returns true in update mode whatever is selected. Otherwise it returns true exactly when
 * selectedSeats holds at least one entry.
 */
private fun isConfirmButtonEnabled(
    selectedSeats: SnapshotStateMap<String, String>,
    isUpdateMode: Boolean
): Boolean {
    if (isUpdateMode) return true
    if (selectedSeats.isEmpty()) return false
    if (selectedSeats.isNotEmpty()) return true
    return false
}

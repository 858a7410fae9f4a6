/*
 * Lets the user pick extra checked baggage for one flight leg, either per traveller or once per
 * passenger type, and shows the running totals. AddBaggageOptionsView reads the current selections
 * from SelectServiceViewModel state flows and rebuilds a list of chosen PaxBaggage options from
 * them. From that list it derives the price, weight, piece totals and summary labels, then renders
 * one PassengerAdditionalBaggageOptions section per traveller or per type. Each section lays out
 * PassengerBaggageOption tiles; a tile click sends the option's index back up to a view-model
 * update method, and the collected flows then recompose the view with the new selection.
 * Selections are stored as option indexes under keys made by joining the leg group id with a
 * passenger id or a passenger type.
 */
package com.elnerel.flight.checkout.selectService.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.views.compose.MainCard
import com.elnerel.common.views.compose.getBoldText
import com.elnerel.common.views.compose.getRegularText
import com.elnerel.flight.checkout.selectService.SelectServiceViewModel
import com.elnerel.flight.domain.FlightUtils
import com.elnerel.model.flight.PassengerConfig
import com.elnerel.model.flight.request.PassengerDetailsRequest
import com.elnerel.model.flight.request.ancillaries.PaxBaggage
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.model.flight.response.FlightSearchResultResponse.LegPxTypeBaggageInfoAllowance
import com.newtravel.R
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Builds the whole baggage card for one leg. The included-allowance text comes from the leg's
 * per-type allowances, while the tiles and totals come from the view model's stored indexes,
 * resolved against either the leg's passenger types (apply-to-all mode) or each traveller's own
 * options. onDismissRequest is wired to the back arrow. onConfirmSuccess is wired to the confirm
 * button and receives whether apply-to-all mode is on at that moment. Nothing is written to the
 * view model here except through the selection callbacks and the checkbox.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddBaggageOptionsView(
    leg: FlightSearchResultResponse.Leg?,
    passengers: List<PassengerDetailsRequest.PassengerRequest>?,
    viewModel: SelectServiceViewModel,
    onConfirmSuccess: (Boolean) -> Unit,
    onDismissRequest: () -> Unit
) {
    // Passed to FlightUtils.getTvExtraBaggage, which formats the allowance text outside
    // composition.
    val context = LocalContext.current
    // Allowance of the adult passenger type on this leg, matched on the type's code; null when the
    // leg is null or has no adult type. The child and infant lookups below work the same way.
    val adultType = leg?.legPassengerTypes?.find { it.passengerType == PassengerConfig.ADULTS.code }
        ?.legPxTypeBaggageInfoAllowance

    val childType = leg?.legPassengerTypes?.find { it.passengerType == PassengerConfig.CHILDREN.code }
        ?.legPxTypeBaggageInfoAllowance

    val infantType = leg?.legPassengerTypes?.find { it.passengerType == PassengerConfig.LAP_INFANTS.code }
        ?.legPxTypeBaggageInfoAllowance

    // Formatted checked allowance for adults; when the helper returns an empty string, falls back
    // to the part of the empty-title resource after its last "-", trimmed. For a resource shaped
    // like "A - B" the fallback would be "B".
    val adultBaggage = FlightUtils.getTvExtraBaggage(
        context, adultType,
        LegPxTypeBaggageInfoAllowance.BaggageType.CHECKED
    ).let {
        if (it.isNotEmpty()) it
        else stringResource(
            LegPxTypeBaggageInfoAllowance.BaggageType.CHECKED.emptyTitleResourceId
        ).split("-").last().trim()
    }

    // Compared with the whole empty-title resource, not with its trimmed tail, to choose between
    // the "included … per adult" phrasing and the bare fallback.
    val isNotEmptyBaggage =
        adultBaggage != stringResource(LegPxTypeBaggageInfoAllowance.BaggageType.CHECKED.emptyTitleResourceId)

    // Mutable so the child and infant parts can be appended below; the adult part always comes
    // first.
    var bodyText = if (isNotEmptyBaggage) {
        stringResource(R.string.included) + ": " +
                adultBaggage + " / " +
                stringResource(R.string.per_adult)
    } else {
        // Applies the same after-last-dash trimming as the fallback, so a full empty-title value
        // is cut down to its tail here too.
        adultBaggage.split("-").last().trim()
    }

    // Child allowance is appended only when the leg has a child type and its text differs from the
    // full empty-title resource; otherwise bodyText keeps only the adult part.
    childType?.let {
        val childBaggage = FlightUtils.getTvExtraBaggage(
            context, it,
            LegPxTypeBaggageInfoAllowance.BaggageType.CHECKED
        ).let {
            if (it.isNotEmpty()) it
            else stringResource(
                LegPxTypeBaggageInfoAllowance.BaggageType.CHECKED.emptyTitleResourceId
            ).split("-").last().trim()
        }

        // Appended as "<comma> <text> / <per child>", so it reads as a continuation of the adult
        // sentence.
        if (childBaggage != stringResource(LegPxTypeBaggageInfoAllowance.BaggageType.CHECKED.emptyTitleResourceId))
            bodyText +=
                stringResource(R.string.comma) + " " + childBaggage + " / " +
                        stringResource(
                            com.newtravel.R.string.per_child
                        )
    }

    // Same rule as for children, using the lap-infant type and the per-infant suffix.
    infantType?.let {
        val infantBaggage = FlightUtils.getTvExtraBaggage(
            context, it,
            LegPxTypeBaggageInfoAllowance.BaggageType.CHECKED
        ).let {
            if (it.isNotEmpty()) it
            else stringResource(
                LegPxTypeBaggageInfoAllowance.BaggageType.CHECKED.emptyTitleResourceId
            ).split("-").last().trim()
        }

        if (infantBaggage != stringResource(LegPxTypeBaggageInfoAllowance.BaggageType.CHECKED.emptyTitleResourceId))
            bodyText += stringResource(R.string.comma) + " " + infantBaggage + " / " + stringResource(
                com.newtravel.R.string.per_infant
            )
    }

    // A leg group with no entry in the map counts as false, so per-traveller mode is the default
    // for every leg.
    val applyForAllPassengers =
        viewModel.applyForAllPassengers.collectAsState().value[leg?.legGroupId] == true
    // Map from legGroupId + passengerId to the chosen option index in that traveller's
    // additionalBaggageOptions; used only in per-traveller mode.
    val travellerSelectedBaggageOption =
        viewModel.travellerSelectedBaggageOption.collectAsState().value
    // Map from legGroupId + passengerType to the chosen option index in that type's
    // additionalBaggageOptions; used only in apply-to-all mode.
    val passengerTypeSelectedBaggageOption =
        viewModel.passengerTypeSelectedBaggageOption.collectAsState().value
    // Per leg group flag that switches apply-to-all mode between one shared section and one
    // section per passenger type.
    val allLegBaggageOptionsAreTheSame =
        viewModel.allLegBaggageOptionsAreTheSame.collectAsState().value

    // In apply-to-all mode this holds one entry per passenger type that has a stored index, and
    // types without a selection are dropped. In per-traveller mode it holds exactly one entry per
    // traveller, in the same order, with null where nothing is chosen. The later per-traveller
    // rendering relies on that alignment when it indexes by passengerIndex.
    val selectedList: List<PaxBaggage?>? = if (applyForAllPassengers) {
        leg?.legPassengerTypes?.mapNotNull { type ->
            val index = passengerTypeSelectedBaggageOption[leg?.legGroupId + type.passengerType]
            // Only an Int counts as a selection; a missing key yields null and the type is
            // skipped.
            if (index is Int) {
                // The stored index must lie within the type's options, since List.get throws for
                // an index out of range.
                val baggage = type.additionalBaggageOptions?.get(index)
                // Writes the type onto the option object itself so the total loops below can find
                // the type's passenger count from the option alone.
                baggage?.passengerType = type.passengerType
                baggage
            } else {
                null
            }
        }
    } else {
        passengers?.map { passenger ->

            val index = travellerSelectedBaggageOption[leg?.legGroupId + passenger.passengerId]
            // A missing or non-Int value gives a null entry but keeps the list aligned with
            // passengers.
            if (index is Int) {
                // As above, the stored index must lie inside this traveller's options list.
                passenger.additionalBaggageOptions?.get(index)
            } else {
                null
            }
        }
    }

    // Sums the selected prices. In apply-to-all mode each type's price is multiplied by that
    // type's passenger count; in per-traveller mode each entry already stands for one person, so
    // the count is 1.
    var sum = 0.0
    selectedList?.forEach { baggage ->
        val count = if (applyForAllPassengers && leg != null) {
            val passengerConfigLabel =
                leg.legPassengerTypes?.find { it.passengerType == baggage?.passengerType }
            // Falls back to 1 when the option's passengerType matches no type on the leg.
            passengerConfigLabel?.count ?: 1
        } else {
            1
        }
        // Takes the first space-separated token of the price string and parses it, using 0 when
        // the price is null or the token is not numeric. For example, "25.5 EUR" with two adults
        // in apply-to-all mode adds 51.0.
        sum += ((baggage?.price ?: "0").split(
            " "
        ).firstOrNull()?.toDoubleOrNull() ?: 0.0) * count
    }

    // Total weight uses the same per-type count rule as the price sum, so 20 per adult with 3
    // adults adds 60.
    var totalWeight = 0
    selectedList?.forEach { baggage ->
        val count = if (applyForAllPassengers && leg != null) {
            val passengerConfigLabel =
                leg.legPassengerTypes?.find { it.passengerType == baggage?.passengerType }
            passengerConfigLabel?.count ?: 1
        } else {
            1
        }
        // A null weight adds nothing.
        totalWeight += (baggage?.weight ?: 0) * count.toInt()
    }

    // Total pieces use the same count rule; a null pieces value adds nothing.
    var totalPieces = 0
    selectedList?.forEach { baggage ->
        val count = if (applyForAllPassengers && leg != null) {
            val passengerConfigLabel =
                leg.legPassengerTypes?.find { it.passengerType == baggage?.passengerType }
            passengerConfigLabel?.count ?: 1
        } else {
            1
        }
        totalPieces += (baggage?.pieces ?: 0) * count.toInt()
    }

    // Takes the unit of the first selection that has one and uses it for the whole total, so mixed
    // units are not reconciled.
    var unit =
        selectedList?.find { it?.unit != null }?.unit

    // Any casing of "kg" is replaced by the localized kg string; other units are shown as they
    // are. For example, "KG" becomes the R.string.kg text.
    unit = if (unit == null) {
        null
    } else {
        if (unit!!.lowercase(Locale.ROOT) == "kg") {
            stringResource(R.string.kg)
        } else {
            unit
        }
    }

    // Groups selections by option code and builds one "<pieces> <description>" label per group,
    // weighting pieces by passenger count in apply-to-all mode. Two travellers choosing the same
    // 1-piece option give "2 <description>". Null entries fall into a group whose first element is
    // null, so that group yields null and filterNotNull drops it.
    val selectedPassengerLabels =
        selectedList?.groupBy { it?.code }?.map { entry ->
            var totalPieces = 0
            entry.value.forEach { baggage ->
                val count = if (applyForAllPassengers && leg != null) {
                    val passengerConfigLabel =
                        leg.legPassengerTypes?.find { it.passengerType == baggage?.passengerType }
                    passengerConfigLabel?.count ?: 1
                } else {
                    1
                }
                totalPieces += (baggage?.pieces ?: 0) * count.toInt()
            }

            // Only the first entry's description is used, since every entry in a group shares the
            // same code.
            entry.value.firstOrNull()?.description?.let {
                // An empty description produces an empty label rather than null, so it still
                // counts toward the isNotEmpty check below.
                if (it.isNotEmpty()) "$totalPieces $it" else ""
            } ?: run {
                null
            }
        }?.filterNotNull() ?: emptyList()

    // The column scrolls vertically, because the number of sections grows with the number of
    // travellers.
    MainCard(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        elevationRes = R.dimen._10sdp,
        hasBorder = false
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
        ) {
            // Header: the back arrow is pinned to the start and the title to the top centre of the
            // same box, so the two overlap horizontally instead of flowing.
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp), contentAlignment = Alignment.TopStart
            ) {
                // The empty content description keeps this arrow from being given a spoken label.
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_back),
                    contentDescription = "",
                    contentScale = ContentScale.Fit,
                    modifier =
                        Modifier
                            .clickable(
                                remember {
                                    // Remembered so the interaction source survives recomposition;
                                    // the null indication below means there is no ripple on tap.
                                    MutableInteractionSource()
                                },
                                null
                            ) {
                                onDismissRequest()
                            }
                            .align(Alignment.CenterStart)
                )

                Text(
                    text =
                        stringResource(
                            com.newtravel.R.string.add_baggage_allowance
                        ),
                    modifier =
                        Modifier.align(
                            Alignment.TopCenter
                        ),
                    color = colorResource(R.color.text_color),
                    fontSize = 24.sp,
                    style = Typography.getBoldText()
                )
            }

            Text(
                text = bodyText,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            top = 24.dp,
                            end = 16.dp
                        ),
                color =
                    colorResource(
                        R.color.text_color
                    ),
                fontSize = 14.sp,
                style =
                    Typography.getRegularText()
            )

            // The apply-to-all option is offered only when the leg has more than one traveller.
            if ((passengers?.size ?: 0) > 1) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier =
                        Modifier
                            .padding(
                                start = 16.dp,
                                top = 8.dp,
                                end = 16.dp
                            )
                            .fillMaxWidth()
                            .border(
                                width = 1.dp,
                                color =
                                    colorResource(
                                        R.color.colorSeparator
                                    ),
                                shape =
                                    RoundedCornerShape(
                                        4.dp
                                    )
                            )
                ) {
                    // The callback ignores the new checked value and writes the negation of the
                    // collected state, so the stored flag stays the single source of truth.
                    Checkbox(
                        checked = applyForAllPassengers,
                        onCheckedChange = {
                            viewModel.setApplyForAllPassenger(
                                leg?.legGroupId,
                                !applyForAllPassengers
                            )
                        },
                        modifier =
                            Modifier.padding(
                                start = 0.dp,
                                end = 0.dp
                            ),
                        colors =
                            CheckboxDefaults.colors(
                                checkedColor =
                                    colorResource(
                                        R.color.colorThird
                                    ),
                                uncheckedColor =
                                    colorResource(
                                        R.color.text_color_static
                                    )
                            )
                    )
                    Text(
                        text = stringResource(com.newtravel.R.string.apply_same_selection_for_all_passengers),
                        modifier = Modifier.padding(start = 8.dp),
                        color =
                            colorResource(
                                R.color.text_color
                            ),
                        fontSize = 14.sp,
                        style =
                            Typography.getBoldText()
                    )
                }
            }

            // Apply-to-all mode: sections are keyed by passenger type rather than by traveller.
            if (applyForAllPassengers) {
                // All adult and child types share one option list, so a single section is shown
                // whose choice is written to both types.
                if (allLegBaggageOptionsAreTheSame[leg?.legGroupId] == true) {
                    // One shared selection for all adults and children
                    val adultsCount =
                        leg?.legPassengerTypes?.find { it.passengerType == PassengerConfig.ADULTS.code }?.count ?: 0
                    val childrenCount =
                        leg?.legPassengerTypes?.find { it.passengerType == PassengerConfig.CHILDREN.code }?.count ?: 0
                    // Uses the first passenger type's options as the shared list; the same index
                    // is later resolved against each type's own list.
                    val sharedOptions =
                        leg?.legPassengerTypes?.firstOrNull()?.additionalBaggageOptions ?: emptyList()
                    // Title joins the pluralised adult and child counts, for example two adults
                    // and one child.
                    val sharedTitle =
                        StringUtils.formatWith(
                            pluralStringResource(R.plurals.numberOfAdults, adultsCount),
                            adultsCount
                        ) + ", " +
                                StringUtils.formatWith(
                                    pluralStringResource(R.plurals.numberOfChilds, childrenCount),
                                    childrenCount
                                )
                    // selectedCode comes from the first resolved selection, which is enough
                    // because every type stores the same index here.
                    PassengerAdditionalBaggageOptions(
                        index = 0,
                        options = sharedOptions,
                        title = sharedTitle,
                        passengerConfigLabel = null,
                        selectedCode = selectedList?.firstOrNull()?.code
                    ) { selected ->
                        leg?.let { currentLeg ->
                            currentLeg.legPassengerTypes?.forEach { type ->
                                val code = when (type.passengerType) {
                                    // Only adult and child types receive the shared choice; any
                                    // other type maps to an empty code and is skipped.
                                    PassengerConfig.ADULTS.code -> PassengerConfig.ADULTS.code
                                    PassengerConfig.CHILDREN.code -> PassengerConfig.CHILDREN.code
                                    else -> ""
                                }
                                if (code.isNotEmpty()) {
                                    viewModel.updateBaggageSelectionForPassengerType(
                                        currentLeg.legGroupId,
                                        code,
                                        selected
                                    )
                                }
                            }
                        }
                    }

                    // Lap infants are still listed by name with no options, so the user sees that
                    // baggage is not offered for them.
                    passengers?.filter { it.passengerType == PassengerConfig.LAP_INFANTS.tag }?.forEach { infant ->
                        PassengerAdditionalBaggageOptions(
                            index = 1,
                            options = emptyList(),
                            title = infant.fullNameWithoutTitle,
                            passengerConfigLabel = PassengerConfig.LAP_INFANTS,
                            selectedCode = null
                        ) {}
                    }
                } else {
                    // Otherwise one section per non-infant type. typeIndex counts only the
                    // filtered types, so the first shown section starts expanded.
                    leg?.let { currentLeg ->
                        currentLeg.legPassengerTypes
                            ?.filter { it.passengerType != PassengerConfig.LAP_INFANTS.code }
                            ?.forEachIndexed { typeIndex, type ->
                                val selectedIndex = when (type.passengerType) {
                                    // Only adult and child types can show a highlighted choice;
                                    // any other type gets a null selectedIndex and no code.
                                    PassengerConfig.ADULTS.code -> 0
                                    PassengerConfig.CHILDREN.code -> 1
                                    else -> null
                                }
                                // The selection is looked up by its passenger type, because types with none are dropped.
                                val code =
                                    if (selectedIndex != null) selectedList?.find { it?.passengerType == type.passengerType }?.code else null
                                // Every type that is not the adult type is titled with the
                                // children plural.
                                val pluralId =
                                    if (type.passengerType == PassengerConfig.ADULTS.code) {
                                        R.plurals.numberOfAdults
                                    } else {
                                        R.plurals.numberOfChilds
                                    }
                                // The callback stores the tapped option index under this type's
                                // key.
                                PassengerAdditionalBaggageOptions(
                                    index = typeIndex,
                                    options = type.additionalBaggageOptions ?: emptyList(),
                                    title = StringUtils.formatWith(
                                        pluralStringResource(pluralId, type.count),
                                        type.count
                                    ),
                                    passengerConfigLabel = null,
                                    selectedCode = code
                                ) { selected ->
                                    viewModel.updateBaggageSelectionForPassengerType(
                                        currentLeg.legGroupId,
                                        type.passengerType,
                                        selected
                                    )
                                }
                            }
                    }

                    // Same infant rows as in the shared-options branch.
                    passengers?.filter { it.passengerType == PassengerConfig.LAP_INFANTS.tag }?.forEach { infant ->
                        PassengerAdditionalBaggageOptions(
                            index = 1,
                            options = emptyList(),
                            title = infant.fullNameWithoutTitle,
                            passengerConfigLabel = PassengerConfig.LAP_INFANTS,
                            selectedCode = null
                        ) {}
                    }
                }
            } else {
                // Per-traveller mode: one section per traveller in list order, each using that
                // traveller's own options.
                passengers?.forEachIndexed { passengerIndex, passenger ->
                    val code = selectedList?.get(passengerIndex)?.code
                    // Traveller types are matched on .tag here, while leg passenger types
                    // elsewhere are matched on .code.
                    val passengerConfig = when (passenger.passengerType) {
                        PassengerConfig.ADULTS.tag -> PassengerConfig.ADULTS
                        PassengerConfig.CHILDREN.tag -> PassengerConfig.CHILDREN
                        // A lap infant gets the LAP_INFANTS label, which makes its section
                        // non-expandable with the "cannot be added" note.
                        PassengerConfig.LAP_INFANTS.tag -> PassengerConfig.LAP_INFANTS
                        else -> null
                    }
                    // The callback stores the tapped option index under legGroupId + passengerId.
                    PassengerAdditionalBaggageOptions(
                        index = passengerIndex,
                        options = passenger.additionalBaggageOptions ?: emptyList(),
                        title = passenger.fullNameWithoutTitle,
                        passengerConfigLabel = passengerConfig,
                        selectedCode = code
                    ) { selected ->
                        viewModel.updateBaggageSelectionForTravellers(
                            leg?.legGroupId,
                            passenger.passengerId,
                            selected
                        )
                    }
                }
            }

            // Summary line: "none added" when both totals are zero. Otherwise the pieces text, a
            // comma only when both totals are non-zero, and the weight with its unit. For example,
            // pieces 2 and weight 0 gives the pieces text with empty separator and weight
            // arguments.
            val totalText =
                if (totalPieces == 0 && totalWeight == 0) {
                    stringResource(R.string.none_added)
                } else {
                    val piecesText =
                        if (totalPieces == 0) {
                            ""
                        } else {
                            StringUtils.formatWith(
                                pluralStringResource(R.plurals.numberOfPieces, totalPieces),
                                totalPieces
                            )
                        }
                    val separator =
                        if (totalPieces != 0 && totalWeight != 0) stringResource(R.string.comma) else ""
                    // The replace collapses a double space that appears where an empty argument
                    // sits between spaces in the formatted string.
                    stringResource(
                        R.string.added_pieces_comma_weight_total,
                        piecesText,
                        separator,
                        if (totalWeight != 0) "$totalWeight $unit".trim() else ""
                    ).replace("  ", " ")
                }

            Row(
                verticalAlignment = Alignment.Top,
                modifier =
                    Modifier.fillMaxWidth().padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp
                    )
            ) {
                // Detects the empty state by comparing with the same resource, so it can switch to
                // the muted colour and regular weight.
                val isNoneAdded = totalText == stringResource(R.string.none_added)
                Text(
                    text = totalText,
                    color = colorResource(
                        if (isNoneAdded) R.color.text_color_static else R.color.text_color
                    ),
                    fontSize = 14.sp,
                    style = if (isNoneAdded) Typography.getRegularText() else Typography.getBoldText()
                )

                // Pushes the price to the end of the row.
                Spacer(modifier = Modifier.weight(1f))

                // Converts the summed price to Float before formatting.
                Text(
                    text =
                        PriceManager.formatPriceWithBase(
                            sum.toFloat()
                        ),
                    color =
                        colorResource(
                            R.color.text_color
                        ),
                    fontSize = 14.sp,
                    style = Typography.getBoldText()
                )
            }

            // The labels line is hidden when no group produced a label.
            if (selectedPassengerLabels.isNotEmpty()) {
                Text(
                    text = selectedPassengerLabels.joinToString(stringResource(R.string.comma) + " "),
                    modifier =
                        Modifier.padding(
                            start = 16.dp,
                            end = 16.dp
                        ),
                    color =
                        colorResource(
                            R.color.text_color_static
                        ),
                    fontSize = 12.sp,
                    style = Typography.getRegularText()
                )
            }

            // The button passes the current mode to the caller instead of saving anything itself.
            Button(
                onClick = { onConfirmSuccess(applyForAllPassengers) },
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            top = 8.dp,
                            bottom = 8.dp
                        ),
                shape = RoundedCornerShape(4.dp),
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor =
                            colorResource(
                                R.color.buttonColor
                            )
                    )
            ) {
                Text(
                    text = stringResource(com.newtravel.R.string.build_deal),
                    fontSize = 14.sp,
                    color =
                        colorResource(
                            R.color.buttonTextColor
                        ),
                    style =
                        Typography.getBoldText()
                )
            }
        } /*Column*/
    } /*Card*/
}

/**
 * One collapsible section for a traveller or passenger type. The expanded state is kept with
 * rememberSaveable and starts open only for index 0. When passengerConfigLabel is LAP_INFANTS, the
 * header cannot be toggled, no chevron or options are shown, and a note is displayed instead.
 * selectedChangeListener receives the position of the tapped option within options, which is the
 * index the view model stores.
 */
@Composable
fun PassengerAdditionalBaggageOptions(
    index: Int,
    options: List<PaxBaggage>,
    title: String,
    passengerConfigLabel: PassengerConfig?,
    selectedCode: String?,
    selectedChangeListener: (Int) -> Unit
) {
    // Saveable, so expansion survives configuration changes, but it is keyed by composition
    // position, not by traveller.
    val isExpanded = rememberSaveable { mutableStateOf(index == 0) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier =
            Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .background(
                    color =
                        colorResource(
                            R.color.mainBackground
                        ),
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(all = 8.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable(
                        remember {
                            MutableInteractionSource()
                        },
                        null
                    ) {
                        // Infant headers ignore taps, since they have no options to reveal.
                        if (passengerConfigLabel != PassengerConfig.LAP_INFANTS) {
                            isExpanded.value = !isExpanded.value
                        }
                    }
        ) {
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                modifier =
                    Modifier.padding(
                        start = 8.dp
                    )
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = title,
                        color = colorResource(R.color.text_color),
                        fontSize = 14.sp,
                        style = Typography.getBoldText()
                    )

                    // Shows the first word of the type's label resource inside the title_name
                    // format after the name.
                    passengerConfigLabel?.let {
                        Text(
                            text =
                                stringResource(
                                    com.newtravel.R.string.title_name,
                                    stringResource(it.passengerLabel).split(
                                        " "
                                    ).first().trim()
                                ),
                            color =
                                colorResource(
                                    R.color.text_color_static
                                ),
                            fontSize = 12.sp,
                            modifier =
                                Modifier.padding(
                                    start = 4.dp
                                ),
                            style = Typography.getRegularText()
                        )
                    }
                }

                // Only infants get this explanatory line under the title.
                if (passengerConfigLabel == PassengerConfig.LAP_INFANTS) {
                    Text(
                        text = stringResource(R.string.baggage_cannot_be_added_to_infants),
                        color =
                            colorResource(
                                R.color.text_color_static
                            ),
                        fontSize = 12.sp,
                        style = Typography.getRegularText()
                    )
                }
            }

            // Pushes the chevron to the end of the header row.
            Spacer(modifier = Modifier.weight(1f))

            // The chevron is rotated 180 degrees while expanded and hidden for infants.
            if (passengerConfigLabel != PassengerConfig.LAP_INFANTS) {
                Image(
                    painter = painterResource(id = R.drawable.ic_more_passenger),
                    contentDescription = stringResource(R.string.empty),
                    modifier =
                        Modifier
                            .rotate(
                                if (isExpanded.value)
                                    180f
                                else
                                    0f
                            )
                            .size(
                                12.dp
                            )
                )
            }
        }

        // For infants the options panel is never composed, whatever the expanded state.
        if (passengerConfigLabel != PassengerConfig.LAP_INFANTS) {
            AnimatedVisibility(
                visible = isExpanded.value,
                modifier = Modifier.fillMaxWidth()
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp)
                            .background(
                                colorResource(id = R.color.backgroundCardColor),
                                shape = RoundedCornerShape(8.dp)
                            )
                            .padding(8.dp)
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_checked_baggage),
                            contentDescription = stringResource(R.string.checked_baggage),
                            modifier = Modifier.size(size = 24.dp),
                            contentScale = ContentScale.FillBounds
                        )

                        Text(
                            text = stringResource(R.string.checked_baggage),
                            color = colorResource(R.color.text_color),
                            fontSize = 14.sp,
                            style = Typography.getBoldText()
                        )
                    }

                    // Horizontal list, so any number of options fits in one row.
                    LazyRow(
                        contentPadding = PaddingValues(horizontal = 4.dp),
                        modifier =
                            Modifier
                                .padding(top = 8.dp)
                                .fillMaxWidth()
                    ) {
                        // optionIndex is the position in options, and AddBaggageOptionsView
                        // resolves it back with get(index).
                        itemsIndexed(options) { optionIndex, item ->
                            PassengerBaggageOption(
                                index = optionIndex,
                                item = item,
                                selectedCode = selectedCode,
                                selectedListener = selectedChangeListener
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * One selectable tile for a single baggage option. It builds its label from pieces, weight and
 * unit, highlights itself when its code equals selectedCode, and reports its index through
 * selectedListener on tap. When the option has a description, a plain tooltip with that text is
 * shown after selecting.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PassengerBaggageOption(
    index: Int,
    item: PaxBaggage,
    selectedCode: String?,
    selectedListener: (Int) -> Unit
) {
    // Label text: the pluralised pieces, then ",\n" when weight is also present, then the weight
    // with its unit appended directly. For example, pieces 1 and weight 23 in kg gives the
    // one-piece text, a line break, then "23" followed by the kg string. If neither pieces nor
    // weight is set, the label is the "none" string.
    val baggageText =
        buildString {
            item.pieces?.let {
                append(
                    StringUtils.formatWith(
                        pluralStringResource(
                            com.newtravel.R.plurals.numberOfPieces,
                            it
                        ),
                        it
                    )
                )
            }
            if (item.weight != null &&
                item.pieces != null
            ) {
                append(",\n")
            }
            item.weight?.let { append(it) }
            // A unit is shown only when there is a weight to attach it to.
            if (item.weight != null) {
                item.unit?.let {
                    // Any casing of "kg" maps to the localized kg resource; any other unit falls
                    // through to its raw value below.
                    val text =
                        if (it.lowercase(Locale.ROOT) ==
                            "kg"
                        ) {
                            com.newtravel.R.string.kg
                        } else {
                            null
                        }

                    append(
                        text?.let {
                            stringResource(it)
                        } ?: it
                    )
                }
            }

            // Covers an option with neither pieces nor weight so the tile is never blank.
            if (isEmpty()) {
                append(
                    stringResource(com.newtravel.R.string.none)
                )
            }
        }
    // White on the primary background when selected, primary on the secondary surface otherwise;
    // the icon is tinted with the same colour.
    val textColor =
        colorResource(
            if (item.code == selectedCode) {
                R.color.white
            } else {
                R.color.colorPrimary
            }
        )

    val isSelected = item.code == selectedCode
    // Remembered per tile so each tile controls its own tooltip.
    val tooltipState = remember { TooltipState() }
    // Needed because TooltipState.show is a suspend function and the click handler is not.
    val coroutineScope = rememberCoroutineScope()
    Box(
        contentAlignment = Alignment.TopStart,
        modifier =
            Modifier
                .padding(
                    end = 8.dp
                )
                .background(
                    color =
                        colorResource(
                            if (isSelected) {
                                R.color.colorPrimary
                            } else {
                                R.color.surface_secondary
                            }
                        ),
                    shape = RoundedCornerShape(4.dp)
                )
                .size(
                    width = 80.dp,
                    height = 96.dp
                )
                .clickable(
                    remember {
                        MutableInteractionSource()
                    },
                    null
                ) {
                    // Tapping the tile that is already selected does nothing, so a choice cannot
                    // be cleared from here.
                    if (item.code != selectedCode) {
                        selectedListener(index)
                        // The tooltip opens only on a new selection and only when there is
                        // description text to show.
                        if (!item.description.isNullOrEmpty()) {
                            coroutineScope.launch {
                                tooltipState.show()
                            }
                        }
                    }
                }
    ) {
        TooltipBox(
            positionProvider =
                TooltipDefaults.rememberPlainTooltipPositionProvider(),
            tooltip = { PlainTooltip { Text(item.description.orEmpty()) } },
            state = tooltipState
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
                modifier = Modifier.fillMaxSize()
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_checked_baggage),
                    contentDescription = stringResource(R.string.checked_baggage),
                    colorFilter = ColorFilter.tint(color = textColor),
                    modifier =
                        Modifier
                            .size(
                                size = 24.dp
                            )
                )

                Text(
                    text = baggageText,
                    color = textColor,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    modifier =
                        Modifier.padding(
                            top = 4.dp
                        ),
                    style = Typography.getRegularText()
                )

                // The first space-separated token must be numeric, because toFloat throws
                // otherwise, while the total in AddBaggageOptionsView falls back to 0 for the same
                // input.
                item.price?.let {
                    Text(
                        text =
                            PriceManager.formatPriceWithBase(
                                it.split(
                                    " "
                                ).first().toFloat()
                            ),
                        color =
                            colorResource(
                                R.color.colorPrimary
                            ),
                        fontSize = 12.sp,
                        modifier =
                            Modifier
                                .padding(
                                    top = 4.dp
                                )
                                .background(
                                    color =
                                        colorResource(
                                            R.color.white
                                        ),
                                    shape = RoundedCornerShape(4.dp)
                                )
                                .padding(all = 2.dp),
                        style = Typography.getRegularText()
                    )
                }
            }
        }
    }
}

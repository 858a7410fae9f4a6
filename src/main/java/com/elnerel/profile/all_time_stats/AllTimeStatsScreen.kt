/*
 * Renders all-time booking stats as one scrolling column of rounded gradient cards: a summary card
 * in the tier's colours, a hotel and a flight card in the fixed colour sets declared below, then
 * two search buttons. Every value, label and list comes ready-made from AllTimeStatsResponse
 * helpers; this code only decides order, visibility, size and colour. Text goes through one helper
 * so sizes and weights share defaults, and the screen is left either through toMainSearch or, for
 * a destination, through the hosting BaseActivity's result launcher.
 */
package com.elnerel.profile.all_time_stats

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.elnerel.common.intent.TopDestinationDetailsIntentUtils
import com.elnerel.common.views.compose.boldText
import com.elnerel.common.views.compose.regularText
import com.elnerel.model.profile.AllTimeStatsTierColor
import com.elnerel.model.profile.TierClass
import com.elnerel.model.profile.response.AllTimeStatsResponse
import com.elnerel.mvp.BaseActivity
import com.newtravel.R
import kotlin.text.Typography

/** Colours of the hotel and flight stats sections and their top-destination screens. */
val hotelForegroundColors = AllTimeStatsTierColor(
    R.color.hotel_stats_foreground_primary,
    R.color.hotel_stats_foreground_secondary,
)
/**
 * Drawn as a top-to-bottom gradient from primary to secondary behind the hotel card.
 */
val hotelBackgroundColors = AllTimeStatsTierColor(
    R.color.hotel_stats_background_primary,
    R.color.hotel_stats_background_secondary,
)
/**
 * The only set with a third colour; StatsSection uses it as the trip-length track and falls back
 * to secondary when getTertiaryColor() gives null, as for hotels.
 */
val flightForegroundColors = AllTimeStatsTierColor(
    R.color.flight_stats_foreground_primary,
    R.color.flight_stats_foreground_secondary,
    R.color.flight_stats_foreground_secondary_2,
)
/**
 * Behind the flight card, the same top-to-bottom gradient as the hotel one.
 */
val flightBackgroundColors = AllTimeStatsTierColor(
    R.color.flight_stats_background_primary,
    R.color.flight_stats_background_secondary,
)

/**
 * All-time stats: the totals in the tier's colours, then a hotel and a flight section. A null
 * response (no stats yet) shows only the greeting and the search buttons. toMainSearch gets the
 * search form tab, 0 hotels or 1 flights.
 */
@Composable
fun AllTimeStatsScreen(
    response: AllTimeStatsResponse?,
    tierClass: TierClass,
    userName: String?,
    toMainSearch: (Int) -> Unit,
) {
    // verticalScroll comes before padding, so the 16 dp inset scrolls with the content instead of
    // staying fixed.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The tier supplies two colours for the left-to-right gradient and its foreground primary
        // colour for every total.
        val (gradientStart, gradientEnd) = tierClass.backgroundStatsTierColor.getGradientBackgroundColors(tierClass)
        val tierColor = tierClass.foregroundStatsTierColor.getPrimaryColor()
        // Clipped before the background is drawn, so the gradient takes the rounded corners.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(Brush.horizontalGradient(listOf(gradientStart, gradientEnd)))
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // A null userName becomes empty text, so the greeting still formats.
            StatsText(stringResource(R.string.hi_user, userName.orEmpty()), colorResource(tierClass.titleColor), 18.sp, Typography.boldText)
            if (response == null) {
                StatsText(stringResource(R.string.no_stats), colorResource(tierClass.titleColor))
            } else {
                // Each total is a (title, count, subtitle) triple; a null count shows as 0 and a
                // null subtitle is omitted.
                response.totalBookingList().forEach { (title, count, subtitle) ->
                    LabeledValue(title, count ?: "0", subtitle, tierColor)
                }
            }
        }
        // The product cards need a response, while the search buttons are shown in every case.
        if (response != null) {
            StatsSection(response, isHotel = true)
            StatsSection(response, isHotel = false)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // The tab passed on is 0 for hotels and 1 for flights; each button takes half the row
            // through its weight.
            SearchButton(R.string.hotels, hotelForegroundColors.getPrimaryColor()) { toMainSearch(0) }
            SearchButton(R.string.flights, flightForegroundColors.getPrimaryColor()) { toMainSearch(1) }
        }
    }
}

/**
 * Defaults are 13 sp regular text; callers pass size and style only for headings and values.
 */
@Composable
private fun StatsText(
    text: String,
    color: Color,
    fontSize: TextUnit = 13.sp,
    style: TextStyle = Typography.regularText,
    modifier: Modifier = Modifier,
) {
    Text(text = text, color = color, fontSize = fontSize, style = style, modifier = modifier)
}

/**
 * Value at 22 sp bold under its title; the subtitle line exists only when subtitle is non-null.
 */
@Composable
private fun LabeledValue(title: String, value: String, subtitle: String?, color: Color) {
    Column {
        StatsText(title, color)
        StatsText(value, color, 22.sp, Typography.boldText)
        subtitle?.let { StatsText(it, color, 12.sp) }
    }
}

/**
 * A RowScope extension so Modifier.weight is available; a white label on the product's primary
 * colour, made of the book_now string, a middle dot and the product name.
 */
@Composable
private fun androidx.compose.foundation.layout.RowScope.SearchButton(textRes: Int, color: Color, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier.weight(1f),
        colors = ButtonDefaults.buttonColors(containerColor = color),
    ) {
        StatsText(stringResource(R.string.book_now) + " · " + stringResource(textRes), Color.White)
    }
}

/**
 * One product's stats on its background colour: the amount saved, the top destinations (a tap
 * opens their details), the booking trends and, for flights, time in the air, trip lengths and
 * the airlines and aircraft flown most.
 */
@Composable
private fun StatsSection(response: AllTimeStatsResponse, isHotel: Boolean) {
    // Read during composition, as a composition local cannot be read inside the click lambda that
    // needs it.
    val context = LocalContext.current
    // The product flag picks one colour set for the whole card: primary for headings and values,
    // secondary for lesser text.
    val foreground = if (isHotel) hotelForegroundColors else flightForegroundColors
    val background = if (isHotel) hotelBackgroundColors else flightBackgroundColors
    val primary = foreground.getPrimaryColor()
    val secondary = foreground.getSecondaryColor()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(Brush.verticalGradient(listOf(background.getPrimaryColor(), background.getSecondaryColor())))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        StatsText(stringResource(if (isHotel) R.string.hotels else R.string.flights), primary, 18.sp, Typography.boldText)
        // The saved line appears only when a formatted amount exists.
        response.totalSavedAmountFormatted(isHotel)?.let {
            StatsText(stringResource(R.string.you_saved, it), secondary, 15.sp, Typography.boldText)
        }

        val destinations = response.topDestinationByType(isHotel)
        if (destinations.isNotEmpty()) {
            StatsText(stringResource(R.string.top_destinations), primary, 15.sp, Typography.boldText)
            // Outside a BaseActivity the safe cast yields null and the elvis starts the intent
            // without a result; inside one startIntentForResult returns Unit, so the fallback
            // never runs.
            destinations.forEach { destination ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // For a result, so an OK from a city added there closes these stats too.
                            val intent = TopDestinationDetailsIntentUtils.navigateToTopStatsDetailsActivity(context, isHotel, destination)
                            (context as? BaseActivity<*, *>)?.startIntentForResult(
                                intent, context.resources.getInteger(R.integer.REQUEST_ADD_CITY)
                            ) ?: context.startActivity(intent)
                        },
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    StatsText(destination.name.orEmpty(), primary, 14.sp, Typography.boldText)
                    // The stay variant of the subtitle is used for the hotel card.
                    StatsText(destination.subTitle(isStay = isHotel), secondary)
                }
            }
        }

        // Both trend series are drawn, each in its own colour; an empty one draws nothing.
        val (bookingTime, travellingTime) = response.allBookingTrendsChart(isHotel)
        TrendChart(stringResource(R.string.booking_time), bookingTime, primary)
        TrendChart(stringResource(R.string.travelling_time), travellingTime, secondary)

        // The rest of the card is for flights only.
        if (!isHotel) {
            response.spendTimeInAir()?.let { LabeledValue(stringResource(R.string.time_in_air), it, null, primary) }
            Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                // Unlike the totals above, a missing count here shows as empty text, not 0.
                LabeledValue(stringResource(R.string.domestic_flights), response.domesticFlightsCount().orEmpty(), null, primary)
                LabeledValue(stringResource(R.string.international_flights), response.internationalFlightsCount().orEmpty(), null, primary)
            }
            TripLengths(response, primary, foreground.getTertiaryColor() ?: secondary)
            // Airline rows show the logo, the name or empty text, and the count as a whole number.
            val airlines = response.mostBookedAirlines()
            if (airlines.isNotEmpty()) {
                StatsText(stringResource(R.string.most_booked_airlines), primary, 15.sp, Typography.boldText)
                airlines.forEach { airline ->
                    LogoRow(airline.logo, airline.name.orEmpty(), airline.intCount().toString(), primary)
                }
            }
            val aircraft = response.airCraftRanking()
            if (aircraft.isNotEmpty()) {
                StatsText(stringResource(R.string.aircraft_ranking), primary, 15.sp, Typography.boldText)
                // The label is the model name, else the aircraft code, else empty.
                aircraft.forEach { ranking ->
                    LogoRow(ranking.airlineLogo, ranking.model() ?: ranking.aircraftCode.orEmpty(), ranking.formattedAircraftRankingInfo(), primary)
                }
            }
        }
    }
}

/** Bars of one trend series, as tall as their share of the largest value. */
@Composable
private fun TrendChart(title: String, series: List<Pair<String, Int>>, color: Color) {
    // Returning on an empty list also keeps maxOf from throwing, which it does on an empty
    // collection.
    if (series.isEmpty()) return
    // At least 1, so an all-zero series divides by 1 and draws flat bars instead of passing NaN as
    // a height fraction.
    val max = series.maxOf { it.second }.coerceAtLeast(1)
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        StatsText(title, color, 14.sp, Typography.boldText)
        Row(
            modifier = Modifier.fillMaxWidth().height(120.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Bottom,
        ) {
            series.forEach { (label, value) ->
                Column(
                    modifier = Modifier.fillMaxHeight(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Bottom,
                ) {
                    StatsText(value.toString(), color, 11.sp)
                    // Heights scale to the largest value, which gets 0.7 of the column; values 3
                    // and 6 give fractions 0.35 and 0.7.
                    Box(
                        modifier = Modifier
                            .width(16.dp)
                            .fillMaxHeight(0.7f * value / max)
                            .clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
                            .background(color),
                    )
                    StatsText(label, color, 10.sp)
                }
            }
        }
    }
}

/** Longest and shortest trip, with a bar showing the longest one's share of the two. */
@Composable
private fun TripLengths(response: AllTimeStatsResponse, color: Color, trackColor: Color) {
    // A NaN share becomes 0, an empty bar; otherwise the value is the width fraction, so 0.6 fills
    // 60% of the track.
    val share = response.longestTripPercentage().takeUnless { it.isNaN() } ?: 0f
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            LabeledValue(stringResource(R.string.longest_trip), response.longestTripFormatted().orEmpty(), null, color)
            LabeledValue(stringResource(R.string.shortest_trip), response.shortestTripFormatted().orEmpty(), null, color)
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(trackColor),
        ) {
            // The inner bar in the main colour covers the track colour from the start edge.
            Box(modifier = Modifier.fillMaxWidth(share).fillMaxHeight().background(color))
        }
    }
}

@Composable
private fun LogoRow(logo: String?, title: String, info: String, color: Color) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Coil loads the logo asynchronously; the title doubles as its content description.
        AsyncImage(model = logo, contentDescription = title, modifier = Modifier.size(28.dp))
        Spacer(Modifier.width(8.dp))
        // weight(1f) gives the title the remaining width, pushing the info text to the row's end.
        StatsText(title, color, 14.sp, Typography.boldText, Modifier.weight(1f))
        StatsText(info, color, 12.sp)
    }
}

/*
 * Draws a bordered card that summarises the first leg of a flight itinerary: an airline logo, the
 * departure day, the departure and arrival times with a day-offset label, and the itinerary's
 * total fare aligned to the right. The departure and arrival dates are parsed once at the top and
 * reused by both time labels and the day-difference check. Every read of the itinerary uses safe
 * calls, so a null itinerary or an empty legs list still composes the card, with nulls passed on
 * to the CalendarUtils helpers.
 */
package com.elnerel.flight.views

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.CircleShape

import coil.compose.AsyncImage

import com.elnerel.common.LocaleManager
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.views.compose.MainText
import com.elnerel.common.views.compose.getBoldText
import com.elnerel.common.views.compose.getRegularText
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.newtravel.R

import kotlin.text.Typography

@Composable
fun FlightDepartureCard(airlineLogoBaseUrl:String?,iterenary: FlightSearchResultResponse.Itenerary?){
    // Only the first leg is displayed. Any further legs in the itinerary are ignored, and an empty
    // list yields null here.
    val leg = iterenary?.legs?.firstOrNull()

    val departDate = CalendarUtils.parseToDateyyyMMddHHmmssWithoutZ(leg?.legDepartureDateTime)
    val arrivalDate = CalendarUtils.parseToDateyyyMMddHHmmssWithoutZ(leg?.legArrivalDateTime)
    // Computed before the layout so the time row can decide whether to show the red day-offset
    // label.
    val daysDiff = CalendarUtils.datesBetween(departDate,arrivalDate)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, colorResource(id = R.color.colorPrimary), RoundedCornerShape(6.dp))
            .background(colorResource(id = R.color.surface_secondary), RoundedCornerShape(6.dp))
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        // Elvis binds tighter than the comparison, so this reads as (distinct logo count or 0) >
        // 1. For example, ["a","a"] collapses to one entry and shows that airline's logo,
        // ["a","b"] switches to the multi-airline icon, and a null list gives 0 and so false.
        val multipleStops = leg?.legAirlineLogos?.toSet()?.size?:0 >1
        // The model is either a drawable resource id or a URL string made by appending the first
        // logo entry to the base URL. AsyncImage accepts both kinds.
        val imageUrl = if(multipleStops) R.drawable.ic_multi_airline else airlineLogoBaseUrl+leg?.legAirlineLogos?.firstOrNull()


        AsyncImage(
            contentDescription = leg?.legAirlinesNames?.firstOrNull(),
            model = imageUrl,
            modifier = Modifier
                .size(24.dp)
                .background(colorResource(id = R.color.backgroundColor), CircleShape)
                .padding(2.dp)
        )
        Column(
            modifier = Modifier.padding(start = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {

                MainText(text = stringResource(R.string.depart), style = Typography.getBoldText(), textSizeRes = R.dimen.small_text_view)

                // Built as a var because non-Arabic locales rewrite it below.
                var departureDate = CalendarUtils.localDateToEEEdMMM(departDate.toLocalDate())
                if (!LocaleManager.isArabic()) {
                    // Reverse the order of the words after the comma
                    val parts = departureDate.split(",")
                    // Keeps the text before the first comma and reverses the words after the last
                    // one. For a string like "Mon, 5 Jan", the tail " 5 Jan" splits into ["", "5",
                    // "Jan"], which reverses and joins to "Jan 5 ". Trim then drops the space left
                    // by the empty token, giving "Mon, Jan 5".
                    departureDate = parts.first() + ", " + parts.last().split(" ").reversed().joinToString(" ").trim()
                }

                MainText(
                    modifier = Modifier.padding(start = 4.dp), text = departureDate, style = Typography.getRegularText(), textSizeRes = R.dimen.small_text_view)
            }

            Row(
                modifier = Modifier.padding(top = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {



                // Falls back to blank text when no time can be formatted, so the arrow and arrival
                // time keep their places.
                MainText(modifier = Modifier.padding(end = 4.dp),text = CalendarUtils.localDateToHHMM(departDate)?:"",style = Typography.getRegularText(), textSizeRes = R.dimen.small_text_view)


                Image(painter = painterResource(id = R.drawable.ic_departure_arrow), contentDescription = stringResource(
                    R.string.empty
                ), modifier = Modifier.width(16.dp))

                MainText(modifier = Modifier.padding(start = 4.dp),text = CalendarUtils.localDateToHHMM(arrivalDate)?:"",style = Typography.getRegularText(), textSizeRes = R.dimen.small_text_view )
                // Only a positive difference shows the label. Zero, meaning a same-day arrival,
                // and negative results show nothing.
                if (daysDiff > 0){
                    MainText(text = StringUtils.formatWith(
                        stringResource(R.string.days_diff),
                        daysDiff
                    ),style = Typography.getRegularText(), textSizeRes = R.dimen.small_text_view, color = colorResource(id = R.color.text_negative) )
                }
            }
        }
        // The weighted spacer takes up all leftover width, which pushes the price column to the
        // card's trailing edge.
        Spacer(modifier = Modifier.weight(1f))
        Column(verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically), horizontalAlignment = Alignment.End) {

            Text(text = stringResource(R.string.round_trip_total_price), style = Typography.getRegularText(), color = colorResource(id = R.color.colorTextInfo), fontSize = 10.sp)

            // A missing fare amount is formatted as zero, and the currency falls back to an empty
            // code. How the result looks is decided by PriceManager.
            Text(text =  PriceManager.formatPrice(iterenary?.iteneraryTotalFareAmount?:0f, iterenary?.iteneraryTotalFareCurrency ?: ""), style = Typography.getBoldText(), color = colorResource(id = R.color.highlightTextColor), fontSize = 10.sp)

        }

    }

}

/*
 * Draws the add-city screen as a stateless Compose layout: every value arrives as a parameter and
 * every tap is passed back through a callback, so the caller owns all state and recomposes with
 * new values. AddCityScreen builds a scrolling card, with the city header, an optional label row,
 * flight and hotel choice tiles and from/to date fields, above a bottom "add stay" button. The two
 * private helpers, OptionalCityItem and OptionalDateItem, render single tiles. Neither helper
 * changes its own look when tapped; selection and dates only change when the caller passes new
 * arguments.
 */
package com.elnerel.profile.add_city

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.elnerel.common.views.compose.MainButton
import com.elnerel.common.views.compose.MainCard
import com.elnerel.common.views.compose.MainText
import com.elnerel.common.views.compose.getBoldText
import com.elnerel.common.views.compose.getSemiBoldText
import com.newtravel.R

/**
 * isHotelSelected is read as three states: null highlights neither tile, false highlights flight
 * and true highlights hotel. When showHotel is false the flight tile is the only weighted child,
 * so it takes the full row width.
 */
@Composable
fun AddCityScreen(
    imageUrl:String?,
    cityName:String?,
    label:String?,
    fromDate:String?,
    toDate:String?,
    isHotelSelected:Boolean?,
    showHotel:Boolean,
    onFlightClicked: ()->Unit,
    onHotelClicked: ()->Unit,
    onFromDateClicked: () -> Unit,
    onToDateClicked: () -> Unit,
    onAddStayClicked: () -> Unit,
) {

    // SpaceBetween keeps the card at the top and pushes the button to the bottom of the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(                colorResource(id = R.color.mainBackground)
            ),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {

            // The card content scrolls when it is taller than the space left above the button.
            MainCard (modifier=Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
                .padding(horizontal = 16.dp).padding(top=16.dp), elevationRes = R.dimen._10sdp){

                Column(modifier=Modifier.padding((12).dp),verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start){


                    // The bottom padding of 12dp adds to the column's 12dp spacing, so the header
                    // sits 24dp above the next element.
                    Row(modifier=Modifier
                        .fillMaxWidth()
                        .padding(bottom = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically){


                        // The 36x24 box keeps its size and rounded background even when no image
                        // is drawn, for example when imageUrl is null, so the row layout does not
                        // shift while loading.
                        AsyncImage(model = imageUrl, contentDescription = null, modifier = Modifier
                            .width(36.dp)
                            .height(24.dp)
                       .background(colorResource(id = R.color.mainBackground), RoundedCornerShape(2.dp)))

                        // With weight(1f) the name takes the width left after the image and
                        // spacing, and long names wrap instead of pushing past the card.
                        if(!cityName.isNullOrBlank()) MainText(text = cityName, textSizeRes = R.dimen._17ssp, modifier = Modifier.weight(1f))


                    }


                    // The whole row is omitted for a null, empty or whitespace-only label.
                    if(!label.isNullOrBlank()){
                        Row(modifier=Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically){


                            // This spacer matches the image box size, and the row uses the same
                            // 12dp spacing, so the label starts in line with the city name above.
                            Spacer(Modifier.width(36.dp).height(24.dp))

                            MainText(text = label, textSizeRes = R.dimen._15ssp, modifier = Modifier.weight(1f))
                            
                            // The chip has no click handler and is only a visual tag; heightIn and
                            // widthIn keep a minimum size even if the string is short.
                            Row(modifier=Modifier
                                .heightIn(min = 24.dp)
                                .widthIn(min = 77.dp)
                                .background(
                                    colorResource(id = R.color.backgroundSecondaryColor),
                                    RoundedCornerShape(4.dp)
                                )
                                .padding(horizontal = 12.dp, vertical = 4.dp),horizontalArrangement = Arrangement.spacedBy(10.dp),verticalAlignment = Alignment.CenterVertically){
                                MainText(text = stringResource(id = R.string.city), color = colorResource(id = R.color.colorPrimary), style = getBoldText(Typography), textSizeRes = R.dimen._10ssp)

                                Icon(painter = painterResource(id = R.drawable.ic_arrow_down_hotel), contentDescription = null, tint = colorResource(id = R.color.colorPrimary))
                            }
                        }
                    }

                    // The text's card-coloured background hides the divider behind it, so the line
                    // looks broken around the centred label.
                    Box(contentAlignment = Alignment.Center){
                        HorizontalDivider(Modifier.fillMaxWidth(),thickness = 1.dp, color = colorResource(id = R.color.dash_color))
                        MainText(text = stringResource(id = R.string.optional_), color = colorResource(id = R.color.text_color_static), textSizeRes = R.dimen._10ssp, modifier = Modifier.background(
                            colorResource(id = R.color.backgroundCardColor)
                        ).padding(horizontal = 8.dp))
                    }



                    // Top alignment keeps both tiles level at their top edges when one tile is
                    // taller than the other.
                    Row(modifier=Modifier.fillMaxWidth().padding(top = 6.dp),horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top){

                        // Comparing with false rather than negating means a null isHotelSelected
                        // leaves the flight tile unselected.
                        OptionalCityItem(iconRes = R.drawable.flight_booking_ic, textRes = R.string.flight, modifier = Modifier.weight(1f),selected = isHotelSelected==false,onClick=onFlightClicked)
                        if(showHotel)OptionalCityItem(iconRes = R.drawable.hotel_booking_ic, textRes = R.string.hotel, modifier = Modifier.weight(1f),selected = isHotelSelected==true,onClick=onHotelClicked)

                    }

                    Row(modifier=Modifier.fillMaxWidth(),horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically){

                        // Both date fields share the row equally through weight(1f), whatever text
                        // each one holds.
                        OptionalDateItem(date = fromDate, labelRes = R.string.from, modifier = Modifier.weight(1f),onClick=onFromDateClicked)
                        OptionalDateItem(date = toDate, labelRes = R.string.to, modifier = Modifier.weight(1f),onClick=onToDateClicked)

                    }


                }

            }

        // Padding is applied after heightIn, so the 56dp minimum includes the 16dp top and 50dp
        // bottom padding. That leaves the visible button shorter than 56dp unless MainButton sets
        // its own height.
        MainButton(textRes = R.string.add_stay, modifier = Modifier.heightIn(min=56.dp).fillMaxWidth().padding(horizontal = 16.dp).padding(top=16.dp,bottom=50.dp),onClick={ onAddStayClicked() })

    }

}


/**
 * The tile is laid out from its arguments alone. The modifier is placed first so the caller's
 * weight applies to the outer Column.
 */
@Composable
private fun OptionalCityItem(
    modifier:Modifier = Modifier,
    @DrawableRes iconRes:Int,
    @StringRes textRes:Int,
    selected:Boolean=false,
    onClick: ()->Unit
){

    // Only the background colour marks selection; the icon and text colours stay the same in both
    // states.
    val backgroundColor= if(selected) colorResource(id = R.color.surface_secondary) else colorResource(
        id = R.color.mainBackground
    )

    // clickable comes before background and padding, so the tap area covers the whole tile
    // including its padding, not just the icon and text.
    Column(modifier=modifier.clickable{onClick()}.background(backgroundColor, RoundedCornerShape(8.dp)).heightIn(min=75.dp).padding(8.dp),verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start){

        // The padding enlarges the space around the icon without changing the icon's own size.
        Box(Modifier.padding(7.71.dp),contentAlignment = Alignment.TopStart){
            Icon(painter = painterResource(id = iconRes), contentDescription = null, tint = colorResource(id = R.color.iconColorOnSurfaceSecondary))
        }

        MainText(text = stringResource(id = textRes), color = colorResource(id = R.color.iconColorOnSurfaceSecondary), style = getSemiBoldText(Typography), textSizeRes = R.dimen._13ssp)


    }

}

/**
 * The field shows one of two layouts, depending on whether a date string has been given.
 */
@Composable
private fun OptionalDateItem(
    modifier:Modifier = Modifier,
    date:String?,
    @StringRes labelRes:Int,
    onClick: ()->Unit
){

    // SpaceBetween places the label at the start and the calendar icon at the end when no date is
    // set. The 56dp minimum height keeps both date fields the same height in either state.
    Row(modifier=modifier.clickable{onClick()}.background(colorResource(id = R.color.surface_input_default), RoundedCornerShape(8.dp)).heightIn(min=56.dp).padding(horizontal = 12.dp, vertical = 16.dp),horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically){

        // A blank string counts as no date, the same as null.
        if(!date.isNullOrBlank()){

            // With a date, the label becomes a small bold caption above the date value.
            Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start){
                MainText(text = stringResource(id = labelRes), color = colorResource(id = R.color.highlightTextColor), style = getBoldText(Typography), textSizeRes = R.dimen._10ssp)
                MainText(text = date)
            }


        }
        else {
            // weight(1f) lets the label fill the free width, keeping the calendar icon at the
            // trailing edge.
            MainText(text = stringResource(id = labelRes), color = colorResource(id = R.color.text_color_static), style = getSemiBoldText(Typography), textSizeRes = R.dimen._13ssp, modifier = Modifier.weight(1f))
            Icon(painter = painterResource(id = R.drawable.ic_add_calendar), contentDescription = null, tint = colorResource(id = R.color.text_color_static))
        }

    }

}

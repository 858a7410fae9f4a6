/*
 * Renders the amenities and description sections of a hotel details screen with Jetpack Compose.
 * HotelDetailsAmenitiesView reads facilities and descriptions from HotelDetails and passes each
 * list to its own collapsible list composable. AmenitiesView and HotelDescriptionView follow the
 * same pattern. A saveable boolean chooses between the first three items and the whole list, and a
 * centered bold toggle row appears below only when there are more than three items. Each section
 * keeps its own expanded flag.
 */
package com.elnerel.accommodation.details.hotelDetails.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.views.compose.MainText
import com.elnerel.common.views.compose.getBoldText
import com.elnerel.model.accommodation.Description
import com.elnerel.model.accommodation.Facility
import com.elnerel.model.accommodation.HotelDetails
import com.newtravel.R

import kotlin.text.Typography

@Composable
fun AmenitiesView(hotelAmenities: ArrayList<Facility>) {
    // Collapsed by default. rememberSaveable keeps the choice across activity recreation such as
    // rotation, so the list does not snap back to three items.
    var showAllAmenities by rememberSaveable { mutableStateOf(false) }

    val visibleAmenities = if (showAllAmenities) {
        hotelAmenities
    } else {
        // take(3) returns every item when the list has three or fewer, so short lists render
        // unchanged and never show the toggle.
        hotelAmenities.take(3)
    }
    visibleAmenities.forEach {
        Row(
            modifier = Modifier
                .padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_room_sub_amenity),
                contentDescription = stringResource(id = R.string.empty),
                modifier = Modifier.size(19.dp)
            )
            MainText(
                text = it.name.toString(),
                modifier = Modifier
                    .padding(start = 8.dp),
                textSizeRes = R.dimen.large_text_view,
                color = colorResource(id = R.color.text_color)
            )
        }
    }
    // The toggle appears only when items are hidden. With 5 amenities, the collapsed label formats
    // show_more with 5 - 3 = 2, and after expanding it switches to show_less.
    if (hotelAmenities.size > 3) {
        // Modifier order matters here. The 16dp top padding comes before background and clickable,
        // so that gap stays untinted and untappable. The 8dp padding after clickable enlarges the
        // tinted tap target.
        MainText(
            text = if (showAllAmenities) stringResource(R.string.show_less) else stringResource(
                R.string.show_more,
                hotelAmenities.size - 3
            ),
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .background(colorResource(R.color.mainBackground))
                .clickable { showAllAmenities = !showAllAmenities }
                .padding(top = 8.dp, bottom = 8.dp),
            color = colorResource(id = R.color.colorPrimary),
            style = Typography.getBoldText(),
            align = TextAlign.Center,
            textSizeRes = R.dimen.large_text_view,
        )
    }
}

@Composable
fun HotelDescriptionView(hotelDescription: List<Description?>) {
    var showAllDescription by rememberSaveable { mutableStateOf(false) }
    val visibleDescriptions = if (showAllDescription) {
        hotelDescription
    } else {
        hotelDescription.take(3)
    }
    visibleDescriptions.forEach {
        MainText(
            text = it?.title.toString(),
            modifier = Modifier
                .padding(top = 8.dp),
            textSizeRes = R.dimen.large_text_view,
            style = Typography.getBoldText(),
            color = colorResource(id = R.color.text_color),
        )
        MainText(
            text = it?.paragraph.toString(),
            textSizeRes = R.dimen.large_text_view,
            color = colorResource(id = R.color.text_color),
        )
    }
    // Uses the same three-item threshold and count as the amenities toggle, but flips
    // showAllDescription, so expanding one section leaves the other collapsed.
    if (hotelDescription.size > 3) {
        MainText(
            text = if (showAllDescription) stringResource(R.string.show_less) else stringResource(
                R.string.show_more,
                hotelDescription.size - 3
            ),
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .background(colorResource(R.color.mainBackground))
                .clickable { showAllDescription = !showAllDescription }
                .padding(top = 8.dp, bottom = 8.dp),
            color = colorResource(id = R.color.colorPrimary),
            style = Typography.getBoldText(),
            align = TextAlign.Center,
            textSizeRes = R.dimen.large_text_view,
        )
    }
}

@Composable
fun HotelDetailsAmenitiesView(hotelDetails: HotelDetails) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the heading depends on the non-empty check, because the if has no braces.
        // AmenitiesView is still called for an empty list, where it draws no rows and no toggle.
        hotelDetails.facilities?.let {
            if (CollectionsUtil.isNotEmpty(it))
                MainText(
                    modifier = Modifier
                        .padding(top = 8.dp),
                    text = stringResource(R.string.amenities),
                    textSizeRes = R.dimen.large_text_view,
                    color = colorResource(id = R.color.text_color),
                    style = Typography.getBoldText()
                )
            AmenitiesView(it)
        }
        val hotelDescriptions = hotelDetails.hotelBasicData?.descriptions
        // isSpecial != true treats both null and false as not special, so descriptions are hidden
        // only when the flag is explicitly true.
        if (
            CollectionsUtil.isNotEmpty(hotelDescriptions) &&
            hotelDetails.isSpecial != true
        ) {
            // A filled, full-width Spacer 1.5dp tall acts as the divider between amenities and
            // descriptions, and it is shown only together with the descriptions.
            Spacer(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 8.dp)
                    .fillMaxWidth()
                    .height(1.5.dp)
                    .background(colorResource(id = R.color.colorSeparator))
            )

            if (hotelDetails.isSpecial != true) {
                HotelDescriptionView(
                    hotelDetails.hotelBasicData?.descriptions ?: emptyList()
                )
            }
        }
    }
}

/*
 * Renders a country picker: AddCountryScreen lays out a scrolling card holding a filter text field
 * above one CountryItem row per country, and CountryItem draws a flag image, a name and a divider
 * for a single country. Neither function keeps state of its own. The field text lives in the
 * caller's input state, typing is reported through onValueChange and row taps through onItemClick,
 * so the caller decides which list is shown next.
 */
package com.elnerel.profile.add_country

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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.elnerel.common.views.compose.MainCard
import com.elnerel.common.views.compose.MainText
import com.elnerel.common.views.compose.SecondaryTextField
import com.elnerel.model.profile.Country
import com.newtravel.R

@Composable
fun AddCountryScreen(
    input: MutableState<TextFieldValue>,
    countries: List<Country>?,
    onValueChange: (TextFieldValue) -> Unit,
    onItemClick: (Country?) -> Unit,
) {
    // Scrolling sits on the outer Box, so the whole card moves with a long list, field included.
    // The rows are plain composables rather than a lazy list, so every country is composed at
    // once.
    Box(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .background(colorResource(R.color.mainBackground)),
        contentAlignment = Alignment.TopStart
    ) {
        MainCard(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 0.dp)
                .padding(top = 16.dp),
            elevationRes = R.dimen._10sdp
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(12.dp)
            ) {
                SecondaryTextField(labelRes = R.string.filter_by_country, state = input, onValueChange = onValueChange, singleLine = false)
                Spacer(modifier = Modifier.height(24.dp))
                // A null list shows only the field. True is passed as lastItem for each row, so a
                // divider is drawn under every country, including the final one.
                countries?.forEach { item ->
                    CountryItem(item, true, onItemClick)
                }
            }
        }
    }
}

@Composable
fun CountryItem(country: Country?, lastItem: Boolean, onItemClick: ((Country?) -> Unit)?) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // Taps are dropped when the country is null or its countryCode is null or blank;
                // an entry whose code is "" ignores clicks. A null callback also turns a tap into
                // nothing, so onItemClick only receives countries with a non-blank code.
                if (!country?.countryCode.isNullOrBlank()) {
                    onItemClick?.invoke(country)
                }
            }) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            modifier = Modifier.fillMaxWidth()
        ) {
            // The image box is fixed at 36 by 24 dp with the background colour behind it, so rows
            // keep the same layout while the icon loads or when it is null.
            AsyncImage(
                model = country?.icon,
                contentDescription = null,
                modifier = Modifier
                    .width(36.dp)
                    .height(24.dp)
                    .background(
                        colorResource(R.color.mainBackground),
                        RoundedCornerShape(2.dp)
                    )
            )
            // The name is left out when it is null or blank, leaving just the image in the row.
            // weight(1f) lets a long name take the rest of the row width.
            if (country != null && !country?.name.isNullOrBlank()) {
                MainText(
                    text = country.name.orEmpty(),
                    textSizeRes = R.dimen._13ssp,
                    modifier = Modifier.weight(1f)
                )
            }
        }
        if (lastItem)
            HorizontalDivider(
                color = colorResource(R.color.dash_color),
                thickness = 1.dp,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 12.dp)
            )
    }
}

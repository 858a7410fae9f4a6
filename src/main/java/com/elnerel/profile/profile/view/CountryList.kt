/*
 * Shows countries in a lazily composed, vertically scrolling column with 16 dp padding and 16 dp
 * gaps, drawing each entry through CountryItem without a click handler.
 */
package com.elnerel.profile.profile.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elnerel.model.profile.Country
import com.elnerel.profile.add_country.CountryItem

@Composable
fun CountryList(countries : List<Country>) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LazyColumn(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            items(countries) {
                // The index is found by equality, and the flag passed below is true for every item
                // but the last: with 3 countries, indexes 0 and 1 give true and index 2 gives
                // false.
                val index = countries.indexOf(it)
                CountryItem(it,index<countries.size -1,onItemClick = null)
            }
        }
    }
}

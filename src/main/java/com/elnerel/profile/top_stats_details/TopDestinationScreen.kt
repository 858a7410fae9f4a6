/*
 * Lays out a paged list of trips to one destination. It shows a header row with the icon and city,
 * one card per TopDestinationUIModel, a spinner row while a page loads, and a booking button
 * pinned below the list. Text uses the foreground colour pair, while the screen and the cards use
 * the background pair. Paging is driven by the list's scroll state: a long-lived effect watches
 * the last visible row and calls loadNextItems. It reads the latest parameters through
 * rememberUpdatedState, so it does not restart when they change. The caller owns the loading flags
 * and the item list.
 */
package com.elnerel.profile.top_stats_details

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elnerel.common.views.compose.boldText
import com.elnerel.common.views.compose.regularText
import com.elnerel.model.profile.AllTimeStatsTierColor
import com.newtravel.R
import kotlin.text.Typography

/**
 * The trips to one top destination, paged: reaching the last row loads the next page while one
 * may follow. The book button searches the destination again.
 */
@Composable
fun TopDestinationScreen(
    isInitialLoading: Boolean,
    isLoading: Boolean,
    hasNextPage: Boolean,
    foregroundColor: AllTimeStatsTierColor,
    backgroundColor: AllTimeStatsTierColor,
    isHotel: Boolean,
    @DrawableRes iconRes: Int,
    destinationCity: String,
    items: List<TopDestinationUIModel>,
    loadNextItems: () -> Unit,
    onBookNowClick: () -> Unit,
) {
    val primary = foregroundColor.getPrimaryColor()
    val secondary = foregroundColor.getSecondaryColor()
    // The full-screen spinner appears only for a first load with nothing to show. Later loads keep
    // the list and add a spinner row at its end instead.
    if (isInitialLoading && items.isEmpty()) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = primary)
        }
        return
    }
    val listState = rememberLazyListState()
    // Blocks further calls while a page is loading or when no next page exists.
    val canLoadMore by rememberUpdatedState(hasNextPage && !isLoading)
    val itemCount by rememberUpdatedState(items.size)
    // Holds the newest callback so the running collector never calls a stale lambda from an
    // earlier composition.
    val loadMore by rememberUpdatedState(loadNextItems)
    // Keyed on the list state alone, so one collector lives for the whole screen.
    LaunchedEffect(listState) {
        // With 10 trips, the header is row 0, the trips are rows 1 to 10 and the spinner row, when
        // shown, is 11. A last visible index of 10 or more therefore triggers loading.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastIndex ->
                // Row 0 is the header, so the last trip is at itemCount.
                if (lastIndex != null && canLoadMore && lastIndex >= itemCount) loadMore()
            }
    }
    Column(modifier = Modifier.fillMaxSize().background(backgroundColor.getPrimaryColor())) {
        // weight(1f) gives the list only the height the button leaves free, so the button stays on
        // screen.
        LazyColumn(
            state = listState,
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(40.dp))
                    Spacer(Modifier.width(12.dp))
                    Text(text = destinationCity, color = primary, fontSize = 22.sp, style = Typography.boldText)
                }
            }
            // No key is given, so rows are identified by their position in the list.
            items(items) { item -> TopDestinationRow(item, primary, secondary, backgroundColor.getSecondaryColor()) }
            // The spinner row sits one index past the last trip, so it also satisfies the load
            // check.
            if (isLoading) item {
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = primary)
                }
            }
        }
        Button(
            onClick = onBookNowClick,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            colors = ButtonDefaults.buttonColors(containerColor = primary),
        ) {
            // The label joins the book-now text and the hotels or flights word with a middle dot.
            Text(
                text = stringResource(R.string.book_now) + " · " + stringResource(if (isHotel) R.string.hotels else R.string.flights),
                color = Color.White,
                style = Typography.boldText,
            )
        }
    }
}

/** A trip: start and end labels over large values, with detail lines below the start side. */
@Composable
private fun TopDestinationRow(item: TopDestinationUIModel, primary: Color, secondary: Color, cardColor: Color) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(cardColor)
            .padding(12.dp),
    ) {
        Image(painter = painterResource(item.iconRes), contentDescription = null, modifier = Modifier.size(28.dp))
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the start column all the free width, so the end column is only as wide
        // as its text.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = item.titleStart, color = secondary, fontSize = 12.sp, style = Typography.regularText)
            Text(text = item.largeTitleStart, color = primary, fontSize = 16.sp, style = Typography.boldText)
            // subTitleStart is a list and each entry becomes its own line, so card height varies
            // with it. The end side always shows exactly one subtitle.
            item.subTitleStart.forEach { line ->
                Text(text = line, color = secondary, fontSize = 12.sp, style = Typography.regularText)
            }
        }
        Column(horizontalAlignment = Alignment.End) {
            Text(text = item.titleEnd, color = secondary, fontSize = 12.sp, style = Typography.regularText)
            Text(text = item.largeTitleEnd, color = primary, fontSize = 16.sp, style = Typography.boldText)
            Text(text = item.subTitleEnd, color = secondary, fontSize = 12.sp, style = Typography.regularText)
        }
    }
}

/*
 * Shows one country's favourite hotels as a lazy column of FavoriteHotelInCountryItem cards and
 * drives paging from the scroll position. A collector watches the index of the last visible row
 * and calls onPagination when that index reaches the final hotel and the caller's flags allow it;
 * the caller then supplies the longer list and new flags. During a first-page load only a centred
 * spinner is shown, while later loads add a spinner row at the end of the list.
 */
package com.elnerel.profile.favorite

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.profile.response.GetCountryWishListResponse
import com.newtravel.R

/**
 * Paged list of the favourite hotels of one country. Reaching the last row asks for the next page
 * once per position while another page may follow and none is loading.
 */
@Composable
fun FavoriteHotelInCountryScreen(
    isFirstPage: Boolean,
    loading: Boolean,
    hasNextPage: Boolean,
    countryWishlist: List<GetCountryWishListResponse>,
    selectDetailAction: (hotelCode: String, searchRequest: HotelSearchRequest) -> Unit,
    shareAction: (link: String) -> Unit,
    unFavoriteAction: (id: String, searchRequest: HotelSearchRequest) -> Unit,
    onPagination: () -> Unit,
) {
    // Returns before any list state is remembered, so the list starts fresh once the first page
    // arrives.
    if (isFirstPage && loading) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = colorResource(R.color.colorPrimary))
        }
        return
    }
    val listState = rememberLazyListState()
    // These updated-state holders let the long-lived effect read the latest flags, size and
    // callback without restarting and losing its collector.
    val canLoadMore by rememberUpdatedState(hasNextPage && !loading)
    val hotelCount by rememberUpdatedState(countryWishlist.size)
    val loadMore by rememberUpdatedState(onPagination)
    // Guards against asking twice at the same position: after a failed load with hasNextPage still
    // true, coming back to the same last index sends nothing, and only a different last index
    // retries.
    var lastLoadedIndex by remember { mutableIntStateOf(-1) }
    LaunchedEffect(listState) {
        // Emits only when the last visible index changes, so a change in canLoadMore alone
        // triggers nothing. Example: with 10 hotels, index 9 becomes visible and a page is
        // requested; the spinner row at index 10 then appears while loading is true, so it is
        // skipped.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastIndex ->
                if (lastIndex == null || lastIndex == lastLoadedIndex) return@collect
                if (canLoadMore && lastIndex >= hotelCount - 1) {
                    lastLoadedIndex = lastIndex
                    loadMore()
                }
            }
    }
    LazyColumn(
        state = listState,
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        itemsIndexed(countryWishlist) { _, hotel ->
            val details = hotel.content
            val searchParams = hotel.searchParams
            // The card's hotelId comes from the search params and its profile id from the content;
            // details open with the profile id and removal uses the search id.
            FavoriteHotelInCountryItem(
                hotelId = searchParams.id,
                hotelProfileId = details.almHotelProfileId,
                traceId = searchParams,
                shareUrl = details.shareUrl(),
                image = details.baseImgUrl,
                name = details.name,
                rating = details.starRating,
                address = details.address,
                hotelRatingReview = details.review?.rating,
                hotelReviewCount = details.review?.count,
                onClick = { _, profileId -> selectDetailAction(profileId, searchParams) },
                onRemoveClick = { id -> unFavoriteAction(id, searchParams) },
                onShareClick = { url, _ -> shareAction(url) },
                ratingTags = details.tags?.filterNotNull().orEmpty(),
            )
        }
        if (loading) item {
            Box(modifier = Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = colorResource(R.color.colorPrimary))
            }
        }
    }
}

/*
 * Watches the visible list items and asks for the next page once the last loaded hotel scrolls
 * into view. The triggering index is kept in the shared int state, so the same position does not
 * request twice. canLoadMore and isLoading are fixed when the collector is built.
 */
package com.elnerel.profile.favorite

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.runtime.MutableIntState
import com.elnerel.model.profile.response.GetCountryWishListResponse
import kotlinx.coroutines.flow.FlowCollector

private class HotelListLoadMoreCollector(
    private val hotels: List<GetCountryWishListResponse>,
    val canLoadMore: Boolean,
    val isLoading: Boolean,
    val onLoadMore: () -> Unit,
    private val state: MutableIntState,
) : FlowCollector<List<LazyListItemInfo>> {
    override suspend fun emit(value: List<LazyListItemInfo>) {
        val lastVisibleItem = value.lastOrNull() ?: return
        val lastIndex = lastVisibleItem.index

        if (lastLoadedIndex == lastIndex) return

        // With 10 hotels, lastIndex is 9. Seeing index 9 triggers one load and stores 9, and later
        // emissions that still end at 9 return early above.
        val shouldLoadMore = lastIndex >= hotels.lastIndex

        if (canLoadMore && shouldLoadMore && !isLoading) {
            lastLoadedIndex = lastIndex
            onLoadMore()
        }
    }

    var lastLoadedIndex: Int
        get() = state.intValue
        set(value) {
            state.intValue = value
        }
}

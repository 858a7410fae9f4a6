/*
 * Renders one wish-listed hotel row for a list index. The ids come from the entry's search
 * parameters and the display data from its content. The click, remove and share callbacks are
 * forwarded unchanged to FavoriteHotelInCountryItem.
 */
package com.elnerel.profile.favorite

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.elnerel.model.profile.response.GetCountryWishListResponse

private class HotelItemContent(
    private val hotels: List<GetCountryWishListResponse>,
    private val onHotelClick: (hotelId: String, hotelProfileId: String) -> Unit,
    private val onRemoveClick: (hotelId: String) -> Unit,
    private val onShareClick: (shareUrl: String, hotelName: String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // This indexes directly, so the index must be within hotels. An index past the end throws
        // here, while the country tile simply renders nothing.
        val side = hotels[index]
        val details = side.content
        val searchParams = side.searchParams
        // Null tags are dropped and a missing tag list becomes empty, so the row always receives a
        // non-null tag list.
        val nonNullTags = details.tags?.filterNotNull().orEmpty()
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
            onClick = onHotelClick,
            onRemoveClick = onRemoveClick,
            onShareClick = onShareClick,
            ratingTags = nonNullTags,
        )
    }
}

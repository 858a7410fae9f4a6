/*
 * Renders one favourite hotel as a card: a 160dp cropped photo with share and remove icons in its
 * top-right corner, then a text column with name, stars, address, review line and coloured tags.
 * Each callback fires only with non-null values: the card needs both the hotel id and the profile
 * id, share needs the URL and remove needs the hotel id. Optional fields such as rating, address,
 * review and tags drop their rows when absent.
 */
package com.elnerel.profile.favorite

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.elnerel.common.views.compose.boldText
import com.elnerel.common.views.compose.regularText
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.profile.response.Tag
import com.newtravel.R
import kotlin.text.Typography

/**
 * One favourite hotel: photo with remove and share buttons, name, stars, address, review score and
 * tags. Buttons whose ids are missing do nothing.
 */
@Composable
fun FavoriteHotelInCountryItem(
    hotelId: String?,
    hotelProfileId: String?,
    traceId: HotelSearchRequest?,
    shareUrl: String?,
    image: String?,
    name: String?,
    rating: String?,
    address: String?,
    hotelRatingReview: String?,
    hotelReviewCount: String?,
    onClick: (hotelId: String, hotelProfileId: String) -> Unit,
    onRemoveClick: (hotelId: String) -> Unit,
    onShareClick: (shareUrl: String, hotelName: String) -> Unit,
    ratingTags: List<Tag>,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // With either id null, the card is still drawn but tapping it does nothing.
                if (hotelId != null && hotelProfileId != null) onClick(hotelId, hotelProfileId)
            },
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = colorResource(R.color.backgroundCardColor)),
    ) {
        // The photo and the icon row share this fixed-height box, so the icons overlay the image.
        Box(modifier = Modifier.fillMaxWidth().height(160.dp)) {
            AsyncImage(
                model = image,
                contentDescription = name,
                modifier = Modifier.fillMaxWidth().height(160.dp),
                contentScale = ContentScale.Crop,
            )
            Row(
                modifier = Modifier.align(Alignment.TopEnd).padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Disabled without a share URL; a null name is sent as an empty string.
                Icon(
                    painter = painterResource(R.drawable.ic_hotel_details_share),
                    contentDescription = null,
                    tint = Color.Unspecified,
                    modifier = Modifier.size(32.dp).clickable(enabled = shareUrl != null) {
                        shareUrl?.let { onShareClick(it, name.orEmpty()) }
                    },
                )
                // Passes the hotel id to onRemoveClick and is disabled when the id is null.
                Icon(
                    painter = painterResource(R.drawable.fill_fav_hotel),
                    contentDescription = null,
                    tint = Color.Unspecified,
                    modifier = Modifier.size(32.dp).clickable(enabled = hotelId != null) {
                        hotelId?.let { onRemoveClick(it) }
                    },
                )
            }
        }
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(
                text = name.orEmpty(),
                color = colorResource(R.color.text_color),
                fontSize = 15.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = Typography.boldText,
            )
            // Fractions are truncated, so "4.5" gives 4 stars, while null, non-numeric or
            // non-positive ratings give 0 and no star row at all.
            val stars = rating?.toFloatOrNull()?.toInt() ?: 0
            if (stars > 0) Row {
                repeat(stars) {
                    Icon(Icons.Filled.Star, null, Modifier.size(14.dp), tint = colorResource(R.color.rating_color_2))
                }
            }
            // Without an address no text line is added, so the column spacing closes up.
            address?.let {
                Text(text = it, color = colorResource(R.color.grey), fontSize = 12.sp, style = Typography.regularText)
            }
            // Shown only with a non-blank rating; the count is added in parentheses when present,
            // so "8.7" and "120" give "8.7 (120)" and a missing count gives just "8.7". A count
            // without a rating is not shown.
            if (!hotelRatingReview.isNullOrBlank()) {
                Text(
                    text = hotelRatingReview + (hotelReviewCount?.let { " ($it)" } ?: ""),
                    color = colorResource(R.color.highlightTextColor),
                    fontSize = 12.sp,
                    style = Typography.boldText,
                )
            }
            // Tags sit in a single row that does not wrap; each chip uses the tag's foreground
            // colour resource when it has one, and the normal text colour otherwise.
            if (ratingTags.isNotEmpty()) Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                ratingTags.forEach { tag ->
                    Text(
                        text = tag.name.orEmpty(),
                        color = tag.foregroundColorRes()?.let { colorResource(it) } ?: colorResource(R.color.text_color),
                        fontSize = 11.sp,
                        style = Typography.regularText,
                        modifier = Modifier
                            .clip(RoundedCornerShape(6.dp))
                            .then(
                                tag.backgroundColorRes()?.let {
                                    // A background is drawn only when the tag supplies one;
                                    // clipping comes first so it is rounded, and the padding after
                                    // it keeps the text inside the coloured area.
                                    Modifier.background(colorResource(it))
                                } ?: Modifier
                            )
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                    )
                }
            }
        }
    }
}

/*
 * Lays out the favourite countries as a two-column lazy grid of square image tiles, each showing
 * the country name and a pluralised hotel count over a gradient. The tile is built inline here in
 * the same form as FavoriteCountryItem. The click handler only ever receives non-null codes.
 */
package com.elnerel.profile.favorite

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.views.compose.boldText
import com.elnerel.common.views.compose.regularText
import com.elnerel.model.profile.response.FavoriteCountryItem
import com.newtravel.R
import kotlin.text.Typography

/**
 * Two-column grid of the countries holding favourite hotels; a tap passes the country code and
 * name on. Countries without a code cannot be opened.
 */
@Composable
fun FavoriteCountriesScreen(
    countries: List<FavoriteCountryItem>,
    onClick: (code: String, countryName: String?) -> Unit,
) {
    val context = LocalContext.current
    // Each cell gets half the width left after padding and spacing; on a 360dp-wide screen that is
    // (360 − 32 − 12) / 2 = 158dp, and aspectRatio makes the tile just as tall.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        items(countries) { country ->
            // A missing or non-numeric count shows as 0.
            val favCount = country.hotelsCount?.toIntOrNull() ?: 0
            // The count both picks the plural form and fills it: a count of "3" chooses the form
            // for 3 and formats it with 3, while a missing count uses the form for 0.
            val hotelsCount = StringUtils.formatWith(
                context.resources.getQuantityString(R.plurals.numberOfFavoriteHotel, favCount),
                favCount,
            )
            // Clipped before clickable, so the tile and its touch ripple both keep the rounded
            // corners.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(12.dp))
                    .clickable { country.code?.let { onClick(it, country.name) } },
            ) {
                // Cropped to fill the square tile whatever the image's own aspect ratio.
                AsyncImage(
                    model = country.image,
                    contentDescription = country.name,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
                // Anchored at the bottom, this strip fades from transparent to dark so the white
                // text stays legible over bright photos.
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .fillMaxWidth()
                        .background(Brush.verticalGradient(listOf(Color.Transparent, Color(0x99000000))))
                        .padding(10.dp),
                ) {
                    // A null name shows as empty text.
                    Text(text = country.name.orEmpty(), color = Color.White, fontSize = 15.sp, style = Typography.boldText)
                    Text(text = hotelsCount, color = Color.White, fontSize = 12.sp, style = Typography.regularText)
                }
            }
        }
    }
}

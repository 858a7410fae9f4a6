/*
 * Draws one country tile whose size comes entirely from the caller's modifier; the image fills it,
 * and a bottom strip holds the name and an already formatted hotel-count string. The caller builds
 * the count text, so no plural handling happens here.
 */
package com.elnerel.profile.favorite

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.elnerel.common.views.compose.boldText
import com.elnerel.common.views.compose.regularText
import kotlin.text.Typography

/**
 * One country tile: the image with the name and hotel count over a dark gradient. A tap passes
 * the code and name on; a country without a code cannot be opened.
 */
@Composable
fun FavoriteCountryItem(
    modifier: Modifier = Modifier,
    code: String?,
    image: String?,
    name: String?,
    hotelsCount: String,
    onClick: (code: String, countryName: String?) -> Unit,
) {
    // The caller's modifier goes first, then clipping and the click, so the rounded corners and
    // ripple follow whatever size it sets.
    Box(modifier = modifier.clip(RoundedCornerShape(12.dp)).clickable { code?.let { onClick(it, name) } }) {
        AsyncImage(model = image, contentDescription = name, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        // Padding comes after the background, so the gradient also covers the padded area behind
        // the white text.
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .background(Brush.verticalGradient(listOf(Color.Transparent, Color(0x99000000))))
                .padding(10.dp),
        ) {
            // A null name shows as empty text and leaves the image without a content description.
            Text(text = name.orEmpty(), color = Color.White, fontSize = 15.sp, style = Typography.boldText)
            Text(text = hotelsCount, color = Color.White, fontSize = 12.sp, style = Typography.regularText)
        }
    }
}

/*
 * Renders a list of image strings as a full-width, two-column grid of cropped, rounded thumbnails,
 * each 196dp tall. Coil loads each image asynchronously and shows a spinner until it arrives.
 * Tapping a thumbnail hands its string back to the caller.
 */
package com.elnerel.common.gallery

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import com.newtravel.R

@Composable
fun HotelsGalleryView(
    images: List<String>,
    onImageClick: (String) -> Unit = {},
) {
    // Two fixed columns split the width evenly. The 8dp grid padding plus each item's own 8dp
    // padding leaves 16dp between neighbouring images and at the outer edges.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(8.dp),
    ) {
        // Cells are keyed by position, so each cell reads its string from images by index. The
        // click lambda captures that same string; with the default no-op handler, taps do nothing.
        items(images.size) { index ->
            SubcomposeAsyncImage(
                model = images[index],
                contentDescription = stringResource(R.string.empty),
                modifier = Modifier.padding(8.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .height(196.dp)
                    .clickable(onClick = { onImageClick(images[index]) }),
                loading = { CircularProgressIndicator() },
                contentScale = ContentScale.Crop,
            )
        }
    }
}

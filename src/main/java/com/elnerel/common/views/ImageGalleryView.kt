/*
 * Shows a hotel's images as a preview gallery whose layout depends on how many there are: one
 * image fills a fixed-height banner, two or three share one row, and four or more split into a row
 * of two above a row of up to three. Each image loads asynchronously from its uid through a Coil
 * painter. Taps go to the caller's onMoreImagesClick. A plain tile reports false with its url,
 * while the tile at index 2 of a row is dimmed, shows "+count" and reports true with an empty
 * string.
 */
package com.elnerel.common.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.elnerel.model.accommodation.HotelDetails
import com.elnerel.model.accommodation.Image
import com.newtravel.R

/**
 * A single image drawn 180dp tall across the full width; it has no click handler, so a one-image
 * gallery reports no taps.
 */
@Composable
fun FillScreenImage(url: String) {
    val painter: Painter = rememberAsyncImagePainter(
        url,
    )
    Image(
        painter = painter, modifier = Modifier
            .height(180.dp)
            .fillMaxWidth(), contentDescription = null
    )
}

/**
 * Used for four or more images. The top row always takes indices 0 and 1, and the bottom row takes
 * index 2 up to endIndex. With endIndex 5 the bottom row holds three images, and its third
 * (overall index 4) becomes the count tile; for example, 7 images show five tiles, the last
 * reading "+7". With endIndex 4 the bottom row holds only two images, so no count tile appears.
 * Both rows receive the full list size as count.
 */
@Composable
fun FullGallery(imagesList: List<Image>, onMoreImagesClick: (Boolean, String) -> Unit, endIndex: Int) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        RowImages(
            imagesList.subList(0, 2),
            imagesList.size,
            onMoreImagesClick,
            modifier = Modifier.height(125.dp)
        )

        Divider(
            color = colorResource(R.color.backgroundCardColor), modifier = Modifier
                .height(8.dp)
        )

        RowImages(
            imagesList.subList(2, endIndex),
            modifier = Modifier.height(135.dp),
            count = imagesList.size,
            onMoreImagesClick = onMoreImagesClick
        )
    }
}

@Composable
fun ImageGalleryView(
    hotelDetails: HotelDetails,
    onMoreImagesClick: (Boolean, String) -> Unit
) {
    hotelDetails.images?.let {
        // A null list is skipped by let, and an empty one draws nothing.
        when(it.size){
            0 -> {}
            1 -> {
                FillScreenImage(url = it[0].uid?:"")
            }
            in 2..3 ->{
                // count is not passed, so it defaults to this list's size. Three images therefore
                // give a third tile reading "+3", and two images give two plain tiles.
                RowImages(
                    imageList = it.take(3),
                    onMoreImagesClick = onMoreImagesClick,
                    modifier = Modifier.height(125.dp)
                )
            }
            else ->
                FullGallery(
                    it,
                    onMoreImagesClick,
                    if (it.size != 4) 5 else 4
                )
        }
    }
}

@Composable
fun RowClickableImage(url: String, modifier: Modifier, onMoreImagesClick: (Boolean, String) -> Unit) {
    val painter: Painter = rememberAsyncImagePainter(
        url
    )
    Image(
        painter = painter,
        contentDescription = "avatar",
        contentScale = ContentScale.Crop,
        modifier = modifier
            .height(125.dp)
            .clickable {
                // Reports false with this tile's url, unlike the count tile, which reports true
                // with an empty string.
                onMoreImagesClick(false, url)
            }
            .clip(RoundedCornerShape(10.dp))
    )
}

@Composable
fun RowImage(url: String, modifier: Modifier) {
    val painter: Painter = rememberAsyncImagePainter(
        url
    )
    Image(
        painter = painter,
        contentDescription = "avatar",
        contentScale = ContentScale.Crop,
        modifier = modifier
            .height(125.dp)
            .clip(RoundedCornerShape(10.dp))
    )
}

/**
 * count defaults to the size of the list actually passed. Callers that pass a slice supply the
 * full list size so the badge counts the whole gallery. Only index 2 is treated specially, so any
 * tiles after it would be plain.
 */
@Composable
fun RowImages(
    imageList: List<Image>,
    count: Int? = imageList.size,
    onMoreImagesClick: (Boolean, String) -> Unit,
    modifier: Modifier
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        imageList.forEachIndexed { index, item ->
            if(index != 2){
                RowClickableImage(
                    url = item.uid ?: "",
                    modifier.weight(1f),
                    onMoreImagesClick = onMoreImagesClick
                )
            }else{
                // The third tile shows the total image count and opens the full gallery
                Box(
                    modifier = modifier
                        .weight(1f)
                        .background(
                            Color.White,
                        )
                        .clip(RoundedCornerShape(10.dp))
                        .clickable {
                            onMoreImagesClick(true,"")
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The photo is drawn first, and the 60% black overlay carrying the count text
                    // is stacked on top of it in the same Box.
                    RowImage(url = item.uid ?: "", modifier = Modifier.fillMaxWidth())
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                Color.Black.copy(alpha = 0.6f)
                            )
                            .clip(RoundedCornerShape(10.dp)),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "+$count", color = Color.White,
                            style = TextStyle(fontSize = 18.sp)
                        )
                    }
                }
            }
        }
    }
}

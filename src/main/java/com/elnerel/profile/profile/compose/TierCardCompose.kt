/*
 * Draws a card with a coloured header row (title and an optional trailing icon), a content column
 * below it, and an image that overlaps the boundary between the two. The header row reports its
 * measured height into remembered state, and that state sets the overlapping image's vertical
 * offset. On the first frame the height is still 0.dp, so the image is drawn once near the top
 * before the measured value triggers a recomposition that moves it into place.
 */
package com.elnerel.profile.profile.compose

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.elnerel.common.views.compose.MainCard
import com.elnerel.common.views.compose.MainText
import com.elnerel.common.views.compose.boldText
import com.newtravel.R
import kotlin.text.Typography

/**
 * The caller supplies the header colour and the overlapping image as resource ids, plus the body
 * content, which runs inside the lower Column's scope.
 */
@Composable
fun TierCardItem(
    cardName: String,
    @ColorRes backgroundColorRes: Int,
    @DrawableRes imageRes: Int,
    showIcon: Boolean = false,
    cardPadding: PaddingValues = PaddingValues(12.dp, 24.dp, 12.dp, 32.dp),
    contentPadding: PaddingValues = PaddingValues(12.dp, 32.dp, 12.dp, 12.dp),
    content: @Composable ColumnScope.() -> Unit,
) {
    // Starts at 0.dp, so until the header has been laid out the image's y offset is 0 - 24 =
    // -24dp.
    var cardHeightInDp by remember { mutableStateOf(0.dp) }
    // Density is captured here so the layout callback can convert the header's pixel height to dp.
    val density = LocalDensity.current
    // Shared by the header icon and the overlapping image, and halved in the image offset, so
    // changing it moves the overlap point.
    val imageSize = 48.dp

    MainCard(
        hasBorder = false,
        elevationRes = R.dimen._10sdp,
    ) {
        // TopStart alignment puts the Column and the Image at the same origin, so the image's
        // offset is measured from the card's top-left corner.
        Box(
            modifier = Modifier, contentAlignment = Alignment.TopStart
        ) {
            Column(modifier = Modifier) {
                // onGloballyPositioned comes before padding in the chain, so the reported height
                // includes cardPadding. For example, 24dp of text plus the default 24dp top and
                // 32dp bottom padding gives 80dp, which puts the image at y = 56dp.
                Row(
                    modifier = Modifier
                        .onGloballyPositioned { coordinates ->
                            cardHeightInDp = with(density) { coordinates.size.height.toDp() }
                        }
                        .fillMaxWidth()
                        .background(
                            color = colorResource(id = backgroundColorRes),
                            shape = RoundedCornerShape(
                                topStart = dimensionResource(R.dimen._10sdp),
                                topEnd = dimensionResource(R.dimen._10sdp)
                            )
                        )
                        .padding(cardPadding),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    MainText(
                        text = cardName,
                        color = Color.White,
                        style = Typography.boldText,
                        textSizeRes = R.dimen._17sdp,
                    )
                    if (showIcon) {
                        // The weighted spacer pushes the icon to the row's end, and its 2dp
                        // minimum keeps a gap after a long title.
                        Spacer(modifier = Modifier.widthIn(min = 2.dp).weight(1f))
                        Icon(
                            painter = painterResource(id = R.drawable.jawwak),
                            contentDescription = null,
                            modifier = Modifier.size(imageSize),
                            tint = Color.White,
                        )
                    }
                }

                // The default 32dp top padding is more than the 24dp that the image extends below
                // the header, so content starts beneath it.
                Column(
                    modifier = Modifier
                        .background(
                            color = colorResource(id = R.color.wallet_bg_color),
                        )
                        .fillMaxWidth()
                        .padding(contentPadding)
                ) {
                    content()
                }
            }
            // Centers the image vertically on the bottom edge of the header row.
            Image(
                painter = painterResource(imageRes),
                contentDescription = null,
                modifier = Modifier
                    .size(imageSize)
                    .offset(x = 12.dp, y = (cardHeightInDp) - (imageSize / 2))
            )
        }
    }
}

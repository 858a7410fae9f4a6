/*
 * Builds the Compose content of a shareable profile card: user tier, all-time booking counts, a
 * map of visited countries, the last stay and a share button. ShareProfileScreen reads everything
 * from a ShareProfileDataWrapper and passes pieces to the private composables, skipping the tier,
 * stats and last-stay sections when their values are null. The map is an HTML page from the app
 * assets, shown in a WebView. Country codes and hex colors are pushed into that page through a
 * JavaScript call once it finishes loading. colorResourceToString produces the "#RRGGBB" strings
 * that this call takes.
 */
package com.elnerel.profile.share_profile

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.views.compose.MainButton
import com.elnerel.common.views.compose.MainText
import com.elnerel.common.views.compose.getBoldText
import com.elnerel.common.views.compose.getRegularText
import com.elnerel.common.views.compose.getSemiBoldText
import com.elnerel.model.profile.Country
import com.elnerel.model.profile.response.LastBooking
import com.elnerel.profile.profile.view.BookingMainStats
import com.elnerel.profile.profile.view.LoadUserTier
import com.elnerel.profile.profile.view.OverlappingImagesRow
import com.elnerel.profile.profile.view.formatArrayForJavaScript
import com.newtravel.R
import kotlin.text.Typography

/**
 * Draws the last-stay card: a cropped image under a gradient, with the label, name and date plus
 * duration drawn over it. A null booking is accepted: the image falls back to the placeholder, the
 * name is hidden and the duration counts as 0.
 */
@Composable
private fun LastCity(booking: LastBooking?) {
    Box(
        modifier = Modifier
            .height(dimensionResource(R.dimen._124sdp)),
        contentAlignment = Alignment.TopStart,
    ) {
        // Stacks the image and its gradient; the Column declared after it in the outer Box is
        // drawn on top of both.
        Box(contentAlignment = Alignment.Center) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(12.dp))
            )
            Box(modifier = Modifier.clip(RoundedCornerShape(12.dp)), contentAlignment = Alignment.TopStart) {
                val context = LocalContext.current
                // allowHardware(false) makes Coil decode into a software bitmap. The placeholder
                // painter is shown while loading and on error, which includes a null image URL.
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(booking?.image)
                        .allowHardware(false)
                        .build(),
                    contentDescription = stringResource(R.string.empty),
                    modifier = Modifier.fillMaxSize(),
                    placeholder = painterResource(R.drawable.ic_image_placeholder),
                    error = painterResource(R.drawable.ic_image_placeholder),
                    contentScale = ContentScale.Crop,
                )
            }
            // Darkens the bottom of the image so the white text stays readable. The gradient runs
            // from transparent to the disabled text color at 20% alpha, with the same 12dp corners
            // as the image.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color.Transparent,
                                colorResource(R.color.text_color_disabled).copy(0.2f)
                            )
                        ), RoundedCornerShape(12.dp)
                    )
            )
        }
        Column(
            modifier = Modifier.padding(9.dp),
            verticalArrangement = Arrangement.spacedBy(8.5.dp),
            horizontalAlignment = Alignment.Start
        ) {
            MainText(
                text = stringResource(R.string.last_stay),
                color = colorResource(R.color.white),
                style = Typography.getBoldText(),
                textSizeRes = R.dimen._10ssp,
            )
            // The weighted spacer takes the card's leftover height, so the label sits at the top
            // and the name and date sit at the bottom.
            Spacer(Modifier.weight(1f))
            // The blank check covers a null booking, a null name and a whitespace-only name alike.
            if (!booking?.name.isNullOrBlank())
                MainText(
                    text = booking?.name ?: "",
                    color = colorResource(R.color.white),
                    style = Typography.getRegularText(),
                    textSizeRes = R.dimen._22ssp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            // The duration picks the plural form and is then substituted into it. For example, a
            // duration of 1 selects the quantity-one form and formats 1 into it. A null duration
            // uses 0 for both steps.
            val dayText = StringUtils.formatWith(
                pluralStringResource(R.plurals.numberOfDays, booking?.duration ?: 0),
                booking?.duration ?: 0
            )
            MainText(
                text = " ${booking?.getDepartureDateFormated(true)}, $dayText ",
                color = colorResource(R.color.white),
                textSizeRes = R.dimen._10ssp,
            )
        }
    }
}


/**
 * Shows the visited-countries map in a WebView inside a 124dp rounded card. It overlays an icon,
 * the explored-country count and a row of country images.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun ProfileShareMapWebView(
    modifier: Modifier, list: List<Country>?,
    mapColor: String,
) {
    // Entries whose countryCode is null are dropped. A null list gives null visits, which is
    // passed on unchanged and counted as 0 below.
    val visits = list?.mapNotNull { it.countryCode }
    val formattedVisits = formatArrayForJavaScript(visits)
    // These hex strings are read here, in composition, because colorResourceToString needs the
    // composition's LocalContext.
    val mainBackgroundColor = colorResourceToString(R.color.mainBackground)
    val backgroundCardColor = colorResourceToString(R.color.backgroundCardColor)
    val borderColor = colorResourceToString(R.color.map_border)
    val shape = RoundedCornerShape(8.dp)
    Box(
        modifier = modifier
            .height(124.dp)
            .background(
                color = colorResource(R.color.backgroundCardColor),
                shape = shape
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The factory creates the WebView once. Each run of update reloads the asset page and
        // installs a new client that captures the current visits and colors.
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    settings.loadWithOverviewMode = true
                    settings.useWideViewPort = true
                    // This plain client is replaced in update by one that pushes the data after
                    // load.
                    webViewClient = WebViewClient()
                    // Keeps the WebView transparent so the card's rounded background shows through
                    // behind the map.
                    setBackgroundColor(android.graphics.Color.TRANSPARENT)
                }
            },
            update = { webView ->
                webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null)
                webView.loadUrl("file:///android_asset/map_share.html")
                // Pass the visited countries and colors to the page once it has loaded
                webView.webViewClient = object : WebViewClient() {
                    // setupCountry is defined by the loaded page, so the call waits for
                    // onPageFinished instead of running right after loadUrl.
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        // The arguments go in this order: the visited-codes array, then the map,
                        // main background, card background and border colors as quoted hex
                        // strings. For example: setupCountry([...],'#1A2B3C','#FFFFFF',...).
                        webView.evaluateJavascript(
                            "javascript:setupCountry($formattedVisits,'$mapColor','$mainBackgroundColor','$backgroundCardColor','$borderColor')",
                            null
                        )
                    }
                }

            }
        )
        Icon(
            painterResource(R.drawable.countries_ic), null,
            modifier = Modifier.padding(16.dp), tint = colorResource(R.color.icon_primary_interactive)
        )
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Counts only the codes that survived the null filter. For example, five countries
            // with one null code show 4.
            MainText(
                text = stringResource(R.string.countries_explored, visits?.size ?: 0),
                modifier = Modifier.padding(bottom = 4.dp),
                color = colorResource(R.color.highlightTextColor),
                style = Typography.getSemiBoldText(),
                textSizeRes = R.dimen._13ssp
            )
            // Receives the full list, including countries without a code.
            OverlappingImagesRow(list)
        }
    }
}

/**
 * Lays out the shareable profile from the wrapper's data. Sharing itself is left to the caller
 * through onShareClicked.
 */
@Composable
fun ShareProfileScreen(
    shareProfileDataWrapper: ShareProfileDataWrapper,
    onShareClicked:()->Unit
) {
    val walletState = shareProfileDataWrapper.walletState
    val allTimeState = shareProfileDataWrapper.allTimeState
    val countries = shareProfileDataWrapper.myLogs
    val currentLevel = shareProfileDataWrapper.currentLevel
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The tier row appears only when the wallet state is non-null; the stats row below
            // follows the same rule for allTimeState.
            walletState?.let { walletState ->
                LoadUserTier(walletState, false)
            }
            allTimeState?.let { allTimeState ->
                BookingMainStats(
                    numFlight = allTimeState.totalFlights,
                    numHotel = allTimeState.totalHotels,
                    numSaved = allTimeState.totalSaved
                )
            }
            // The map is always shown. Its color comes from the current level's color resource and
            // falls back to colorThird when the level or its color is null.
            ProfileShareMapWebView(
                modifier = Modifier.fillMaxWidth(),
                list = countries?.countries,
                mapColor = colorResourceToString(currentLevel?.color ?:R.color.colorThird)
            )
        }
        // The last-stay card is omitted entirely when there is no last booking.
        shareProfileDataWrapper.lastBooking?.let {
            LastCity(it)
        }
        Spacer(Modifier.height(20.dp))
        MainButton(
            Modifier.fillMaxWidth(),
            R.string.share,
            R.dimen._13ssp,
            Typography.getSemiBoldText(),
            onClick = onShareClicked
        )
        Spacer(Modifier.height(20.dp))

    }
}

// Converts a color resource to a "#RRGGBB" hex string
@Composable
private fun colorResourceToString(colorRes: Int): String {
    // getColor returns an ARGB int, and the mask drops its alpha byte. For example, 0x80FF8800
    // becomes "#FF8800", and 0xFF0000AA becomes "#0000AA" because %06X pads the value to six
    // digits.
    val color = ContextCompat.getColor(LocalContext.current, colorRes)
    return "#%06X".format(color and 0xFFFFFF)
}

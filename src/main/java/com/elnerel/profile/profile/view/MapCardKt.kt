/*
 * Builds the profile map screens in Compose: a compact tabbed card that switches between visited
 * and wishlisted countries, and a taller full map with totals below it. Both map composables host
 * a WebView that loads a bundled index.html, then swap in a client that calls the page's
 * setupCountry function once loading ends. Country codes become a JavaScript array literal through
 * formatArrayForJavaScript, and colour resources become #RRGGBB strings through
 * colorResourceToString. The selected tab index in MapView decides which list, colour and flag row
 * are shown, and it is passed on to the click callbacks.
 */
package com.elnerel.profile.profile.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.views.compose.ImageForFlagOrArrow
import com.elnerel.common.views.compose.MainCard
import com.elnerel.common.views.compose.MainText
import com.elnerel.common.views.compose.getBoldRTLText
import com.elnerel.common.views.compose.getRegularText
import com.elnerel.common.views.compose.getSemiBoldText
import com.elnerel.model.profile.Country
import com.elnerel.model.profile.CountryMap
import com.newtravel.R
import kotlin.text.Typography

/**
 * Renders a right-aligned add-country prompt with a plus icon; tapping anywhere in the row reports
 * the given index, which MapView passes as the selected tab (0 for visits, 1 for wishlist).
 */
@Composable
fun AddCityView(onAddCityClick: (Int) -> Unit, index: Int) {
    Row(
        modifier = Modifier
            .padding(top = 8.dp)
            .clickable {
                onAddCityClick(index)
            }
            .fillMaxWidth()
            .background(colorResource(R.color.backgroundCardColor)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.End
    ) {
        // Weight 1 lets the label take all the width the icon card leaves over, and End alignment
        // keeps its text next to the icon.
        MainText(
            modifier = Modifier.fillMaxSize().weight(1f)
                .padding(dimensionResource(R.dimen._8sdp), 0.dp),
            text = stringResource(R.string.add_country_title),
            color = colorResource(R.color.colorThird),
            style = Typography.getSemiBoldText(),
            align = TextAlign.End,
            textSizeRes = R.dimen._13sdp
        )
        MainCard(
            modifier = Modifier.wrapContentSize(),
            backgroundColorRes = R.color.mainBackground,
            borderColorRes = R.color.colorThird
        ) {
            ImageForFlagOrArrow(
                imagePath = null,
                id = R.drawable.square_plus,
                size = R.dimen._12sdp,
                tintColor = R.color.colorThird,
            )
        }
    }
}


/**
 * Shows the zoomable map of every country in countryMap, with a row of totals under it.
 */
@SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
@Composable
fun FullMapWebView(
    countryMap: CountryMap,
    mapColor: String,
    onCountriesClick: () -> Unit
) {
    // Null country codes are dropped; a null countries list yields an empty string rather than an
    // array literal.
    val formattedArray = formatArrayForJavaScript(
        countryMap.countries?.map { it.countryCode }?.filterNotNull()
    )
    // Colours are turned into #RRGGBB text here because the page receives them as JavaScript
    // string arguments.
    val fillColor = colorResourceToString(R.color.mainBackgroundFillMap, LocalContext.current)
    val backgroundColor = colorResourceToString(R.color.mainBackgroundMap, LocalContext.current)
    val strokeColor = colorResourceToString(R.color.map_border, LocalContext.current)
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(top = 8.dp, bottom = 20.dp)
            .fillMaxHeight()
            .background(color = colorResource(R.color.mainBackgroundMap))
    ) {
        // The map takes 80% of the column height, and the totals column below fills what remains.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = colorResource(R.color.mainBackgroundMap))
                .fillMaxHeight(0.80f),
            contentAlignment = Alignment.Center
        ) {
            AndroidView(
                factory = { context ->
                    WebView(context).apply {
                        settings.javaScriptEnabled = true
                        settings.loadWithOverviewMode = true
                        // A wide viewport together with overview mode makes the page fit its
                        // content to the WebView width.
                        settings.useWideViewPort = true
                        settings.setSupportZoom(true)
                        settings.builtInZoomControls = true
                        // A transparent WebView lets the map background colour of the Box show
                        // through any transparent parts of the page.
                        setBackgroundColor(Color.TRANSPARENT)
                        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
                        settings.displayZoomControls = false
                        // Each update replaces this default client with a FullMapWebViewClient.
                        // loadUrl only starts the load, so that client is already in place when
                        // onPageFinished fires and pushes the countries and colours into the page.
                        // Every update reloads index.html from scratch.
                        webViewClient = WebViewClient()
                    }
                },
                update = { webView ->
                    webView.loadUrl("file:///android_asset/index.html")
                    webView.webViewClient = FullMapWebViewClient(
                        webView = webView,
                        formattedArray = formattedArray,
                        mapColor = mapColor,
                        fillColor = fillColor,
                        backgroundColor = backgroundColor,
                        strokeColor = strokeColor
                    )
                }
            )
        }
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            HorizontalDivider(
                thickness = 1.dp,
                color = colorResource(id = R.color.colorSeparator)
            )
            Row(
                horizontalArrangement = Arrangement.SpaceEvenly,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each total is shown only when it is non-null. Only the country count is
                // tappable: the distance item gets a null callback, so its taps do nothing.
                countryMap.totalCountries?.let {
                    MapInfoItem(
                        icon = R.drawable.countries_ic,
                        infoValue = it,
                        label = R.string.total_counties,
                        onItemClick = onCountriesClick
                    )
                }
                countryMap.totalDistance?.let {
                    // The distance number goes through StringUtils.formatNumberWithCommas and is
                    // followed by a space and the localized kilometre label.
                    MapInfoItem(
                        icon = R.drawable.distance_ic,
                        infoValue = StringUtils.formatNumberWithCommas(it) + " " + stringResource(R.string.distance_km),
                        label = R.string.total_distance,
                        onItemClick = null
                    )
                }

            }
        }}
}

/**
 * Draws one statistic as an icon card above its label and a bold value; a null onItemClick makes
 * the click a no-op.
 */
@Composable
fun MapInfoItem(
    icon: Int,
    label: Int,
    infoValue: String,
    onItemClick: (() -> Unit)?
) {
    // The clickable sits on the outer column, so the whole item, icon and text together, is the
    // tap target.
    Column(
        modifier = Modifier
            .padding(top = 8.dp, end = 16.dp)
            .wrapContentSize()
            .clickable { onItemClick?.invoke() },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.padding(top = 4.dp, bottom = 4.dp)
        ) {
            MainCard(
                modifier = Modifier.padding(bottom = 6.dp),
                backgroundColorRes = R.color.mainBackground,
                topStart = false, topEnd = false, bottomStart = false, bottomEnd = false,
                content = {
                    Image(
                        painter = painterResource(icon),
                        contentDescription = stringResource(R.string.empty),
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(6.dp)
                    )
                }
            )
            MainText(
                modifier = Modifier.padding(bottom = 2.dp),
                text = stringResource(label),
                color = colorResource(R.color.colorThird),
                textSizeRes = R.dimen.small_text_view
            )
            MainText(
                text = infoValue,
                color = colorResource(R.color.colorThird),
                style = Typography.getBoldRTLText(),
                textSizeRes = R.dimen._13sdp
            )
        }
    }
}


/**
 * Compact map card with two tabs. selectedId 0 means visits and 1 means wishlist, and that value
 * chooses the flag list, the map colour and the index passed to onMapClick and onAddCityClick.
 */
@Composable
fun MapView(
    visits: List<Country>?,
    wishlist: List<Country>?,
    tierColor: String,
    defaultColor: String,
    onMapClick: (Int) -> Unit,
    onAddCityClick: (Int) -> Unit,
) {
    // Held with remember, so the chosen tab survives recomposition but resets to visits when
    // MapView leaves the composition.
    val selectedId = remember { mutableStateOf(0) }
    // currentList feeds only the flag row; MapWebView receives both lists and picks one itself
    // from the tab.
    val currentList = if (selectedId.value == 0) visits else wishlist
    // Visits are tinted with tierColor and the wishlist with defaultColor.
    val mapColor = if (selectedId.value == 0) tierColor else defaultColor
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    colorResource(R.color.mainBackground),
                    shape = RoundedCornerShape(6.dp)
                ),
            horizontalArrangement = Arrangement.spacedBy(0.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Tab 1
            TabItem(
                tabTitle = stringResource(R.string.my_visits),
                selected = selectedId.value == 0,
                modifier = Modifier
                    .weight(1f)
                    .padding(3.dp),
                onClick = {
                    selectedId.value = 0 // Switch to Tab 1
                }
            )

            // Tab 2
            TabItem(
                tabTitle = stringResource(R.string.wish_list),
                selected = selectedId.value == 1,
                modifier = Modifier
                    .weight(1f)
                    .padding(3.dp),
                onClick = {
                    selectedId.value = 1 // Switch to Tab 2
                }
            )


        }

        // Display content based on selected tab
        MapWebView(
            visits = visits,
            wishlist = wishlist,
            tab = selectedId.value,
            mapColor = mapColor,
            onMapClick = onMapClick
        )
        // Shows the flags of the countries on the active tab, centred under the map.
        OverlappingImagesRow(
            list = currentList,
            horizontalArrangement = Arrangement.Center
        )
        AddCityView(onAddCityClick, index = selectedId.value)


    }
}

/**
 * Small clickable map preview. Both lists are converted to JavaScript arrays up front, and
 * MapWebViewClient picks one by tab once the page loads.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun MapWebView(
    visits: List<Country>?,
    wishlist: List<Country>?,
    mapColor: String,
    tab: Int,
    onMapClick: (Int) -> Unit
) {
    // Countries without a code are skipped; a null list stays null and becomes an empty string in
    // formatArrayForJavaScript.
    val visitsPaises = visits?.mapNotNull { it.countryCode }
    val wishlistPaises = wishlist?.mapNotNull { it.countryCode }
    val formattedVisits = formatArrayForJavaScript(visitsPaises)
    val formattedWishlist = formatArrayForJavaScript(wishlistPaises)

    // The preview uses different fill and background colours from the full map so that it blends
    // with the card background.
    val fillColor = colorResourceToString(R.color.mainBackground, LocalContext.current)
    val backgroundColor =
        colorResourceToString(R.color.backgroundCardColor, LocalContext.current)
    val strokeColor = colorResourceToString(R.color.map_border, LocalContext.current)
    // A fixed 210 dp height keeps the preview compact; the outer clickable and the overlay below
    // both report the current tab.
    Box(
        modifier = Modifier
            .padding(top = 8.dp)
            .clickable { onMapClick(tab) }
            .height(210.dp)
            .background(color = colorResource(R.color.backgroundCardColor)),
        contentAlignment = Alignment.TopStart
    ) {
        // As in FullMapWebView, update swaps the plain client from factory for a MapWebViewClient
        // right after loadUrl starts, so the country and colour call runs when this load finishes.
        // A tab change recomposes, reloads the page and supplies the new tab.
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    setBackgroundColor(Color.TRANSPARENT)
                    webViewClient = WebViewClient()
                    settings.loadWithOverviewMode = true
                    settings.useWideViewPort = true
                }
            },
            update = { webView ->
                webView.loadUrl("file:///android_asset/index.html")
                webView.webViewClient = MapWebViewClient(
                    webView = webView,
                    tab = tab,
                    visitsJs = formattedVisits,
                    wishlistJs = formattedWishlist,
                    strokeColor = strokeColor,
                    mapColor = mapColor,
                    fillColor = fillColor,
                    backgroundColor = backgroundColor
                )
            }
        )
        // This transparent box is drawn above the WebView and fills the Box, so taps land here and
        // call onMapClick instead of being handled by the page.
        Box(
            Modifier
                .clickable {
                    onMapClick(tab)
                }
                .fillMaxSize()
                .background(color = colorResource(R.color.transparent))
        )
    }
}


/**
 * Shows country icons as a horizontally scrollable stack of overlapping 24 dp circles.
 */
@Composable
fun OverlappingImagesRow(
    list: List<Country>?,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier.wrapContentSize(),
            contentAlignment = Alignment.TopStart
        ) {
            val imageSize = 24.dp
            // Each image is offset by index times 14 dp inside one Box, so neighbours overlap by
            // 10 dp and later flags draw on top. For example, the fourth flag starts at 42 dp, and
            // n flags span (n - 1) × 14 + 24 dp.
            list?.forEachIndexed { index, country ->
                val imageRequest = ImageRequest.Builder(LocalContext.current)
                    .data(country.icon)
                    .allowHardware(false)
                    .build()
                // Image
                AsyncImage(
                    model = imageRequest,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = (index * 14).dp)
                        .height(imageSize)
                        .width(imageSize)
                        .clip(RoundedCornerShape(60.dp)),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}


/**
 * Tab button whose background switches to surface_secondary when selected; only the title text is
 * clickable, not the padded Row around it.
 */
@Composable
fun TabItem(
    tabTitle: String,
    selected: Boolean,
    modifier: Modifier,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .background(
                color =
                colorResource(
                    id =
                    if (selected) R.color.surface_secondary
                    else R.color.mainBackground
                ),
                shape = RoundedCornerShape(6.dp)
            )
            .heightIn(min = 38.dp),
        horizontalArrangement = Arrangement.spacedBy(
            space = 10.dp,
            alignment = Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        MainText(
            modifier = Modifier
                .clickable { onClick() }
                .wrapContentSize()
                .padding(horizontal = dimensionResource(id = R.dimen._16sdp)),
            text = tabTitle,
            color = colorResource(R.color.colorThird),
            style = Typography.getRegularText(),
            align = TextAlign.Start,
            textSizeRes = R.dimen._14sdp
        )
    }
}

/**
 * Turns a colour resource into an uppercase #RRGGBB string. Masking with 0xFFFFFF drops the alpha
 * byte, so 0x80FF8800 becomes #FF8800.
 */
private fun colorResourceToString(colorResId: Int, context: Context?): String {
    val color = context?.let {
        ContextCompat.getColor(it, colorResId)
    } ?: R.color.colorThird
    // Remove alpha channel
    return String.format("#%06X", 0xFFFFFF and color)
}


/**
 * Builds a JavaScript array literal of double-quoted strings; for example, FR and US give ["FR",
 * "US"]. An empty list gives [], and a null list gives an empty string.
 */
fun formatArrayForJavaScript(array: List<String>?): String {
    if (array != null) {
        val formattedArray = StringBuilder("[")
        for ((index, item) in array.withIndex()) {
            // Quote each item, escaping characters that would end the JS string literal
            val escapedItem = item.replace("\\", "\\\\").replace("\"", "\\\"")
            formattedArray.append("\"$escapedItem\"")

            // Append comma for all items except the last one
            if (index < array.size - 1) {
                formattedArray.append(", ")
            }
        }
        formattedArray.append("]")
        return formattedArray.toString()
    }
    return ""
}

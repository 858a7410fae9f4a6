/*
 * Gives the Typography text styles extra access paths and holds small shared Compose pieces. The
 * extension getters and the @JvmName-renamed top-level functions return the same styles, so Kotlin
 * and Java callers can each reach them in the form they use. The remaining declarations draw a
 * grid line, a button label, a divider with centred text and a flag-or-icon image.
 */
package com.elnerel.common.views.compose

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.text.Typography

// Getter forms of the Typography text styles in CommonViewsKt, as callers write them.
fun Typography.getBoldText(): TextStyle = boldText
fun Typography.getBoldRTLText(): TextStyle = boldRTLText
fun Typography.getMediumBoldText(): TextStyle = MediumBoldText
fun Typography.getOldPriceText(): TextStyle = oldPriceText
fun Typography.getRegularText(): TextStyle = regularText
fun Typography.getSemiBoldText(): TextStyle = semiBoldText

@JvmName("boldTextOf")
fun getBoldText(typography: Typography): TextStyle = typography.boldText
@JvmName("boldRTLTextOf")
fun getBoldRTLText(typography: Typography): TextStyle = typography.boldRTLText
@JvmName("regularTextOf")
fun getRegularText(typography: Typography): TextStyle = typography.regularText
@JvmName("semiBoldTextOf")
fun getSemiBoldText(typography: Typography): TextStyle = typography.semiBoldText

/**
 * The property getter would otherwise compile to getMediumBoldText(Typography), clashing with the
 * extension function of that name, so it is renamed too.
 */
val Typography.mediumBoldText: TextStyle @JvmName("mediumBoldTextOf") get() = MediumBoldText

/** Sizes AutoResizeText may use, from max down to min in steps. */
data class FontSizeRange(val min: TextUnit, val max: TextUnit, val step: TextUnit = 1.sp)

/** Look of a bar-chart grid line. */
data class GridLineStyle(val color: Color = Color.LightGray, val strokeWidth: Dp = 1.dp)

@Composable
fun GridLine(modifier: Modifier = Modifier, style: GridLineStyle) {
    /**
     * The canvas is exactly one stroke tall and the line runs along its vertical centre, so the
     * stroke fills the height: a 1.dp style at density 2 gives a 2 px canvas with the line at y =
     * 1 px.
     */
    Canvas(modifier.height(style.strokeWidth)) {
        drawLine(style.color, Offset(0f, center.y), Offset(size.width, center.y), style.strokeWidth.toPx())
    }
}

@Composable
fun CommonButtonText(text: String, textColor: Color) {
    MainText(text = text, color = textColor, style = Typography.semiBoldText, align = TextAlign.Center)
}

/** Text centred between two horizontal lines. */
@Composable
fun DividerText(modifier: Modifier = Modifier, text: String) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // Both dividers take weight 1f, so they split the width left after the text equally and
        // the text sits in the middle.
        Divider(modifier = Modifier.weight(1f))
        MainText(modifier = Modifier.padding(horizontal = 8.dp), text = text, align = TextAlign.Center)
        Divider(modifier = Modifier.weight(1f))
    }
}

/** A flag loaded from imagePath, or else the tinted drawable id (such as an arrow). */
@Composable
fun ImageForFlagOrArrow(imagePath: String?, @DrawableRes id: Int, @DimenRes size: Int, @ColorRes tintColor: Int? = null) {
    val modifier = Modifier.size(dimensionResource(size))
    // When a path is given, the drawable id serves only as the loader's placeholder and tintColor
    // is not applied; a null tintColor leaves the local image untinted.
    if (imagePath != null) {
        MainImageLoader(modifier = modifier, model = imagePath, placeholder = id)
    } else {
        Image(painterResource(id), null, modifier, colorFilter = tintColor?.let { ColorFilter.tint(colorResource(it)) })
    }
}

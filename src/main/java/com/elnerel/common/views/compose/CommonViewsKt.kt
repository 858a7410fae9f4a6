/*
 * Shared Jetpack Compose building blocks for this app's screens: a self-shrinking text, a dashed
 * box, a button, cards, an image loader with an error placeholder, text and two validated input
 * fields, plus a set of text styles. MainButton and both text fields render their labels,
 * placeholders and errors through MainText, and MainText and MainButton default to the regularText
 * style defined at the end. The two text fields send every edit to a caller-owned TextFieldState
 * and ask it to validate when the keyboard action fires. The style getters pick the font file and
 * text direction from LocaleManager and the device API level each time they are read.
 */
package com.elnerel.common.views.compose

import android.os.Build
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import com.elnerel.common.LocaleManager
import com.elnerel.common.utils.LocalUtils
import com.newtravel.R
import kotlin.text.Typography

/**
 * Shrinks the font until the text fits its height, hiding the text until a fitting size is found.
 * It starts at fontSizeRange.max and lowers the size by step on each layout that overflows,
 * stopping at min. For example, with max 20, step 3 and min 12, the sizes tried are 20, 17 and 14;
 * the next value, 11, is at or below 12, so the size settles at 12. Only vertical overflow
 * (didOverflowHeight) triggers a smaller size, so a single unwrapped line that is too wide does
 * not.
 */
@Composable
fun AutoResizeText(
    modifier: Modifier = Modifier,
    text: String,
    fontSizeRange: FontSizeRange,
    color: Color = Color.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    decoration: TextDecoration? = null,
    align: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current
) {
    // Kept in plain Float state so that changing it recomposes Text and runs onTextLayout again;
    // that callback drives the shrinking loop. remember has no keys, so a new text or range keeps
    // the size already reached.
    var fontSizeValue by remember { mutableFloatStateOf(fontSizeRange.max.value) }

    // Stays false while sizes are being tried, so the intermediate oversized layouts are measured
    // but never drawn. Once it is true, the shrinking branch is never entered again.
    var readyToDraw by remember { mutableStateOf(false) }

    Text(
        text = text,
        modifier = modifier.drawWithContent { if (readyToDraw) drawContent() },
        color = color,
        fontSize = fontSizeValue.sp,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = decoration,
        textAlign = align,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = { textLayoutResult ->
            if (textLayoutResult.didOverflowHeight && !readyToDraw) {
                // Each overflowing pass lowers the size by one step; the resulting state change
                // schedules another layout at the smaller size.
                val nextFontSizeValue = fontSizeValue - fontSizeRange.step.value

                // Clamps to min rather than going below it, and ends the loop even if the text
                // still overflows at min.
                if (nextFontSizeValue <= fontSizeRange.min.value) {
                    fontSizeValue = fontSizeRange.min.value
                    readyToDraw = true
                } else {
                    fontSizeValue = nextFontSizeValue
                }
            } else {
                // Reached on the first layout that fits, or on any layout after drawing is already
                // enabled.
                readyToDraw = true
            }
        },
        style = style
    )
}

/**
 * Wraps content in a Box with a rounded background and a dashed rounded outline drawn behind it,
 * then pads the content by values. The stroke is 4 px wide. Each dash is dashLength px long,
 * followed by a 10 px gap, with the pattern shifted by a phase of 60 px. The outline uses the same
 * radius as the background, so the two corners line up.
 */
@Composable
fun DashView(
    modifier: Modifier = Modifier,
    color: Color = colorResource(id = R.color.colorThird),
    backgroundColor: Color = Color.Transparent,
    values: PaddingValues = PaddingValues(12.dp),
    radius: Dp = 12.dp,
    dashLength: Float = 10f,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(radius))
            .drawBehind {
                // drawBehind runs before padding is applied, so the outline traces the full Box
                // bounds and the content sits inside the padding.
                drawRoundRect(
                    color = color,
                    cornerRadius = CornerRadius(radius.toPx()),
                    style = Stroke(
                        width = 4f,
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength, 10f), 60f)
                    )
                )
            }
            .padding(values)
    ) {
        content.invoke(this)
    }
}

/**
 * Material button whose height and corner radius come from dimension resources. Its label is a
 * string resource drawn through MainText in contentColor. The corner radius reuses the
 * a_card_elevation dimen, the same value MainCard uses for its corners.
 */
@Composable
fun MainButton(
    modifier: Modifier = Modifier,
    textRes: Int = R.string.empty,
    textSizeRes: Int = R.dimen.medium_text_view,
    style: TextStyle = Typography.regularText,
    heightRes: Int = R.dimen._40sdp,
    enabled: Boolean = true,
    backgroundColor: Color = colorResource(
        id = R.color.buttonColor,
    ),
    contentColor: Color = colorResource(
        id = R.color.white
    ),
    onClick: () -> Unit = {},
) {
    Button(
        onClick = onClick,
        modifier = modifier
            .height(dimensionResource(id = heightRes)),
        enabled = enabled,
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.a_card_elevation)),
        colors = ButtonDefaults.buttonColors(
            containerColor = backgroundColor.copy(
                alpha = if (enabled) {
                    // The container alpha follows enabled: 1 when enabled, 0.5 otherwise.
                    1f
                } else {
                    .5f
                }
            )
        )
    ) {
        // The label size is resolved by MainText from textSizeRes, so style supplies only font
        // family, weight and direction.
        MainText(
            text = stringResource(id = textRes),
            color = contentColor,
            style = style,
            textSizeRes = textSizeRes,
        )
    }
}

/**
 * Material card whose four corners can each be rounded or square. A rounded corner takes the
 * elevationRes dimension as its radius, and a square corner gets 0.dp. For example, topStart =
 * true with bottomStart = false rounds the top start corner and leaves the bottom start corner
 * square. Start and end follow layout direction, so they swap sides in RTL.
 */
@Composable
fun MainCard(
    modifier: Modifier = Modifier,
    backgroundColorRes: Int = R.color.backgroundCardColor,
    hasBorder: Boolean = true,
    elevationRes: Int = R.dimen.a_card_elevation,
    topStart: Boolean = true,
    topEnd: Boolean = true,
    bottomStart: Boolean = true,
    bottomEnd: Boolean = true,
    borderWidth: Dp = 1.dp,
    borderColorRes: Int = R.color.third_color_300,
    content: @Composable (ColumnScope.() -> Unit) = {},
) {
    // A null border lets Card draw no outline at all.
    val border = if (hasBorder) {
        BorderStroke(borderWidth, colorResource(borderColorRes))
    } else {
        null
    }

    // Content goes straight to Card's ColumnScope slot, so children stack vertically.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(
            topStart = if (topStart) dimensionResource(elevationRes) else 0.dp,
            topEnd = if (topEnd) dimensionResource(elevationRes) else 0.dp,
            bottomEnd = if (bottomEnd) dimensionResource(elevationRes) else 0.dp,
            bottomStart = if (bottomStart) dimensionResource(elevationRes) else 0.dp
        ),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(id = backgroundColorRes)
        ),
        border = border,
        content = content
    )
}

/**
 * Draws a rounded, layered gradient background behind content. Three full-size layers are stacked
 * in a clipped box that is flipped upside down, and content is drawn on top without the flip.
 */
@Composable
fun MainGradiantCard(
    modifier: Modifier = Modifier,
    color: Color,
    color2: Color,
    content: @Composable (BoxScope.() -> Unit) = {}
) {
    // Both input colors are reduced to 40% alpha, so the stacked layers blend with each other and
    // with whatever lies beneath the card.
    val colorDeselected = color.copy(alpha = 0.4f)
    val colorDeselected2 = color2.copy(alpha = 0.4f)

    Box(modifier = modifier) {
        // rotationX = 180 mirrors the layers vertically, so gradient centers given at the top
        // appear at the bottom. The 12 dp clip rounds all three layers together.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(12.dp))
                .graphicsLayer { rotationX = 180f }
        ) {
            // A radial gradient centered at the top-left corner before the flip. An infinite
            // radius makes Compose use half the smaller side of the box. Listing colorDeselected2
            // twice keeps that color over the inner two thirds of the radius before it blends to
            // colorDeselected.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        brush = Brush.radialGradient(
                            colors = listOf(
                                colorDeselected2,
                                colorDeselected2,
                                colorDeselected
                            ),
                            center = Offset(x = 0f, y = 0f),
                            radius = Float.POSITIVE_INFINITY,
                        )
                    )
            )
            // Infinite center coordinates make Compose place this gradient's center at the
            // bottom-right corner before the flip. The gradient blends colorDeselected2 into
            // colorDeselected.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        brush = Brush.radialGradient(
                            colors = listOf(
                                colorDeselected2,
                                colorDeselected,
                            ),
                            center = Offset(x = Float.POSITIVE_INFINITY, y = Float.POSITIVE_INFINITY),
                            radius = Float.POSITIVE_INFINITY,
                        )
                    )
            )
            // A flat translucent wash drawn last in the stack, over both gradients.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorDeselected)
            )
        }
        // Drawn in the outer Box, outside the flipped layer, so the content is upright.
        content.invoke(this)
    }
}

/**
 * Loads model with Coil's AsyncImage and, after a load error, overlays the placeholder drawable
 * centered in the box. modifier is applied to the image itself, while the surrounding Box only
 * takes the clip shape. The content slot is drawn last, above both the image and the placeholder.
 */
@Composable
fun MainImageLoader(
    modifier: Modifier = Modifier,
    model: String,
    onError: ((AsyncImagePainter.State.Error) -> Unit)? = null,
    @DrawableRes
    placeholder: Int? = R.drawable.ic_image_placeholder,
    scale: ContentScale = ContentScale.Fit,
    shape: Shape = RectangleShape,
    content: @Composable (BoxScope.() -> Unit) = {}
) {
    // Starts false and becomes true only inside AsyncImage's onError, so the placeholder appears
    // only after a failed load. It is remembered without keys, so it stays true even if model
    // later changes.
    val isImageExists = remember { mutableStateOf(false) }
    // Clipping here applies shape to the image and to the placeholder overlay.
    Box(modifier = Modifier.clip(shape)) {
        AsyncImage(
            model = model,
            contentDescription = null,
            modifier = modifier,
            onError = {
                isImageExists.value = true
                onError?.invoke(it)
            },
            contentScale = scale
        )
        // Passing placeholder = null turns the fallback off while still forwarding errors to
        // onError.
        if (placeholder != null && isImageExists.value)
            Image(
                painter = painterResource(id = placeholder),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center)
            )
        // Drawn after the image and placeholder, so it sits on top of both.
        content()
    }
}

/**
 * App-wide text composable. Its font size comes from a dimension resource and its text direction
 * from LocalUtils.getTextDirection(). When annotatedText is set, text is ignored. The dimension's
 * numeric value is reused as sp, so a 14dp dimen gives 14.sp text.
 */
@Composable
fun MainText(
    modifier: Modifier = Modifier,
    text: String = "",
    annotatedText: AnnotatedString? = null,
    color: Color = colorResource(id = R.color.text_color),
    style: TextStyle = Typography.regularText,
    align: TextAlign = TextAlign.Start,
    textSizeRes: Int = R.dimen.medium_text_view,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    decoration: TextDecoration? = null
) {
    // The annotated path passes decoration as Text's textDecoration parameter.
    if (annotatedText != null) {
        Text(
            text = annotatedText,
            modifier = modifier,
            color = color,
            fontSize = TextUnit(dimensionResource(id = textSizeRes).value, TextUnitType.Sp),
            textDecoration = decoration,
            textAlign = align,
            overflow = overflow,
            maxLines = maxLines,
            style = style.copy(textDirection = LocalUtils.getTextDirection())
        )
    } else {
        // The plain path puts decoration into the style instead. In both paths textDirection
        // overrides the direction set in style, such as regularText's ContentOrRtl.
        Text(
            text = text,
            modifier = modifier,
            color = color,
            fontSize = TextUnit(dimensionResource(id = textSizeRes).value, TextUnitType.Sp),
            textAlign = align,
            overflow = overflow,
            maxLines = maxLines,
            style = style.copy(
                textDecoration = decoration,
                textDirection = LocalUtils.getTextDirection()
            )
        )
    }
}

/**
 * Outlined input that mirrors every edit into fieldState and shows fieldState's error message
 * under the field. Tab moves focus to the next field. Any IME action clears focus and runs
 * validation. The state default is remembered per call site, so callers that need to read or reset
 * the text pass their own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainTextField(
    modifier: Modifier = Modifier,
    labelRes: Int = R.string.empty,
    state: MutableState<TextFieldValue> = remember { mutableStateOf(TextFieldValue("")) },
    fieldState: TextFieldState = rememberTextFieldState(),
    singleLine: Boolean = true,
) {
    // The error state is read once here and used both for the field's isError flag and for the
    // message below the field.
    val error = fieldState.error
    val focusManager = LocalFocusManager.current

    Column(modifier = modifier) {
        // fieldState receives the new text before state is replaced, so its validation sees the
        // same text that the field shows.
        OutlinedTextField(
            value = state.value,
            onValueChange = {
                fieldState.updateText(it.text)
                state.value = it
            },
            modifier = Modifier
                .onPreviewKeyEvent {
                    // onPreviewKeyEvent sees the key before the text field does. Returning true
                    // consumes Tab, so no tab character is inserted. Every other key returns false
                    // and reaches the field normally.
                    when {
                        it.key == Key.Tab -> {
                            focusManager.moveFocus(FocusDirection.Next)
                            true
                        }

                        else -> false
                    }
                }
                .onFocusChanged {
                    if (it.isCaptured) {
                        if (!it.isFocused)
                            fieldState.validate()
                    }
                },
            placeholder = { MainText(text = stringResource(id = labelRes), color = colorResource(id = R.color.colorSecondary)) },
            isError = error.value != null,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(
                onAny = {
                    focusManager.clearFocus()
                    fieldState.validate()
                }
            ),
            singleLine = singleLine,
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = colorResource(id = R.color.text_color),
                unfocusedTextColor = colorResource(id = R.color.text_color),
                errorTextColor = colorResource(id = R.color.colorError),
                errorContainerColor = colorResource(id = R.color.colorErrorBackground),
                focusedBorderColor = colorResource(id = R.color.colorSecondary),
                unfocusedBorderColor = colorResource(id = R.color.colorPrimary).copy(alpha = .38f),
                errorBorderColor = colorResource(id = R.color.colorError),
            ),
        )
        // A null error hides the message line entirely, so the column shrinks back to just the
        // field.
        if (error.value != null)
            MainText(
                text = error.value.toString(),
                color = MaterialTheme.colorScheme.error,
                textSizeRes = R.dimen.small_text_view,
            )
    }
}

/**
 * Variant of MainTextField with a filled rounded look that also forwards every edit to the
 * caller's onValueChange. It follows the same order as MainTextField: fieldState is updated first,
 * then state, then the callback.
 */
@Composable
fun SecondaryTextField(
    modifier: Modifier = Modifier,
    labelRes: Int = R.string.empty,
    state: MutableState<TextFieldValue> = remember { mutableStateOf(TextFieldValue("")) },
    fieldState: TextFieldState = rememberTextFieldState(),
    onValueChange: (TextFieldValue) -> Unit,
    singleLine: Boolean = true,
) {
    val error = fieldState.error
    val focusManager = LocalFocusManager.current
    Column(modifier = modifier) {
        // The same 12 dp radius is used for the background below and for the field outline, so
        // both share the same corners.
        val shape = RoundedCornerShape(12.dp)
        // The focused and unfocused border colors equal the surface_input_default background, so
        // the outline only stands out in the error state.
        OutlinedTextField(
            value = state.value,
            onValueChange = {
                fieldState.updateText(it.text)
                state.value = it
                onValueChange.invoke(it)
            },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 56.dp)
                .background(
                    colorResource(id = R.color.surface_input_default),
                    RoundedCornerShape(12.dp)
                )
                .onPreviewKeyEvent {
                    // Tab is consumed and moves focus to the next field, as in MainTextField.
                    when {
                        it.key == Key.Tab -> {
                            focusManager.moveFocus(FocusDirection.Next)
                            true
                        }

                        else -> false
                    }
                }
                .onFocusChanged {
                    if (it.isCaptured) {
                        if (!it.isFocused)
                            fieldState.validate()
                    }
                },
            placeholder = { MainText(text = stringResource(id = labelRes), color = colorResource(id = R.color.text_color_static)) },
            isError = error.value != null,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(
                onAny = {
                    focusManager.clearFocus()
                    fieldState.validate()
                }
            ),
            singleLine = singleLine,
            shape = shape,
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = colorResource(id = R.color.text_color_static),
                unfocusedTextColor = colorResource(id = R.color.text_color_static),
                errorTextColor = colorResource(id = R.color.colorError),
                errorContainerColor = colorResource(id = R.color.colorErrorBackground),
                focusedBorderColor = colorResource(id = R.color.surface_input_default),
                unfocusedBorderColor = colorResource(id = R.color.surface_input_default),
                errorBorderColor = colorResource(id = R.color.colorError)
            ),
        )
        // The message reads fieldState.error again instead of the local error, which holds the
        // same state object.
        if (error.value != null)
            MainText(
                text = fieldState.error.value.toString(),
                color = MaterialTheme.colorScheme.error,
                textSizeRes = R.dimen.small_text_view,
            )
    }
}

/**
 * Bold style with a direction fixed by locale: Rtl when LocaleManager.isArabic() is true, Ltr
 * otherwise. The Arabic font is used only on Arabic with API 26 (O) or higher; any other case uses
 * rubik_medium. Each read builds a new TextStyle.
 */
val Typography.boldRTLText: TextStyle
    get() = TextStyle(
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(
            Font(
                if (LocaleManager.isArabic() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    R.font.sf_rounded_arabic
                else
                    R.font.rubik_medium
            )
        ),
        textDirection = if (LocaleManager.isArabic())
            TextDirection.Rtl
        else
            TextDirection.Ltr
    )

/**
 * Same font choice as boldRTLText, but the direction is ContentOrRtl, so it follows the text's own
 * characters.
 */
val Typography.boldText: TextStyle
    get() = TextStyle(
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(
            Font(
                if (LocaleManager.isArabic() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    R.font.sf_rounded_arabic
                else
                    R.font.rubik_medium
            )
        ),
        textDirection = TextDirection.ContentOrRtl
    )

/**
 * Uses FontWeight.Medium paired with the rubik_semibold font file outside Arabic.
 */
val Typography.MediumBoldText: TextStyle
    get() = TextStyle(
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily(
            Font(
                if (LocaleManager.isArabic() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    R.font.sf_rounded_arabic
                else
                    R.font.rubik_semibold
            )
        ),
        textDirection = TextDirection.ContentOrRtl
    )

/**
 * Normal-weight text with a line-through; it uses the rubik_medium file outside Arabic.
 */
val Typography.oldPriceText: TextStyle
    get() = TextStyle(
        fontWeight = FontWeight.Normal,
        textDecoration = TextDecoration.LineThrough,
        fontFamily = FontFamily(
            Font(
                if (LocaleManager.isArabic() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    R.font.sf_rounded_arabic
                else
                    R.font.rubik_medium
            )
        ),
        textDirection = TextDirection.ContentOrRtl
    )

/**
 * Default style for MainText and MainButton. It sets no weight and leaves that to the font file:
 * rubik_regular, or the Arabic font on API 26 and above.
 */
val Typography.regularText: TextStyle
    get() = TextStyle(
        fontFamily = FontFamily(
            Font(
                if (LocaleManager.isArabic() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    R.font.sf_rounded_arabic
                else
                    R.font.rubik_regular
            )
        ),
        textDirection = TextDirection.ContentOrRtl
    )

/**
 * SemiBold weight on rubik_semibold, with the same Arabic and API-level rule as the other styles.
 */
val Typography.semiBoldText: TextStyle
    get() = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamily(
            Font(
                if (LocaleManager.isArabic() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    R.font.sf_rounded_arabic
                else
                    R.font.rubik_semibold
            )
        ),
        textDirection = TextDirection.ContentOrRtl
    )

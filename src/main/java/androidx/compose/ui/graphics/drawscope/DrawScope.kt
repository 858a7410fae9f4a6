/*
 * Declares the drawing surface contract that a renderer implements and drawing code calls into,
 * extending Density so pixel and dp conversions sit beside the draw calls. Each shape has a Color
 * overload and, for most shapes, a Brush overload, all ending in the same alpha, style,
 * colorFilter and blendMode settings. The companion exposes the default blend mode and filter
 * quality for callers to pass in.
 */
package androidx.compose.ui.graphics.drawscope

import androidx.annotation.FloatRange
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

/**
 * Implementations report their bounds through size and their settings through drawContext. Every
 * draw call takes explicit styling, so callers must pass each argument.
 */
interface DrawScope : Density {
    abstract val size: Size
    abstract val layoutDirection: LayoutDirection
    abstract val drawContext: DrawContext

    /**
     * Kept as a separate member rather than worked out from size here, so each implementation
     * decides how the midpoint is produced.
     */
    abstract val center: Offset

    /**
     * Paints the segment with a Brush, such as a gradient; the overload below takes a solid Color
     * with otherwise identical parameters. Alpha is annotated for the range 0 to 1.
     */
    fun drawLine(brush: Brush, start: Offset, end: Offset, strokeWidth: Float, cap: StrokeCap, pathEffect: PathEffect?, @FloatRange(from = 0.0, to = 1.0) alpha: Float, colorFilter: ColorFilter?, blendMode: BlendMode): kotlin.Unit

    fun drawLine(color: Color, start: Offset, end: Offset, strokeWidth: Float, cap: StrokeCap, pathEffect: PathEffect?, @FloatRange(from = 0.0, to = 1.0) alpha: Float, colorFilter: ColorFilter?, blendMode: BlendMode): kotlin.Unit

    fun drawRect(brush: Brush, topLeft: Offset, size: Size, @FloatRange(from = 0.0, to = 1.0) alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: BlendMode): kotlin.Unit

    fun drawRect(color: Color, topLeft: Offset, size: Size, @FloatRange(from = 0.0, to = 1.0) alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: BlendMode): kotlin.Unit

    fun drawImage(image: ImageBitmap, topLeft: Offset, @FloatRange(from = 0.0, to = 1.0) alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: BlendMode): kotlin.Unit

    /**
     * Copies the srcSize region at srcOffset in the bitmap into the dstSize region at dstOffset.
     * Only this overload takes a FilterQuality, which governs sampling when the two sizes differ.
     */
    fun drawImage(image: ImageBitmap, srcOffset: IntOffset, srcSize: IntSize, dstOffset: IntOffset, dstSize: IntSize, @FloatRange(from = 0.0, to = 1.0) alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: BlendMode, filterQuality: FilterQuality): kotlin.Unit

    fun drawRoundRect(brush: Brush, topLeft: Offset, size: Size, cornerRadius: CornerRadius, @FloatRange(from = 0.0, to = 1.0) alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: BlendMode): kotlin.Unit

    /**
     * Positional callers must pass style before alpha here, the reverse of the Brush overload
     * above, so named arguments avoid swapping them.
     */
    fun drawRoundRect(color: Color, topLeft: Offset, size: Size, cornerRadius: CornerRadius, style: DrawStyle, @FloatRange(from = 0.0, to = 1.0) alpha: Float, colorFilter: ColorFilter?, blendMode: BlendMode): kotlin.Unit

    fun drawCircle(color: Color, radius: Float, center: Offset, @FloatRange(from = 0.0, to = 1.0) alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: BlendMode): kotlin.Unit

    /**
     * Angles are in the bitmap's float units relative to the oval bounded by topLeft and size.
     * useCenter decides whether the arc's ends are joined through the oval's centre.
     */
    fun drawArc(color: Color, startAngle: Float, sweepAngle: Float, useCenter: Boolean, topLeft: Offset, size: Size, @FloatRange(from = 0.0, to = 1.0) alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: BlendMode): kotlin.Unit

    fun drawPath(path: Path, color: Color, @FloatRange(from = 0.0, to = 1.0) alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: BlendMode): kotlin.Unit

    fun drawPath(path: Path, brush: Brush, @FloatRange(from = 0.0, to = 1.0) alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: BlendMode): kotlin.Unit

    companion object {
        /**
         * SrcOver draws new pixels over existing ones, blended by their alpha.
         */
        final val DefaultBlendMode: BlendMode = BlendMode.SrcOver
        final val DefaultFilterQuality: FilterQuality = FilterQuality.Low
    }
}

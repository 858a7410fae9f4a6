/*
 * Forwards paragraph painting calls that carry a default-argument bit mask, replacing each flagged
 * argument with its default before calling the paragraph. A non-null trailing marker object is
 * rejected with an exception, and the canvas and brush are never replaced.
 */
package app.compose.paint;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.text.Paragraph;
import androidx.compose.ui.text.style.TextDecoration;

public abstract class ParagraphPainter {

    /**
     * Draws the paragraph on the provided canvas, using defaults for the
     * arguments flagged in the mask.
     */
    public static void paint(
        Paragraph paragraph,
        Canvas canvas,
        long color,
        Shadow shadow,
        TextDecoration textDecoration,
        DrawStyle drawStyle,
        int blendMode,
        int $changed,
        Object $default
    ) {
        // Throwing here stops the call before the paragraph is touched, so nothing is drawn.
        if ($default != null) {
            throw new UnsupportedOperationException(
                    "Super calls with default arguments not supported in this target, "
                            + "function: paint-LG529CI");
        }
        // Bit 2 gives the unspecified color, 4 no shadow, 8 no decoration, 16 no draw style and 32
        // the default blend mode; mask 6 therefore keeps only the decoration, style and blend mode
        // as passed.
        paragraph.paint_LG529CI(
                canvas,
                (($changed & 2) != 0) ? Color.Companion.getUnspecified_0d7_KjU() : color,
                (($changed & 4) != 0) ? null : shadow,
                (($changed & 8) != 0) ? null : textDecoration,
                (($changed & 16) != 0) ? null : drawStyle,
                (($changed & 32) != 0) ? DrawScope.Companion.getDefaultBlendMode_0nO6VwU() : blendMode
        );
    }

    /**
     * Draws the paragraph on the provided canvas with a brush, using defaults
     * for the arguments flagged in the mask.
     */
    public static void paintWithBrush(
        Paragraph paragraph,
        Canvas canvas,
        Brush brush,
        float alpha,
        Shadow shadow,
        TextDecoration textDecoration,
        DrawStyle drawStyle,
        int blendMode,
        int $changed,
        Object $default
    ) {
        if ($default != null) {
            throw new UnsupportedOperationException(
                    "Super calls with default arguments not supported in this target, "
                            + "function: paint-hn5TExg");
        }
        // Bits sit one position higher than in paint: 4 gives NaN alpha, 8 no shadow, 16 no
        // decoration, 32 no draw style and 64 the default blend mode; mask 68 defaults only alpha
        // and blend mode.
        paragraph.paint_hn5TExg(
                canvas,
                brush,
                (($changed & 4) != 0) ? Float.NaN : alpha,
                (($changed & 8) != 0) ? null : shadow,
                (($changed & 16) != 0) ? null : textDecoration,
                (($changed & 32) != 0) ? null : drawStyle,
                (($changed & 64) != 0) ? DrawScope.Companion.getDefaultBlendMode_0nO6VwU() : blendMode
        );
    }
}

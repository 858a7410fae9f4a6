/*
 * Builds a single-line boring text layout by passing every argument straight to the platform
 * constructor in the same order, including the ellipsis width and the fallback line spacing flag.
 * The metrics are used as given, and the factory adds no checks or defaults of its own.
 */
package app.text.layout;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

public abstract class BoringLayoutFactory {

    public static BoringLayout createBoringLayout(
        CharSequence charSequence,
        TextPaint textPaint,
        int width,
        Layout.Alignment alignment,
        float spacingMult,
        float spacingAdd,
        BoringLayout.Metrics metrics,
        boolean includePad,
        TextUtils.TruncateAt ellipsize,
        int ellipsisWidth,
        boolean useFallbackLineSpacing
    ) {
        return new BoringLayout(
                charSequence,
                textPaint,
                width,
                alignment,
                spacingMult,
                spacingAdd,
                metrics,
                includePad,
                ellipsize,
                ellipsisWidth,
                useFallbackLineSpacing
        );
    }
}

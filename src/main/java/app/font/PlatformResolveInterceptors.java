/*
 * Default interception hooks for font resolution that hand back the family, weight, style and
 * synthesis values unchanged; the interceptor argument is never read, so resolution through these
 * defaults behaves as if nothing were intercepted.
 */
package app.font;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.PlatformResolveInterceptor;

public abstract class PlatformResolveInterceptors {

    public static FontFamily interceptFontFamily(
        PlatformResolveInterceptor interceptor,
        FontFamily fontFamily
    ) {
        return fontFamily;
    }

    public static int interceptFontStyle(PlatformResolveInterceptor interceptor, int fontStyle) {
        return fontStyle;
    }

    public static int interceptFontSynthesis(
        PlatformResolveInterceptor interceptor,
        int fontSynthesis
    ) {
        return fontSynthesis;
    }

    public static FontWeight interceptFontWeight(
        PlatformResolveInterceptor interceptor,
        FontWeight fontWeight
    ) {
        return fontWeight;
    }
}

/*
 * Resolves a font through the given resolver after swapping each argument flagged in the mask for
 * its default; a non-null marker object makes the call throw instead.
 */
package app.font;

import androidx.compose.runtime.State;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;

public abstract class FontResolverDefaults {

    public static State resolveFont(
        FontFamily.Resolver resolver,
        FontFamily fontFamily,
        FontWeight fontWeight,
        int fontStyle,
        int fontSynthesis,
        int $changed,
        Object $default
    ) {
        if ($default != null) {
            throw new UnsupportedOperationException(
                    "Super calls with default arguments not supported in this target, "
                            + "function: resolve-DPcqOEQ");
        }
        // Bits 1, 2, 4 and 8 select a null family, normal weight, normal style and full synthesis;
        // mask 3 resolves a null family at normal weight.
        return resolver.resolve_DPcqOEQ(
                (($changed & 1) != 0) ? null : fontFamily,
                (($changed & 2) != 0) ? FontWeight.Companion.getNormal() : fontWeight,
                (($changed & 4) != 0) ? FontStyle.Companion.getNormal___LCdwA() : fontStyle,
                (($changed & 8) != 0) ? FontSynthesis.Companion.getAll_GVVA2EU() : fontSynthesis
        );
    }
}

/*
 * Returns a new, unconfigured line-break configuration builder on each call.
 */
package app.text.layout;

import android.graphics.text.LineBreakConfig;

public abstract class LineBreakConfigFactory {

    public static LineBreakConfig.Builder createBuilder() {
        return new LineBreakConfig.Builder();
    }
}

/*
 * Gives the default-argument form of layout: it refuses a non-null handler, puts an empty
 * alignment-line map in place when the mask asks, then hands everything to the scope's layout.
 */
package layout;

import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public abstract class LayoutKt2 {
    public static MeasureResult layout$default(MeasureScope measureScope, int width, int height, Map map, Function1 placementBlock, int defaultMask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: layout");
        }
        // bit 2 of the mask means the alignment lines were not passed
        if ((defaultMask & 4) != 0) {
            // For example, defaultMask 4 drops any given map for an empty one, while defaultMask 0
            // keeps the caller's map as passed.
            map = MapsKt.emptyMap();
        }
        return measureScope.layout(width, height, map, placementBlock);
    }
}

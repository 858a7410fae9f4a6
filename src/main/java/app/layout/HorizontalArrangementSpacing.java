package app.layout;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.unit.Dp;

/** Default spacing of a horizontal arrangement: 0 dp. */
public abstract class HorizontalArrangementSpacing {

    public static float defaultHorizontalSpacing(Arrangement.Horizontal horizontal) {
        // Zero spacing whatever the arrangement.
        return Dp.constructor_impl(0);
    }
}

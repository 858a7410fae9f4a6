package app.layout;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.unit.Dp;

/** Default spacing of a vertical arrangement: 0 dp. */
public abstract class VerticalArrangementSpacing {

    public static float defaultVerticalSpacing(Arrangement.Vertical vertical) {
        // Zero spacing; the argument is unused.
        return Dp.constructor_impl(0);
    }
}

/*
 * Gives a parent-data lookup that ignores its argument and always returns null.
 */
package layout;

import androidx.compose.ui.layout.Measured;

public abstract class MeasuredKt {
    public static Object getParentData(Measured measured) {
        return null;
    }
}

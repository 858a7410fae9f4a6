/*
 * Returns a fresh, empty builder for editor bounds information on each call.
 */
package app.input;

import android.view.inputmethod.EditorBoundsInfo;

public abstract class EditorBoundsInfoFactory {

    public static EditorBoundsInfo.Builder createBuilder() {
        return new EditorBoundsInfo.Builder();
    }
}

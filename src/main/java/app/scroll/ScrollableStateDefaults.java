/*
 * Default scrollable-state behaviours: both direction checks answer true whatever the state, and a
 * scroll call is forwarded with its priority taken from a default-argument mask.
 */
package app.scroll;

import androidx.compose.foundation.MutatePriority;
import androidx.compose.foundation.gestures.ScrollableState;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public abstract class ScrollableStateDefaults {

    public static boolean canScrollBackward(ScrollableState receiver) {
        return true;
    }

    public static boolean canScrollForward(ScrollableState receiver) {
        return true;
    }

    public static Object scrollWithPriority(
        ScrollableState receiver,
        MutatePriority scrollPriority,
        Function2 block,
        Continuation continuation,
        int $changed,
        Object $default
    ) {
        if ($default != null) {
            throw new UnsupportedOperationException(
                    "Super calls with default arguments not supported in this target, "
                            + "function: scroll");
        }
        // Bit 1 swaps in the default priority; any other mask bits are ignored, and the state's
        // suspend result is returned unchanged.
        return receiver.scroll(
                (($changed & 1) != 0) ? MutatePriority.Default : scrollPriority,
                block,
                continuation
        );
    }
}

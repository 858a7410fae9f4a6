/*
 * Default nested-scroll callbacks that take nothing: the scroll ones return a zero Offset, and the
 * fling ones return a boxed zero Velocity. preFling and postFling only forward every argument to
 * the zero-returning fling helpers, so those helpers decide both results.
 */
package nestedscroll;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;
import androidx.compose.ui.unit.Velocity;

import kotlin.coroutines.Continuation;

public abstract class NestedScrollKt {
    public static Object postFling(NestedScrollConnection nestedScrollConnection, long consumed, long available, Continuation continuation) {
        return postFlingZero(nestedScrollConnection, consumed, available, continuation);
    }

    /**
     * A zero offset means none of the available scroll is consumed, whatever the source.
     */
    public static long preScrollZero(NestedScrollConnection nestedScrollConnection, long consumed, long available, int source) {
        return Offset.b.getZero_F1C5BW0();
    }

    public static Object preFling(NestedScrollConnection nestedScrollConnection, long available, Continuation continuation) {
        return preFlingZero(nestedScrollConnection, available, continuation);
    }

    public static long postScrollZero(NestedScrollConnection nestedScrollConnection, long available, int source) {
        return Offset.b.getZero_F1C5BW0();
    }

    public static Object postFlingZero(NestedScrollConnection nestedScrollConnection, long consumed, long available, Continuation continuation) {
        // The zero velocity is a packed long, so it is boxed to return as Object; the continuation
        // is never used, and the result comes back at once.
        return Velocity.box_impl(Velocity.b.getZero_9UxMQ8M());
    }

    public static Object preFlingZero(NestedScrollConnection nestedScrollConnection, long available, Continuation continuation) {
        return Velocity.box_impl(Velocity.b.getZero_9UxMQ8M());
    }
}

/*
 * Converts a duration-based spec's delay plus duration from milliseconds to nanoseconds and
 * ignores the vector arguments.
 */
package app.animation;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec;

public abstract class DurationBasedSpecs {

    public static long durationNanos(
        VectorizedDurationBasedAnimationSpec animationSpec,
        AnimationVector initialValue,
        AnimationVector targetValue,
        AnimationVector initialVelocity
    ) {
        // Example: 100 ms delay and 300 ms duration give 400000000 ns.
        return (animationSpec.getDelayMillis() + animationSpec.getDurationMillis()) * 1000000L;
    }
}

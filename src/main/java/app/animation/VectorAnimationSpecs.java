/*
 * Returns a vectorized spec's velocity at the end of its run by first asking for its duration for
 * the given start, target and initial velocity, then sampling the velocity at that time.
 */
package app.animation;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.VectorizedAnimationSpec;

public abstract class VectorAnimationSpecs {

    public static AnimationVector velocityForVector(
        VectorizedAnimationSpec animationSpec,
        AnimationVector initialValue,
        AnimationVector targetValue,
        AnimationVector initialVelocity
    ) {
        long durationNanos = animationSpec.getDurationNanos(initialValue, targetValue, initialVelocity);
        return animationSpec.getVelocityFromNanos(durationNanos, initialValue, targetValue, initialVelocity);
    }
}

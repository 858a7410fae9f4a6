/*
 * Default helpers for a float animation spec: reading its velocity at the end of its run, and
 * producing a vectorized form either through the spec's own vectorize call or by wrapping the spec
 * directly.
 */
package app.animation;

import androidx.compose.animation.core.FloatAnimationSpec;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorizedAnimationSpec;
import androidx.compose.animation.core.VectorizedFloatAnimationSpec;

public abstract class FloatAnimationSpecs {

    public static float velocityAtDuration(
        FloatAnimationSpec animationSpec,
        float initialValue,
        float targetValue,
        float initialVelocity
    ) {
        // The velocity is sampled at the spec's own duration for these inputs, so the result is
        // the end velocity.
        long durationNanos = animationSpec.getDurationNanos(initialValue, targetValue, initialVelocity);
        return animationSpec.getVelocityFromNanos(durationNanos, initialValue, targetValue, initialVelocity);
    }

    public static VectorizedAnimationSpec vectorizeSpec(
        FloatAnimationSpec animationSpec,
        TwoWayConverter converter
    ) {
        return animationSpec.vectorize(converter);
    }

    public static VectorizedFloatAnimationSpec createVectorizedFloatSpec(
        FloatAnimationSpec animationSpec,
        TwoWayConverter converter
    ) {
        return new VectorizedFloatAnimationSpec(animationSpec);
    }
}

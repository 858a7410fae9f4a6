/*
 * Reports every finite vectorized animation spec as not infinite, whatever spec is passed.
 */
package app.animation;

import androidx.compose.animation.core.VectorizedFiniteAnimationSpec;

public abstract class FiniteAnimationSpecs {

    public static boolean isInfiniteSpec(VectorizedFiniteAnimationSpec animationSpec) {
        return false;
    }
}

package app.animation;

import androidx.compose.animation.core.Animation;

/**
 * Uses a fixed duration, so it only applies to animations that end.
 */
public abstract class AnimationFinishedChecker {

    /**
     * Returns whether the animation is finished at the given play time.
     *
     * @param playTimeNanos The play time of the animation.
     */
    public static boolean isFinished(Animation animation, long playTimeNanos) {
        // The check is inclusive, so a play time exactly equal to the duration counts as finished.
        return playTimeNanos >= animation.getDurationNanos();
    }
}

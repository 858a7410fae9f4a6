/*
 * Forwards transition start and end notifications to the listener's single-argument callbacks and
 * drops the reverse flag, so forward and reverse runs are reported alike.
 */
package app.transition;

import androidx.transition.Transition;

public abstract class TransitionListenerNotifier {

    public static void notifyTransitionEnd(
        Transition.TransitionListener listener, Transition transition, boolean isReverse) {
        listener.onTransitionEnd(transition);
    }

    public static void notifyTransitionStart(
        Transition.TransitionListener listener, Transition transition, boolean isReverse) {
        listener.onTransitionStart(transition);
    }
}

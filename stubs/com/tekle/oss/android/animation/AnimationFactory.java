// Stand-in for FlipAnimation's AnimationFactory (com.tekle.oss.android.animation, not served by any registry): flips a ViewAnimator
// to its next child with a 3D turn about the vertical axis.
package com.tekle.oss.android.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.ViewAnimator;

public class AnimationFactory {
    public enum FlipDirection { LEFT_RIGHT, RIGHT_LEFT }

    private static final long DURATION = 500;

    /** Does nothing for a null animator. */
    public static void flipTransition(ViewAnimator viewAnimator, FlipDirection direction) {
        // A null animator is ignored here, whereas the library's flipTransition reads the
        // animator's current view first and so throws NullPointerException.
        if (viewAnimator == null) return;
        float sign = direction == FlipDirection.LEFT_RIGHT ? 1 : -1;
        Animation out = new FlipAnimation(0, 90 * sign);
        out.setInterpolator(new AccelerateInterpolator());
        Animation in = new FlipAnimation(-90 * sign, 0);
        in.setInterpolator(new DecelerateInterpolator());
        in.setStartOffset(DURATION);
        viewAnimator.setOutAnimation(out);
        viewAnimator.setInAnimation(in);
        viewAnimator.showNext();
    }

    private static class FlipAnimation extends Animation {
        private final float fromDegrees;
        private final float toDegrees;
        private final Camera camera = new Camera();
        private float centerX;
        private float centerY;

        FlipAnimation(float fromDegrees, float toDegrees) {
            this.fromDegrees = fromDegrees;
            this.toDegrees = toDegrees;
            setDuration(DURATION);
            setFillAfter(false);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            centerX = width / 2f;
            centerY = height / 2f;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
            Matrix matrix = t.getMatrix();
            camera.save();
            camera.rotateY(degrees);
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
            t.setAlpha(Math.abs(degrees) >= 90 ? 0 : 1);
        }
    }
}

/*
 * Animates a view's background between fromColor, which starts as 0, and toColor. onBind, when
 * nothing is already animating, runs from toColor to fromColor and registers the animator for
 * tracking. onUnbind runs the other way, and onRelease sets fromColor at once.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class BackgroundColorTransition extends AnimationHelper {
    public ArgbEvaluator evaluator = new ArgbEvaluator();
    public int fromColor = 0;
    public int toColor;
    public boolean instant = false;

    public BackgroundColorTransition(View view, int duration, int toColor) {
        super(view, duration);
        this.toColor = toColor;
    }

    @Override
    public void onBind() {
        // Skipped while an animation is running, so repeated binds do not start competing color
        // animators.
        if (!animating) {
            ValueAnimator animator = ValueAnimator.ofObject(evaluator, toColor, fromColor);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    view.setBackgroundColor((Integer) animation.getAnimatedValue());
                }
            });
            withTrackingAnimator(animator);
            animator.setInterpolator(new FastOutSlowInInterpolator());
            // The duration comes from the inherited state field, or 0 when instant is set, which
            // jumps straight to the end color.
            animator.setDuration(instant ? 0 : state).start();
        }
    }

    @Override
    public void onUnbind() {
        // This animator is not passed to withTrackingAnimator, unlike the one in onBind.
        ValueAnimator animator = ValueAnimator.ofObject(evaluator, fromColor, toColor);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setBackgroundColor((Integer) animation.getAnimatedValue());
            }

        });
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.setDuration(instant ? 0 : state).start();
    }

    @Override
    public void onRelease() {
        view.setBackgroundColor(fromColor);
    }

    public void applyFraction(float fraction) {
        view.setBackgroundColor(evaluateColor(fraction));
    }

    /**
     * Fraction 0 gives fromColor and 1 gives toColor; values between are blended by ArgbEvaluator.
     */
    public int evaluateColor(float fraction) {
        return (Integer) evaluator.evaluate(fraction, fromColor, toColor);
    }
}

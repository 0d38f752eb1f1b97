/*
 * Base for view animations that keeps a target view, an integer state and an optional callback,
 * and uses the animating flag to track whether an animator it wrapped is running. Subclasses
 * supply the bind, unbind and release hooks. Each wrapper method attaches a listener that sets the
 * flag on start and clears it on end, then returns the same animator so calls can be chained.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;

public abstract class AnimationHelper {
    public View view;
    public int state;
    public AnimationCallback callback;
    /**
     * True from the start callback to the end callback of an animator passed through either
     * wrapper, and false before any has started.
     */
    public boolean animating = false;

    public AnimationHelper(View view, int state) {
        this(view, state, null);
    }

    public AnimationHelper(View view, int state, AnimationCallback callback) {
        this.view = view;
        this.state = state;
        this.callback = callback;
    }

    public ValueAnimator withTrackingAnimator(ValueAnimator animator) {
        // Removes every listener already on the animator, including ones added by callers, so any
        // other listener must be added after this call.
        animator.removeAllListeners();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                AnimationHelper.this.animating = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                AnimationHelper.this.animating = true;
            }
        });
        return animator;
    }

    public ViewPropertyAnimator withTrackingViewAnimator(ViewPropertyAnimator animator) {
        // A ViewPropertyAnimator holds a single listener, so this replaces whatever listener was
        // set on it before.
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                AnimationHelper.this.animating = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                AnimationHelper.this.animating = true;
            }
        });
        return animator;
    }
    public abstract void onBind();

    public abstract void onUnbind();

    public abstract void onRelease();
}

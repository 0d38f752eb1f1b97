/*
 * Fades, scrolls and scales a view toward or away from one edge or corner, with the direction
 * chosen by the callback value. onRelease puts the view in its hidden start state, onUnbind
 * animates it from there back to full alpha, scale 1 and no scroll, and onBind runs the reverse.
 * translationX and translationY are shared: applyStartState sets them and both animations read
 * them, so they stay zero until onRelease has run.
 */
package unnamed;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class ScrollAlphaAnimator extends AnimationHelper {

  public IntEvaluator evaluator = new IntEvaluator();
  public int translationX, translationY;
  public float hiddenAlpha = 0f;
  /**
   * Scale applied along the animated axis in the start state; 0 collapses the view onto its pivot.
   */
  public float startScale = 0f;

  public ScrollAlphaAnimator(View view, int duration, AnimationCallback callback) {
    super(view, duration, callback);
  }

  /**
   * Puts the pivot on the edge or corner named by callback and sets the scroll offset to a full
   * measured width and height, signed by direction. For ScrollAlphaFromLeft on a 400 px wide view,
   * translationX becomes 400 and translationY 0.
   */
  private void applyStartState() {
    switch (callback) {
      case ScrollAlphaFromLeft: {
        view.setPivotX(0);
        view.setPivotY(view.getMeasuredHeight() / 2);
        translationX = view.getMeasuredWidth();
        translationY = 0;
        view.setScaleX(startScale);
      }
      break;
      case ScrollAlphaFromRight: {
        view.setPivotX(view.getMeasuredWidth());
        view.setPivotY(view.getMeasuredHeight() / 2);
        translationX = -view.getMeasuredWidth();
        view.setScaleX(startScale);
      }
      break;
      case ScrollAlphaFromTop: {
        view.setPivotX(view.getMeasuredWidth() / 2);
        view.setPivotY(0);
        translationY = view.getMeasuredHeight();
        view.setScaleY(startScale);
      }
      break;
      case ScrollAlphaFromBottom: {
        view.setPivotX(view.getMeasuredWidth() / 2);
        view.setPivotY(view.getMeasuredHeight());
        translationY = -view.getMeasuredHeight();
        view.setScaleY(startScale);
      }
      break;
      case ScrollAlphaFromLeftTop: {
        view.setPivotX(0);
        view.setPivotY(0);
        translationX = view.getMeasuredWidth();
        translationY = view.getMeasuredHeight();
        view.setScaleX(startScale);
        view.setScaleY(startScale);
      }
      break;
      case ScrollAlphaFromLeftBottom: {
        view.setPivotX(0);
        view.setPivotY(view.getMeasuredHeight());
        translationX = view.getMeasuredWidth();
        translationY = -view.getMeasuredHeight();
        view.setScaleX(startScale);
        view.setScaleY(startScale);
      }
      break;
      case ScrollAlphaFromRightTop: {
        view.setPivotX(view.getMeasuredWidth());
        view.setPivotY(0);
        translationX = -view.getMeasuredWidth();
        translationY = view.getMeasuredHeight();
        view.setScaleX(startScale);
        view.setScaleY(startScale);
      }
      break;
      case ScrollAlphaFromRightBottom: {
        view.setPivotX(view.getMeasuredWidth());
        view.setPivotY(view.getMeasuredHeight());
        translationX = -view.getMeasuredWidth();
        translationY = -view.getMeasuredHeight();
        view.setScaleX(startScale);
        view.setScaleY(startScale);
      }
      break;
    }
  }

  @Override
  public void onBind() {
    // Skipped while the base class reports an animation running.
    if (animating) return;
    ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    withTrackingAnimator(animator);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        // At fraction 0.25 with translationX 400, alpha and scale are 0.75 and the scroll x is
        // 100, as IntEvaluator interpolates from 0 toward the offset.
        float progress = animation.getAnimatedFraction();
        float scale = 1 - progress;
        view.setAlpha(scale);
        view.scrollTo(evaluator.evaluate(progress, 0, translationX), evaluator.evaluate(progress, 0, translationY));
        applyScale(scale);
      }
    });
    // The base class field state supplies the duration in milliseconds.
    animator.setDuration(state).setInterpolator(new FastOutSlowInInterpolator());
    animator.start();
  }

  @Override
  public void onUnbind() {
    // Posted, so the animation starts from the view's message queue rather than inside this call.
    view.post(new Runnable() {
      @Override
      public void run() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
          @Override
          public void onAnimationUpdate(ValueAnimator animation) {
            float progress = animation.getAnimatedFraction();
            view.setAlpha(progress);
            // Runs the reverse path: at fraction 0.25 with translationX 400 the scroll x is 300,
            // and alpha and scale are 0.25.
            view.scrollTo(evaluator.evaluate(progress, translationX, 0), evaluator.evaluate(progress, translationY, 0));
            applyScale(progress);
          }
        });
        animator.setDuration(state).setInterpolator(new FastOutSlowInInterpolator());
        animator.start();
      }
    });
  }

  @Override
  public void onRelease() {
    // Alpha is set at once, while pivot, scale and scroll are posted; applyStartState reads
    // measured sizes at the time the posted runnable runs.
    view.setAlpha(hiddenAlpha);
    view.post(new Runnable() {
      @Override
      public void run() {
        applyStartState();
        view.scrollTo(translationX, translationY);
      }
    });
  }

  public final void applyScale(float value) {
    // Edge directions scale one axis, horizontal for left and right and vertical for top and
    // bottom; corner directions scale both.
    switch (callback) {
      case ScrollAlphaFromLeft:
      case ScrollAlphaFromRight:
        view.setScaleX(value);
        break;
      case ScrollAlphaFromTop:
      case ScrollAlphaFromBottom:
        view.setScaleY(value);
        break;
      case ScrollAlphaFromLeftTop:
      case ScrollAlphaFromLeftBottom:
      case ScrollAlphaFromRightTop:
      case ScrollAlphaFromRightBottom:
        view.setScaleX(value);
        view.setScaleY(value);
        break;
    }
  }
}

/*
 * Slides a view off by its own measured width or height while fading it out, and slides it back
 * while fading in. onRelease must run first, after the view is measured. It records the current
 * translation as the shown position, makes the view transparent, jumps it by its size in the
 * direction chosen by callback, and records that as the hidden position. onBind then animates
 * toward the hidden position with alpha 0, and onUnbind animates back to the shown position with
 * alpha 1, each using state as the duration.
 */
package unnamed;

import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * description：位移和透明动画的实现类
 */
public class TranslateFadeAnimator extends AnimationHelper {

    public float hiddenTranslationX;
    public float hiddenTranslationY;
    public float shownTranslationX;
    public float shownTranslationY;

    public TranslateFadeAnimator(View view, int duration, AnimationCallback callback) {
        super(view, duration, callback);
    }

    @Override
    public void onBind() {
        // 正在动画 进行中 踢出
        if (animating) {
            return;
        }

        // Only onBind is guarded by animating; onUnbind starts regardless.
        withTrackingViewAnimator(view.animate()
                .translationX(hiddenTranslationX)
                .translationY(hiddenTranslationY)
                .alpha(0f)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(state)
                .withLayer()).start();
    }

    @Override
    public void onUnbind() {
        view.animate()
                .translationX(shownTranslationX)
                .translationY(shownTranslationY)
                .alpha(1f)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(state)
                .withLayer()
                .start();
    }

    @Override
    public void onRelease() {
        // 需要记录这些 位移 参考点
        shownTranslationX = view.getTranslationX();
        shownTranslationY = view.getTranslationY();
        // 透明
        view.setAlpha(0f);
        // 真正的瞬间移位操作
        applyHiddenTranslation();

        hiddenTranslationX = view.getTranslationX();
        hiddenTranslationY = view.getTranslationY();
    }

    /**
     * Values of callback other than these four leave the view in place, so the hidden position
     * equals the shown one. A view 200 px wide coming from the left gets translationX -200.
     */
    public final void applyHiddenTranslation() {
        switch (callback) {
            case TranslateAlphaFromLeft:
                // 反向移动图像自己的宽度
                view.setTranslationX(-view.getMeasuredWidth());
                break;
            case TranslateAlphaFromRight:
                // 正向 向右移动 自己的宽度距离
                view.setTranslationX(view.getMeasuredWidth());
                break;
            case TranslateAlphaFromTop:
                view.setTranslationY(-view.getMeasuredHeight());
                break;
            case TranslateAlphaFromBottom:
                view.setTranslationY(view.getMeasuredHeight());
                break;
        }
    }
}

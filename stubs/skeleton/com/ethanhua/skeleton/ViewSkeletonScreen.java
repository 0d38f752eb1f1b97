/* Stand-in for ethanhua Skeleton 1.1 (com.ethanhua.skeleton, not served by a registry): only the members the app calls. */
package com.ethanhua.skeleton;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Puts a placeholder in the place of a view while its content loads: the skeleton layout (or
 * count grey bars), pulsing while shimmer is on; hide() puts the view back.
 */
public class ViewSkeletonScreen implements SkeletonScreen {
    private final View actualView;
    private final int layoutRes;
    private final int count;
    private final boolean shimmer;
    private final int color;
    private final int duration;
    private View skeletonView;
    private ObjectAnimator animator;

    private ViewSkeletonScreen(Builder builder) {
        actualView = builder.view;
        layoutRes = builder.layoutRes;
        count = builder.count;
        shimmer = builder.shimmer;
        color = builder.color;
        duration = builder.duration;
    }

    private View createSkeleton(Context context) {
        if (layoutRes != 0) {
            return LayoutInflater.from(context).inflate(layoutRes, (ViewGroup) actualView.getParent(), false);
        }
        LinearLayout bars = new LinearLayout(context);
        bars.setOrientation(LinearLayout.VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            View bar = new View(context);
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(color);
            shape.setCornerRadius(4 * density);
            bar.setBackground(shape);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (16 * density));
            lp.setMargins((int) (12 * density), (int) (8 * density), (int) (12 * density), 0);
            bars.addView(bar, lp);
        }
        return bars;
    }

    @Override
    public void show() {
        ViewGroup parent = (ViewGroup) actualView.getParent();
        if (parent == null || skeletonView != null) {
            return;
        }
        skeletonView = createSkeleton(actualView.getContext());
        int index = parent.indexOfChild(actualView);
        ViewGroup.LayoutParams lp = actualView.getLayoutParams();
        parent.removeView(actualView);
        parent.addView(skeletonView, index, lp);
        if (shimmer) {
            animator = ObjectAnimator.ofFloat(skeletonView, "alpha", 1f, 0.4f);
            animator.setDuration(duration);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
        }
    }

    @Override
    public void hide() {
        if (skeletonView == null) {
            return;
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        ViewGroup parent = (ViewGroup) skeletonView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(skeletonView);
            ViewGroup.LayoutParams lp = skeletonView.getLayoutParams();
            parent.removeView(skeletonView);
            parent.addView(actualView, index, lp);
        }
        skeletonView = null;
    }

    public static class Builder {
        private final View view;
        private int layoutRes;
        private int count = 3;
        private boolean shimmer = true;
        private int color = Color.rgb(0xE0, 0xE0, 0xE0);
        private int angle = 20;
        private int duration = 1000;

        public Builder(View view) {
            this.view = view;
        }

        public Builder load(int skeletonLayoutResID) {
            layoutRes = skeletonLayoutResID;
            return this;
        }

        public Builder count(int count) {
            this.count = count;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        /** The placeholder colour, a colour resource id. */
        public Builder color(int colorRes) {
            this.color = view.getContext().getResources().getColor(colorRes, null);
            return this;
        }

        public Builder angle(int angle) {
            this.angle = angle;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}

/*
 * Defers a rounded background load until the view is laid out. On the first layout change it
 * unregisters itself, then has Glide crop the drawable and round it with the radius cast to int,
 * at the view's measured size.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;

public class RoundedBackgroundListener implements View.OnLayoutChangeListener {
    public final View view;
    public final Drawable drawable;
    public final float radius;

    public RoundedBackgroundListener(View view, Drawable drawable, float radius) {
        this.view = view;
        this.drawable = drawable;
        this.radius = radius;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        Glide.with(view).load(drawable).transform(new CropTransformation(), new RoundedCornersTransformation2((int) radius)).override(view.getMeasuredWidth(), view.getMeasuredHeight()).into(new RoundedBackgroundTarget(this));
    }
}

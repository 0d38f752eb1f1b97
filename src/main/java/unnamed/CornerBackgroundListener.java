/*
 * Waits for the view's first layout change. It then loads the drawable through Glide at the view's
 * measured size with a four-radius RoundedCornersTransformation3, and CornerBackgroundTarget puts
 * the result on the view as its background.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;

public class CornerBackgroundListener implements View.OnLayoutChangeListener {
    public final View view;
    public final float cornerRadius1;
    public final float cornerRadius2;
    public final float cornerRadius3;
    public final float cornerRadius4;
    public final Drawable drawable;

    public CornerBackgroundListener(View view, float cornerRadius1, float cornerRadius2, float cornerRadius3, float cornerRadius4,
                                    Drawable drawable) {
        this.view = view;
        this.cornerRadius1 = cornerRadius1;
        this.cornerRadius2 = cornerRadius2;
        this.cornerRadius3 = cornerRadius3;
        this.cornerRadius4 = cornerRadius4;
        this.drawable = drawable;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removing itself first means the load runs only once, on the first layout change after
        // registration, and not on every later relayout.
        view.removeOnLayoutChangeListener(this);
        RoundedCornersTransformation3 transformation = new RoundedCornersTransformation3(view.getContext(), cornerRadius1, cornerRadius2, cornerRadius3, cornerRadius4);
        Glide.with(view).load(drawable).transform(transformation).override(view.getMeasuredWidth(), view.getMeasuredHeight()).into(new CornerBackgroundTarget(this));
    }
}

/*
 * One-shot layout listener. At the first layout change it unregisters itself and loads the
 * drawable untransformed through Glide at the view's measured size into PlainBackgroundTarget,
 * which sets it as the background.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;

public class PlainBackgroundListener implements View.OnLayoutChangeListener {
    public final View view;
    public final Drawable drawable;

    public PlainBackgroundListener(View view, Drawable drawable) {
        this.view = view;
        this.drawable = drawable;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        Glide.with(view).load(drawable).override(view.getMeasuredWidth(), view.getMeasuredHeight()).into(new PlainBackgroundTarget(this));
    }
}

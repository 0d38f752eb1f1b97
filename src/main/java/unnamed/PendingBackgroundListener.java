/*
 * On the view's first layout change after registration, removes itself and has Glide load the
 * drawable as a Drawable with CropTransformation at the view's measured size.
 * PendingBackgroundTarget then sets the result as the background.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;

public class PendingBackgroundListener implements View.OnLayoutChangeListener {
    public final View view;
    public final Drawable drawable;

    public PendingBackgroundListener(View view, Drawable drawable) {
        this.view = view;
        this.drawable = drawable;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        Glide.with(view).asDrawable().load(drawable).transform(new CropTransformation()).override(view.getMeasuredWidth(), view.getMeasuredHeight()).into(new PendingBackgroundTarget(this));
    }
}

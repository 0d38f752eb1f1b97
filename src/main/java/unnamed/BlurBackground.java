/*
 * Replaces a view's background with a blurred copy of bitmap when released, optionally tinted.
 * Binding and unbinding do nothing.
 */
package unnamed;

import android.animation.FloatEvaluator;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

public class BlurBackground extends AnimationHelper {

    public int tintColor;

    public Bitmap bitmap;

    public FloatEvaluator evaluator = new FloatEvaluator();

    public boolean tinted = false;

    public BlurBackground(View view, int tintColor) {
        super(view, 0);
        this.tintColor = tintColor;
    }

    @Override
    public void onBind() {

    }

    @Override
    public void onUnbind() {

    }

    @Override
    public void onRelease() {
        // bitmap must be set before release. The blur uses radius 25.
        Bitmap b = BlurHelper.blur(view.getContext(), bitmap, 25.0f, true);
        Drawable drawable = new BitmapDrawable(view.getResources(), b);
        // The tint is drawn over the blurred image only when tinted is true.
        if (tinted) drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_OVER);
        view.setBackground(drawable);
    }
}

package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/** Compound drawable helpers for TextViews. */
public class DrawableUtils {
    /** Shows the drawable at its own size on the right of the text, replacing the others. */
    public static void setDrawable(Drawable drawable, TextView textView) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        textView.setCompoundDrawables(null, null, drawable, null);
    }
}

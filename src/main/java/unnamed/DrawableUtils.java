package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class DrawableUtils {
    /** Shows the drawable at its own size at the end of the text, in place of any earlier one. */
    public static void setDrawable(Drawable drawable, TextView textView) {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }
}

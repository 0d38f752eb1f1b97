package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * One card of the home header pager (MultiplePagerAdapter): builds its view, takes the header
 * data and follows the pager's scroll offset. The hosts and the cards use several names for the
 * data and offset hooks; each name hands on to the next, so a card overrides whichever it uses.
 */
public abstract class BaseHeadCardPage<T> {

    public View rootView;

    public abstract View createView(Context context);

    public void setHeadData(T data) {
        setData(data);
    }

    public void setData(T data) {
        bindData(data);
    }

    public void bindData(T data) {
    }

    public void setScrollOffset(float offset) {
        onScroll(offset);
    }

    public void setScrollProgress(float offset) {
        onScroll(offset);
    }

    public void onScroll(float offset) {
        onOffsetChanged(offset);
    }

    public void onOffsetChanged(float offset) {
        setAlpha(offset);
    }

    public void setAlpha(float offset) {
        setProgress(offset);
    }

    public void setProgress(float offset) {
    }

    /** The colour at ratio (0..1) between two "#RRGGBB" colours, as "#RRGGBB". */
    public String getGradientColor(String startColor, String endColor, float ratio) {
        int start = Color.parseColor(startColor);
        int end = Color.parseColor(endColor);
        int red = Math.round(Color.red(start) + (Color.red(end) - Color.red(start)) * ratio);
        int green = Math.round(Color.green(start) + (Color.green(end) - Color.green(start)) * ratio);
        int blue = Math.round(Color.blue(start) + (Color.blue(end) - Color.blue(start)) * ratio);
        return String.format("#%02X%02X%02X", red, green, blue);
    }

    /** A rounded outline on view, shaded from startColor to endColor. */
    public void setStrokeColors(View view, int startColor, int endColor) {
        float density = view.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.TRANSPARENT, Color.TRANSPARENT});
        drawable.setCornerRadius(6 * density);
        drawable.setStroke(Math.max(1, Math.round(density)), startColor == endColor ? startColor
                : Color.parseColor(getGradientColor(String.format("#%06X", 0xFFFFFF & startColor),
                String.format("#%06X", 0xFFFFFF & endColor), 0.5f)));
        view.setBackground(drawable);
    }
}

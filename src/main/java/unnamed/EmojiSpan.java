/*
 * Draws a drawable resource inline in text as a square of a fixed pixel size, and writes itself
 * out as an emoji tag naming the resource id. The drawable is loaded on first use and cached with
 * its bounds already set. getSize reports the square's width and copies the paint's top and bottom
 * into the line metrics, and draw centers the square vertically on the text.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

public class EmojiSpan extends DynamicDrawableSpan implements HtmlTagSpan {

    public Context context;

    public int resId;

    public int size;

    public Drawable cachedDrawable;

    public EmojiSpan(Context context, int resId, int size) {
        this.context = context;
        this.resId = resId;
        this.size = size;
    }

    @Override
    public String toTag() {
        return "<emoji src=\"" + resId + "\" />";
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The text's vertical middle is y + descent − (descent − ascent)/2, and subtracting half
        // the size puts the icon's top edge there; size/2 is integer division, so a size of 25
        // shifts it up by 12.
        float transY = y + fm.descent - (fm.descent - fm.ascent) / 2 - size / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {

        if (cachedDrawable == null) {
            cachedDrawable = context.getResources().getDrawable(resId);
            cachedDrawable.setBounds(0, 0, size, size);
        }

        return cachedDrawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {

        if (fm != null) {
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Only top and bottom are taken from the font; ascent and descent keep whatever values
            // the caller passed in.
            fm.top = (int) fontMetrics.top;
            fm.bottom = (int) fontMetrics.bottom;
        }

        return size;
    }
}

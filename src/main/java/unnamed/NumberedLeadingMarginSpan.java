/*
 * Draws a list number such as "3. " in a paragraph's leading margin and indents every line by that
 * text's measured width.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;

public class NumberedLeadingMarginSpan implements LeadingMarginSpan {
    public final String prefix;
    public final int prefixWidth;

    public NumberedLeadingMarginSpan(TextPaint textPaint, int number) {
        prefix = Integer.toString(number) + ". ";
        // Measured once here with textPaint; drawing later uses whatever paint it is handed.
        prefixWidth = (int) textPaint.measureText(prefix);
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint,
                                  int x, int dir, int top, int baseline,
                                  int bottom, CharSequence text, int start, int end,
                                  boolean first, Layout layout) {
        // Only the line where this span starts gets the number; later lines of the paragraph keep
        // just the indent.
        if (text instanceof Spanned && ((Spanned) text).getSpanStart(this) == start) {
            canvas.drawText(prefix, x, baseline, paint);
        }
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return prefixWidth;
    }
}

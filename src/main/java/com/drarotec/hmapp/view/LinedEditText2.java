/*
 * Fills an EditText with light grey and rules a line at the top of the text area and after each
 * line height. It then draws the text with a left padding of indent plus 10 pixels.
 */
package com.drarotec.hmapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class LinedEditText2 extends AppCompatEditText {

    public Paint paint;
    /**
     * Defaults to 0, which gives a 10 pixel left padding.
     */
    public float indent;

    public LinedEditText2(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(Color.LTGRAY);
        int count = getLineCount();

        int height = getHeight();
        int lineheight = this.getLineHeight();
        // One more than fits keeps the rules reaching the bottom edge; height 200 and line height
        // 40 give 6, and longer text raises count to its line count.
        int lines = height / lineheight + 1;

        if (count < lines) {
            count = lines;
        }

        int y = getCompoundPaddingTop();

        canvas.drawLine(0, y, getRight(), y, paint);
        for (int i = 0; i < count; i++) {
            y = y + lineheight;
            canvas.drawLine(0, y, getRight(), y, paint);
        }
        canvas.save();
        // Set during each draw, before super.onDraw lays out the text.
        setPadding((int) indent + 10, getPaddingTop(), getPaddingRight(), getPaddingBottom());
        super.onDraw(canvas);
        canvas.restore();
    }
}

/*
 * Rules light grey lines across an EditText, one per line height that fits in the padded height,
 * then draws the text over them.
 */
package com.drarotec.hmapp.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class LinedEditText extends AppCompatEditText {


    public LinedEditText(Context context) {
        super(context);
        init();
    }

    public LinedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LinedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);

        int left = getLeft();
        // The canvas uses the view's own coordinates, so rules end at the width less the right
        // padding.
        int right = getWidth();

        int top = getPaddingTop();
        int bottom = getPaddingBottom();
        int leftPadding = getPaddingLeft();
        int rightPadding = getPaddingRight();
        int height = getHeight();
        int lineHeight = getLineHeight();

        // Each rule is moved up by half of the extra line spacing.
        int ls = (int) getLineSpacingExtra();
        // The rule count depends only on the view's height, not the text; height 200, paddings of
        // 10 each and lineHeight 40 give 4 rules.
        int count = (height - top - bottom) / (lineHeight);

        for (int i = 0; i < count; i++) {
            // Rule i sits at top + (i+1)*lineHeight - ls/2. With top 10, lineHeight 40 and
            // ls 8, the rules fall at 46 and then 86.
            int baseline = (int) (((lineHeight) * (i+1) + top - ls / 2) * 1.0);
            canvas.drawLine(leftPadding, baseline, right - rightPadding, baseline, paint);
        }

        // Drawn last so the text lies on top of the rules.
        super.onDraw(canvas);
    }
}

/*
 * Paints a fixed blue parallelogram badge, 200 by 120 px, with a short red outlined label centered
 * in it. All sizes are raw pixels, so the drawing does not follow the view's measured size.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class MyShipCardView extends View {
    public Context context;

    public MyShipCardView(Context context) {
        this(context, null);
    }

    public MyShipCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyShipCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setColor(Color.parseColor("#1A8FFD"));
        fillPaint.setStrokeJoin(Paint.Join.ROUND);


        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextSize(40f);
        textPaint.setColor(Color.parseColor("#F14764"));

    }

    public Paint fillPaint = null;
    public Paint textPaint = null;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = new Path();
        // The top edge runs from x 20 to 200 and the bottom from 0 to 180, which gives a 20 px
        // slant.
        path.moveTo(20, 0);
        path.lineTo(200, 0);
        path.lineTo(180, 120);
        path.lineTo(0, 120);
        path.close();
        canvas.drawPath(path, fillPaint);

        Rect bounds = new Rect();
        String text = "金卡";
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // Moves the origin to (100, 60), the shape's center, so the text is placed relative to
        // that center.
        canvas.translate(100, 60);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // The last two terms equal -(top + bottom) / 2, which centers the font's line box on y =
        // 0; with top -40 and bottom 10 that term is 15, and bounds.centerY() then shifts the
        // result.
        float baseline = bounds.centerY() - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top;
        canvas.drawText(text, -bounds.width() / 2, baseline, textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // No size of its own is set, so the layout decides the view's size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

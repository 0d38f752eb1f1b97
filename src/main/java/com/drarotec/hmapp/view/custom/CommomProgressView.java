/*
 * Sets up a View with a 15sp value text paint, a 10sp unit text paint, a round-capped stroke
 * paint, three status colors and sizes given in dp. It measures itself to the raw sizes of the
 * incoming specs. The constructor converts the dp fields to pixels before building the paints, so
 * the arc paint gets a pixel stroke width. Its onDraw adds nothing beyond View's own drawing, so
 * none of the prepared paints, colors or texts are drawn here.
 */
package com.drarotec.hmapp.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DisplayUtils2;

public class CommomProgressView extends View {

    /**
     * Hold the spec sizes taken in the last onMeasure, in pixels.
     */
    public int measuredHeight;
    public int measuredWidth;//测量之后view的宽度

    /**
     * diameter, padding, labelGap and strokeWidth start as dp values and are overwritten with
     * pixels by scaleDimens, so they hold pixels once the constructor returns.
     */
    public int diameter = 108;

    public int padding = 20;
    public Paint valuePaint;

    public Paint unitPaint;

    public Paint arcPaint;

    public int labelGap = 12;

    public int strokeWidth = 5;
    public int offsetX = 0;
    public int offsetY = 0;
    public int primaryColor;

    public String valueText = "0.00";
    public String unitText = "元";
    public int valueWidth = 0;
    public int unitWidth = 0;


    public CommomProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Android 10 and later may auto-darken views under a dark theme; turning that off keeps
        // the hard-coded colors exactly as set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setForceDarkAllowed(false);
        }
        // scaleDimens has to run before initPaints, because initPaints copies strokeWidth into
        // arcPaint and needs it already in pixels.
        scaleDimens();
        initPaints();
    }

    public CommomProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Converts each field in place, so a second call would scale the already converted pixel
     * values again.
     */
    public final void scaleDimens() {
        padding = DisplayUtils2.dpToPx(getContext(), padding);
        diameter = DisplayUtils2.dpToPx(getContext(), diameter);
        labelGap = DisplayUtils2.dpToPx(getContext(), labelGap);
        strokeWidth = DisplayUtils2.dpToPx(getContext(), strokeWidth);
    }

    public int warningColor;
    public int dangerColor;

    public final void initPaints() {

        primaryColor = Color.parseColor("#1890FF");
        warningColor = Color.parseColor("#FFC061");
        dangerColor = Color.parseColor("#F14764");
        valuePaint = new Paint();
        valuePaint.setStyle(Paint.Style.FILL);
        valuePaint.setColor(Color.parseColor("#212121"));
        valuePaint.setAntiAlias(true);
        valuePaint.setTextSize(DisplayUtils2.spToPx(getContext(), 15.0F));

        unitPaint = new Paint();
        unitPaint.setStyle(Paint.Style.FILL);
        unitPaint.setColor(Color.parseColor("#A5A5A5"));
        unitPaint.setAntiAlias(true);
        unitPaint.setTextSize(DisplayUtils2.spToPx(getContext(), 10.0F));

        arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(Color.RED);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec sizes are taken whatever the spec mode is, so with wrap_content the view takes
        // the full size the parent offers.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }
}

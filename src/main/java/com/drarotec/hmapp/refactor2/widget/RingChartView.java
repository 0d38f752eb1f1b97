/*
 * Draws a ring chart: colored arc segments around a centered label and value, or a plain gray ring
 * when there are no segments or the value text reads as zero. onMeasure sizes the view from
 * padding and the value width measured during the previous onDraw, so the view is square and at
 * least minSize wide. Segment sweeps are scaled by progress, which setProgress updates and
 * redraws, so stepping it grows the arcs from nothing to full. Dark mode changes only the
 * empty-ring color, and forced dark is turned off on Android 10 and later.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.drarotec.hmapp.R;

import java.util.List;

import unnamed.DisplayUtils2;
import unnamed.RingSegment;

public class RingChartView extends View {
    /**
     * padding, strokeWidth, minSize and radius start in dp and are turned into pixels once by
     * convertDimensions.
     */
    public int padding  = 12;
    //圆环宽度
    public int strokeWidth = 12;
    //圆心
    public int centerX = 0,centerY = 0;
    //中心文字宽度
    public int valueWidth = 0,extraSpace = 0;
    public int minSize = 90;
    //半径
    public int radius = 20;
    //宽度
    public int width;
    //高度
    public int height;
    public Paint valuePaint, labelPaint ,arcPaint;
    /**
     * Each segment's startAngle and sweepAngle are degrees with 0 at the top of the ring;
     * drawSegments shifts them into canvas angles.
     */
    public List<RingSegment> segments;
    public int labelWidth = 0;
    public String valueText = "0.00";
    /**
     * Multiplies every segment sweep: 0 draws no arc length, 1 draws the full sweeps.
     */
    public float progress = 0.0f;
    public RectF arcRect;
    public String labelText = "合计";
    public int labelSpacing= 8;
    public Context context;

    public RingChartView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RingChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) setForceDarkAllowed(false);
        this.context = context;
        // Conversion must come before initPaints so the arc paint gets the pixel stroke width.
        convertDimensions();
        initPaints();
    }

    /**
     * dp 转 px
     */
    public final void convertDimensions() {
        // Each call scales the current values again, so it gives correct pixels only when run once
        // per instance.
        radius = DisplayUtils2.dp2px(getContext(),radius);
        minSize = DisplayUtils2.dp2px(getContext(),minSize);
        padding = DisplayUtils2.dp2px(getContext(),padding);
        strokeWidth = DisplayUtils2.dp2px(getContext(),strokeWidth);
    }

    public final void initPaints() {
        valuePaint = new Paint();
        valuePaint.setStyle(Paint.Style.FILL);
        valuePaint.setColor(getContext().getResources().getColor(R.color.black));
        valuePaint.setAntiAlias(true);
        valuePaint.setTextSize(DisplayUtils2.sp2px(getContext(),17));
        valuePaint.setFakeBoldText(true);
        //类型
        labelPaint = new Paint();
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setColor(Color.parseColor("#A5A5A5"));
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(DisplayUtils2.sp2px(getContext(),11));
        // 图形
        arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(Color.RED);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Moves the origin to the view center and stores the half-sizes in centerX and centerY in
        // the same step.
        canvas.translate(centerX = width/2,centerY = height/2);
        // The rectangle is inset by half the stroke so the stroke stays inside the view; for
        // example, width 300 and stroke 36 give a rect from -132 to 132.
        arcRect = new RectF(-centerX+strokeWidth/2 ,- centerY+strokeWidth/2, centerX-strokeWidth/2, centerY-strokeWidth/2);

        // These widths are also what onMeasure reads on the next layout pass.
        labelWidth = measureTextWidth(labelPaint,labelText);
        valueWidth = measureTextWidth(valuePaint,valueText);
        // 绘制圆弧
        if(segments==null||segments.size()==0){
            drawBackgroundRing(canvas);
        }else {
           // A zero total shows the gray ring even when segments exist.
           if("0".equals(valueText)|| "0.00".equals(valueText)){
               drawBackgroundRing(canvas);
           }else {
               drawSegments(canvas);
           }

        }
        // 绘制中心文字
        drawCenterText(canvas);
    }

    public final void drawSegments(Canvas canvas) {
        if (segments != null) {
            for (RingSegment segment : segments) {
                if(segment==null) continue;
                arcPaint.setColor(segment.color);
                // The -90 shift puts a startAngle of 0 at twelve o'clock. Example: startAngle 90,
                // sweepAngle 120 and progress 0.5 draw from canvas angle 0, at three o'clock,
                // sweeping 60 degrees.
                float sweepAngle = progress * segment.sweepAngle;
                float angle = segment.startAngle - 90;
                canvas.drawArc(arcRect, angle, sweepAngle, false, arcPaint);
            }
        }
    }
    /**
     * 绘制中心文字
     */
    public final void drawCenterText(Canvas canvas) {
        // Coordinates are relative to the center after onDraw's translate. The label baseline sits
        // half its height minus 20 px from center, and the value baseline sits the value height
        // plus 10 px below it; heights 30 and 40 give baselines at -5 and 45.
        int labelWidth = -this.labelWidth/2;
        int labelHeight = measureTextHeight(labelPaint,labelText)/2 - 20;
        canvas.drawText(labelText, labelWidth, labelHeight,labelPaint);

        int valueHeight = measureTextHeight(valuePaint,valueText);
        int valueWidth = -this.valueWidth/2;
        int valueY = labelHeight + valueHeight+10;
        canvas.drawText(valueText, valueWidth, valueY,valuePaint);
    }


    /**
     * 绘制背景圆环
     */
    public final void drawBackgroundRing(Canvas canvas) {
        arcPaint.setColor(Color.parseColor("#dadada"));
        if(DisplayUtils2.isDarkMode(context)){
            arcPaint.setColor(Color.parseColor("#3b3b3b"));
        }
        canvas.drawArc(arcRect, 0, 360, false, arcPaint);
    }


    /**
     * 测量文本高度
     */
    public final int measureTextHeight(Paint textPaint, String text) {
        Rect textBounds = new Rect();
        // Bounds come from the actual glyphs, so the height depends on which characters the text
        // holds and not only on the font size.
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds.height();
    }

    /**
     * 测量文本宽度
     */
    public final int measureTextWidth(Paint textPaint, String text) {
        Rect textBounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds.width();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // The parent's spec sizes do not limit the result: the side is 4*padding + valueWidth +
        // extraSpace, floored at minSize. Example: padding 36, valueWidth 150 and extraSpace 0
        // give 294, while a valueWidth of 0 before the first draw lets minSize decide.
        width = (padding*4+valueWidth+extraSpace);
        if(width<minSize) width = minSize;
        height = width;
        setMeasuredDimension(width,height);
    }

    public void setProgress(float progress) {
        // Callers drive the grow-in effect by stepping this from 0 to 1, and each call redraws.
        this.progress = progress;
        invalidate();
    }

}

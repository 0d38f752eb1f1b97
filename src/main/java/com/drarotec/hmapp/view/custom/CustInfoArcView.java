/*
 * Draws a ring chart of five values from an ArcChartData, each in a fixed color and sized by its
 * share of their sum, with the truncated total, a unit and a label centered inside. setCustArcData
 * stores the data and sets the value text to the integer part of the sum. onDraw centers the
 * canvas, builds the ring bounds, and draws the segments if that text parses above zero, otherwise
 * a grey ring. onMeasure sizes the square view from the value and unit widths, with a minimum
 * side. All text measuring goes through valuePaint and changes its text size, so drawing resets
 * that size before use.
 */
package com.drarotec.hmapp.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.drarotec.hmapp.R;

import unnamed.ArcChartData;
import unnamed.DisplayUtils2;

public class CustInfoArcView extends View {
    public Paint valuePaint;
    public Paint labelPaint;

    public Paint arcPaint;
    public ArcChartData chartData;//数据
    public int viewWidth;
    public int viewHeight;
    public RectF arcBounds;//矩形线圈使用

    /**
     * padding, strokeWidth, minSizeDefault and labelGapDefault start in dp and become pixels in
     * scaleDimens.
     */
    public int padding = 12;
    public int strokeWidth = 15;
    public int offsetX = 0;
    public int offsetY = 0;
    // 颜色
    public int colorBlue;
    public int colorOrange;
    public int colorRed;
    public int colorGreen;
    public int colorTeal;
    public String valueText = "0.00";
    public String unitText = "元";
    public int valueWidth = 0, unitWidth = 0;
    public int minSizeDefault = 130;
    public int labelGapDefault = 20;
    public String labelText = "合计金额";
    public int labelWidth = 0;
    public int labelOffset = 8;


    public CustInfoArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustInfoArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setForceDarkAllowed(false);
        }
        scaleDimens();
        initPaints();
    }

    /**
     * The five values become shares of their sum and then degrees, drawn back to back clockwise
     * from the top in the order value1 to value5. For values 1, 1, 2, 0, 0 the sum is 4, and the
     * arcs sweep 90, 90 and 180 degrees. With no data, or a sum of zero or less, every sweep stays
     * 0.
     */
    public final void drawSegments(Canvas canvas) {
        float blueAngle = 0;
        float orangeAngle = 0;
        float redAngle = 0;
        float greenAngle = 0;
        float tealAngle = 0;
        if (chartData != null) {
            double total = chartData.getValue1() +
                    chartData.getValue2() +
                    chartData.getValue3() +
                    chartData.getValue4() +
                    chartData.getValue5();

            if (total > 0) {
                double blueRatio = chartData.getValue1() / total;
                double orangeRatio = chartData.getValue2() / total;
                double redRatio = chartData.getValue3() / total;
                double greenRatio = chartData.getValue4() / total;
                double tealRatio = chartData.getValue5() / total;

                blueAngle = (float) (blueRatio * 360);
                orangeAngle = (float) (orangeRatio * 360);
                redAngle = (float) (redRatio * 360);
                greenAngle = (float) (greenRatio * 360);
                tealAngle = (float) (tealRatio * 360);
            }
        }
        // 绘制各段圆弧
        float startAngle = -90; // 从顶部开始
        arcPaint.setColor(colorBlue);
        canvas.drawArc(arcBounds, startAngle, blueAngle, false, arcPaint);
        startAngle += blueAngle;

        arcPaint.setColor(colorOrange);
        canvas.drawArc(arcBounds, startAngle, orangeAngle, false, arcPaint);
        startAngle += orangeAngle;

        arcPaint.setColor(colorRed);
        canvas.drawArc(arcBounds, startAngle, redAngle, false, arcPaint);
        startAngle += redAngle;

        arcPaint.setColor(colorGreen);
        canvas.drawArc(arcBounds, startAngle, greenAngle, false, arcPaint);
        startAngle += greenAngle;

        arcPaint.setColor(colorTeal);
        canvas.drawArc(arcBounds, startAngle, tealAngle, false, arcPaint);
    }


    /**
     * @param canvas 绘制中间文字
     */
    public final void drawCenterText(Canvas canvas) {
        // The value and unit are laid out as one line centered on the view middle, with the unit
        // starting right after the value's measured width.
        int valueX = -(valueWidth + unitWidth) / 2;
        // These two calls set valuePaint's text size to 15 sp and then 12 sp as a side effect. The
        // label height is taken at 12 sp.
        int valueY = measureTextHeight(valueText, 15) / 2;
        int labelHeight = measureTextHeight(labelText, 12);
        int unitX = valueX + valueWidth;
        int unitY = valueY;
        int labelX = -labelWidth / 2;
        // The label baseline is the label height plus 10 px below the value baseline, which sits
        // 20 px above half the value height.
        int labelY = labelHeight + 10 + valueY - 20;

        // 绘制合计金额数值
        valuePaint.setTextSize(DisplayUtils2.spToPx(getContext(), 15));
        // The size on the line above is reset to 15 sp because measureTextHeight left valuePaint
        // at 12 sp. Bold applies only to the value.
        valuePaint.setFakeBoldText(true);
        canvas.drawText(valueText, valueX, valueY-20, valuePaint);

        // 绘制人民币单位
        valuePaint.setFakeBoldText(false);
        // The unit shares the value's baseline and is drawn with labelPaint in grey at 10 sp.
        canvas.drawText(unitText, unitX, unitY-20, labelPaint);

        // 绘制标签文字
        canvas.drawText(labelText, labelX, labelY, labelPaint);
    }

    public final void drawEmptyRing(Canvas canvas) {
        arcPaint.setColor(Color.GRAY);
        float start = 0, sweep = 360;
        canvas.drawArc(arcBounds, start, sweep, false, arcPaint);
    }

    /**
     * Measures with valuePaint after setting its text size to textSize sp, so each call leaves
     * valuePaint at that size until something sets it again.
     */
    public final int measureTextHeight(String content, int textSize) {
        valuePaint.setTextSize(DisplayUtils2.spToPx(getContext(), textSize));
        Rect bounds = new Rect();
        valuePaint.getTextBounds(content, 0, content.length(), bounds);
        return bounds.height();
    }

    public final int measureTextWidth(String content, int textSize) {
        valuePaint.setTextSize(DisplayUtils2.spToPx(getContext(), textSize));
        Rect bounds = new Rect();
        valuePaint.getTextBounds(content, 0, content.length(), bounds);
        return bounds.width();
    }

    public final void scaleDimens() {
        minSizeDefault = DisplayUtils2.dpToPx(getContext(), minSizeDefault);
        labelGapDefault = DisplayUtils2.dpToPx(getContext(), labelGapDefault);
        padding = DisplayUtils2.dpToPx(getContext(), padding);
        strokeWidth = DisplayUtils2.dpToPx(getContext(), strokeWidth);
    }

    public final void initPaints() {
        colorBlue = Color.parseColor("#1890FF");
        colorOrange = Color.parseColor("#FFC061");
        colorRed = Color.parseColor("#F14764");
        colorGreen = Color.parseColor("#2FC25B");
        colorTeal = Color.parseColor("#219C9C");
        valuePaint = new Paint();
        valuePaint.setStyle(Paint.Style.FILL);
        valuePaint.setColor(getContext().getResources().getColor(R.color.black));
        valuePaint.setAntiAlias(true);
        valuePaint.setTextSize(DisplayUtils2.spToPx(getContext(), 15.0F));

        labelPaint = new Paint();
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setColor(Color.parseColor("#A5A5A5"));
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(DisplayUtils2.spToPx(getContext(), 10.0F));

        arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(Color.RED);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(strokeWidth);
    }


    /**
     * 设置圆弧的数据
     *
     * @param d 圆弧数据
     */
    public void setCustArcData(ArcChartData d) {
        chartData = d;
        // The sum is truncated, not rounded: values 10.6 and 20.7 give "31". A sum below 1 gives
        // "0", which onDraw shows as the empty ring.
        double total = d.getValue1() + d.getValue2() + d.getValue3() + d.getValue4() + d.getValue5();
        valueText = (int) total + "";
        // Only invalidate is called, so the size from the last onMeasure is kept until a layout
        // pass. onMeasure then measures valueText again.
        valueWidth = measureTextWidth(valueText, 15);
        invalidate();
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
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        //通过获取中间的文字宽度来设置该view的宽度和高度
        valueWidth = measureTextWidth(valueText, 15);
        unitWidth = measureTextWidth(unitText, 10);
        labelWidth = measureTextWidth(labelText, 10);

        // The side is four paddings plus the combined value and unit width, at least
        // minSizeDefault. The spec sizes are not used for the result.
        viewWidth = padding * 4 + valueWidth + unitWidth;
        if (viewWidth < minSizeDefault) {
            viewWidth = minSizeDefault;
        }
        viewHeight = viewWidth;
        //正方形
        setMeasuredDimension(viewWidth, viewWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        offsetX = viewWidth / 2;
        offsetY = viewHeight / 2;
        canvas.translate(offsetX, offsetY);
        // Inset by half the stroke width so the ring's stroke stays inside the view.
        int left = -offsetX + strokeWidth / 2;
        int top = -offsetY + strokeWidth / 2;
        int right = offsetX - strokeWidth / 2;
        int bottom = offsetY - strokeWidth / 2;

        //设置圆弧的外切矩形
        arcBounds = new RectF(left, top, right, bottom);
        // The default "0.00" parses to 0, so the grey ring shows before any data arrives.
        // valueText must stay numeric here, since parseDouble throws NumberFormatException
        // otherwise.
        if (chartData != null && Double.parseDouble(valueText) > 0) {
            drawSegments(canvas);
        } else {
            drawEmptyRing(canvas);
        }
        drawCenterText(canvas);
    }

}

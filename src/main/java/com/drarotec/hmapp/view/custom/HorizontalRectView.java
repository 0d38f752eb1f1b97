/*
 * Draws a three-row horizontal bar chart from a RectChartData inside a frame of solid top, left
 * and right lines and dashed row lines. onDraw first sets rowSpacing to a third of the height
 * inside the padding, which both the dashed lines and the bar positions read. It then draws the
 * frame, grid and bars in that order, so the bars paint over the lines. Bars start at the left
 * edge, and their lengths are scaled so the largest of the three values gets the widest bar.
 * setCustRectData stores the data and requests a redraw.
 */
package com.drarotec.hmapp.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.drarotec.hmapp.bean.FoldLineData;

import java.util.ArrayList;
import java.util.List;

import unnamed.RectChartData;
import unnamed.DisplayUtils2;

public class HorizontalRectView extends View {
    public int viewWidth;
    public int viewHeight;
    /**
     * padding and barHeight start in dp and are converted to pixels once in scaleDimens.
     */
    public int padding = 3;
    public Paint axisPaint;
    public Paint gridPaint;
    public RectChartData chartData;
    public int colorBlue;
    public int colorGreen;
    public int colorRed;
    public float scale = 1;
    public int offset = 0;
    public int barHeight = 20;
    public List<FoldLineData> foldLineData = new ArrayList<>();
    /**
     * Height of one row in pixels, set at the start of each onDraw.
     */
    public float rowSpacing = 0f;

    public HorizontalRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setForceDarkAllowed(false);
        }
        scaleDimens();
        initPaints();
    }

    public HorizontalRectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * value1 goes in the top row, value3 in the middle and value2 at the bottom. The largest of
     * the three (negatives count as 0) maps to viewWidth - 50 pixels. With value1 50, value2 100,
     * value3 25 and viewWidth 350, the widths are 150, 300 and 75.
     */
    public final void drawBars(Canvas canvas) {
        // 绘制三组水平柱状图：蓝色（上）、绿色（中）、青色（下）
        // 所有柱状图左侧对齐，从左到右延伸
        int blueWidth = 0;
        int greenWidth = 0;
        int redWidth = 0;

        if (chartData != null) {
            // 1. 计算最大值
            double blueValue = chartData.getValue1() > 0 ? chartData.getValue1() : 0;
            double greenValue = chartData.getValue3() > blueValue ? chartData.getValue3() : blueValue;
            double redValue = chartData.getValue2() > greenValue ? chartData.getValue2() : greenValue;

            double maxValue = redValue;

            // If all three values are 0 or less, every width stays 0 and no bar is drawn.
            if (maxValue > 0) {
                // 2. 计算各柱状图宽度（根据最大值缩放）
                //固定最大宽度

                double blueRatio = chartData.getValue1() / maxValue;
                double greenRatio = chartData.getValue3() / maxValue;
                double redRatio = chartData.getValue2() / maxValue;

                int maxBarWidth = viewWidth - 50; // 留出边距
                blueWidth = (int) (blueRatio * maxBarWidth);
                greenWidth = (int) (greenRatio * maxBarWidth);
                redWidth = (int) (redRatio * maxBarWidth);
            }
        }
        Paint barPaint = new Paint();
        barPaint.setStyle(Paint.Style.FILL);

        barPaint.setColor(Color.parseColor("#3CA0FD"));

        // Offset that centers a bar vertically in its row. With rowSpacing 60 and barHeight 20 px
        // it is 20, so the top bar spans from padding + 20 to padding + 40.
        int blueTop = (int) ((rowSpacing - barHeight) / 2);
        if (blueWidth > 0) {
            // Bars start one pixel right of the left frame line and end at padding plus their
            // width. A width of 0 or less draws nothing.
            canvas.drawRect(new Rect(padding + 1, padding + blueTop, blueWidth + padding, blueTop + padding + barHeight), barPaint);
        }

        // 绘制绿色柱子（中）
        if (greenWidth > 0) {
            // The middle and bottom bars are the top bar shifted down by one and two row heights.
            Rect greenBar = new Rect(padding + 1, (int) (rowSpacing + blueTop + padding), greenWidth + padding, (int) (rowSpacing + blueTop + padding + barHeight));
            barPaint.setColor(Color.parseColor("#2FC25B"));
            canvas.drawRect(greenBar, barPaint);
        }

        // 绘制青色柱子（下）
        if (redWidth > 0) {
            Rect redBar = new Rect(padding + 1, (int) (rowSpacing * 2 + blueTop + padding), redWidth + padding, (int) (rowSpacing * 2 + blueTop + padding + barHeight));
            barPaint.setColor(Color.parseColor("#219C9C"));
            canvas.drawRect(redBar, barPaint);
        }

    }

    /**
     * The bottom edge is left out here and drawn dashed in drawDashedGrid.
     */
    public final void drawAxes(Canvas canvas) {
        // 画右Y轴
        canvas.drawLine(viewWidth - padding, padding, viewWidth - padding, viewHeight - padding, axisPaint);
        //画上X轴
        canvas.drawLine(padding, padding, viewWidth - padding, padding, axisPaint);
        //画左Y轴
        canvas.drawLine(padding, padding, padding, viewHeight - padding, axisPaint);
    }

    /**
     * The two inner lines split the area into the three rows that drawBars fills, and the bottom
     * line closes the frame.
     */
    public final void drawDashedGrid(Canvas canvas) {
        // 绘制三条X轴虚线
        // 第一条X轴：底部 y=viewHeight-padding
        canvas.drawLine(padding, viewHeight - padding, viewWidth - padding, viewHeight - padding, gridPaint);
        // 第二条X轴：y=padding + rowSpacing
        canvas.drawLine(padding, padding + rowSpacing, viewWidth - padding, padding + rowSpacing, gridPaint);
        // 第三条X轴：y=padding + 2*rowSpacing
        canvas.drawLine(padding, padding + 2 * rowSpacing, viewWidth - padding, padding + 2 * rowSpacing, gridPaint);
    }

    public final void scaleDimens() {

        padding = DisplayUtils2.dpToPx(getContext(), padding);
        barHeight = DisplayUtils2.dpToPx(getContext(), barHeight);
    }

    public final void initPaints() {
        colorBlue = Color.parseColor("#1890FF");
        colorGreen = Color.parseColor("#2FC25B");
        colorRed = Color.parseColor("#F14764");

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Dashes of 5 px drawn followed by 2 px gaps, repeated from phase 0.
        float interval[] = new float[]{5.0f, 2.0f, 5.0f, 2.0f};
        DashPathEffect effects = new DashPathEffect(interval, 0);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1);
        gridPaint.setColor(Color.parseColor("#e1e1e1"));
        gridPaint.setPathEffect(effects);

        axisPaint = new Paint();
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setStrokeWidth(DisplayUtils2.dpToPx(getContext(), 0.5f));
        axisPaint.setColor(Color.parseColor("#DBDBDB"));
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the spec sizes as given in any mode, so the chart fills what the parent offers.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division: with viewHeight 200 and padding 9 px, 182 / 3 gives 60, and the
        // remainder is dropped before the result is stored as a float.
        rowSpacing = (viewHeight - 2 * padding) / 3;
        drawAxes(canvas);
        drawDashedGrid(canvas);
        drawBars(canvas);
    }

    /**
     * Only redraws; the size stays as last measured.
     */
    public void setCustRectData(RectChartData chartData) {
        this.chartData = chartData;
        invalidate();
    }

}

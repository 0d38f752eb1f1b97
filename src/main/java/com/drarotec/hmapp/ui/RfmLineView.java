/*
 * Plots RFM buckets as numbered circles on a grid of monetary rows against frequency columns.
 * setData takes the axis maxima and unit from the first list entry. Each onDraw draws the axes,
 * which also compute gridSpacing, then rebuilds points from chartData and draws them, so point
 * positions follow the current width. A point's column comes from the start of its "f" range and
 * its row from the start of its "m" range, both capped at the last of five buckets.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.RfmChart;
import com.drarotec.hmapp.bean.RfmPoint;

import java.util.ArrayList;
import java.util.List;

import unnamed.NumberUtil;

public class RfmLineView extends View {

    public List<RfmChart.DataBean> chartData;
    public Rect textBounds = new Rect();
    public String unitText = "单位:  消费金额(万)";
    public int axisColor = Color.parseColor("#a5a5a5");
    public int gridColor = Color.parseColor("#c4c3c9");
    public int lineColor = Color.parseColor("#3860db");
    public double maxMonetary = 5;
    public int maxFrequency = 5;

    public List<RfmPoint> points = new ArrayList<>();

    /**
     * Requires a non-empty list, since the maxima and unit come only from element 0. Unit "1"
     * selects the first label text and any other value the second.
     */
    public void setData(List<RfmChart.DataBean> data) {
        chartData = data;
        maxMonetary = data.get(0).monetaryMax;
        maxFrequency = data.get(0).frequencyMax;

        if (TextUtils.equals(data.get(0).unit, "1"))
            unitText = "单位:  消费金额(元)";
        else
            unitText = "单位:  消费金额(万元)";

        invalidate();
    }

    public Paint textPaint, pointPaint;

    public RfmLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public float rowHeight;

    public RfmLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rowHeight = context.getResources().getDimension(R.dimen.dp_35);
    }

    /**
     * Draws the unit caption, a vertical axis line, six monetary labels with grid lines from
     * maxMonetary down to 0, then five frequency ticks and labels along the bottom. It sets
     * gridSpacing, which buildPoints needs.
     */
    public final void drawAxes(Canvas canvas) {

        float marginY = getContext().getResources().getDimension(R.dimen.dp_25);
        float marginX = getContext().getResources().getDimension(R.dimen.dp_15);
        float lineY = getContext().getResources().getDimension(R.dimen.dp_4);
        float lineGap = getContext().getResources().getDimension(R.dimen.dp_10);
        float lineX = getContext().getResources().getDimension(R.dimen.dp_12);
        float textSize = getContext().getResources().getDimension(R.dimen.dp_8);

        canvas.save();
        canvas.translate(marginX, marginX);
        textPaint.setTextSize(textSize);

        textPaint.getTextBounds(unitText, 0, unitText.length(), textBounds);
        textPaint.setColor(axisColor);
        canvas.drawText(unitText, -textSize, textBounds.height(), textPaint);
        textPaint.setColor(gridColor);
        canvas.drawLine(lineX, rowHeight - lineGap,
                lineX, rowHeight * 6 + lineGap, textPaint);
        // The extra lineGap plus the per-row step puts row i at lineGap + rowHeight × (i + 1), so
        // the 0 label sits six rows down.
        canvas.translate(0, lineGap);
        for (int i = 0; i <= 5; i++) {
            canvas.translate(0, rowHeight);
            // Example: maxMonetary 5 gives labels for 5, 4, 3, 2, 1 and 0, each passed through
            // NumberUtil.round with 1.
            String text = String.valueOf(NumberUtil.round(maxMonetary / 5
                    * (5 - i), 1));
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            textPaint.setColor(axisColor);
            canvas.drawText(text,
                    -textBounds.width() / 2,
                    textBounds.height() / 2, textPaint);
            textPaint.setColor(gridColor);
            canvas.drawLine(lineX, 0,
                    getWidth() - 2 * marginY, 0, textPaint);

        }

        canvas.translate(0, lineY);

        // Six equal columns across the width minus margins; ticks are drawn at columns one to
        // five.
        gridSpacing = (getWidth() - marginY - textSize) / 6;
        for (int i = 0; i < 5; i++) {
            // Integer division: maxFrequency 12 gives 2, 4, 6, 8, 10, and any maxFrequency below 5
            // gives all zeros.
            String text = String.valueOf(maxFrequency / 5 * (i + 1));
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            textPaint.setColor(axisColor);
            canvas.drawLine(lineX + gridSpacing * (i + 1), -lineGap,
                    lineX + gridSpacing * (i + 1), -lineY, textPaint);
            float centerX = lineX + gridSpacing * (i + 1) - textBounds.width() / 2;
            canvas.drawText(text,
                    centerX,
                    textBounds.height(), textPaint);
            // The axis title is placed after the last tick label.
            if (i == 4)
                canvas.drawText("消费频次(次)", centerX + textBounds.width()
                        + textSize, textBounds.height(), textPaint);
        }

        canvas.restore();
    }

    public float gridSpacing;

    /**
     * Rebuilds points on every draw, so it must run after drawAxes has set gridSpacing. Each point
     * gets a filled circle with its n value centered in white.
     */
    public final void drawPoints(Canvas canvas) {

        buildPoints(chartData);

        if (points.isEmpty())
            return;

        float marginY = getContext().getResources().getDimension(R.dimen.dp_27);
        float marginX = getContext().getResources().getDimension(R.dimen.dp_25);
        float pointSize = getContext().getResources().getDimension(R.dimen.dp_12);

        canvas.save();
        canvas.translate(marginY, marginX + rowHeight);
        pointPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < points.size(); i++) {
            RfmPoint point = points.get(i);
            pointPaint.setColor(Color.parseColor("#4DBEBA"));
            canvas.drawCircle(point.cx, point.cy, pointSize, pointPaint);
            String text = String.valueOf(point.n);
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            textPaint.setColor(Color.parseColor("#ffffff"));
            canvas.drawText(text, point.cx - textBounds.width() / 2,
                    point.cy + textBounds.height() / 2, textPaint);
        }
        canvas.restore();
    }

    /**
     * Coordinates are relative to the translation drawPoints applies. cx and cy live outside the
     * loop, so an entry whose range is missing or fails to parse keeps the previous entry's
     * coordinate on that axis.
     */
    public final void buildPoints(List<RfmChart.DataBean> data) {
        if (data == null || data.isEmpty())
            return;
        points.clear();
        float cx = 0, cy = 0;
        for (int i = 0; i < data.size(); i++) {
            RfmChart.DataBean bean = data.get(i);
            if (!TextUtils.isEmpty(bean.f) && bean.f.contains("-")) {
                String start = bean.f.split("-")[0];
                try {
                    // A maxFrequency below 5 uses buckets 1 wide.
                    int index = Integer.parseInt(start)
                            / Math.max(1, maxFrequency / 5);
                    // Example: maxFrequency 10 gives buckets 2 wide, so "6-8" is index 3 and cx =
                    // 3.5 × gridSpacing. An index past 4 stays in the last column.
                    cx = gridSpacing / 2 + gridSpacing * Math.min(index, 4);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            if (!TextUtils.isEmpty(bean.m) && bean.m.contains("-")) {
                String start = bean.m.split("-")[0];
                new StringBuilder().append("createPoint: ").append(start);
                try {
                    // Example: a rounded step of 1 and "2-3" give index 2 and cy = 2.5 ×
                    // rowHeight. Index 0 lands on the lowest row and index 4 or more on the top
                    // row.
                    int index = (int) (Double.parseDouble(start)
                            / NumberUtil.round(maxMonetary / 5, 1));
                    cy = rowHeight / 2 + rowHeight * (4 - Math.min(index, 4));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Points keep the order of data.
            RfmPoint point = new RfmPoint(bean.n, cx, cy);
            points.add(point);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawAxes(canvas);
        drawPoints(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}

/*
 * Draws a radar chart centered in the view: gray spokes and concentric circles, a label, and a
 * translucent polygon through one point per entry of values scaled against maxValue, with a dot at
 * each point and a solid outline. Drawing uses a canvas moved to the center and rotated so that
 * angle zero points up. width and height come only from onSizeChanged.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 雷达图
 */
public class RadarView extends View {
    public Paint axisPaint;
    public Paint labelPaint;
    public Path path;

    public int width, height;
    public int radius;//最大半径
    public int lineColor = 0x204891FF;
    public int fillColor = 0xff4891FF;
    public int padding = 70;
    public int sides = 5;//等分平均份数
    public int circles = 5;//网格圈数
    public int labelSize = 28;

    public String[] labels = new String[]{"初诊", "复诊", "再消费", "复查", "其他"};
    public int[] values = new int[]{80, 60, 10, 60, 100};

    public double angleStep;
    public int pointRadius = 10;
    public int maxValue = 100;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        axisPaint = new Paint();
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setColor(Color.GRAY);
        axisPaint.setAntiAlias(true);

        labelPaint = new Paint();
        labelPaint.setColor(Color.BLACK);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(30);
        labelPaint.setStrokeWidth(1);
        labelPaint.setAntiAlias(true);

        path = new Path();

        // Computed once from sides here, so a later change to sides does not move the value
        // points.
        angleStep = Math.PI * 2 / sides;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setColor(Color.GRAY);
        axisPaint.setStrokeWidth(0);

        // Fits the chart inside the smaller dimension: a 400 by 300 view gives (300 - 70) / 2 - 50
        // = 65 px.
        radius = (Math.min(width, height) - padding) / 2 - 50;

        canvas.translate(width / 2, height / 2);//移动画布中心点
        canvas.rotate(-90);//旋转画布，使第一个点从顶部开始
        // Five rotations of 72 degrees make a full turn, so after the loop the canvas is back at
        // the -90 degree orientation that the polygon below relies on.
        for (int i = 0; i < 5; i++) {//画轴线
            canvas.rotate(360 / sides);
            canvas.drawLine(0, 0, radius, 0, axisPaint);
        }
        for (int i = 1; i <= circles; i++) {//画网格
            canvas.drawCircle(0, 0, radius * i / circles, axisPaint);
        }

        labelPaint.setTextSize(labelSize);
        // Undoes the rotation and the centering so drawLabels works in plain view coordinates;
        // restore brings back the centered frame for the polygon.
        canvas.save();
        canvas.rotate(90);
        canvas.translate(-width / 2, -height / 2);
        drawLabels(canvas);
        canvas.restore();

        axisPaint.setColor(fillColor);
        axisPaint.setStyle(Paint.Style.FILL);

        path.reset();
        for (int i = 0; i < values.length; i++) {
            // Scales each value linearly: 80 of 100 on a 65 px radius lands 52 px from the center
            // along its spoke.
            double value = ((values[i] * 1f) / maxValue) * radius;
            int x = (int) (value * Math.cos(angleStep * i));
            int y = (int) (value * Math.sin(angleStep * i));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            canvas.drawCircle(x, y, pointRadius, axisPaint);
        }
        path.close();
        // The polygon interior uses lineColor while the dots used fillColor; the same path is then
        // stroked as a 5 px outline.
        axisPaint.setColor(lineColor);
        canvas.drawPath(path, axisPaint);

        //轮廓线
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setStrokeWidth(5);
        axisPaint.setColor(0xff1A8FFD);

        canvas.drawPath(path, axisPaint);
    }

    /**
     * Positions are computed for every step, but only the step at angle zero draws text, placing
     * its label at the top of the outer circle.
     */
    public final void drawLabels(Canvas canvas) {
        for (int i = 0; i < 5; i++) {
            double textX = width / 2 + radius * Math.sin(angleStep * i);
            double textY = height / 2 - radius * Math.cos(angleStep * i);
            if (angleStep * i == 0) {
                Paint.FontMetrics fontMetrics = labelPaint.getFontMetrics();
                float fontHeight = fontMetrics.descent - fontMetrics.ascent;
                canvas.drawText("初诊", width / 2, height / 2 - radius, labelPaint);
            }
        }
    }
}

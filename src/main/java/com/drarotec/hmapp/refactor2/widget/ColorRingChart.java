/*
 * A custom-drawn ring chart. Each entry of values, a percentage, becomes an arc, and the arcs are
 * laid end to end clockwise from the top, coloured by cycling through colors. A white disc covers
 * the ring's centre, and one or two centred lines of text are drawn on top. The hasData flag
 * chooses between this coloured ring and a plain light-grey ring with placeholder text.
 * onSizeChanged supplies the radius and bounds that onDraw relies on, and the progress fraction
 * scales every arc at once.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

public class ColorRingChart extends View {
    public Paint ringPaint; // 圆环画笔
    public Paint mainTextPaint;
    public Paint subTextPaint;
    public RectF ringBounds;

    public float radius;
    /**
     * Read by initPaints during construction, and also by onDraw for the size of the inner disc.
     * Change it through setStrokeWidth so that both uses stay in step.
     */
    public float strokeWidth = 30;
    // 数据相关
    public float[] values;     // 各部分百分比值
    public int[] colors;        // 各部分颜色

    // 文字相关
    public String mainText = "";  // 环中主文字
    public String subText = "";   // 环中副文字

    // 空状态相关
    public boolean hasData = false; // 是否有数据
    public int emptyColor = Color.LTGRAY; // 空状态圆环颜色
    public String emptyText = "暂无数据"; // 空状态默认提示
    public String emptySubText = ""; // 空状态副标题
    public Paint fillPaint;
    /**
     * The fraction of each arc that is drawn, from 0 to 1. At the default of 0 every sweep is
     * zero, so nothing coloured shows until it is raised.
     */
    public float progress = 0;

    public ColorRingChart(Context context) {
        this(context, null);
    }

    public ColorRingChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorRingChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        // 圆环画笔
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        // Reads strokeWidth, which holds its default of 30 here because field initialisers run
        // before the constructor body calls this method.
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
        // 环中主文字画笔
        mainTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mainTextPaint.setColor(Color.BLACK);
        mainTextPaint.setTextSize(50);
        mainTextPaint.setTextAlign(Paint.Align.CENTER);
        mainTextPaint.setTypeface(Typeface.DEFAULT_BOLD);

        // 环中副文字画笔
        subTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        subTextPaint.setColor(Color.GRAY);
        subTextPaint.setTextSize(30);
        subTextPaint.setTextAlign(Paint.Align.CENTER);

        // 默认颜色（4色环）
        colors = new int[]{
                Color.parseColor("#FF5722"), // 深橙色
                Color.parseColor("#4CAF50"), // 绿色
                Color.parseColor("#2196F3"), // 蓝色
                Color.parseColor("#9C27B0")  // 紫色
        };
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasData) {
            // 有数据状态：绘制彩色多色环
            float startAngle = -90;
            for (int i = 0; i < values.length; i++) {
                // The modulo lets any number of values reuse the four default colours; a fifth
                // value takes the first colour again.
                ringPaint.setColor(colors[i % colors.length]);
                // With values {25, 75} and progress 1, the first arc sweeps 90° from the top and
                // the second sweeps 270°. At progress 0.5 the sweeps become 45° and 135°.
                float sweepAngle = values[i] / 100 * 360 * progress; // 计算扫过角度
                canvas.drawArc(ringBounds, startAngle, sweepAngle, false, ringPaint);
                startAngle += sweepAngle; // 累加起始角度
            }
            // Radius minus half the stroke is the inner edge of the ring, since a stroke is
            // centred on its path. The white disc therefore covers the inside without hiding the
            // ring.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - strokeWidth / 2, fillPaint);
            // 绘制有数据状态的环中文字
            drawTexts(canvas, mainText, subText);
        } else {
            // 空状态：绘制灰色圆环（浅灰色背景）
            ringPaint.setColor(emptyColor);
            // With ringPaint in STROKE style this draws a full grey outline rather than a filled
            // disc.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, ringPaint);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - strokeWidth / 2, fillPaint);
            // 绘制空状态文字（提示无数据）
            drawTexts(canvas, emptyText, emptySubText);
        }
    }


    // 辅助方法：绘制环中文字（主+副标题，居中显示）
    public final void drawTexts(Canvas canvas, String mainText, String subText) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;

        // 计算文字基线位置，实现垂直居中
        Paint.FontMetrics mainMetrics = mainTextPaint.getFontMetrics();
        Paint.FontMetrics subMetrics = subTextPaint.getFontMetrics();

        float mainHeight = mainMetrics.descent - mainMetrics.ascent;
        float subHeight = subMetrics.descent - subMetrics.ascent;

        // 两行文字总高度的四分之一作为偏移量
        float totalHeight = mainHeight + subHeight;
        // The two baselines sit the same distance above and below the centre, a quarter of both
        // line heights combined. The pair therefore stays roughly centred whatever the text sizes.
        float offset = totalHeight / 4;

        // 主标题位置（上半部分）
        float mainBaseline = centerY - offset;
        // 副标题位置（下半部分）
        float subBaseline = centerY + offset;

        // 绘制主标题（如果有）
        if (!TextUtils.isEmpty(mainText)) {
            canvas.drawText(mainText, centerX, mainBaseline, mainTextPaint);
        }

        // 绘制副标题（如果有）
        if (!TextUtils.isEmpty(subText)) {
            canvas.drawText(subText, centerX, subBaseline, subTextPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 基于视图宽高计算半径和绘制区域
        radius = Math.min(w, h) * 0.35f;
        float cx = w / 2f;
        float cy = h / 2f;
        ringBounds = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
    }


    // 设置主文字
    public void setMainText(String text) {
        this.mainText = text;
        invalidate();
    }

    // 设置圆环宽度
    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
        // Updates both the field and the paint, because onDraw uses the field for the inner disc
        // and the paint for the ring itself.
        ringPaint.setStrokeWidth(width);
        invalidate();
    }


    // 设置副文字
    public void setSubText(String text) {
        this.subText = text;
        invalidate();
    }
}

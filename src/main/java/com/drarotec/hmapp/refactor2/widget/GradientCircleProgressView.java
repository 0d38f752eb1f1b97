/*
 * Draws a ring progress indicator with three layers: a full track circle in a theme color, a
 * gradient arc that starts at the top and sweeps clockwise by progress/max, and a bold label in
 * the center. Each constructor calls initPaints once to build the three paints. onSizeChanged then
 * fits the arc rectangle inside the view and attaches the gradient shader, so the progress arc has
 * its gradient only after the first layout. Setters update the shared fields and paints, then call
 * invalidate so onDraw repaints with the new values.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.drarotec.hmapp.R;

public class GradientCircleProgressView extends View {
    public Paint progressPaint;
    public Paint trackPaint;
    public Paint textPaint;
    public String text = "0.0";
    public RectF bounds;
    public Matrix matrix;

    /**
     * Same units as max; setProgress keeps it within 0..max.
     */
    public float progress = 0; // 当前进度
    public int max = 100; // 最大进度
    /**
     * Pixels, passed straight to Paint.setStrokeWidth; the arc rectangle is also inset by half of
     * it.
     */
    public int strokeWidth = 40; // 进度条宽度
    /**
     * Size in sp; spToPx turns it into pixels for textPaint.
     */
    public int textSize = 16; // 文字大小

    /**
     * Gradient stops for the progress arc; a null or empty array is replaced by two built-in
     * colors in onSizeChanged.
     */
    public int[] colors;

    public LinearGradient gradient;

    public GradientCircleProgressView(Context context) {
        super(context);
        initPaints();
    }

    public GradientCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public GradientCircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        // 未完成进度部分的画笔
        trackPaint = new Paint();
        trackPaint.setColor(ContextCompat.getColor(getContext(), R.color.mainbg));// 未完成部分颜色
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setAntiAlias(true);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        // 已完成进度部分的画笔
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        // 文字画笔
        textPaint = new Paint();
        textPaint.setColor(Color.BLACK); // 文字颜色
        textPaint.setTextSize(spToPx(textSize)); // 文字大小
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER); // 居中显示
        textPaint.setTypeface(Typeface.DEFAULT_BOLD); // 加粗

        // 定义圆弧的矩形
        bounds = new RectF();
        matrix = new Matrix();
    }

    public void setProgress(float progress, String progressText) {
        // 确保进度在0和max之间
        progress = Math.max(0, Math.min(progress, max));
        this.progress = progress;
        this.text = progressText; // 更新文字内容
        invalidate(); // 重绘视图
    }

    public final int spToPx(float sp) {
        final float scale = getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to nearest, e.g. 16 sp at scale 2.75 gives 44.5,
        // which becomes 44.
        return (int) (sp * scale + 0.5f);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制未完成的进度条背景
        canvas.drawArc(bounds, 0, 360, false, trackPaint);

        // 绘制已完成的进度条
        float sweepAngle = (float) progress / max * 360;
        canvas.drawArc(bounds, -90, sweepAngle, false, progressPaint);

        // 绘制文字
        float yPos = (getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2);
        canvas.drawText(text, getWidth() / 2, yPos, textPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 设置圆弧的矩形范围
        bounds.set(strokeWidth / 2, strokeWidth / 2, w - strokeWidth / 2, h - strokeWidth / 2);

        // 设置已完成进度条的渐变颜色
        if (colors == null || colors.length == 0) {
            colors = new int[]{
                Color.parseColor("#D980FA"),
                Color.parseColor("#4DEEEA")
            };
        }
        // Diagonal gradient from the view's top-left to its bottom-right; CLAMP repeats the end
        // colors past those points.
        gradient = new LinearGradient(0, 0, w, h, colors, null, Shader.TileMode.CLAMP);
        progressPaint.setShader(gradient);
    }

    /**
     * Before the first layout the width is 0, so the colors are only stored and onSizeChanged
     * builds the shader from them later.
     */
    public void setColors(int[] colors) {
        this.colors = colors;

        // 更新渐变效果
        if (getWidth() > 0 && getHeight() > 0) {
            gradient = new LinearGradient(0, 0, getWidth(), getHeight(), colors, null, Shader.TileMode.CLAMP);
            progressPaint.setShader(gradient);
            invalidate(); // 重绘视图
        }
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        // Before the first layout getWidth() is 0; onSizeChanged later resets bounds using the
        // current strokeWidth.
        bounds.set(strokeWidth / 2, strokeWidth / 2, getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2);
        trackPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeWidth(strokeWidth);
        invalidate(); // 重绘视图以反映变化
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        // Takes sp like the field, so the pixel size follows the user's font scale.
        textPaint.setTextSize(spToPx(textSize));
        invalidate(); // 重绘视图以反映变化
    }
}

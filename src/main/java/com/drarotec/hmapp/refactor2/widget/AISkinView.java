/*
 * Draws a rounded, outlined badge with a centered label. The fill, the outline and the text each
 * use their own horizontal two-color gradient. Every constructor creates the three paints once.
 * The gradients depend on the view width, so they are rebuilt whenever the size changes and
 * whenever colors are set. The color setters all end in setTextAndAllColors, which stores six
 * colors, rebuilds the shaders and requests a redraw; onDraw then paints fill, outline and text in
 * that order, so the text sits on top.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DisplayUtils2;

public class AISkinView extends View {
    public Paint fillPaint;
    public Paint strokePaint;
    public Paint textPaint;
    public LinearGradient fillShader;
    public LinearGradient strokeShader;
    public LinearGradient textShader;
    public String text = "爱看";
    /**
     * Outline width in pixels. onDraw insets the outline rectangle by half of it, so the stroke,
     * which is centered on its path, stays inside the view.
     */
    public final float strokeWidth = 4f;
    public final float cornerRadius = 100f;

    /**
     * These defaults are only read when shaders are built. Changing them directly has no effect
     * until the next size change or updateShaders call.
     */
    public int fillStartColor = 0xfff4ebff;
    public int fillEndColor = 0xffe8f3ff;
    public int strokeStartColor = 0xffd88cff;
    public int strokeEndColor = 0xff2d7dff;
    public int textStartColor = 0xffd88cff;
    public int textEndColor = 0xff2d7dff;

    public AISkinView(Context context) {
        super(context);
        initPaints();
    }

    public AISkinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public AISkinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        // 填充 Paint
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        // 边框 Paint
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        // 文本 Paint
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Label size starts at 13sp, converted to pixels for the current display.
        textPaint.setTextSize(DisplayUtils2.sp2px(getContext(), 13.0f));
    }


    /**
     * 设置文字和渐变颜色
     *
     * @param text       文字
     * @param startColor 渐变起点和结束点的颜色
     * @param textColor  文字颜色
     */
    public void setTextAndGradient(String text, int startColor, int textColor) {
        // Using startColor for both gradient ends gives a solid fill and outline, and using
        // textColor for both ends gives a solid label.
        setTextAndGradientPair(text, startColor, startColor, textColor);
    }

    /**
     * 设置文字和渐变颜色
     *
     * @param text       文字
     * @param startColor 填充与描边渐变起点的颜色
     * @param endColor   填充与描边渐变结束点的颜色
     * @param textColor  文字颜色
     */
    public void setTextAndGradientPair(String text, int startColor, int endColor, int textColor) {
        // Fill and outline share one gradient pair, while the text stays a single color.
        setTextAndAllColors(text, startColor, endColor, startColor, endColor, textColor, textColor);
    }

    /**
     * 设置文字以及填充、描边、文字三组渐变色。
     *
     * @param text             文字
     * @param fillStartColor   填充渐变起点
     * @param fillEndColor     填充渐变终点
     * @param strokeStartColor 描边渐变起点
     * @param strokeEndColor   描边渐变终点
     * @param textStartColor   文字渐变起点
     * @param textEndColor     文字渐变终点
     */
    public void setTextAndAllColors(String text, int fillStartColor, int fillEndColor,
                                    int strokeStartColor, int strokeEndColor,
                                    int textStartColor, int textEndColor) {
        this.text = text;
        this.fillStartColor = fillStartColor;
        this.fillEndColor = fillEndColor;
        this.strokeStartColor = strokeStartColor;
        this.strokeEndColor = strokeEndColor;
        this.textStartColor = textStartColor;
        this.textEndColor = textEndColor;
        // Shaders are rebuilt before invalidate, so the next onDraw uses the new colors.
        updateShaders();
        invalidate();
    }

    public final void updateShaders() {
        int width = getWidth();
        int height = getHeight();
        // Before layout, width and height are zero and nothing is built here; onSizeChanged later
        // builds the shaders from the stored color fields.
        if (width <= 0 || height <= 0) {
            return;
        }

        // Each gradient runs left to right across the full width. CLAMP keeps the end colors for
        // any pixel outside 0..width.
        fillShader = new LinearGradient(0, 0, width, 0,
                fillStartColor, fillEndColor, Shader.TileMode.CLAMP);
        strokeShader = new LinearGradient(0, 0, width, 0,
                strokeStartColor, strokeEndColor, Shader.TileMode.CLAMP);
        textShader = new LinearGradient(0, 0, width, 0,
                textStartColor, textEndColor, Shader.TileMode.CLAMP);

        fillPaint.setShader(fillShader);
        strokePaint.setShader(strokeShader);
        textPaint.setShader(textShader);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制圆角矩形填充
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint);

        // 绘制描边
        RectF strokeRect = new RectF(strokeWidth / 2, strokeWidth / 2,
                getWidth() - strokeWidth / 2,
                getHeight() - strokeWidth / 2);
        canvas.drawRoundRect(strokeRect, cornerRadius, cornerRadius, strokePaint);

        // 绘制文字（水平垂直居中）
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textWidth = textPaint.measureText(text);
        // Horizontal centering: on a 200px view with text 52px wide, x = (200 - 52) / 2 = 74.
        float x = (getWidth() - textWidth) / 2;
        // Ascent is negative and descent is positive. With height 40, ascent -12 and descent 3,
        // the baseline is 20 - (-9)/2 = 24.5, which puts the middle of the glyphs at the middle of
        // the view.
        float y = getHeight() / 2.0f - (fm.descent + fm.ascent) / 2;
        canvas.drawText(text, x, y, textPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Rebuilds all three gradients to span the new width w, so after a resize each gradient
        // still stretches edge to edge.
        fillShader = new LinearGradient(0, 0, w, 0,
                fillStartColor, fillEndColor, Shader.TileMode.CLAMP);
        strokeShader = new LinearGradient(0, 0, w, 0,
                strokeStartColor, strokeEndColor, Shader.TileMode.CLAMP);
        textShader = new LinearGradient(0, 0, w, 0,
                textStartColor, textEndColor, Shader.TileMode.CLAMP);

        fillPaint.setShader(fillShader);
        strokePaint.setShader(strokeShader);
        textPaint.setShader(textShader);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextSize(float spSize) {
        textPaint.setTextSize(spSize);
        invalidate();
    }
}

/*
 * Draws a horizontal rounded bar along the bottom of the view. A grey rounded background spans the
 * full width, and on top of it a rounded bar covers progress/max of that width, filled with a
 * left-to-right gradient spread evenly over the filled part. The constructor sets sizes in dp
 * converted to pixels, and onMeasure makes the view exactly as tall as the bar unless the parent
 * fixes the height. Setters clamp or reject values, refresh progressText when progress changes,
 * and call invalidate or requestLayout. onDraw draws only the two bars; textPaint and progressText
 * are kept for callers.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

public class GradientProgressBarView extends View {

    // 默认参数设置
    public static final int[] DEFAULT_GRADIENT_COLORS = {
        0xFF00FFFF, // 青色
        0xFF8A2BE2, // 蓝紫色
        0xFFFF69B4  // 粉红色
    };

    public final Paint progressPaint;
    public final Paint backgroundPaint;
    public final TextPaint textPaint;
    public final RectF progressRect;

    /**
     * setMax rejects zero and negatives, which keeps progress/max defined in onDraw and
     * updateText.
     */
    public double max;
    public double progress;
    public int[] gradientColors;
    /**
     * Pixels; the default of 7.5dp is half the default 15dp height, so both ends are semicircles.
     */
    public float cornerRadius; // 圆角半径
    /**
     * Bar height in pixels; onMeasure also uses it as the view height when the height is not
     * exact.
     */
    public int heightPx;
    public float textSizePx;
    public int textColor = 0xFF333333;

    /**
     * Setting this to null stops automatic updates, because updateText rewrites it only while it
     * is non-null.
     */
    public String progressText = "0%";

    public GradientProgressBarView(Context context) {
        this(context, null);
    }

    public GradientProgressBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        max = 100;
        progress = 0;
        gradientColors = DEFAULT_GRADIENT_COLORS;
        progressRect = new RectF();

        heightPx = dpToPx(context, 15);
        cornerRadius = dpToPx(context, 7.5f);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(0xFFE0E0E0);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textSizePx = dpToPx(context, 12);
        textPaint.setTextSize(textSizePx);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public final int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to nearest, e.g. 7.5dp at density 2 gives 15.5, which becomes 15.
        return (int) (dp * scale + 0.5f);
    }

    public final void updateText() {
        if (progressText != null) {
            // Example: progress 33 of max 120 gives "27.5%". String.format uses the default
            // locale, so the decimal separator follows the device.
            progressText = String.format("%.1f%%", (progress / max) * 100);
        }
    }

    public double getMax() {
        return max;
    }

    public double getProgress() {
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // 绘制背景
        float top = height - heightPx;
        RectF rect = new RectF(0, top, width, height);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);

        // 绘制渐变进度条
        float progressWidth = (float) ((progress / max) * width);
        // At zero progress only the background is drawn.
        if (progressWidth > 0) {
            progressRect.set(0, top, progressWidth, height);

            // 设置渐变色
            float[] positions = new float[gradientColors.length];
            for (int i = 0; i < positions.length; i++) {
                // Even stops: three colors give 0, 0.5 and 1.
                positions[i] = (float) i / (positions.length - 1);
            }

            // y0 equals y1, so the gradient is horizontal. It spans only the filled width, so the
            // whole color range is squeezed into whatever part is filled.
            LinearGradient gradient = new LinearGradient(
                0, top, progressWidth, top,
                gradientColors, positions,
                Shader.TileMode.CLAMP
            );

            progressPaint.setShader(gradient);
            canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = heightPx;

        // 设置视图高度
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置最大值
     */
    public void setMax(double max) {
        if (max <= 0) {
            return;
        }
        this.max = max;
        // When progress is above the new max, it is lowered to max and the text is recomputed.
        if (progress > max) {
            progress = max;
            updateText();
        }
        invalidate();
    }

    /**
     * 设置当前进度
     */
    public void setProgress(double progress) {
        // Clamped to 0..max before it is stored and formatted.
        if (progress < 0) progress = 0;
        else if (progress > max) progress = max;

        this.progress = progress;
        updateText();
        invalidate();

    }

    /**
     * 设置自定义渐变色数组
     */
    public void setGradientColors(int[] colors) {
        // Null arrays and arrays with fewer than two colors are ignored, and the current colors
        // stay.
        if (colors != null && colors.length >= 2) {
            gradientColors = colors;
            invalidate();
        }
    }

    /**
     * 设置进度条高度(dp)
     */
    public void setHeight(int heightDp) {
        this.heightPx = dpToPx(getContext(), heightDp);
        // The radius becomes half the height so the ends stay round, replacing any earlier
        // setCornerRadius value. requestLayout is needed because onMeasure reads heightPx.
        this.cornerRadius = heightPx / 2f; // 适应高度变化的圆角
        requestLayout();
    }

    /**
     * 设置背景色
     */
    @Override
    public void setBackgroundColor(int color) {
        // Overrides View.setBackgroundColor so it recolors only the bar's background paint and
        // leaves the view background unchanged.
        backgroundPaint.setColor(color);
        invalidate();
    }

    /**
     * 设置进度文本
     */
    public void setProgressText(String text) {
        this.progressText = text;
        invalidate();
    }

    /**
     * 设置文本大小(dp)
     */
    public void setTextSize(float textSizeDp) {
        this.textSizePx = dpToPx(getContext(), textSizeDp);
        textPaint.setTextSize(textSizePx);
        requestLayout();
        invalidate();
    }

    /**
     * 设置文本颜色
     */
    public void setTextColor(int color) {
        this.textColor = color;
        textPaint.setColor(color);
        invalidate();
    }

    /**
     * 设置圆角大小(dp)
     */
    public void setCornerRadius(float radiusDp) {
        // The dp value is rounded to whole pixels; a later setHeight overwrites it.
        this.cornerRadius = dpToPx(getContext(), radiusDp);
        invalidate();
    }

}

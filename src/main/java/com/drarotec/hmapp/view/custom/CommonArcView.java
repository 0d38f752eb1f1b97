/*
 * Draws a ring chart whose colored segments grow in from the top during an animation, with a
 * formatted value and a label centered inside. setData stores the segments and texts and starts an
 * animation that moves progress from 0 to 1 and invalidates on each frame. onDraw then recomputes
 * the ring bounds and text widths, picks a grey empty ring or the segments, and draws the centered
 * text. The view is measured square, sized from the value text width recorded by the last draw,
 * with minSize as the smallest side.
 */
package com.drarotec.hmapp.view.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.drarotec.hmapp.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import unnamed.DisplayUtils2;
import unnamed.IndexedFloat;
import unnamed.MoneyUtils;
import unnamed.DisplayUtils2;

public class CommonArcView extends View {
    public int viewWidth;
    public int viewHeight;

    public List<IndexedFloat> segments;//圆弧段的百分比数据
    public int padding = 12;
    public Paint valuePaint;
    public Paint labelPaint;

    public Paint arcPaint;
    public RectF arcBounds;
    /**
     * labelGap, minSize, padding and strokeWidth start in dp and are replaced with pixels by
     * scaleDimens.
     */
    public int labelGap = 20;
    public int minSize = 120;
    public int strokeWidth = 12;
    public int offsetX = 0;
    public int offsetY = 0;
    public String valueText = "0.00";

    public String labelText = "合计";
    public int valueWidth = 0, extraWidth = 0, labelWidth = 0;
    public Context context;
    /**
     * 动画
     */
    public ValueAnimator animator;
    public int labelOffset = 8;
    public float progress = 0.00f;//扇形进度 从0到1

    public CommonArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setForceDarkAllowed(false);
        }
        // Kept for the dark-mode check in drawEmptyRing.
        this.context = context;
        scaleDimens();
        initPaints();
    }

    public CommonArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each segment's start angle advances by its full sweep, but only progress times that sweep is
     * drawn, so during the animation every segment grows from its own start. For shares 0.25 and
     * 0.75 at progress 0.5, the first arc starts at -90 (the top) and sweeps 45 degrees, and the
     * second starts at 0 and sweeps 135.
     */
    public final void drawSegments(Canvas canvas) {
        if (segments != null) {
            // Each segment holds its color in index and its share of the ring (0..1) in value;
            // segments follow one another clockwise.
            float startAngle = 0;
            for (IndexedFloat segment : segments) {
                // A null entry is skipped and takes up no angle.
                if (segment != null) {
                    int color = segment.index;
                    arcPaint.setColor(color);
                    float sweepAngle = segment.value * 360;
                    float drawAngle = progress * sweepAngle;
                    canvas.drawArc(arcBounds, startAngle - 90.0F, drawAngle, false, arcPaint);
                    startAngle += sweepAngle;
                }
            }
        }
    }


    /**
     * @param canvas 绘制中间文字
     */
    public final void drawCenterText(Canvas canvas) {
        // Coordinates are relative to the view center because onDraw has translated the canvas.
        // valueWidth and labelWidth are set in onDraw, with the value measured after formatting,
        // so these x values center each line.
        int valueX = -valueWidth / 2;
        int valueY = measureTextHeight(valuePaint, valueText) / 2;
        int labelHeight = measureTextHeight(labelPaint, labelText);
        // The value baseline sits at half the value text height minus 20 px, and the label
        // baseline lies the label's own height plus 10 px below it.
        int labelY = labelHeight + 10 + valueY - 20;
        canvas.drawText(formatValue(valueText), valueX, valueY - 20, valuePaint);
        int labelX = -labelWidth / 2;
        canvas.drawText(labelText, labelX, labelY, labelPaint);
    }

    public final void drawEmptyRing(Canvas canvas) {
        arcPaint.setColor(Color.parseColor("#dadada"));
        // Dark mode gets a darker grey for the empty track.
        if (DisplayUtils2.isDarkMode(context)) {
            arcPaint.setColor(Color.parseColor("#3b3b3b"));
        }
        float start = 0, sweep = 360;
        canvas.drawArc(arcBounds, start, sweep, false, arcPaint);
    }

    /**
     * Returns the height of the tight glyph bounds of the given text, not the font's line height.
     */
    public final int measureTextHeight(Paint paint, String content) {
        Rect bounds = new Rect();
        paint.getTextBounds(content, 0, content.length(), bounds);
        return bounds.height();
    }

    public final int measureTextWidth(Paint paint, String content) {
        Rect bounds = new Rect();
        paint.getTextBounds(content, 0, content.length(), bounds);
        return bounds.width();
    }

    /**
     * Null, empty, already containing 万, or non-numeric strings come back unchanged. Numbers above
     * 10000 are divided by 10000, rounded half up to two places and given the 万 suffix, so
     * "123456.789" becomes "12.35万". Smaller numbers with a decimal point go through
     * MoneyUtils.formatTwoDecimals, and whole numbers up to 10000 stay as written.
     */
    public final String formatValue(String v) {
        if (!TextUtils.isEmpty(v)) {
            if (v.contains("万")) {
                return v;
            } else if (v.matches("-?[0-9]+\\.?[0-9]*(E-?[0-9]+)?")) {
                if (Double.parseDouble(v) > 10000) {
                    BigDecimal bigDecimal = new BigDecimal(v);
                    v = bigDecimal.divide(new BigDecimal("10000")).setScale(2, RoundingMode.HALF_UP) + "万";
                } else if (v.contains(".")) {
                    v = MoneyUtils.formatTwoDecimals(v);
                }
            }
        }
        return v;
    }

    /**
     * Converts in place from dp to pixels. It runs once from the constructor, before initPaints
     * reads strokeWidth.
     */
    public final void scaleDimens() {
        labelGap = DisplayUtils2.dpToPx(getContext(), labelGap);
        minSize = DisplayUtils2.dpToPx(getContext(), minSize);
        padding = DisplayUtils2.dpToPx(getContext(), padding);
        strokeWidth = DisplayUtils2.dpToPx(getContext(), strokeWidth);
    }

    public final void initPaints() {
        valuePaint = new Paint();
        valuePaint.setStyle(Paint.Style.FILL);
        valuePaint.setColor(getContext().getResources().getColor(R.color.black));
        valuePaint.setAntiAlias(true);
        valuePaint.setTextSize(DisplayUtils2.spToPx(getContext(), 17.0F));
        valuePaint.setFakeBoldText(true);//字体加粗
        labelPaint = new Paint();
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setColor(Color.parseColor("#A5A5A5"));
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(DisplayUtils2.spToPx(getContext(), 11.0F));

        arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(Color.RED);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(strokeWidth);
    }

    /**
     * 设置中间文字和圆弧数据
     *
     * @param totalText 标签文字
     * @param value     中间显示的数值
     * @param segments  从0点顺时针
     */
    public void setData(String totalText, String value, List<IndexedFloat> segments) {
        // Replaces the texts and segments and restarts the animation, so the segments grow again.
        // No new layout is requested, so the size from the last measure stays.
        this.segments = segments;
        this.labelText = totalText;
        this.valueText = value;
        startAnimation(500);
    }

    public void startAnimation(int time) {
        // The animator is built only once, so later calls reuse the duration given on the first
        // call; start() replays it from 0.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 100f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // The animated value runs linearly from 0 to 100 and is scaled to a progress
                    // of 0 to 1.
                    float rate = (Float) valueAnimator.getAnimatedValue(); //0-100f
                    setProgress(rate / 100);
                }
            });
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(time);
        }
        animator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves the canvas origin to the view center, so the ring and texts are drawn around (0,
        // 0).
        offsetX = viewWidth / 2;
        offsetY = viewHeight / 2;
        canvas.translate(offsetX, offsetY);
        // The stroke straddles the oval's edge, so insetting by half the stroke width keeps it
        // inside the view.
        int left = -offsetX + strokeWidth / 2;
        int top = -offsetY + strokeWidth / 2;
        int right = offsetX - strokeWidth / 2;
        int bottom = offsetY - strokeWidth / 2;
        arcBounds = new RectF(left, top, right, bottom);

        // Widths are measured here, so drawCenterText and the next onMeasure both use the current
        // texts.
        labelWidth = measureTextWidth(labelPaint, labelText);
        valueWidth = measureTextWidth(valuePaint, formatValue(valueText));

        if (segments != null && segments.size() != 0) {
            // With segments present, only the exact strings "0" and "0.00" switch to the empty
            // ring.
            if ("0".equals(valueText) || "0.00".equals(valueText)) {
                drawEmptyRing(canvas);
            } else {
                drawSegments(canvas);
            }

        } else {
            drawEmptyRing(canvas);
        }
        drawCenterText(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec sizes are then overwritten. The side becomes four paddings plus the value width
        // from the last draw (0 before any draw), at least minSize, and the height equals the
        // width.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        viewWidth = padding * 4 + valueWidth + extraWidth;
        if (viewWidth < minSize) {
            viewWidth = minSize;
        }
        viewHeight = viewWidth;
        setMeasuredDimension(viewWidth, viewWidth);
    }

    /**
     * Called on each animation frame. invalidate schedules onDraw, where drawSegments reads
     * progress.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
}

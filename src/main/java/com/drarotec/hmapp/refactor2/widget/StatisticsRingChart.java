/*
 * Donut chart drawn on a Canvas. With data, coloured arcs proportional to each positive value run
 * clockwise from the top. Without data, a grey full ring is drawn. Either way, a white disc fills
 * the middle, and a title and value are drawn centred in it. Ring geometry is worked out in
 * onSizeChanged. values, colors, hasData, sweepScale and the texts are public fields, and nothing
 * in this class redraws when they are assigned.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class StatisticsRingChart extends View {

    public float radius;
    public float ringWidth;
    public float innerPadding;

    public Paint trackPaint;
    public Paint centerPaint;
    public Paint titlePaint;
    public Paint valuePaint;

    public RectF arcRect;
    public float[] values;
    public int[] colors;

    /**
     * Default centre caption; the value text starts as "0".
     */
    public String titleText = "到诊人数";
    public String valueText = "0";

    public boolean hasData = false;

    /**
     * Multiplies every arc's sweep; at 0 no arc has any length, and at 1 the arcs fill the full
     * circle.
     */
    public float sweepScale = 0f;

    public StatisticsRingChart(Context context) {
        super(context);
        // The constructors take this width in raw pixels, whereas setRingWidth converts from dp.
        ringWidth = 55;
        innerPadding = 0;
        initPaints();
    }

    public StatisticsRingChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ringWidth = 55;
        innerPadding = 0;
        initPaints();
    }

    public StatisticsRingChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringWidth = 55;
        innerPadding = 0;
        initPaints();
    }
    public final void initPaints() {
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(ringWidth);
        // The round cap also applies to each data arc, so arc ends are rounded.
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setColor(Color.WHITE);

        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(Color.parseColor("#666666"));
        titlePaint.setTextSize(spToPx(12));
        titlePaint.setTextAlign(Paint.Align.CENTER);

        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(Color.parseColor("#333333"));
        valuePaint.setTextSize(spToPx(18));
        valuePaint.setTypeface(Typeface.DEFAULT_BOLD);
        valuePaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The stroke is centred on the radius, so half the ring width plus the padding is removed
        // from each side. For example, a 400 by 300 view with width 55 and padding 0 gives (300 -
        // 55) / 2 = 122.5, and the outer edge reaches 150, which fits.
        radius = (Math.min(w, h) - (innerPadding + ringWidth / 2f) * 2) / 2f;
        float cx = w / 2f;
        float cy = h / 2f;
        // Only assigned here, so drawSegments relies on a size change having happened first.
        arcRect = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasData && values != null && colors != null && values.length > 0) {
            drawSegments(canvas);
        } else {
            drawTrack(canvas);
        }
        // Radius minus half the ring width is the inner edge of the ring; 122.5 - 27.5 = 95 in the
        // example above.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - ringWidth / 2f, centerPaint);
        drawCenterText(canvas);
    }

    public final void drawTrack(Canvas canvas) {
        trackPaint.setColor(Color.parseColor("#E0E0E0"));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, trackPaint);
    }

    public final void drawSegments(Canvas canvas) {
        float total = getTotal();
        float startAngle = -90f;
        for (int i = 0; i < values.length; i++) {
            // Values of zero or below draw nothing and do not advance the start angle.
            if (values[i] <= 0) continue;
            // Colours wrap around when there are fewer colours than values.
            trackPaint.setColor(colors[i % colors.length]);
            // With values 30 and 10 the total is 40, so the sweeps are 270 and 90 degrees. At a
            // sweepScale of 0.5 they become 135 and 45.
            float sweep = (360f * (values[i] / total)) * sweepScale;
            canvas.drawArc(arcRect, startAngle, sweep, false, trackPaint);
            startAngle += sweep;
        }
    }

    public final void drawCenterText(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        Paint.FontMetrics fm = titlePaint.getFontMetrics();
        // Text is drawn at its baseline. The title baseline is one title height above centre and
        // the value baseline one value height below centre, which stacks the two lines around the
        // middle.
        float titleY = cy - (fm.descent - fm.ascent) / 2f;
        fm = valuePaint.getFontMetrics();
        float valueY = cy + (fm.descent - fm.ascent) / 2f;
        canvas.drawText(titleText, cx, titleY, titlePaint);
        canvas.drawText(valueText, cx, valueY, valuePaint);
    }

    public final float getTotal() {
        float total = 0f;
        for (float v : values) total += v;
        // A zero total is replaced by 1 so the sweep division never divides by zero.
        return total > 0 ? total : 1f;
    }

    /**
     * The new padding feeds the radius the next time onSizeChanged runs.
     */
    public void setInnerPadding(float dp) {
        innerPadding = dpToPx(dp);
        requestLayout();
    }

    public void setRingWidth(float dp) {
        ringWidth = dpToPx(dp);
        // The paint's stroke width is updated directly, because it was set only once when the
        // paints were created.
        trackPaint.setStrokeWidth(ringWidth);
        requestLayout();
    }

    public final float dpToPx(float dp) {
        return applyDensity(dp, getResources().getDisplayMetrics().density);
    }

    public final float spToPx(float sp) {
        return applyDensity(sp, getResources().getDisplayMetrics().scaledDensity);
    }

    public final float applyDensity(float value, float density) {
        // Adds half a pixel without truncating, so the result is a float; for example, 12sp at
        // scaled density 2 gives 24.5.
        return density * value + 0.5f;
    }

}

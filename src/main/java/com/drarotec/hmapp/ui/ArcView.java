/*
 * Draws an animated three-slice ring chart whose slices are each value's share of a total, with a
 * leader-line label per slice and the total in the middle. setData parses the three strings, fixes
 * each slice's ratio and label text, then starts an animator that drives progress from 0 to 360
 * through setP. Every frame redraws the arcs scaled by progress; labels and centre text appear
 * only once progress equals 360. One Paint, Path and pair of Rects are shared and reconfigured by
 * each draw method, so each method sets the style, colour and size it needs before drawing.
 */
package com.drarotec.hmapp.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.drarotec.hmapp.R;

import java.text.NumberFormat;
import java.util.Locale;

public class ArcView extends View {
    public String centerValue;
    public int secondColor = Color.parseColor("#5D76B9");
    public int firstColor = Color.parseColor("#4DBEBA");
    public int thirdColor = Color.parseColor("#7F7DBC");

    public String firstAmountLabel = "成交额:";
    public String firstRateLabel = "成交率:";
    public String secondAmountLabel = "成交额:";
    public String secondRateLabel = "成交率:";
    public String thirdAmountLabel = "成交率:";
    public String thirdRateLabel = "成交率:";
    public String totalLabel = "总营收额(万)";

    public Rect titleBounds = new Rect();
    public Rect subtitleBounds = new Rect();
    /**
     * Fractions of the total set by setData; the three normally add up to 1 so the finished ring
     * closes.
     */
    public float firstRatio;
    public float secondRatio;
    public float thirdRatio;
    /**
     * Square bounds centred on the origin after the canvas is translated to the view's centre;
     * radius is the middle of the stroke, which spreads strokeWidth/2 on each side.
     */
    public RectF arcBounds = new RectF();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path path = new Path();
    public float radius = getContext().getResources().getDimension(R.dimen.dp_62);
    public float strokeWidth = getContext().getResources().getDimension(R.dimen.dp_18);
    /**
     * Current sweep of each slice in degrees, recomputed on every drawArcs call and then read by
     * drawLabels for slice midpoints.
     */
    public float firstSweep;
    public float secondSweep;
    public float thirdSweep;

    public ArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Animated from 0 to 360 and used as a scale in degrees, so at 360 a ratio of 0.25 becomes a
     * 90-degree slice.
     */
    public float progress;

    /**
     * Slices are drawn end to end from angle 0 (three o'clock), clockwise: the second starts where
     * the first ends and the third after both. With ratios 0.5, 0.3, 0.2 at full progress the arcs
     * cover 0–180, 180–288 and 288–360.
     */
    public final void drawArcs(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.save();
        canvas.translate(getWidth() / 2, getHeight() / 2);
        arcBounds.set(-radius, -radius, radius, radius);
        firstSweep = firstRatio * progress;
        paint.setColor(firstColor);
        canvas.drawArc(arcBounds, 0, firstSweep, false, paint);
        paint.setColor(secondColor);
        secondSweep = secondRatio * progress;
        canvas.drawArc(arcBounds, firstSweep, secondSweep, false, paint);
        thirdSweep = thirdRatio * progress;
        paint.setColor(thirdColor);
        canvas.drawArc(arcBounds, firstSweep + secondSweep, thirdSweep, false, paint);
        canvas.restore();
    }

    /**
     * Draws a leader line from the middle of a slice and two lines of text beside it.
     *
     * @param textPosition 1 moves the label up, 2 moves it down, any other value keeps it level
     */
    public final void drawLabel(Canvas canvas, int labelColor, float angle, String label1, String label2, int textPosition) {
        float r = getContext().getResources().getDimension(R.dimen.dp_10);
        float r2 = getContext().getResources().getDimension(R.dimen.dp_30);
        float offsetY = getContext().getResources().getDimension(R.dimen.dp_2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(labelColor);
        // The leader line starts at the outer edge of the ring rather than its middle, and this
        // local radius hides the field.
        float radius = this.radius + (strokeWidth / 2);
        canvas.save();
        canvas.translate(getWidth() / 2, getHeight() / 2);
        float startX = (float) (radius * Math.cos(Math.toRadians(angle)));
        float startY = (float) (radius * Math.sin(Math.toRadians(angle)));
        float endX = (float) ((radius + r) * Math.cos(Math.toRadians(angle)));
        float endY = 0;
        if (textPosition == 2) {
            endY = (float) ((radius + r) * Math.sin(Math.toRadians(angle)) + r2);
        } else if (textPosition == 1) {
            endY = (float) ((radius + r) * Math.sin(Math.toRadians(angle)) - r2);
        } else {
            endY = (float) ((radius + r) * Math.sin(Math.toRadians(angle)));
        }
        path.reset();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        float startTitleX = 0;
        float startSubTitleX = 0;
        paint.setTextSize(r);
        paint.getTextBounds(label1, 0, label1.length(), titleBounds);
        paint.getTextBounds(label2, 0, label2.length(), subtitleBounds);
        // Slices on the right half get their line run to the right edge less r with text
        // right-aligned there; slices on the left run to the left edge with text starting at r.
        if (startX >= 0) {
            path.lineTo(getWidth() / 2 - r, endY);
            startTitleX = getWidth() / 2 - titleBounds.width() - r;
            startSubTitleX = getWidth() / 2 - subtitleBounds.width() - r;
        } else {
            path.lineTo(-getWidth() / 2 + r, endY);
            startTitleX = -getWidth() / 2 + r;
            startSubTitleX = -getWidth() / 2 + r;
        }
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        // The first text sits just above the horizontal part of the line and the second just below
        // it, offset by the first text's height.
        canvas.drawText(label1, startTitleX, endY - 2 * offsetY, paint);
        canvas.drawText(label2, startSubTitleX, endY + titleBounds.height() + offsetY, paint);
        canvas.restore();
    }

    /**
     * Only the first matching pair in this order is spread; the others keep their level. Because
     * this runs at full progress, 36 degrees means the two ratios together are under 0.1, e.g.
     * first 0.04 and third 0.05 put the first label up, the second level and the third down.
     */
    public final void drawLabels(Canvas canvas) {
        // When two slices together sweep less than 36 degrees, their labels are moved apart vertically
        if (firstSweep + thirdSweep < 36) {
            drawLabel(canvas, firstColor, firstSweep / 2, firstAmountLabel, firstRateLabel, 1);
            drawLabel(canvas, secondColor, firstSweep + secondSweep / 2, secondAmountLabel, secondRateLabel, 3);
            drawLabel(canvas, thirdColor, firstSweep + secondSweep + thirdSweep / 2, thirdAmountLabel, thirdRateLabel, 2);
        } else if (secondSweep + thirdSweep < 36) {
            drawLabel(canvas, firstColor, firstSweep / 2, firstAmountLabel, firstRateLabel, 3);
            drawLabel(canvas, secondColor, firstSweep + secondSweep / 2, secondAmountLabel, secondRateLabel, 1);
            drawLabel(canvas, thirdColor, firstSweep + secondSweep + thirdSweep / 2, thirdAmountLabel, thirdRateLabel, 2);
        } else if (secondSweep + firstSweep < 36) {
            drawLabel(canvas, firstColor, firstSweep / 2, firstAmountLabel, firstRateLabel, 1);
            drawLabel(canvas, secondColor, firstSweep + secondSweep / 2, secondAmountLabel, secondRateLabel, 2);
            drawLabel(canvas, thirdColor, firstSweep + secondSweep + thirdSweep / 2, thirdAmountLabel, thirdRateLabel, 3);
        } else {
            drawLabel(canvas, firstColor, firstSweep / 2, firstAmountLabel, firstRateLabel, 3);
            drawLabel(canvas, secondColor, firstSweep + secondSweep / 2, secondAmountLabel, secondRateLabel, 3);
            drawLabel(canvas, thirdColor, firstSweep + secondSweep + thirdSweep / 2, thirdAmountLabel, thirdRateLabel, 3);
        }
    }

    /**
     * The value is drawn above the centre and the smaller caption below it; nothing is drawn while
     * centerValue is null or empty, as before setData.
     */
    public final void drawCenterText(Canvas canvas) {
        float whiteTextSize = getContext().getResources().getDimension(R.dimen.dp_14);
        float greyTextSize = getContext().getResources().getDimension(R.dimen.dp_10);
        paint.setTextSize(whiteTextSize);
        paint.setColor(Color.parseColor("#3d4351"));
        paint.setTextSkewX(-0.2f);
        if (!TextUtils.isEmpty(centerValue)) {
            paint.getTextBounds(centerValue, 0, centerValue.length(), titleBounds);
            canvas.save();
            canvas.translate(getWidth() / 2, getHeight() / 2);
            canvas.drawText(centerValue, -titleBounds.width() / 2, -titleBounds.height() / 2, paint);
            paint.setTextSize(greyTextSize);
            paint.setColor(Color.parseColor("#8c92a9"));
            paint.getTextBounds(totalLabel, 0, totalLabel.length(), titleBounds);
            canvas.drawText(totalLabel, -titleBounds.width() / 2, titleBounds.height(), paint);
            canvas.restore();
        }
    }

    /**
     * Uses the default locale's percent format, which multiplies by 100, so 0.25 becomes 25%.
     */
    public String formatPercent(float value) {
        NumberFormat numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(0);
        return numberFormat.format(value);
    }

    /**
     * Text that is not a number gives 0 instead of an exception; a null argument still throws
     * NullPointerException from Float.parseFloat.
     */
    public final Float parseFloatOrZero(String value) {
        float n = 0;//把初始化变量n写在try块前面，调用n之前确保n被赋值了，不论是否会出错。
        try {
            n = Float.parseFloat(value);
        } catch (NumberFormatException e) {
        }
        return n;
    }

    /**
     * Formats with the default locale, so the decimal separator may be a comma.
     */
    public final String formatTwoDecimals(float value) {
        return String.format("%.2f", value);
    }

    /**
     * ObjectAnimator finds setP by the property name "p", so renaming that setter stops the
     * animation; each step invalidates the view and the last one sets exactly 360, which lets
     * onDraw show labels.
     */
    public void startAnimation() {
        ObjectAnimator.ofFloat(this, "p", 0, 360).setDuration(1600).start();
    }

    /**
     * Example: total "100", second "20", first "30" give ratios 0.3, 0.2 and 0.5, a remainder of
     * 50.00 and labels 30%, 20%, 50%.
     */
    public void setData(String total, String second, String first) {
        float secondValue = parseFloatOrZero(second);
        float firstValue = parseFloatOrZero(first);
        /**
         * 把总营收放中间
         */
        centerValue = formatTwoDecimals(parseFloatOrZero(total));
        // The remainder comes from the total rounded to two places, formatted with Locale.US so
        // the dot separator parses back in any locale.
        float thirdValue = parseFloatOrZero(String.format(Locale.US, "%.2f", parseFloatOrZero(total))) - firstValue - secondValue;
        float totalValue = parseFloatOrZero(total);
        // A zero or unparseable total would divide by zero, so the ring falls back to three
        // near-equal slices.
        if (totalValue == 0) {
            firstRatio = 0.34f;
            secondRatio = 0.33f;
            thirdRatio = 0.33f;
        } else {
            firstRatio = firstValue / totalValue;
            secondRatio = secondValue / totalValue;
            thirdRatio = 1 - firstRatio - secondRatio;
        }
        firstAmountLabel = "成交额:" + first + "万";
        firstRateLabel = "成交率:" + formatPercent(firstRatio);
        secondAmountLabel = "成交额:" + second + "万";
        secondRateLabel = "成交率:" + formatPercent(secondRatio);
        thirdAmountLabel = "成交额:" + formatTwoDecimals(thirdValue) + "万";
        thirdRateLabel = "成交率:" + formatPercent(thirdRatio);
        startAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawArcs(canvas);
        if (progress == 360) {
            drawLabels(canvas);
            drawCenterText(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int width1 = MeasureSpec.getSize(widthMeasureSpec);
        int height1 = MeasureSpec.getSize(heightMeasureSpec);
        // Width always follows the parent's spec size; only an UNSPECIFIED height spec is replaced
        // by a value built from radius * 3 + strokeWidth, and any other mode takes the spec's
        // size.
        setMeasuredDimension(width1, modeHeight == MeasureSpec.UNSPECIFIED ? MeasureSpec.makeMeasureSpec((int) (radius * 3 + strokeWidth), MeasureSpec.EXACTLY) : height1);
    }

    /**
     * Setter targeted by the animator in startAnimation; the name and public access must match the
     * property name "p".
     */
    public void setP(float p) {
        this.progress = p;
        invalidate();
    }
}

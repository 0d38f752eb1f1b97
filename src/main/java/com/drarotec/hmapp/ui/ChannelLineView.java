/*
 * Draws a line chart of values against date labels, with an eight-step y scale, grid lines, and a
 * tooltip for a tapped point. setData copies the series, derives the scale from a step, and starts
 * an animator that drives setP, which raises every point from the baseline to its value. onDraw
 * calls drawAxes first because it computes pointSpacing, which drawSeries, drawSelection and
 * onTouchEvent all read. The methods share one Paint, Path and Rect, so each one sets the paint
 * state it needs. A tap inside the plot sets selectedIndex, and the next draw adds a dashed marker
 * and a tooltip.
 */
package com.drarotec.hmapp.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.drarotec.hmapp.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ChannelLineView extends View {
    public int lineColor = Color.parseColor("#53BDB9");
    public int altColor = Color.parseColor("#5F78BA");
    public int axisTextColor = Color.parseColor("#a5a5a5");
    public int gridColor = Color.parseColor("#dbdbdb");
    public int backgroundColor = Color.parseColor("#ffffff");
    public float labelTextSize;
    public Rect textBounds = new Rect();
    public final float margin ;
    public float rowHeight;
    /**
     * Axis labels from the top row to the bottom; setData replaces them with multiples of its
     * step.
     */
    public String[] yLabels = new String[]{"70", "60", "50", "40", "30", "20", "10", "0"};
    public float pointRadius;
    public float pointSpacing;
    public float leftOffset;
    public float chartLeft;
    public final float bottomMargin;
    public List<Float> values = new ArrayList<>();
    public List<String> dates = new ArrayList<>();
    public float yAxisWidth;
    public String unitLabel = "单位:  万";
    /**
     * One-based index of the tapped point, matching dates.get(i - 1) in drawTooltip; -1 means
     * nothing is selected.
     */
    public int selectedIndex = -1;
    /**
     * Value drawn at the top grid line; setData sets it to seven steps.
     */
    public float maxValue = 1;
    public RectF bubbleRect = new RectF();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path path = new Path();
    public RectF tempRect = new RectF();
    /**
     * Animation progress from 0 to 1, multiplied into every point height.
     */
    public float animFraction;
    public Paint dashedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ChannelLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Dash pattern of 10 px on and 5 px off, drawn with a phase of 1.
        float[] intervals = new float[] { 10.0f, 5.0f, 10.0f, 5.0f};
        DashPathEffect effects = new DashPathEffect(intervals, 1);
        dashedPaint.setStyle(Paint.Style.STROKE);
        dashedPaint.setStrokeWidth(1);
        dashedPaint.setColor(Color.parseColor("#e1e1e1"));
        dashedPaint.setPathEffect(effects);
        labelTextSize = getContext().getResources().getDimension(R.dimen.dp_10);
        margin = getContext().getResources().getDimension(R.dimen.dp_4);
        rowHeight = getContext().getResources().getDimension(R.dimen.dp_25);
        pointRadius = getContext().getResources().getDimension(R.dimen.dp_2);
        leftOffset = getContext().getResources().getDimension(R.dimen.dp_6);
        chartLeft = getContext().getResources().getDimension(R.dimen.dp_23);
        bottomMargin = getContext().getResources().getDimension(R.dimen.dp_28);
        yAxisWidth = getContext().getResources().getDimension(R.dimen.dp_8);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.setForceDarkAllowed(false);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawAxes(canvas);
        drawSeries(canvas);
        if (selectedIndex != -1) {
            drawSelection(canvas);
        }
    }

    public final void drawSeries(Canvas canvas) {
        drawPoints(canvas, values, lineColor);
    }

    /**
     * Draws a vertical dashed line through the selected point, spanning the seven rows, with the
     * tooltip at its top. It uses the same translated frame as drawPoints.
     */
    public final void drawSelection(Canvas canvas) {
        float top = getContext().getResources().getDimension(R.dimen.dp_45);
        canvas.save();
        canvas.translate(chartLeft, top);
        // Same x as point selectedIndex - 1 in drawPoints, which places point i at pointSpacing
        // times (i + 1).
        float x = pointSpacing * selectedIndex - leftOffset;
        path.reset();
        path.moveTo(x, 0);
        path.lineTo(x, rowHeight * (yLabels.length - 1));
        canvas.drawPath(path, dashedPaint);
        drawTooltip(canvas, x, selectedIndex);
        canvas.restore();
    }

    /**
     * Draws each point as a ring joined to its predecessor by a stroke, then fills a white centre
     * into every ring so the line does not show through.
     */
    public final void drawPoints(Canvas canvas, List<Float> values, int color) {
        float paddingLeft = getContext().getResources().getDimension(R.dimen.dp_45);
        float size = getContext().getResources().getDimension(R.dimen.dp_1);
        canvas.save();
        canvas.translate(chartLeft, paddingLeft);
        float maxY = rowHeight * (yLabels.length - 1); // y max, data bound

        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size * 2);

        // draw line chart
        for (int i = 0; i < values.size(); i++) {
            // Example: maxValue 8.7 and a value of 4.35 at full animation give maxY / 2, halfway
            // down; animFraction 0 puts every point on the bottom line.
            float y = maxY - values.get(i) * animFraction / maxValue * maxY;
            float x = pointSpacing * (i + 1) - leftOffset;
            path.reset();
            path.addCircle(x, y, pointRadius, Path.Direction.CW);
            // The first point has no predecessor, so only its ring is drawn.
            if (i > 0) {
                float pre = maxY - values.get(i - 1) * animFraction / maxValue * maxY;
                float startX = pointSpacing * i - leftOffset;
                path.moveTo(startX, pre);
                path.lineTo(x, y);
            }
            canvas.drawPath(path, paint);
        }

        // draw point centers
        paint.setColor(Color.parseColor("#ffffff"));
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < values.size(); i++) {
            float y = maxY - values.get(i) * animFraction / maxValue * maxY;
            float prex = (i + 1) * pointSpacing - leftOffset;
            canvas.drawCircle(prex, y, size * 3 / 2, paint);
        }
        canvas.restore();
    }

    /**
     * Builds a dark rounded box with a curved pointer joining it to the marker line, then writes
     * the date and value of point i - 1 inside it.
     */
    public final void drawTooltip(Canvas canvas, float x, int i) {
        float padding = getContext().getResources().getDimension(R.dimen.dp_8);
        float leftOffset = getContext().getResources().getDimension(R.dimen.dp_3);
        float width = getContext().getResources().getDimension(R.dimen.dp_78);
        float height = getContext().getResources().getDimension(R.dimen.dp_54);
        getContext().getResources().getDimension(R.dimen.dp_4);
        float valueTextSize = getContext().getResources().getDimension(R.dimen.dp_15);

        float start = 0;
        float end = 0;
        path.reset();

        // The last three points flip the box to the left of the line. With 14 values, indices 12
        // to 14 open leftwards and the rest open to the right.
        if (i > values.size() - 3) {
            end = x - padding;
            start = end - width;

            path.moveTo(x, 0);
            path.quadTo(x - padding / 2, padding / 2, end - leftOffset, padding * 2);
            path.lineTo(end - leftOffset, 0);

        } else {
            start = x + padding;
            end = start + width;

            path.moveTo(x, 0);
            path.quadTo(x + padding / 2, padding / 2, start + leftOffset, padding * 2);
            path.lineTo(start + leftOffset, 0);
        }
        // The box is drawn filled because drawPoints last left the shared paint in FILL style.
        bubbleRect.set(start, 0, end, height);
        paint.setColor(Color.parseColor("#3F3F3F"));
        canvas.drawRoundRect(bubbleRect, leftOffset, leftOffset, paint);
        path.close();
        canvas.drawPath(path, paint);

        if (dates.isEmpty() || dates.size() < 1) {
            return;
        }
        String date = dates.get(i - 1);
        paint.getTextBounds(date, 0, date.length(), textBounds);
        // The CENTER alignment stays on the shared paint; drawAxes sets it back to LEFT at the
        // start of each frame.
        paint.setTextSize(this.labelTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#888888"));
        if (dates.isEmpty() || values.isEmpty()) {
            return;
        }
        // The date line's baseline sits at twice its text height. The value line sits below it by
        // the value text height plus padding, and both are centred horizontally in the box.
        date = dates.get(i - 1) + "日";
        paint.getTextBounds(date, 0, date.length(), textBounds);
        float first = textBounds.height() * 2;
        canvas.drawText(date, start + bubbleRect.width() / 2, first, paint);
        date = values.get(i - 1) + "万";

        paint.setTextSize(valueTextSize);
        paint.getTextBounds(date, 0, date.length(), textBounds);
        paint.setColor(Color.parseColor("#FFC061"));
        canvas.drawText(date, start + bubbleRect.width() / 2, first + textBounds.height() + padding, paint);
    }

    /**
     * draw grid lines and indicators.
     *
     * @param canvas canvas.
     */
    public final void drawAxes(Canvas canvas) {
        float rightMargin = getContext().getResources().getDimension(R.dimen.dp_25);
        float paddingLeft = getContext().getResources().getDimension(R.dimen.dp_15);
        float marginBottom = getContext().getResources().getDimension(R.dimen.dp_4);
        float unitLabelTextSize=getContext().getResources().getDimension(R.dimen.dp_11);
        canvas.save();
        // Translations accumulate: the unit label sits one labelTextSize down, the row labels
        // start a further labelTextSize lower, and each row moves down by rowHeight before it is
        // drawn.
        canvas.translate(paddingLeft, labelTextSize);
        // unit
        paint.setTextSize(unitLabelTextSize);
        paint.getTextBounds(unitLabel, 0, unitLabel.length(), textBounds);
        paint.setColor(axisTextColor);
        // Reset here every frame because drawTooltip leaves the shared paint centre-aligned.
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(unitLabel, 0,textBounds.height(), paint);

        // indicators
        paint.setTextSize(yAxisWidth);
        canvas.translate(0, labelTextSize);
        for (int i = 0; i < yLabels.length; i++) {
            String text = yLabels[i];
            canvas.translate(0, rowHeight);
            paint.getTextBounds(text, 0, text.length(), textBounds);
            paint.setColor(axisTextColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(text, -textBounds.width() / 2, textBounds.height() / 2, paint);
            // grid line
            paint.setColor(gridColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            canvas.drawLine(yAxisWidth*2, 0, getWidth() - rightMargin, 0, paint); //*2,距左边距离
        }
        // draw date labels
        canvas.translate(0, marginBottom); //底部
        // Divides the plot width into fourteen equal slots. drawSeries, drawSelection and
        // onTouchEvent also read this value, so drawAxes must run before them. Example: width
        // 1080, rightMargin 75 and yAxisWidth 24 give about 70.07 per slot.
        pointSpacing = (getWidth() - rightMargin - yAxisWidth ) / 14;
        for (int i = 0; i < dates.size(); i++) {
            String text = dates.get(i);
            paint.getTextBounds(text, 0, text.length(), textBounds);
            paint.setColor(axisTextColor);
            paint.setStyle(Paint.Style.FILL);
            // Date i is centred on slot i + 1, below the last grid line.
            canvas.drawText(text, pointSpacing * (i + 1) - textBounds.width() / 2,textBounds.height()*1.5f,paint);
        }
        canvas.restore();
    }

    /**
     * Rounds the float's exact binary value to one decimal, with exact halves rounding down. So
     * 8.75 becomes 8.7, and 0.35f, which is stored just below 0.35, becomes 0.3.
     */
    public final float roundOneDecimal(float value) {
        BigDecimal bigDecimal = new BigDecimal(value);
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_DOWN).floatValue();
    }

    /**
     * Animates the "p" property from 0 to 1 over 1600 ms; the animator resolves that name to setP.
     */
    public void startAnimation() {
        ObjectAnimator.ofFloat(this, "p", 0f, 1f).setDuration(1600).start();
    }

    /**
     * Does nothing when either list is empty. Otherwise it replaces the series, clears the
     * selection and restarts the animation.
     */
    public void setData(float xtep,
                        List<Float> values,
                        List<String> dates) {
        if (values.isEmpty() || dates.isEmpty()) {
            return;
        }
        String[] yLabels = new String[8];
        // Example: a step of 1.25 gives a max of 8.7 and labels 8.7, 7.5, 6.2, 5.0, 3.7, 2.5, 1.2,
        // 0, because exact halves round down.
        maxValue = roundOneDecimal(7 * xtep);
        yLabels[0] = String.valueOf(roundOneDecimal(7 * xtep));
        yLabels[1] = String.valueOf(roundOneDecimal(6 * xtep));
        yLabels[2] = String.valueOf(roundOneDecimal(5 * xtep));
        yLabels[3] = String.valueOf(roundOneDecimal(4 * xtep));
        yLabels[4] = String.valueOf(roundOneDecimal(3 * xtep));
        yLabels[5] = String.valueOf(roundOneDecimal(2 * xtep));
        yLabels[6] = String.valueOf(roundOneDecimal(1 * xtep));
        yLabels[7] = String.valueOf(0);
        this.yLabels = yLabels;

        // Copies the elements into the view's own lists, so later additions or removals in the
        // caller's lists do not reach the chart.
        this.values.clear();
        this.values.addAll(values);

        this.dates.clear();
        this.dates.addAll(dates);
        selectedIndex = -1;
        startAnimation();
    }

    /**
     * Called by the animator on each frame; the redraw applies the new fraction.
     */
    public void setP(float p) {
        animFraction = p;
        invalidate();
    }

    /**
     * Handles only ACTION_DOWN, which selects the point under the finger or clears the selection;
     * other actions go to the superclass.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float paddingLeft = getContext().getResources().getDimension(R.dimen.dp_26);
        float paddingTop = getContext().getResources().getDimension(R.dimen.dp_60);
        float maxY = rowHeight * 7 + paddingTop + leftOffset;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();

                // A tap counts only when the two slot indices differ by exactly one. Example: with
                // spacing 60, yAxisWidth 16 and dp_26 as 52, x 100 gives 1 and 0 and selects point
                // 1, while x 70 gives 0 and 0 and clears the selection.
                int index1 = (int) ((x - yAxisWidth) / pointSpacing);//所在坐标
                int index2 = (int) ((x - paddingLeft) / pointSpacing);//换算坐标

                // The vertical band runs from dp_60 down seven rows plus leftOffset; taps outside
                // it clear the selection.
                if (y > paddingTop && y < maxY) {
                    // The index must also fit within both lists, since drawTooltip reads element
                    // index1 - 1 from each.
                    if (index1 == index2 + 1 && index1 <= values.size() && index1 <= dates.size()) {
                        selectedIndex = index1;
                    } else {
                        selectedIndex = -1;
                    }
                } else {
                    selectedIndex = -1;
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}

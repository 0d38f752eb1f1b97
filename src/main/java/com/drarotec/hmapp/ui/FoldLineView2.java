/*
 * Draws a twelve-month line chart comparing this year's values with last year's, with an
 * eight-label grid, an entry animation and a tap-to-select tooltip. setData rescales the y labels,
 * copies both series and animates progress from 0 to 1 through setP, which redraws on each frame.
 * onDraw paints the axes first, because drawAxes computes columnWidth from the view width. It then
 * paints both series, and finally the dashed selection line and tooltip when onTouchEvent has
 * stored a selectedIndex. All drawing shares one Paint and one Path, so each step sets the colour,
 * style and text size it needs, and the tooltip inherits the fill style the series pass leaves
 * behind.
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FoldLineView2 extends View {
    public float topPadding;
    public final float labelPadding;
    public float rowHeight;
    public int currentColor = Color.parseColor("#53BDB9");
    public int lastYearColor = Color.parseColor("#5F78BA");
    public int axisTextColor = Color.parseColor("#a5a5a5");
    public int gridColor = Color.parseColor("#dbdbdb");
    public int labelTextColor = Color.parseColor("#ffffff");
    public String lastYearLabel = "去年同比";
    public String yearLabel = "2019年";
    public Rect textBounds = new Rect();
    public String[] yLabels = new String[]{"70", "60", "50", "40", "30", "20", "10", "0"};
    public String[] monthLabels = new String[]{"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};
    public List<Float> currentValues = new ArrayList<>();
    public List<Float> lastYearValues = new ArrayList<>();
    public String unitLabel = "单位:  万";
    /**
     * Horizontal spacing between months; zero until drawAxes has run once, and recomputed on every
     * draw from the current width.
     */
    public float columnWidth;
    public float dotRadius;
    /**
     * Animation fraction from 0 to 1 that scales every plotted value, so the points rise from the
     * baseline; written through setP.
     */
    public float progress;
    public float leftOffset;
    public float chartLeft;
    public float yAxisWidth;
    public final float bottomMargin;
    /**
     * -1 when nothing is selected; otherwise a 1-based month, since drawSelection puts the line at
     * column selectedIndex and the tooltip reads list entry selectedIndex - 1.
     */
    public int selectedIndex = -1;
    /**
     * Value that maps to the top grid line; setData makes it seven times the step, matching the
     * seven gaps between the eight y labels.
     */
    public int maxUnit = 1;
    public RectF tooltipRect = new RectF();

    public FoldLineView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Path path = new Path();

    public RectF bounds = new RectF();

    /**
     * Last year's series is drawn first so the current series lies on top where the two cross.
     */
    public final void drawLines(Canvas canvas) {
        drawSeries(canvas, lastYearValues, lastYearColor);
        drawSeries(canvas, currentValues, currentColor);
    }

    public Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final void drawSelection(Canvas canvas) {
        float offset = getContext().getResources().getDimension(R.dimen.dp_45);
        canvas.save();
        canvas.translate(chartLeft, offset);
        // Same translation and x formula that drawSeries uses for point selectedIndex - 1, so the
        // dashed line passes through that month's dots.
        float x = columnWidth * selectedIndex - leftOffset;

        path.reset();
        path.moveTo(x, 0);
        // Runs from the top grid line to the bottom one: seven rows for eight labels.
        path.lineTo(x, rowHeight * (yLabels.length - 1));
        canvas.drawPath(path, dashPaint);

        // The tooltip needs both series; with either one empty, only the dashed line appears.
        if (lastYearValues != null && lastYearValues.size() > 0 && currentValues != null && currentValues.size() > 0) {
            drawTooltip(canvas, x, selectedIndex);
        }
        canvas.restore();
    }

    /**
     * 画折线图
     */
    public final void drawSeries(Canvas canvas, List<Float> values, int color) {
        // The 45dp shift lines up y = 0 with the top grid line, which drawAxes places at two 10dp
        // topPadding steps plus one 25dp row.
        float offset = getContext().getResources().getDimension(R.dimen.dp_45);
        float fontlineDP = getContext().getResources().getDimension(R.dimen.dp_1);
        canvas.save();
        canvas.translate(chartLeft, offset);
        float by = rowHeight * (yLabels.length - 1);
        float animPro = progress;
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(fontlineDP * 2);
        for (int i = 0; i < values.size(); i++) {
            float v = values.get(i);
            // Linear map from value to height within by, scaled by progress. Example: maxUnit 70,
            // v 35 and progress 1 give y = by / 2; at progress 0 every point sits on the bottom
            // line.
            float y = by - v * animPro / maxUnit * by;
            // Point i sits at column i + 1, matching month label i in drawAxes.
            float x = columnWidth * (i + 1) - leftOffset;
            // Each pass strokes this point's ring and, from the second point on, the segment from
            // the previous point, rebuilding both from the values rather than keeping a running
            // path.
            path.reset();
            path.addCircle(x, y, dotRadius, Path.Direction.CW);
            if (i > 0) {
                float pv = values.get(i - 1);
                float py = by - pv * animPro / maxUnit * by;
                float px = columnWidth * i - leftOffset;
                path.moveTo(px, py);
                path.lineTo(x, y);
            }
            canvas.drawPath(path, paint);
        }
        // A second pass fills small white discs over every ring after all segments are drawn, so
        // no line shows through the dot centres. It also leaves the shared paint in FILL style,
        // and drawTooltip draws its box with whatever style is left.
        paint.setColor(Color.parseColor("#ffffff"));
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < values.size(); i++) {
            float v = values.get(i);
            float y = by - v * animPro / maxUnit * by;
            float x = columnWidth * (i + 1) - leftOffset;
            canvas.drawCircle(x, y, fontlineDP * 3 / 2, paint);
        }
        canvas.restore();
    }

    /**
     * Draws a dark rounded box beside the selection line with a pointer curving into it, then the
     * month name and both values for list position index - 1. It runs inside drawSelection's
     * translation, so y = 0 is the top grid line.
     */
    public final void drawTooltip(Canvas canvas, float x, int index) {
        float arrowOffset = getContext().getResources().getDimension(R.dimen.dp_8);
        float radius = getContext().getResources().getDimension(R.dimen.dp_3);
        float tooltipWidth = getContext().getResources().getDimension(R.dimen.dp_78);
        float tooltipHeight = getContext().getResources().getDimension(R.dimen.dp_54);
        float textPadding = getContext().getResources().getDimension(R.dimen.dp_4);


        float left;
        float rightBound;
        float right;
        // Near the right edge the tooltip opens to the left of the selection line
        if (index > lastYearValues.size() - 3) {
            right = x - arrowOffset;
            left = right - tooltipWidth;
            rightBound = x;
            path.reset();
            path.moveTo(rightBound, 0);
            // The pointer starts on the selection line at the top and curves down to the box edge
            // just inside its corner radius; close() later joins it back along the top.
            path.quadTo(rightBound - arrowOffset / 2, arrowOffset / 2, right - radius, arrowOffset * 2);
            path.lineTo(right - radius, 0);
        } else {
            left = x + arrowOffset;
            right = left + tooltipWidth;
            rightBound = x;
            path.reset();
            path.moveTo(rightBound, 0);
            path.quadTo(rightBound + arrowOffset / 2, arrowOffset / 2, left + radius, arrowOffset * 2);
            path.lineTo(left + radius, 0);
        }
        tooltipRect.set(left, 0, right, tooltipHeight);
        paint.setColor(Color.parseColor("#3F3F3F"));
        canvas.drawRoundRect(tooltipRect, radius, radius, paint);
        path.close();
        canvas.drawPath(path, paint);
        // getTextBounds measures with the text size drawAxes left on the shared paint, before the
        // size is switched to topPadding below; all row spacing in the box is derived from this
        // measurement.
        String label = monthLabels[index - 1];
        paint.getTextBounds(label, 0, label.length(), textBounds);

        float x1 = left + radius * 2;
        float y1 = labelPadding + radius + textBounds.height() / 2;
        paint.setTextSize(topPadding);
        paint.setColor(currentColor);
        // Coloured marker dot to the left of the month name.
        canvas.drawCircle(x1, y1, radius, paint);
        x1 = left + radius * 4;
        y1 = labelPadding + radius + textBounds.height();
        paint.setColor(labelTextColor);


        canvas.drawText(label, x1, y1, paint);
        // If either list is shorter than index, only the month name is drawn.
        if (lastYearValues.size() < index || currentValues.size() < index) return;
        String left2 = "去年: " + lastYearValues.get(index - 1);
        String text2 = "今年: " + currentValues.get(index - 1);

        paint.setColor(lastYearColor);
        // Rows are stacked by text height plus radius and textPadding: the second row sits one
        // step below the month name, the third two steps.
        canvas.drawText(left2, x1, y1 + textBounds.height() + radius + textPadding, paint);

        paint.setColor(currentColor);
        y1 += textBounds.height() * 2 + radius * 2 + textPadding * 2;
        canvas.drawText(text2, x1, y1, paint);
    }

    /**
     * Draws the unit label, eight y labels each with a grid line, and the twelve month labels. It
     * sets columnWidth as a side effect, so it must run before anything that reads columnWidth.
     */
    public final void drawAxes(Canvas canvas) {
        float offset = getContext().getResources().getDimension(R.dimen.dp_25);
        float industry = getContext().getResources().getDimension(R.dimen.dp_15);
        float marginBottom = getContext().getResources().getDimension(R.dimen.dp_4);
        float xTvSize = getContext().getResources().getDimension(R.dimen.dp_11);
        canvas.save();
        canvas.translate(industry, topPadding);
        paint.setTextSize(xTvSize);
        paint.getTextBounds(unitLabel, 0, unitLabel.length(), textBounds);
        paint.setColor(axisTextColor);
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(unitLabel, 0, textBounds.height(), paint);
        paint.setTextSize(yAxisWidth);
        // After this second topPadding shift, the loop's first rowHeight step puts the top grid
        // line at 10 + 10 + 25 = 45dp, the same origin drawSeries uses.
        canvas.translate(0, topPadding);
        for (int i = 0; i < yLabels.length; i++) {
            String lbl = yLabels[i];
            // The translation accumulates over the loop, so label i and its line sit i rows below
            // the first.
            canvas.translate(0, rowHeight);
            paint.getTextBounds(lbl, 0, lbl.length(), textBounds);
            paint.setColor(axisTextColor);
            paint.setStyle(Paint.Style.FILL);
            // The label is centred horizontally on x = 0 and vertically on its grid line.
            canvas.drawText(lbl, -textBounds.width() / 2, textBounds.height() / 2, paint);

            paint.setColor(gridColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            canvas.drawLine(yAxisWidth * 2, 0, getWidth() - offset, 0, paint);
        }

        // Month labels go just below the last grid line, because the translation is not reset
        // after the loop.
        canvas.translate(0, marginBottom);
        // Splits the width left after the 25dp right margin and the y axis into twelve columns;
        // month i is centred at column i + 1.
        columnWidth = (getWidth() - offset - yAxisWidth) / 12.0f;
        for (int i = 0; i < monthLabels.length; i++) {
            String label = monthLabels[i];
            paint.getTextBounds(label, 0, label.length(), textBounds);
            paint.setColor(axisTextColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(label, columnWidth * (i + 1) - textBounds.width() / 2, textBounds.height() * 1.5f, paint);
        }
        canvas.restore();
    }
    //动画进度参数

    public void playEntryAnimation() {
        // ObjectAnimator finds setP from the property name "p" and calls it on each frame with a
        // value from 0 to 1 over 1.6 seconds.
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "p", new float[]{0, 1});
        anim.setDuration(1600);
        anim.start();
    }

    /**
     * Ignored when either list is empty, which keeps the previous data. max is the step between
     * grid lines: max 10 gives labels 70, 60 … 0 and maxUnit 70.
     */
    public void setData(int max, List<Float> currentValues, List<Float> lastYearValues) {
        if (currentValues.isEmpty() || lastYearValues.isEmpty()) return;
        maxUnit = max * 7;
        yLabels = new String[]{String.valueOf(maxUnit), String.valueOf(max * 6), String.valueOf(max * 5), String.valueOf(max * 4), String.valueOf(max * 3), String.valueOf(max * 2), String.valueOf(max), String.valueOf(0)};
        // Values are copied into this view's own lists, so later changes to the caller's lists are
        // not shown.
        this.currentValues.clear();
        this.lastYearValues.clear();
        this.currentValues.addAll(currentValues);
        this.lastYearValues.addAll(lastYearValues);
        playEntryAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawAxes(canvas);
        drawLines(canvas);
        if (selectedIndex != -1) {
            drawSelection(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float leftOffset = getContext().getResources().getDimension(R.dimen.dp_26);
        float topOffset = getContext().getResources().getDimension(R.dimen.dp_60);
        // Lower limit of the touch band: seven rows below the 60dp top, plus the 6dp leftOffset
        // field, which the local leftOffset shadows here.
        float security = rowHeight * 7 + topOffset + this.leftOffset;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            // leftIndex equals rightIndex + 1 only when x lies in [k*columnWidth + 8dp,
            // k*columnWidth + 26dp). That 18dp band is centred on k*columnWidth + 17dp, where
            // drawSeries puts month k's dots (23dp chart shift minus 6dp), and the tap selects k.
            int leftIndex = (int) ((x - yAxisWidth) / columnWidth);
            int rightIndex = (int) ((x - leftOffset) / columnWidth);
            // Touches outside the vertical band, or between column bands, clear the selection.
            if (y > topOffset && y < security) {
                if (leftIndex == rightIndex + 1)
                    selectedIndex = leftIndex;
                else selectedIndex = -1;
            } else {
                selectedIndex = -1;
            }
            // Redraws and consumes the down event on every tap, whether or not a month is
            // selected.
            invalidate();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Target of the "p" property animation; each call redraws with the new fraction.
     */
    public void setP(float y) {
        progress = y;
        invalidate();
    }

    public FoldLineView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Dashes of 10px on and 5px off, with phase 1.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{10.0f, 5.0f, 10.0f, 5.0f}, 1);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(1);
        dashPaint.setColor(Color.parseColor("#e1e1e1"));
        dashPaint.setPathEffect(dashPathEffect);
        // yearLabel is replaced by the current calendar year.
        yearLabel = Calendar.getInstance().get(Calendar.YEAR) + "年";
        // All sizes come from dimension resources, so they are already in pixels for the device
        // density.
        topPadding = getContext().getResources().getDimension(R.dimen.dp_10);
        labelPadding = getContext().getResources().getDimension(R.dimen.dp_4);
        rowHeight = getContext().getResources().getDimension(R.dimen.dp_25);
        dotRadius = getContext().getResources().getDimension(R.dimen.dp_2);
        leftOffset = getContext().getResources().getDimension(R.dimen.dp_6);
        chartLeft = getContext().getResources().getDimension(R.dimen.dp_23);
        bottomMargin = getContext().getResources().getDimension(R.dimen.dp_28);
        yAxisWidth = getContext().getResources().getDimension(R.dimen.dp_8);
        //解决图表暗黑模式问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setForceDarkAllowed(false);
        }
    }
}

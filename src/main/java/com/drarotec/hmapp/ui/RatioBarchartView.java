/*
 * Draws a stacked bar chart with eight Y-axis labels, one two-color column per RatioEntry, and an
 * optional tooltip for a tapped column. setData derives the axis maximum and labels, and onDraw
 * then calls drawAxes first. drawAxes also sets tickSpacing and columnWidth, which drawBars and
 * drawTooltip read, so they depend on that order. onTouchEvent maps a tap to a 1-based
 * selectedIndex and redraws, and drawTooltip reads entry selectedIndex - 1. A null list clears
 * axisLabels, which makes every draw step return early.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.drarotec.hmapp.R;

import java.util.ArrayList;
import java.util.List;

public class RatioBarchartView extends View {

    public Paint paint;
    public int axisMax;
    public Rect textBounds = new Rect();
    public Rect measureBounds = new Rect();
    public int textColor = Color.parseColor("#ffffff");

    /**
     * Keeps the caller's list and takes the largest maleCount + femaleCount. It rounds that up to
     * a multiple of seven so the seven gaps between the eight labels have integer steps.
     */
    public void setData(List<RatioEntry> data) {
        this.data = data;
        if (data == null) {
            axisLabels = null;
            invalidate();
            return;
        }
        this.data = data;
        float temp = 0;
        for (int i = 0; i < data.size(); i++) {
            RatioEntry bean = data.get(i);
            if ((bean.maleCount + bean.femaleCount > temp)) {
                temp = bean.maleCount + bean.femaleCount;
            }
        }
        // An empty list or all-zero totals fall back to 7, giving step 1 and labels 7 down to 0.
        if (temp == 0)
            temp = 7;
        // Example: a largest total of 20 gives step ceil(20 / 7) = 3, axisMax 21 and labels 21,
        // 18, ..., 3, 0.
        int step = (int) Math.ceil(temp / 7);
        axisMax = step * 7;
        // Labels run from top to bottom, so index 0 is drawn on the top grid line and the last, 0,
        // on the baseline.
        axisLabels = new String[]{
                String.valueOf(axisMax), String.valueOf(step * 6),
                String.valueOf(step * 5), String.valueOf(step * 4),
                String.valueOf(step * 3), String.valueOf(step * 2),
                String.valueOf(step), String.valueOf(0)};
        invalidate();
    }

    /**
     * 青绿色
     **/
    public int firstBarColor = Color.parseColor("#4DBEBA");

    /**
     * 蓝色
     **/
    public int secondBarColor = Color.parseColor("#5D76B9");
    /**
     * 1-based column number set by onTouchEvent; -1 means no tooltip.
     */
    public int selectedIndex = -1;

    public static class RatioEntry {
        public float maleCount;
        public float femaleCount;
        public String label;
    }

    public List<RatioEntry> data;
    public float defaultHeight;

    public RatioBarchartView(Context context) {
        this(context, null);
    }

    public RatioBarchartView(Context context,
                             @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioBarchartView(Context context,
                             @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        data = new ArrayList<>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        defaultHeight = context.getResources().getDimension(R.dimen.dp_230);
    }

    /**
     * Y轴刻度文本
     **/
    public String[] axisLabels;
    public int axisColor = Color.parseColor("#a5a5a5");
    public int gridColor = Color.parseColor("#c4c3c9");

    /**
     * Y轴目标点间隔
     **/
    public float tickSpacing;

    public float columnWidth;

    /**
     * Draws the Y labels centered on the left margin with a grid line beside each, then the
     * wrapped column labels below the baseline. It also stores tickSpacing and columnWidth, which
     * drawBars, drawTooltip and onTouchEvent read.
     */
    public final void drawAxes(Canvas canvas) {
        float marginY = getContext().getResources().getDimension(R.dimen.dp_25);
        float marginX = getContext().getResources().getDimension(R.dimen.dp_40);
        float topTextGap = getContext().getResources().getDimension(R.dimen.dp_15);
        float textGap = getContext().getResources().getDimension(R.dimen.dp_4);
        float tickGap = getContext().getResources().getDimension(R.dimen.dp_2);
        float textSize = getContext().getResources().getDimension(R.dimen.dp_8);
        // The row spacing is a fixed dimension, not derived from the view height, so the chart
        // does not stretch with onMeasure.
        this.tickSpacing = marginY;
        paint.setTextSize(textSize);
        canvas.save();
        canvas.translate(topTextGap, topTextGap);

        if (axisLabels == null) {
            canvas.restore();
            return;
        }
        for (int i = 0; i < axisLabels.length; i++) {
            String y = axisLabels[i];
            paint.setColor(axisColor);
            paint.getTextBounds(y, 0, y.length(), textBounds);

            canvas.drawText(y, -textBounds.width() / 2,
                    textBounds.height() / 2, paint);

            paint.setColor(gridColor);
            canvas.drawLine(textSize,
                    0, getWidth() - marginY,
                    0, paint);

            // No step after the last label leaves the canvas on the baseline at 7 × tickSpacing,
            // where the column labels start.
            if (i != axisLabels.length - 1)
                canvas.translate(0, tickSpacing);
        }
        canvas.translate(0, textGap);
        this.columnWidth = marginX;
        //绘制文本
        for (int i = 0; i < data.size(); i++) {
            String text = data.get(i).label;
            paint.setColor(axisColor);
            // A label wider than the findBreakIndex width is split at the returned index, and the
            // remainder is split once more, so at most three lines are drawn.
            int break_ = findBreakIndex(text);
            if (break_ == -1) {
                if (!TextUtils.isEmpty(text)) {
                    paint.getTextBounds(text, 0, text.length(), textBounds);
                    canvas.drawText(text,
                            columnWidth * (i + 1) - textBounds.width() / 2,
                            textBounds.height(), paint);
                }
            } else {
                String line1 = text.substring(0, break_);
                String str2 = text.substring(break_, text.length());
                paint.getTextBounds(line1, 0, line1.length(), textBounds);
                // Continuation lines reuse x and the first line's text bounds, so they are
                // left-aligned with the first line and spaced by its height.
                float x = columnWidth * (i + 1) - textBounds.width() / 2;
                canvas.drawText(line1,
                        x,
                        textBounds.height(),
                        paint);
                break_ = findBreakIndex(str2);
                if (break_ > 0) {
                    String line2 = str2.substring(0, break_);
                    String line3 = str2.substring(break_, str2.length());
                    canvas.drawText(line2, x,
                            textBounds.height() * 2 + tickGap,
                            paint);
                    canvas.drawText(line3, x,
                            textBounds.height() * 3 + textGap,
                            paint);
                } else
                    canvas.drawText(str2,
                            x,
                            textBounds.height() * 2 + tickGap,
                            paint);
            }
        }


        canvas.restore();
    }


    /**
     * Returns the first i where text.substring(0, i) measures wider than the dp_40 dimension at
     * the paint's current text size, or -1 for empty text or text that fits. The caller puts the
     * first i characters on one line.
     */
    public final int findBreakIndex(String text) {
        float maxWidth =
                getContext().getResources().getDimension(R.dimen.dp_40);
        if (TextUtils.isEmpty(text))
            return -1;
        for (int i = 0; i < text.length(); i++) {
            String line = text.substring(0, i);
            paint.getTextBounds(line, 0, line.length(), measureBounds);
            if (measureBounds.width() > maxWidth)
                return i;
        }

        return -1;
    }

    /**
     * Draws each column as a full bar in firstBarColor for maleCount + femaleCount, then overdraws
     * its lower part in secondBarColor for femaleCount, so the top segment shows the male share.
     */
    public final void drawBars(Canvas canvas) {
        float marginY = getContext().getResources().getDimension(R.dimen.dp_15);
        float marginX = getContext().getResources().getDimension(R.dimen.dp_23);
        float barTextH = getContext().getResources().getDimension(R.dimen.dp_6);
        float halfBarWidth = getContext().getResources().getDimension(R.dimen.dp_10);

        canvas.save();
        canvas.translate(marginX, marginY);

        if (axisLabels == null) {
            canvas.restore();
            return;
        }

        // The baseline, matching the last grid line from drawAxes since both translate vertically
        // by a dp_15 dimension.
        bottomY = (axisLabels.length - 1) * tickSpacing;

        paint.setStyle(Paint.Style.FILL);

        for (int i = 0; i < data.size(); i++) {
            RatioEntry bean = data.get(i);

            // Height scales with total / axisMax. Example: total 14, axisMax 21 and bottomY 175
            // give curTop 175 - 14/21 × 175 ≈ 58.3.
            float curTop = bottomY - (bean.maleCount + bean.femaleCount) / axisMax * bottomY;

            // Column i is centered at columnWidth × (i + 1) minus a small offset; tooltipRect is
            // reused here as a scratch rectangle.
            float curCenter = columnWidth * (i + 1) - barTextH;
            float left = curCenter - halfBarWidth;
            float right = curCenter + halfBarWidth;
            tooltipRect.set(left, curTop, right, bottomY);
            paint.setColor(firstBarColor);
            canvas.drawRect(tooltipRect, paint);

            paint.setColor(secondBarColor);
            curTop = bottomY - (bean.femaleCount) / axisMax * bottomY;
            tooltipRect.set(left, curTop, right, bottomY);
            canvas.drawRect(tooltipRect, paint);


        }
        canvas.restore();
    }

    public float bottomY;
    public RectF tooltipRect = new RectF();

    /**
     * Draws a rounded outline box above the selected column with its label and the male and female
     * counts, each count beside a dot in its bar color. It also draws a vertical line from the box
     * down to the baseline.
     */
    public final void drawTooltip(Canvas canvas) {
        float globalGap = getContext().getResources().getDimension(R.dimen.dp_34);
        float tooltipHeight = getContext().getResources().getDimension(R.dimen.dp_10);
        float tooltipWidth = getContext().getResources().getDimension(R.dimen.dp_15);
        float marginX = getContext().getResources().getDimension(R.dimen.dp_23);
        float barHalfWidth = getContext().getResources().getDimension(R.dimen.dp_6);
        float r = getContext().getResources().getDimension(R.dimen.dp_2);
        float arrowSize = getContext().getResources().getDimension(R.dimen.dp_12);
        float textSize = getContext().getResources().getDimension(R.dimen.dp_8);
        if (axisLabels == null)
            return;

        if (selectedIndex > data.size())
            return;


        canvas.save();
        canvas.translate(marginX, tooltipWidth);


        // selectedIndex is 1-based, so this equals the center drawBars uses for entry
        // selectedIndex - 1 under the same translation.
        float curCenter = columnWidth * selectedIndex - barHalfWidth;
        float left, right;
        // For the last column the box extends left of the line, otherwise right, so it stays
        // within the chart's width.
        if (selectedIndex == data.size()) {
            left = curCenter - marginX * 2;
            right = curCenter + arrowSize;
        } else {
            right = globalGap + curCenter;
            left = curCenter - marginX;
        }

        String message = data.get(selectedIndex - 1).label;
        if (message == null)
            message = "";

        paint.getTextBounds(message, 0, message.length(), textBounds);
        float top = -tooltipHeight;
        // The box height fits three text rows measured from the label, plus arrowSize.
        float bottom = textBounds.height() * 3 + top + arrowSize;

        paint.setColor(axisColor);
        canvas.drawLine(curCenter, bottom,
                curCenter,
                (axisLabels.length - 1) * tickSpacing, paint);
        paint.setColor(Color.parseColor("#e6e6e6"));
        paint.setStyle(Paint.Style.STROKE);
        tooltipRect.set(left, top, right, bottom);
        canvas.drawRoundRect(tooltipRect, r, r, paint);

        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);


        float x = left + 4 * r;
        float y = top + r + textBounds.height();

        paint.setColor(firstBarColor);
        canvas.drawCircle(x, y + r * 2 + textBounds.height() / 2,
                r, paint);

        paint.setColor(secondBarColor);
        canvas.drawCircle(x, y + r * 3 + textBounds.height() * 3 / 2,
                r, paint);

        paint.setColor(axisColor);//文字颜色
        canvas.drawText(message, x, y,
                paint);

        // Counts are cast to int, so fractional values are truncated.
        String message1 = "男    " + (int) data.get(selectedIndex - 1).maleCount;
        String message2 = "女    " + (int) data.get(selectedIndex - 1).femaleCount;
        canvas.drawText(message1, x + r * 2,//文字的x轴
                y + textBounds.height() + r * 2, paint);
        canvas.drawText(message2, x + r * 2,
                y + textBounds.height() * 2 + r * 3, paint);

        canvas.restore();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawAxes(canvas);
        drawBars(canvas);
        // The tooltip is drawn last so it sits over the bars.
        if (selectedIndex != -1)
            drawTooltip(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);

        int w, h;

        w = MeasureSpec.getSize(widthMeasureSpec);
        h = MeasureSpec.getSize(heightMeasureSpec);

        // With no height limit from the parent the view uses defaultHeight; width is always taken
        // from the spec size.
        if (mode == MeasureSpec.UNSPECIFIED) {
            h = (int) defaultHeight;
        }

        setMeasuredDimension(w, h);
    }

    /**
     * Selects a column only on ACTION_DOWN between tooltipHeight and tickSpacing × 7 +
     * tooltipHeight; any other down press clears the selection. It relies on tickSpacing and
     * columnWidth set by an earlier drawAxes.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float tooltipHeight = getContext().getResources().getDimension(R.dimen.dp_15);
        float lineX = getContext().getResources().getDimension(R.dimen.dp_7);
        float barHalfWidth = getContext().getResources().getDimension(R.dimen.dp_27);
        float maxY = tickSpacing * 7 + tooltipHeight;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x, y;
                x = event.getX();
                y = event.getY();
                int index = (int) ((x - lineX) / columnWidth);
                int index1 = (int) ((x - barHalfWidth) / columnWidth);

                if (y > tooltipHeight && y < maxY) {
                    // index equals index1 + 1 only when x - lineX has passed a column boundary
                    // that x - barHalfWidth has not, a band about one bar wide. Example with
                    // columnWidth 40, lineX 7 and barHalfWidth 27: x = 50 gives 1 and 0, selecting
                    // column 1, while x = 30 gives 0 and 0 and clears it.
                    if (index == index1 + 1)
                        selectedIndex = index;
                    else
                        selectedIndex = -1;
                } else
                    selectedIndex = -1;
                // Returning true for the down event keeps later events of the gesture coming to
                // this view.
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}

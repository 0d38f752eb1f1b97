/*
 * Draws a month-by-month line chart comparing this year's values with last year's, with a legend,
 * a y-axis scale with grid lines, month labels, a grow-in animation and a tooltip for a tapped
 * month. onDraw runs drawLegend, drawAxes, drawSeries and drawTooltip in that order; drawAxes sets
 * columnWidth, which the series, tooltip and touch handling all use, so it must run before them.
 * setData loads both series and starts animateProgress, whose animator calls setP from 0 to 1, and
 * each point's height is scaled by that progress. The single paint, path and textBounds are shared
 * by the drawing methods, each of which sets the style and colour it needs.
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
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.drarotec.hmapp.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FoldLineView extends View {

    /**
     * Holds a 1-based month (1 for the first month) while a tooltip is shown and -1 otherwise, as
     * set by onTouchEvent.
     */
    public int selectedIndex = -1;// 选中的索引
    /**
     * Value drawn at the top grid line; a value v sits at v / valueScale of the chart height.
     */
    public int valueScale = 1; // 设置刻度比例尺
    /**
     * 当前使用的画笔
     */
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path path = new Path();

    public int primaryColor = Color.parseColor("#4DBEBA");
    public int secondaryColor = Color.parseColor("#5D76B9");
    public int axisColor = Color.parseColor("#3d4351");
    public int gridColor = Color.parseColor("#c4c3c9");
    public int labelColor = Color.parseColor("#ffffff");

    public float topPadding;
    public final float labelGap;
    public final float bottomMargin;

    // legend label
    public String lastYearLabel = "去年同比";
    public String yearLabel = "2019年";

    // textBounds
    public Rect textBounds = new Rect();

    public String[] yLabels = {"70", "60", "50", "40", "30", "20", "10", "0",};
    public String[] monthLabels = {"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};

    // data
    public List<Float> currentValues = new ArrayList<>();
    public List<Float> lastYearValues = new ArrayList<>();

    public String unitLabel = "单位:  万";

    // interactive stuff
    public RectF tooltipRect = new RectF();

    public float rowHeight;
    public float dotRadius;
    public float textSize;
    public float leftOffset;
    public float leftMargin;
    public float columnWidth;
    public float progress;

    public FoldLineView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FoldLineView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Replaces the default legend text with the current calendar year.
        yearLabel = Calendar.getInstance().get(Calendar.YEAR) + "年";
        // styles
        topPadding = getContext().getResources().getDimension(R.dimen.dp_10);
        labelGap = getContext().getResources().getDimension(R.dimen.dp_4);
        rowHeight = getContext().getResources().getDimension(R.dimen.dp_25);
        dotRadius = getContext().getResources().getDimension(R.dimen.dp_2);
        leftOffset = getContext().getResources().getDimension(R.dimen.dp_6);
        leftMargin = getContext().getResources().getDimension(R.dimen.dp_23);
        bottomMargin = getContext().getResources().getDimension(R.dimen.dp_28);
        textSize = getContext().getResources().getDimension(R.dimen.dp_8);
    }

    // ---------------------------------------------------------------------------------------------
    public final void drawSeries(final Canvas canvas) {
        // Last year's line is drawn first so this year's line lies on top of it.
        drawLine(canvas, lastYearValues, secondaryColor);
        drawLine(canvas, currentValues, primaryColor);
    }

    public final void drawTooltip(final Canvas canvas) {
        String tooltip;

        // dp_60 is the same origin drawLine uses, so the vertical line at columnWidth *
        // selectedIndex - leftOffset passes through the points of month selectedIndex. The field
        // this.topPadding, not this local, lifts the box above that origin.
        final float topPadding = getContext().getResources().getDimension(R.dimen.dp_60);
        final float offset1 = getContext().getResources().getDimension(R.dimen.dp_34);
        final float offset2 = getContext().getResources().getDimension(R.dimen.dp_12);
        canvas.save();
        canvas.translate(leftMargin, topPadding);
        final float offset = columnWidth * selectedIndex - leftOffset;
        // draw line
        paint.setColor(axisColor);
        canvas.drawLine(offset, 0, offset, rowHeight * (yLabels.length - 1), paint);
        // draw round rect
        paint.setColor(Color.parseColor("#80000000"));
        float left;
        float right;
        // For the last month the box is moved left, extending two leftMargins to the left of the
        // line and only offset2 to the right.
        if (selectedIndex == monthLabels.length) {
            left = offset - leftMargin * 2;
            right = offset + offset2;
        } else {
            left = offset - leftMargin;
            right = offset + offset1;
        }

        tooltip = monthLabels[selectedIndex - 1];
        paint.getTextBounds(tooltip, 0, tooltip.length(), textBounds);
        // -this.topPadding + this.topPadding cancels, so the box runs from topPadding above the
        // origin down to three text heights below it.
        tooltipRect.set(left, -this.topPadding, right, textBounds.height() * 3 - this.topPadding + this.topPadding);
        canvas.drawRoundRect(tooltipRect, dotRadius, dotRadius, paint);
        // draw dot

        paint.setTextSize(textSize);
        paint.setColor(primaryColor);
        canvas.drawCircle(left + dotRadius * 2, -this.topPadding + dotRadius + textBounds.height() / 2, dotRadius, paint);
        paint.setColor(labelColor);
        // draw tooltip

        canvas.drawText(tooltip, left + dotRadius * 4, -this.topPadding + dotRadius + textBounds.height(), paint);
        // Value lines are drawn only when both series have an entry for the selected month.
        if (selectedIndex <= currentValues.size() && selectedIndex <= lastYearValues.size()) {
            String lyYLabel = "去年: " + lastYearValues.get(selectedIndex - 1);
            String cLabel = "今年: " + currentValues.get(selectedIndex - 1);
            canvas.drawText(lyYLabel, left + dotRadius * 4, -this.topPadding + dotRadius + textBounds.height() * 2 + dotRadius, paint); //线上文本
            canvas.drawText(cLabel, left + dotRadius * 4, -this.topPadding + dotRadius + textBounds.height() * 3 + dotRadius * 2, paint); //线上文本
        }

        canvas.restore();
    }

    public final void drawLine(final Canvas canvas, final List<Float> values, final int color) {
        final float axisOffset = getContext().getResources().getDimension(R.dimen.dp_60);
        final float size = getContext().getResources().getDimension(R.dimen.dp_1);
        canvas.save();
        canvas.translate(leftMargin, axisOffset);
        // Seven rows span the y range, the same height drawAxes covers between its first and last
        // grid lines.
        final float columnHeight = rowHeight * (yLabels.length - 1);
        // draw line
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        float left;
        float top;
        float right = 0;
        float bottom = 0;
        for (int i = 0; i < values.size(); i++) {
            //画点
            bottom = columnHeight - values.get(i) * progress / valueScale * columnHeight;
            right = columnWidth * (i + 1) - leftOffset;
            // The path is reset each step, so each stroke draws only point i's ring and the
            // segment from point i - 1.
            path.reset();
            path.addCircle(right, bottom, dotRadius, Path.Direction.CW);
            if (i > 0) {
                //画线
                top = columnHeight - values.get(i - 1) * progress / valueScale * columnHeight;
                left = columnWidth * i - leftOffset;
                path.moveTo(left, top);
                path.lineTo(right, bottom);
            }
            canvas.drawPath(path, paint);
        }

        paint.setColor(Color.parseColor("#ffffff"));
        paint.setStyle(Paint.Style.FILL);
        // A second pass fills a white dot of radius 1.5 dp at every point, over the stroked rings.
        for (int y = 0; y < values.size(); y++) {
            right = columnWidth * (y + 1) - leftOffset;
            bottom = columnHeight - values.get(y) * progress / valueScale * columnHeight;
            canvas.drawCircle(right, bottom, 3f * size / 2, paint);
        }

        canvas.restore();
    }

    public final void drawLegend(final Canvas canvas) {
        final float lineSpace = getContext().getResources().getDimension(R.dimen.dp_3);
        final float textSize = getContext().getResources().getDimension(R.dimen.dp_8);
        canvas.save();
        // Origin at the horizontal centre: last year's icon and label are drawn left of it, this
        // year's to the right.
        canvas.translate(this.getWidth() / 2, topPadding);
        paint.setTextSize(textSize);
        // 去年同比标识图标
        paint.getTextBounds(lastYearLabel, 0, lastYearLabel.length(), textBounds);
        // 左边游标笔图形图
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(secondaryColor);
        path.reset();
        path.moveTo((-textBounds.width()) - lineSpace * 6.0f, 0f);
        path.rLineTo(lineSpace, 0f);
        path.addCircle((-textBounds.width()) - lineSpace * 4.0f, 0f, lineSpace, Path.Direction.CW);
        path.moveTo((-textBounds.width()) - lineSpace * 3.0f, 0f);
        path.rLineTo(lineSpace, 0f);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        // Baseline at a third of the text height so the text sits roughly level with the icons
        // drawn at y = 0; the bounds of lastYearLabel are reused for the yearLabel baseline.
        canvas.drawText(lastYearLabel, -textBounds.width() - lineSpace, textBounds.height() / 3, paint);

        path.reset();
        // 今年同比标识图标
        // 右边游标笔图形

        path.moveTo(lineSpace, 0f);
        path.rLineTo(lineSpace, 0f);
        path.addCircle(lineSpace * 3, 0, lineSpace, Path.Direction.CW);
        path.moveTo(lineSpace * 4, 0f);
        path.rLineTo(lineSpace, 0f);
        // 画笔样式
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(primaryColor);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(yearLabel, lineSpace * 6, textBounds.height() / 3, paint);

        canvas.restore();
    }

    public final void drawAxes(final Canvas canvas) {
        final float width = getContext().getResources().getDimension(R.dimen.dp_25);
        final float left = getContext().getResources().getDimension(R.dimen.dp_15);
        final float lineSpace = getContext().getResources().getDimension(R.dimen.dp_4);
        canvas.save();
        // Grid rows are reached by translating: dp_25 here, topPadding (dp_10) and one rowHeight
        // (dp_25) put the first grid line at dp_60, the origin drawLine and drawTooltip use, and
        // the last line seven rows lower at the chart's zero.
        canvas.translate(left, width);
        paint.setTextSize(textSize);
        paint.getTextBounds(unitLabel, 0, unitLabel.length(), textBounds);
        paint.setColor(axisColor);
        canvas.drawText(unitLabel, -textBounds.width() / 2 + textSize, textBounds.height(), paint);
        canvas.translate(0, topPadding);
        for (int i = 0; i < yLabels.length; i++) {
            final Object label = yLabels[i];
            canvas.translate(0, rowHeight);
            // Y轴坐标刻度
            paint.getTextBounds(label.toString(), 0, label.toString().length(), textBounds);
            paint.setColor(axisColor);
            canvas.drawText(label.toString(), (-textBounds.width() / 2), textBounds.height() / 2, paint);
            // Starting at textSize (dp_8) after the dp_15 shift, each grid line begins at dp_23,
            // the same x as leftMargin.
            paint.setColor(gridColor);
            //横向网格线
            canvas.drawLine(textSize, 0f, this.getWidth() - width, 0f, paint);

        }
        // 横坐标
        canvas.translate(0, lineSpace);

        // Twelve equal columns share the width left after dp_25 and textSize; month j is labelled
        // at columnWidth * (j + 1).
        columnWidth = (this.getWidth() - width - textSize) / 12;
        for (int j = 0; j < monthLabels.length; j++) {
            final Object label = monthLabels[j];
            paint.getTextBounds(label.toString(), 0, label.toString().length(), textBounds);
            paint.setColor(axisColor);
            canvas.drawText(label.toString(), (columnWidth * (j + 1)) - textBounds.width() / 2, textBounds.height(), paint);
        }
        canvas.restore();
    }

    public void animateProgress() {
        // The property name p makes the animator call setP, which sets progress and redraws, over
        // 1.6 s.
        final ObjectAnimator o = ObjectAnimator.ofFloat(this, "p", 0.0f, 1.0f);
        o.setDuration(1600);
        o.start();
    }

    public void setData(int scale, List<Float> currentList, List<Float> lysList) {
        // Nothing changes if either list is empty. The top of the scale is seven steps of scale,
        // e.g. scale 10 gives labels 70 down to 0.
        if (!currentList.isEmpty() && !lysList.isEmpty()) {
            this.valueScale = scale * 7;
            this.yLabels = new String[]{String.valueOf(this.valueScale), String.valueOf(scale * 6), String.valueOf(scale * 5), String.valueOf(scale * 4), String.valueOf(scale * 3), String.valueOf(scale * 2), String.valueOf(scale), String.valueOf(0)};
            currentValues.clear();
            lastYearValues.clear();
            currentValues.addAll(currentList);
            lastYearValues.addAll(lysList);
            animateProgress();
        }
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        this.drawLegend(canvas);
        this.drawAxes(canvas);
        this.drawSeries(canvas);
        if (this.selectedIndex != -1) {
            this.drawTooltip(canvas);
        }
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        final float x = getContext().getResources().getDimension(R.dimen.dp_26);
        final float y = getContext().getResources().getDimension(R.dimen.dp_60);
        // Lower edge of the touch band: the chart origin plus seven rows, plus leftOffset of
        // slack.
        final float yV = y + rowHeight * 7 + leftOffset;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                float touchX = event.getX();
                float touchY = event.getY();
                final int index = (int) ((touchX - textSize) / columnWidth);
                final int position = (int) ((touchX - x) / columnWidth);
                if (touchY > y && touchY < yV) {
                    // For taps right of dp_26, index is position + 1 when a column boundary k *
                    // columnWidth lies between touchX - dp_26 and touchX - textSize, which selects
                    // month k. Example with 1 px per dp and columnWidth 30: x 100 gives 3 and 2
                    // and selects month 3, while x 120 gives 3 and 3 and clears the selection.
                    if (index == position + 1) {
                        this.selectedIndex = index;
                    } else {
                        this.selectedIndex = -1;
                    }
                } else {
                    this.selectedIndex = -1;
                }
                // 重新绘制图像
                this.invalidate();
                // Only ACTION_DOWN is consumed; the view redraws to show or hide the tooltip, and
                // other actions go to the default handling.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setP(final float p) {
        this.progress = p;
        invalidate();
    }

}

/*
 * Draws an animated bar chart of string-valued amounts with a y-axis scale, dashed column
 * dividers, wrapped labels under each bar and a tap-to-show tooltip. setBarChartData stores and
 * pads the entries, finds maxValue, rebuilds axisLabels and starts an animator that drives
 * progress through setP, which redraws. onDraw recomputes columnWidth, then paints axes, scale
 * labels, dividers, bar labels and bars in that order; all of them share one textPaint whose size
 * and color each step either sets or inherits. onTouchEvent sets the 1-based selectedIndex, and
 * drawBars then draws a guideline and the tooltip for that bar.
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
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.drarotec.hmapp.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.DisplayUtils2;

public class BarChartView4 extends View {

    /**
     * One bar: amount is parsed as a float for the bar height and shown in the tooltip, label is
     * drawn under the bar, count is the tooltip's second value, and color fills the bar.
     */
    public static class Entry {
        public String amount;
        public String label;
        public String count;
        public int color = Color.parseColor("#4891FF");

        public Entry() {
        }

        public String getAmount() {
            return amount;
        }

        public Entry(String amount, String label, String count) {
            this.amount = amount;
            this.label = label;
            this.count = count;
        }
    }

    /**
     * Top of the scale; bar height is amount / maxValue of plotHeight, and above 10000 the labels
     * and tooltip switch to units of 10000.
     */
    public float maxValue;
    public float axisTextSize;
    public float rightMargin;
    public float leftMargin;
    public float bottomMargin;
    public final float tickSpacing;
    public Paint gridPaint;//虚线
    public Paint highlightPaint;//长虚线
    public float columnWidth;//列宽
    public RectF barRect;//柱子矩形
    public String volumeText;
    public String unitText;
    /**
     * Set by drawBars and read by onTouchEvent, so taps before the first draw see zero and select
     * nothing.
     */
    public float plotHeight;//图高
    public float offsetX = 0, offsetY = 0, zoomFactor = 0, scale = 0;
    public float minValue = 0;
    /**
     * Scratch bounds shared by the label drawers; findWrapIndex measures into wrapBounds instead,
     * so a first line's height measured here survives the call for the second line.
     */
    public Rect valueBounds = new Rect();
    public String amountText;
    public Rect wrapBounds = new Rect();
    public float tooltipWidth;
    public float tooltipHeight;
    public RectF tooltipRect;
    public List<String> axisLabels = new ArrayList<>();
    /**
     * Animation fraction from 0 to 1, set through setP; it multiplies every bar height.
     */
    public float progress;
    public float labelLineOffset;
    public int labelColor = Color.parseColor("#a5a5a5");
    public int gridColor = Color.parseColor("#c4c3c9");
    /**
     * 1-based index of the tapped bar, or -1 for none.
     */
    public int selectedIndex = -1;
    public int tickCount = 7;//#y轴刻度个数
    public List<Entry> entries = new ArrayList<>();
    public float spacing;
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path path = new Path();
    public float cornerRadius;//气泡圆角
    public int padding;//气泡内部边距
    public int smallTextSize;
    public int mediumTextSize;
    public int largeTextSize;

    public BarChartView4(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChartView4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //虚线效果
        DashPathEffect basePathEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        barRect = new RectF();
        tooltipRect = new RectF();

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1);
        gridPaint.setColor(Color.parseColor("#dbdbdb"));
        gridPaint.setPathEffect(basePathEffect);


        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        DashPathEffect highlightPathEffect = new DashPathEffect(new float[]{10, 5, 10, 5}, 1);//虚线效果
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(1);
        highlightPaint.setColor(Color.parseColor("#e1e1e1"));
        highlightPaint.setPathEffect(highlightPathEffect);

        maxValue = 7;//最大值
        axisTextSize = getContext().getResources().getDimension(R.dimen.dp_8);//y轴刻度文字大小
        spacing = getContext().getResources().getDimension(R.dimen.dp_10);
        rightMargin = getContext().getResources().getDimension(R.dimen.dp_25);
        leftMargin = getContext().getResources().getDimension(R.dimen.dp_15);
        bottomMargin = getContext().getResources().getDimension(R.dimen.dp_15);
        tickSpacing = getContext().getResources().getDimension(R.dimen.dp_25);//y轴刻度间距
        // With the default maxValue 7 this fills axisLabels before any data arrives, so the first
        // draw shows a scale from 7 down to 0.
        buildAxisValues();
        padding = DisplayUtils2.dpToPx(getContext(), 5);
        cornerRadius = DisplayUtils2.dpToPx(getContext(), 3);
        smallTextSize = DisplayUtils2.spToPx(getContext(), 9);
        mediumTextSize = DisplayUtils2.spToPx(getContext(), 10);
        largeTextSize = DisplayUtils2.spToPx(getContext(), 11);
        // Opting out of force dark keeps the fixed colors unchanged under a dark system theme.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            setForceDarkAllowed(false);
        }
    }


    public void startAnimation() {
        // ObjectAnimator resolves property "p" to setP, so progress runs from 0 to 1 over 1600 ms
        // with a redraw on each frame.
        ObjectAnimator.ofFloat(this, "p", 0, 1).setDuration(1600).start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Columns split the width between the margins evenly; with no entries the previous width
        // is kept.
        if (entries.size() != 0)
            columnWidth = (getWidth() - rightMargin - leftMargin) / entries.size();

        // Order matters: drawAxes sets textPaint to axisTextSize, which both label steps inherit,
        // and drawBars runs last because its tooltip changes the paint's size, color and boldness.
        drawAxes(canvas);
        drawAxisLabels(canvas);
        drawVerticalGrid(canvas);
        drawBarLabels(canvas);
        drawBars(canvas);
    }

    /**
     * Fills amountText, volumeText and unitText for 1-based selectedIndex and sizes the bubble.
     * Example: maxValue 25000 and amount "18000" give "1.80", then "1.8" with unit 万; at or below
     * the threshold the raw amount goes through stripZeros, so it must be a decimal string or
     * BigDecimal throws.
     */
    private void setValueAndUnit(int selectedIndex) {
        if (maxValue > 10000) {
            unitText = "万";
            amountText = formatAmount(parseValue(entries.get(selectedIndex - 1).amount) / 10000);
        } else {
            amountText = entries.get(selectedIndex - 1).amount;
            unitText = "元";
        }
        volumeText = entries.get(selectedIndex - 1).count;
        amountText = stripZeros(amountText);
        // The wider of the two values sets the value column; each measurement also sets
        // textPaint's size as a side effect.
        float valueWidth = Math.max(textWidthAtSize(amountText, textPaint, largeTextSize),
                textWidthAtSize(volumeText, textPaint, largeTextSize));

        // Width is four paddings plus the title, the value column and the unit.
        tooltipWidth = 4 * padding + textWidthAtSize("收款额", textPaint, mediumTextSize)
                + valueWidth + textWidthAtSize(unitText, textPaint, smallTextSize);

        tooltipHeight = padding * 5 + 2 * textHeightAtSize("收款额", textPaint, mediumTextSize);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height holds tickCount bands plus two more; with tickSpacing 25dp that is 225dp, while
        // the width is taken from the spec as is.
        int height = (int) (tickSpacing * (tickCount + 2));
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float minTop = getContext().getResources().getDimension(R.dimen.dp_15);
        float minLeft = getContext().getResources().getDimension(R.dimen.dp_30);
        float horizontalPadding = getContext().getResources().getDimension(R.dimen.dp_13);
        float maxTop = minTop + plotHeight;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();//返回相对于容器左边的x坐标
                float y = event.getY();

                // A tap counts only within horizontalPadding of a bar center, using drawBars' dp30
                // offset and dp13 bar half-width. leftIndex and rightIndex differ by one only
                // inside that window: with columnWidth 100, minLeft 30 and padding 13 in pixels,
                // x=85 gives (18/100+1)→1 and (-8/100+1)→0, selecting bar 1, while x=100 gives 1
                // and 1 and clears the selection.
                float left = columnWidth / 2 + minLeft - horizontalPadding;
                float right = columnWidth / 2 + minLeft + horizontalPadding;
                int leftIndex = (int) ((x - left) / columnWidth + 1);
                int rightIndex = (int) ((x - right) / columnWidth + 1);
                if (y > minTop && y < maxTop) {
                    // leftIndex <= entries.size() rejects taps to the right of the last bar.
                    if (leftIndex == rightIndex + 1 && leftIndex <= entries.size()) {
                        selectedIndex = leftIndex;
                    } else {
                        selectedIndex = -1;
                    }
                } else {
                    selectedIndex = -1;
                }
                invalidate();
                // Returning true on ACTION_DOWN keeps the gesture with this view; other actions go
                // to the superclass.
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Labels run from maxValue down to "0", stepping by maxValue / tickCount so they match the
     * linear bar scale. For maxValue 70: step 10, giving 70, 60, 50 … 10, 0.
     */
    public final void buildAxisValues() {
        axisLabels.clear();
        // axisLabels ends up with tickCount + 1 entries, so plotHeight spans tickCount *
        // tickSpacing.
        float stepValue = maxValue / tickCount;
        float value = maxValue;
        axisLabels.add(formatAxisValue("" + value));
        for (int i = 0; i < tickCount; i++) {
            // The last label is always "0" because float subtraction need not land exactly on zero.
            if (i == tickCount - 1) {
                axisLabels.add("0");
            } else {
                value = value - stepValue;
                // Above 10000 the lower labels are scaled like the top one in formatAxisValue;
                // maxValue 140000 gives 14.00, then 12.00, 10.00 and so on.
                if (maxValue > 10000) {
                    axisLabels.add(formatAmount(value / 10000));
                } else {
                    axisLabels.add(formatAmount(value));
                }

            }

        }
    }

    public final String formatAxisValue(String value) {
        // Used for the top label only; the value arrives as float text such as "70.0" and is
        // returned unchanged at or below 10000, or divided by 10000 and fixed to two decimals
        // above it.
        float floatValue = parseValue(value);
        if (floatValue > 10000) {
            return String.format(Locale.US, "%.2f", floatValue / 10000);
        }
        return value;
    }

    public final String formatAmount(float value) {
        // Locale.US keeps a dot as the decimal separator, which the BigDecimal parse in stripZeros
        // needs.
        return String.format(Locale.US, "%.2f", value); // 保留两位小数
    }

    public void setBarChartData(List<Entry> list) {
        // The list is kept, not copied, so the padding below appends to the caller's list; null
        // becomes an empty list and leaves maxValue as it was.
        entries = list != null ? list : new ArrayList<Entry>();
        // The old selection refers to indices of the previous list, so it is cleared.
        selectedIndex = -1;
        if (list != null && list.size() > 0) {
            //如果小于5个补0
            if (entries.size() < 5) {
                // Short lists get zero-valued, unlabeled bars up to five, so a column is never
                // wider than a fifth of the plot width.
                for (int i = entries.size(); i < 5; i++) {
                    entries.add(new Entry("0", "", "0"));
                }
            }
            // maxValue becomes the largest amount; Float.parseFloat here requires every amount to
            // be numeric text.
            maxValue = Float.parseFloat(entries.get(0).getAmount());
            for (Entry entry : entries) {
                float amountFloat = Float.parseFloat(entry.getAmount());
                if (amountFloat > maxValue) {
                    maxValue = parseValue(entry.getAmount());
                }
            }
        }
        // Rebuilding after maxValue changes keeps the scale in step with the bar heights, and the
        // restart animates the bars up from zero.
        buildAxisValues();
        startAnimation();
    }

    /**
     * Setter for the animator's "p" property; its name must stay setP for ObjectAnimator to find
     * it.
     */
    public void setP(float p) {
        progress = p;
        invalidate();
    }

    /**
     * Draws the bubble for 1-based index i whose guideline is at x=left, in drawBars' translated
     * space where y=0 is the plot top. Indexes above size-2, the last two bars, get the bubble on
     * the guideline's left; with five entries, bars 4 and 5 flip. The path is a small curved tail
     * from the guideline top to the bubble's near side.
     */
    public final void drawTooltip(Canvas canvas, float left, int i) {
        Path path = this.path;
        path.reset();
        setValueAndUnit(i);
        float startX;
        float endX;
        if (i > entries.size() - 2) {
            startX = left - padding - tooltipWidth;
            endX = left - padding;
            path.moveTo(left, 0);
            path.quadTo(left - padding / 2, padding / 2, left - padding - cornerRadius, padding * 2);
            path.lineTo(left - padding - cornerRadius, 0);

        } else {
            startX = left + padding;
            endX = left + padding + tooltipWidth;
            path.moveTo(left, 0);
            path.quadTo(left + padding / 2, padding / 2, left + padding + cornerRadius, padding * 2);
            path.lineTo(left + padding + cornerRadius, 0);
        }

        tooltipRect.set(startX, 0, endX, tooltipHeight);
        // textPaint still has the FILL style set in drawBars, so the bubble and tail are solid.
        textPaint.setColor(Color.parseColor("#3F3F3F"));

        canvas.drawRoundRect(tooltipRect, cornerRadius, cornerRadius, textPaint);
        path.close();
        canvas.drawPath(path, textPaint);
        textPaint.setTextSize(mediumTextSize);
        textPaint.setColor(Color.parseColor("#888888"));
        String title1 = "收款额";
        String title2 = "成交量";

        //标题
        float textP = padding + startX;
        // Baselines: the first row sits one padding plus a title height down, and the second row
        // two paddings below that.
        float valueStartY = padding + textHeight(title1, textPaint);
        canvas.drawText(title1, textP, valueStartY, textPaint);
        canvas.drawText(title2, textP, valueStartY + textHeight(title1, textPaint) + padding * 2, textPaint);
        //值
        textPaint.setTextSize(largeTextSize);
        textPaint.setFakeBoldText(true);
        // Measured after the switch to largeTextSize, so the value column starts one large-size
        // title width in.
        float valueLeft = textP + textWidth(title1, textPaint);
        float valueEndY;
        textPaint.setColor(Color.parseColor("#1890FF"));
        canvas.drawText(amountText, valueLeft, valueStartY, textPaint);
        textPaint.setColor(Color.parseColor("#FFC061"));
        textPaint.setFakeBoldText(true);
        valueEndY = textHeight(title1, textPaint) + valueStartY + padding * 2;
        canvas.drawText(volumeText, valueLeft, valueEndY, textPaint);
        textPaint.setFakeBoldText(false);
        //单位
        valueLeft = valueLeft + padding + textWidthAtSize(amountText, textPaint, largeTextSize);
        textPaint.setTextSize(smallTextSize);
        textPaint.setColor(Color.parseColor("#1890FF"));
        canvas.drawText(unitText, valueLeft, valueStartY, textPaint);
        textPaint.setColor(Color.parseColor("#FFC061"));
        // unitText is overwritten with the count unit after the amount unit is drawn;
        // setValueAndUnit sets it again for the next tooltip.
        unitText = "单";
        // The second-row baseline is recomputed from two medium title heights and three paddings;
        // textHeightAtSize leaves the paint at mediumTextSize until the size is set to small again
        // below.
        valueEndY = padding * 3 + 2 * textHeightAtSize("收款额", textPaint, mediumTextSize);
        valueLeft = startX + padding + textWidthAtSize("成交量", textPaint, mediumTextSize) + textWidthAtSize(volumeText, textPaint, largeTextSize) + padding;

        textPaint.setTextSize(smallTextSize);
        canvas.drawText(unitText, valueLeft + DisplayUtils2.dpToPx(getContext(), 2f), valueEndY, textPaint);

    }

    public final void drawBars(Canvas canvas) {
        float minTop = getContext().getResources().getDimension(R.dimen.dp_15);
        float minLeft = getContext().getResources().getDimension(R.dimen.dp_30);

        float minBarWidth = getContext().getResources().getDimension(R.dimen.dp_13);
        canvas.save();
        canvas.translate(minLeft, minTop);//设置原点，xy轴x轴下，y轴右+
        // tickSpacing times the gaps between axisLabels, 7 bands by default; stored so
        // onTouchEvent can bound taps vertically.
        plotHeight = tickSpacing * (axisLabels.size() - 1);
        textPaint.setStyle(Paint.Style.FILL);

        for (int i = 0; i < entries.size(); i++) {
            float value = parseValue(entries.get(i).amount);
            float heightValue = progress * value;
            if (heightValue < 0) heightValue = 0;
            // Example: plotHeight 175, maxValue 70, amount 35 and progress 0.5 give a height value
            // of 17.5 and top 175 - 17.5/70*175 = 131.25.
            float top = plotHeight - heightValue / maxValue * plotHeight;
            float center = (i * columnWidth + columnWidth / 2f);
            // Bars are 2 * dp13 wide around the column center and rise from the baseline at
            // plotHeight.
            barRect.set(center - minBarWidth, top, center + minBarWidth, plotHeight);
            textPaint.setColor(entries.get(i).color);
            canvas.drawRect(barRect, textPaint);
        }
        if (selectedIndex != -1) {
            // For 1-based selectedIndex this is the center of column selectedIndex - 1, the same x
            // the loop used for that bar.
            float left = columnWidth * selectedIndex - columnWidth / 2f;
            path.reset();
            path.moveTo(left, 0);
            path.lineTo(left, tickSpacing * (axisLabels.size() - 1));
            canvas.drawPath(path, highlightPaint);

            drawTooltip(canvas, left, selectedIndex);
        }
        canvas.restore();
    }


    /**
     * The translation plus the leftMargin x offset put the vertical axis at twice leftMargin; the
     * three lines are the y-axis, the plot top and the baseline.
     */
    public final void drawAxes(Canvas canvas) {
        canvas.save();
        canvas.translate(leftMargin, leftMargin);
        textPaint.setTextSize(axisTextSize);
        textPaint.setColor(Color.parseColor("#DBDBDB"));
        float plotHeight = tickSpacing * (axisLabels.size() - 1);
        canvas.drawLine(leftMargin, 0, leftMargin, plotHeight, textPaint);
        canvas.drawLine(leftMargin, 0, getWidth() - rightMargin, 0, textPaint);
        canvas.drawLine(leftMargin, plotHeight, getWidth() - rightMargin, plotHeight, textPaint);
        canvas.restore();
    }

    /**
     * Dashed dividers sit at each column's right edge, one per entry, shifted by the same two
     * leftMargins as the y-axis.
     */
    public final void drawVerticalGrid(Canvas canvas) {

        float plotHeight = tickSpacing * (axisLabels.size() - 1);
        canvas.save();
        canvas.translate(leftMargin, leftMargin);
        for (int i = 0; i < entries.size(); i++) {
            path.reset();
            path.moveTo(leftMargin + (i + 1) * columnWidth, 0);
            path.lineTo(leftMargin + (i + 1) * columnWidth, plotHeight);
            canvas.drawPath(path, gridPaint);
        }
        canvas.restore();
    }

    /**
     * Labels sit under each column, centered on it and starting rightMargin below the plot; the x
     * offset of two leftMargins matches the y-axis. Text wider than dp40 wraps to at most three
     * lines, and the first line's bounds set the x and the line height for all of them.
     */
    public final void drawBarLabels(Canvas canvas) {
        float plotHeight = tickSpacing * (axisLabels.size() - 1);
        canvas.save();
        canvas.translate(leftMargin * 2, plotHeight + rightMargin);
        for (int i = 0; i < entries.size(); i++) {
            String label = entries.get(i).label;
            textPaint.setColor(labelColor);
            int wrapIndex = findWrapIndex(label);
            if (wrapIndex == -1) { // 单行显示
                // Padding entries have empty labels and draw nothing.
                if (!TextUtils.isEmpty(label)) {
                    textPaint.getTextBounds(label, 0, label.length(), valueBounds);
                    float textStartX = i * columnWidth + columnWidth / 2f - valueBounds.width() / 2;
                    canvas.drawText(label, textStartX, valueBounds.height(), textPaint);
                }
            } else {//多行显示
                String firstLine = label.substring(0, wrapIndex);
                String secondLine = label.substring(wrapIndex, label.length());
                textPaint.getTextBounds(firstLine, 0, firstLine.length(), valueBounds);
                float textStartX = i * columnWidth + columnWidth / 2f - valueBounds.width() / 2;
                canvas.drawText(firstLine, textStartX, valueBounds.height(), textPaint);
                wrapIndex = findWrapIndex(secondLine);
                if (wrapIndex > 0) {
                    firstLine = secondLine.substring(0, wrapIndex);
                    secondLine = secondLine.substring(wrapIndex, secondLine.length());
                    // labelLineOffset stays 0 unless set from outside; the third line uses
                    // bottomMargin as its extra gap.
                    canvas.drawText(firstLine, textStartX, valueBounds.height() * 2 + labelLineOffset, textPaint);
                    canvas.drawText(secondLine, textStartX, valueBounds.height() * 3 + bottomMargin, textPaint);
                } else {
                    canvas.drawText(secondLine, textStartX, valueBounds.height() * 2 + labelLineOffset, textPaint);
                }
            }
        }
        canvas.restore();
    }

    /**
     * Scale labels run top to bottom one tickSpacing apart, centered on x = leftMargin and
     * vertically on each tick; bounds come from the stored text, but the stripped text is drawn,
     * so "70.0" shows as 70.
     */
    public final void drawAxisLabels(Canvas canvas) {
        canvas.save();
        canvas.translate(leftMargin, leftMargin);
        for (int i = 0; i < axisLabels.size(); i++) {
            String label = axisLabels.get(i);
            textPaint.setColor(labelColor);
            textPaint.getTextBounds(label, 0, label.length(), valueBounds);
            float textStartX = -valueBounds.width() / 2;
            float textY = valueBounds.height() / 2 + i * tickSpacing;
            canvas.drawText(stripZeros(label), textStartX, textY, textPaint);

        }
        canvas.restore();
    }

    public final String stripZeros(String numberString) {
        // Drops trailing zeros without exponent notation: "1.50" gives 1.5 and "70.0" gives 70.
        // The input must be a plain decimal string or BigDecimal throws NumberFormatException.
        return new BigDecimal(numberString).stripTrailingZeros().toPlainString();
    }

    /**
     * Returns the shortest prefix length whose bounds exceed dp40 at textPaint's current size, or
     * -1 for empty text or text that fits. The full string is never measured, so the result is at
     * most length - 1, and the prefix it marks is the first one already past the limit.
     */
    public final int findWrapIndex(String text) {
        float maxWidth = getContext().getResources().getDimension(R.dimen.dp_40);
        int index = -1;
        if (TextUtils.isEmpty(text)) return index;
        for (int i = 0; i < text.length(); i++) {
            String curString = text.substring(0, i);
            textPaint.getTextBounds(curString, 0, curString.length(), wrapBounds);
            if (wrapBounds.width() > maxWidth) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Uses textPaint's current size; the AtSize variants set that size first and leave it changed.
     */
    public final int textHeight(String text, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    public final int textHeightAtSize(String text, Paint paint, int textSize) {
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    public final int textWidth(String text, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    public final int textWidthAtSize(String text, Paint paint, int textSize) {
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    /**
     * Null or empty text and unparseable numbers give 0; the exception is only printed.
     */
    public final float parseValue(String value) {
        float floatValue = 0;
        if (!TextUtils.isEmpty(value)) {
            try {
                floatValue = Float.parseFloat(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return floatValue;
    }

}

/*
 * Draws an animated vertical bar chart with a dashed grid, a seven-step Y scale, wrapped X labels
 * and a tooltip for a tapped bar. setData or setProData fills the entries, picks a scale whose top
 * is a multiple of seven, and starts an animator that drives p from 0 to 1 through setP, which
 * invalidates the view. Each onDraw runs drawAxes first, which computes the slot width barWidth,
 * and then drawBars, which scales bar heights by p and records axisBottom. onTouchEvent reads both
 * fields to map a tap to a 1-based selectedIndex, and drawBars then draws the guide line and
 * tooltip for that bar.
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
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.ProRankBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Des 柱状图
 */
public class BarChartView2 extends View {

    /**
     * Width of one X slot (plot width divided by the entry count), computed in drawAxes and read
     * by drawBars and onTouchEvent, so it is 0 until the first draw.
     */
    public float barWidth;
    /**
     * Pixel height of the plot (seven rows), set in drawBars; before the first draw it is 0, so
     * onTouchEvent finds no tappable band.
     */
    public float axisBottom;
    //y轴刻度
    public String[] axisLabels = {"70", "60", "50", "40", "30", "20", "10", "0"};
    public String unitLabel = "单位:  万";
    public Rect textBounds = new Rect();
    /**
     * Kept separate from textBounds so findWrapIndex can measure prefixes without overwriting
     * bounds that drawAxes still uses for later label lines.
     */
    public Rect measureRect = new Rect();
    public int axisTextColor = Color.parseColor("#a5a5a5");
    public int secondaryColor = Color.parseColor("#c4c3c9");
    /**
     * 1-based: a value k selects entries.get(k - 1).
     */
    public int selectedIndex = -1;//用于判断该点选中的是那一个

    public int[] barColors = {
            Color.parseColor("#3CA0FD"),
            Color.parseColor("#2FC25B"),
            Color.parseColor("#F14764"),
            Color.parseColor("#4B62AD"),
            Color.parseColor("#219C9C"),
            Color.parseColor("#FFC061")
    };

    /**
     * setData stores the caller's list itself, while setProData clears and refills whatever list
     * is held here.
     */
    public List<BarEntry> entries = new ArrayList<>();
    /**
     * Top of the Y scale; setData and setProData always make it 7 * step, so each of the seven
     * rows spans maxValue / 7.
     */
    public int maxValue = 70;
    /**
     * Animation progress from 0 to 1, set through setP by startAnimation; it multiplies every bar
     * value and the tooltip number.
     */
    public float p;
    /**
     * One paint shared by every draw step, which changes its size, color and style, so each step
     * sets what it needs before drawing.
     */
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);


    public float labelTextSize;
    public float smallTextSize;
    /**
     * Height of one grid row; eight labels give seven rows of plot, and onMeasure asks for nine
     * rows in all.
     */
    public final float rowHeight;
    /**
     * Scratch path shared by grid lines, the guide line and the tooltip pointer; each use resets
     * it first.
     */
    public Path path = new Path();


    public BarChartView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChartView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Paint.Style.STROKE);
        // Short 5px dashes with 5px gaps for the slot grid lines.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        gridPaint.setStrokeWidth(1);
        gridPaint.setColor(Color.parseColor("#dbdbdb"));
        gridPaint.setPathEffect(dashPathEffect);
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Longer dashes distinguish the selected-bar guide line from the grid.
        DashPathEffect dashPathEffect1 = new DashPathEffect(new float[]{10, 5, 10, 5}, 1);
        selectedPaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setStrokeWidth(1);
        selectedPaint.setColor(Color.parseColor("#e1e1e1"));
        selectedPaint.setPathEffect(dashPathEffect1);

        labelTextSize = getContext().getResources().getDimension(R.dimen.dp_8);
        smallTextSize = getContext().getResources().getDimension(R.dimen.dp_10);
        rowHeight = getContext().getResources().getDimension(R.dimen.dp_25);

        // Opts out of force-dark so the hard-coded colors are drawn as given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setForceDarkAllowed(false);
        }

    }

    /**
     * One bar: its label is wrapped into up to three lines below the axis, and value is in the
     * same units as the Y labels.
     */
    public static class BarEntry {
        public String label; // x轴标签
        public float value; // 数值
        public int color; // 柱子颜色
    }

    public RectF barRect = new RectF();
    public RectF tipRect=new RectF();

    /**
     * Draws the Y axis with its labels, top and bottom lines, one dashed line per slot and the
     * wrapped X labels, and sets barWidth for drawBars and onTouchEvent.
     */
    public final void drawAxes(Canvas canvas) {
        float axisPadding = getContext().getResources().getDimension(R.dimen.dp_25);//设置了右边距
        float axisLeftPadding = getContext().getResources().getDimension(R.dimen.dp_15);//左内边距
        float barSpacing = getContext().getResources().getDimension(R.dimen.dp_4);//标签与轴的间距

        float dashedLineDashHeight = getContext().getResources().getDimension(R.dimen.dp_2);//标签行距

        canvas.save();
        // The axis line is drawn at x = axisLeftPadding inside this shift, so the plot starts
        // dp_30 from the view's left edge, matching drawBars and onTouchEvent.
        canvas.translate(axisLeftPadding, axisLeftPadding);
        // Draw Y axis

        paint.setTextSize(labelTextSize);
        paint.setColor(Color.parseColor("#DBDBDB"));
        // Eight labels give seven rows; with rowHeight 50 the axis is 350 tall.
        float axisHeight = (axisLabels.length - 1) * rowHeight;

        // Y轴
        canvas.drawLine(axisLeftPadding, 0, axisLeftPadding, axisHeight, paint);
        // 与图标对应数值表格
        canvas.drawLine(axisLeftPadding, 0, getWidth() - axisPadding, 0, paint);
        canvas.drawLine(axisLeftPadding, axisHeight, getWidth() - axisPadding, axisHeight, paint);


        for (int i = 0; i < axisLabels.length; i++) {
            String label = axisLabels[i];
            paint.setColor(axisTextColor);
            paint.getTextBounds(label, 0, label.length(), textBounds);
            // Labels are centered on local x 0, left of the axis line, and vertically on grid row
            // i.
            canvas.drawText(label, -textBounds.width() / 2, rowHeight * i + textBounds.height() / 2, paint);
        }
        // The guard avoids dividing by zero; with no entries the previous barWidth is kept.
        if (entries.size() != 0) {
            barWidth = (getWidth() - axisPadding - axisLeftPadding) / entries.size();
        }

        for (int i = 0; i < entries.size(); i++) {
            path.reset();
            // Line at the right edge of slot i, so the last one closes the right end of the plot.
            path.moveTo(axisLeftPadding + (i + 1) * barWidth, 0);
            path.lineTo(axisLeftPadding + (i + 1) * barWidth, axisHeight);
            canvas.drawPath(path, gridPaint);
        }

        // This adds to the earlier translate, so X labels start at the Y axis line and sit dp_4
        // below the bottom line.
        canvas.translate(axisLeftPadding, axisHeight + barSpacing);
        for (int i = 0; i < entries.size(); i++) {
            BarEntry entry = entries.get(i);
            String text = entry.label;
            paint.setColor(axisTextColor);
            // Index where the label passes dp_40 wide, or -1 when it fits on one line.
            int indexPoint = findWrapIndex(text);
            if (indexPoint == -1) {
                if (!TextUtils.isEmpty(text)) {
                    paint.getTextBounds(text, 0, text.length(), textBounds);
                    canvas.drawText(text, barWidth * i + barWidth / 2 - textBounds.width() / 2, textBounds.height(), paint);
                }
            } else {
                String text1 = text.substring(0, indexPoint);
                // The remainder may be split once more, giving at most three lines; anything past
                // the second split stays on the third.
                String text2 = text.substring(indexPoint, text.length());
                paint.getTextBounds(text1, 0, text1.length(), textBounds);
                // Later lines reuse this x, so they are left-aligned with the centered first line.
                float startX = barWidth * i + barWidth / 2 - textBounds.width() / 2;
                canvas.drawText(text1, startX, textBounds.height(), paint);

                int secondIndexPoint = findWrapIndex(text2);
                if (secondIndexPoint > 0) {
                    String text3 = text2.substring(0, secondIndexPoint);
                    String text4 = text2.substring(secondIndexPoint, text2.length());
                    // Line heights come from the first line's bounds, because textBounds is not
                    // measured again for later lines.
                    canvas.drawText(text3, startX, 2 * textBounds.height() + dashedLineDashHeight, paint);
                    canvas.drawText(text4, startX, 3 * textBounds.height() + barSpacing, paint);
                } else {
                    canvas.drawText(text2, startX, 2 * textBounds.height() + dashedLineDashHeight, paint);
                }
            }

        }

        canvas.restore();
    }

    /**
     * Draws the bars, scaled by p, from the same origin as the Y axis line, then the guide and
     * tooltip for the selected bar.
     */
    public final void drawBars(Canvas canvas) {
        float barWidth1 = getContext().getResources().getDimension(R.dimen.dp_15);
        float axisLeftPadding = getContext().getResources().getDimension(R.dimen.dp_30);
        float barW = getContext().getResources().getDimension(R.dimen.dp_13);
        canvas.save();
        // Same origin as the axis line in drawAxes: dp_15 + dp_15 across and dp_15 down.
        canvas.translate(axisLeftPadding, barWidth1);
        axisBottom = (axisLabels.length - 1) * rowHeight;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            float value = entries.get(i).value * p;
            // Negative values are drawn as empty bars at the baseline.
            if (value < 0) {
                value = 0;
            }
            // With axisBottom 350, maxValue 70, value 35 and p 1, top = 350 - 0.5 * 350 = 175.
            float top = axisBottom - value / maxValue * axisBottom;
            float left = this.barWidth * i + this.barWidth / 2;
            // Bars are a fixed 2 * dp_13 wide, centered in their slot whatever barWidth is.
            barRect.set(left - barW, top, left + barW, axisBottom);
            paint.setColor(entries.get(i).color);
            canvas.drawRect(barRect, paint);
        }
        if (selectedIndex != -1) {
            // Center of slot selectedIndex - 1, since the index is 1-based; selectedIndex 1 gives
            // barWidth / 2.
            float v = this.barWidth * selectedIndex - this.barWidth / 2;
            path.reset();
            path.moveTo(v, 0);
            path.lineTo(v, (axisLabels.length - 1) * rowHeight);
            canvas.drawPath(path, selectedPaint);
            //标注
            drawTooltip(canvas, v, selectedIndex);
        }
        canvas.restore();

    }

    public Paint gridPaint;
    public Paint selectedPaint;

    /**
     * Draws a dark rounded box with a pointer at the guide line top, holding the label and the
     * value scaled by p, with the unit after the value.
     */
    public final void drawTooltip(Canvas canvas, float v, int selectedIndex) {
        float len = getContext().getResources().getDimension(R.dimen.dp_8);
        float space = getContext().getResources().getDimension(R.dimen.dp_3);
        float width = getContext().getResources().getDimension(R.dimen.dp_70);
        float height = getContext().getResources().getDimension(R.dimen.dp_50);
        float textSize1 = getContext().getResources().getDimension(R.dimen.dp_10);
        float textSize2 = getContext().getResources().getDimension(R.dimen.dp_15);
        float textSize = getContext().getResources().getDimension(R.dimen.dp_9);
        float space2 = getContext().getResources().getDimension(R.dimen.dp_7);

        path.reset();
        float left = v;
        float right = 0;
        // True only for the last bar, whose box goes to the left of the line so it stays inside
        // the view.
        if (selectedIndex > entries.size() - 1) {
            path.moveTo(v, 0);
            left = v - len;
            // The curve runs from the line top to 2 * len below the box edge and back up; close()
            // joins it to (v, 0), forming the pointer.
            path.quadTo(v - len / 2, len / 2, left - space, 2 * len);
            path.lineTo(left - space, 0);
            left = left - width;
            right = v - len;
        } else {
            path.moveTo(v, 0);
            left = v + len;
            path.quadTo(v + len / 2, len / 2, left + space, 2 * len);
            path.lineTo(left + space, 0);
            right = left + width;
        }
        tipRect.set(left, 0, right, height);
        paint.setColor(Color.parseColor("#3F3F3F"));
        // The paint is still FILL from drawBars, so the box and pointer are filled.
        canvas.drawRoundRect(tipRect, space, space, paint);
        path.close();
        canvas.drawPath(path, paint);//绘制提示框的尖角
        // The 1-based index is turned into a list index here.
        String s1 = entries.get(selectedIndex - 1).label;
        float up = 0;
        if (!TextUtils.isEmpty(s1)) {
            // Long labels keep four characters, so "ABCDEF" becomes "ABCD...".
            if (s1.length() > 4) {
                s1 = s1.substring(0, 4) + "...";
            }
            paint.setTextSize(textSize1);
            paint.setColor(Color.parseColor("#888888"));
            paint.getTextBounds(s1, 0, s1.length(), textBounds);
            canvas.drawText(s1, left + (width - textBounds.width()) / 2, textBounds.height() + space2, paint);
            // Moves the value row below the label; it stays 0 when the label is empty.
            up = textBounds.height() + space2;
        }

        paint.setColor(Color.parseColor("#FFC061"));
        paint.setTextSize(textSize2);
        float multi = entries.get(selectedIndex - 1).value * p;
        // A value of 12.5 at p 1 shows "12.50"; during the animation the partly scaled value is
        // shown.
        String s2 = String.format("%.2f", multi);
        paint.getTextBounds(s2, 0, s2.length(), textBounds);
        canvas.drawText(s2, left + (width - textBounds.width()) / 2 - space, up + textBounds.height() + 2 * space2, paint);
        paint.setTextSize(textSize);
        String s3 = "万";
        // The unit is placed right after the value using the value's bounds, since s3 itself is
        // never measured.
        canvas.drawText(s3, left + (width - textBounds.width()) / 2 + textBounds.width(), up + textBounds.height() + 2 * space2, paint);


    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawAxes must run first because it sets barWidth, which drawBars uses.
        drawAxes(canvas);
        drawBars(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Wants nine rows of height, the seven plot rows plus room for padding and X labels;
        // resolveSize keeps an exact or smaller limit from the parent, while width always takes
        // the spec's size.
        int defaultHeight = (int) (rowHeight * 9);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = resolveSize(defaultHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Returns the first prefix length whose width, at the paint's current text size, exceeds
     * dp_40, or -1 for empty text or when no measured prefix exceeds it. The empty prefix has
     * width 0, so a found index is at least 1. The loop stops at length - 1 characters, so the
     * full string is not measured.
     */
    public final int findWrapIndex(String text) {
        float axisPadding = getContext().getResources().getDimension(R.dimen.dp_40);
        if (TextUtils.isEmpty(text)) {
            return -1;
        }

        for (int i = 0; i < text.length(); i++) {
            String str = text.substring(0, i);
            paint.getTextBounds(str, 0, str.length(), measureRect);
            int measureWidth = measureRect.width();
            if (measureWidth > axisPadding) {
                return i;
            }
        }

        return -1;
    }

    //执行绘制动画
    public void startAnimation() {
        // Animates the "p" property through setP from 0 to 1 over 1600 ms, redrawing each frame.
        ObjectAnimator.ofFloat(this, "p", 0, 1).setDuration(1600).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float axisPadding = getContext().getResources().getDimension(R.dimen.dp_15);
        float axisLeftPadding = getContext().getResources().getDimension(R.dimen.dp_30);
        float barW = getContext().getResources().getDimension(R.dimen.dp_13);
        float top = axisPadding;
        // Taps count only inside the vertical band of the plot, which starts dp_15 from the top.
        float bottom = axisBottom + axisPadding;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            //圆正负1的x起点index
            int index1 = (int) ((x - (axisLeftPadding + this.barWidth / 2 - barW)) / barWidth + 1);
            //圆正负1的x终点index
            int index2 = (int) ((x - (axisLeftPadding + this.barWidth / 2 + barW)) / barWidth + 1);
            if (y > top && y < bottom) {
                // The two differ by one only when x falls within 26 of a bar's center, as in the x
                // 200 case, which selects bar 2; at x 170 both are 1, so the selection is cleared.
                if (index1 == index2 + 1 && index1 <= entries.size()) {
                    selectedIndex = index1;
                } else {
                    selectedIndex = -1;//表示没有选中
                }
            } else {
                selectedIndex = -1;//表示没有选中
            }

            invalidate();
            // Consuming ACTION_DOWN handles every tap here, and the redraw shows or hides the
            // tooltip.
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Null input is ignored, and the old entries and scale stay.
     */
    public void setData(List<BarEntry> entries) {
        if (entries != null) {
            this.entries = entries;
            selectedIndex = -1;
            float max = 0;
            for (int i = 0; i < entries.size(); i++) {
                BarEntry barEntry = entries.get(i);
                float value = barEntry.value;
                if (value > max) {
                    max = value;
                }
            }
            // With no positive value, the scale falls back to 0 to 7.
            if (max == 0) {
                max = 7;
            }
            // A max of 45 gives 45 / 7 ≈ 6.43, step 7, maxValue 49 and labels 49, 42, ... 7, 0.
            int step = (int) Math.ceil(max / 7);//刻度步长，最高刻度为其7倍
            axisLabels = new String[8];
            maxValue = step * 7;
            axisLabels[0] = String.valueOf(maxValue);
            axisLabels[1] = String.valueOf(step * 6);
            axisLabels[2] = String.valueOf(step * 5);
            axisLabels[3] = String.valueOf(step * 4);
            axisLabels[4] = String.valueOf(step * 3);
            axisLabels[5] = String.valueOf(step * 2);
            axisLabels[6] = String.valueOf(step);
            axisLabels[7] = String.valueOf(0);
            startAnimation();
        }

    }

    public void setP(float p) {
        this.p = p;
        invalidate();
    }

    public void setProData(List<ProRankBean> rankList) {
        selectedIndex = -1;

        if (rankList != null && rankList.size() > 0) {
            // Clears in place, so a list earlier handed to setData is emptied too.
            this.entries.clear();
            float max = 0;
            for (int i = 0; i < rankList.size(); i++) {
                ProRankBean bean = rankList.get(i);
                float v = parseValue(bean.zctp_account);
                if (v > max) {
                    max = v;
                }
                BarEntry entry = new BarEntry();
                entry.value = v;
                entry.label = bean.zpt_name;
                // Colors cycle through the six in barColors, so the seventh bar reuses the first
                // color.
                entry.color = barColors[i % barColors.length];
                entries.add(entry);
            }
            if (max == 0) {
                max = 7;
            }
            int step = (int) Math.ceil(max / 7);//刻度步长，最高刻度为其7倍
            axisLabels = new String[8];
            maxValue = step * 7;
            axisLabels[0] = String.valueOf(maxValue);
            axisLabels[1] = String.valueOf(step * 6);
            axisLabels[2] = String.valueOf(step * 5);
            axisLabels[3] = String.valueOf(step * 4);
            axisLabels[4] = String.valueOf(step * 3);
            axisLabels[5] = String.valueOf(step * 2);
            axisLabels[6] = String.valueOf(step);
            axisLabels[7] = String.valueOf(0);
            startAnimation();
        } else {
            // A null or empty list still draws one empty slot on a 0 to 7 scale.
            this.entries.clear();
            BarEntry entry = new BarEntry();
            entry.value = 0;
            entry.label = "";
            entry.color = barColors[0];
            entries.add(entry);
            int step = (int) Math.ceil(1);//刻度步长，最高刻度为其7倍
            axisLabels = new String[8];
            maxValue = step * 7;
            axisLabels[0] = String.valueOf(maxValue);
            axisLabels[1] = String.valueOf(step * 6);
            axisLabels[2] = String.valueOf(step * 5);
            axisLabels[3] = String.valueOf(step * 4);
            axisLabels[4] = String.valueOf(step * 3);
            axisLabels[5] = String.valueOf(step * 2);
            axisLabels[6] = String.valueOf(step);
            axisLabels[7] = String.valueOf(0);
            startAnimation();
        }
    }

    /**
     * Returns 0 for null, empty or unparsable text, so such rows get an empty bar.
     */
    public final float parseValue(String rankAccount) {
        if (!TextUtils.isEmpty(rankAccount)) {
            try {
                return Float.parseFloat(rankAccount);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return 0f;
            }
        }
        return 0f;
    }
}

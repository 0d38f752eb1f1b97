/*
 * Draws an animated bar chart with a dashed grid and a y axis, highlights a pressed bar with a
 * dashed line and a callout showing its label and value, and reports presses to a listener.
 * setData and setProData load entries, rescale the axis to a multiple of 7, and start an animator
 * that drives progress from 0 to 1 through setP, redrawing on each frame. onDraw runs drawAxes
 * before drawBars because drawAxes computes groupWidth, which bar placement, the highlight and
 * hit-testing all read. drawBars in turn sets plotHeight, which onTouchEvent uses as its vertical
 * bound.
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
import com.drarotec.hmapp.bean.ProRankBean;

import java.util.ArrayList;
import java.util.List;

public class BarChartView3 extends View {
    public float progress;//动画进度，用户java反射型，值是在0-1之间 对应动画插值器的值。
    /**
     * Labels run from top to bottom: the first equals axisMax and the last is 0, and their count
     * minus one is the number of rowHeight rows the plot spans.
     */
    public String[] yAxisLabels = {"70", "60", "50", "40", "30", "20", "10", "0"};
    public float labelTextSize;
    public float captionTextSize;
    public String unitText = "单位:  万";
    /**
     * Set in drawBars; until the first draw it stays 0, so onTouchEvent can hit no bar.
     */
    public float plotHeight;
    /**
     * Width of one entry's slot, recomputed in drawAxes from the view width; it keeps its last
     * value (initially 0) while there are no entries.
     */
    public float groupWidth;
    /**
     * Scratch bounds shared by every text measurement; its contents are valid only right after
     * getTextBounds.
     */
    public Rect textBounds = new Rect();
    public Rect spareBounds = new Rect();
    /**
     * Bar heights are value / axisMax of plotHeight, so this value maps to the top of the plot.
     */
    public int axisMax = 70;
    public int axisTextColor = Color.parseColor("#a5a5a5");
    public int secondaryColor = Color.parseColor("#c4c3c9");
    public List<Entry> entries;
    /**
     * 1-based bar number, with -1 meaning none; set by presses and reset by both data setters.
     */
    public int selectedIndex = -1;
    public final float rowHeight;

    /**
     * setProData assigns these in order and wraps, so the seventh entry gets the first colour
     * again.
     */
    public int[] barColors = new int[]{Color.parseColor("#3CA0FD"), Color.parseColor("#2FC25B"),
            Color.parseColor("#F14764"), Color.parseColor("#4B62AD"),
            Color.parseColor("#219C9C"), Color.parseColor("#FFC061")};

    /**
     * Shared by bar fills, axis lines and all text; each caller sets colour and text size before
     * drawing because earlier calls leave them changed.
     */
    public Paint barPaint;
    public Paint gridPaint;
    public Paint highlightPaint;
    public OnRectClickListener rectClickListener;

    public void setOnRectClickListener(OnRectClickListener rectClickListener) {
        this.rectClickListener = rectClickListener;
    }

    public BarChartView3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChartView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        entries = new ArrayList<>();
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1);
        gridPaint.setColor(Color.parseColor("#dbdbdb"));
        gridPaint.setPathEffect(new DashPathEffect(new float[]{5, 5, 5, 5}, 1));

        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(1);
        highlightPaint.setColor(Color.parseColor("#e1e1e1"));
        highlightPaint.setPathEffect(new DashPathEffect(new float[]{10, 5, 10, 5}, 1));
        labelTextSize = getContext().getResources().getDimension(R.dimen.dp_8);
        captionTextSize = getContext().getResources().getDimension(R.dimen.dp_10);
        rowHeight = getContext().getResources().getDimension(R.dimen.dp_25);
    }

    /**
     * Scratch path shared by drawAxes, drawBars and drawTooltip; each one resets it before
     * building.
     */
    public Path path = new Path();
    public RectF barRect = new RectF();
    public RectF tooltipRect = new RectF();

    /**
     * Draws a dark 70dp by 50dp rounded box with a curved pointer from the top of the highlight
     * line at x = offset, in drawBars' shifted space. Inside it draws the label, cut to six
     * characters plus an ellipsis, and below that the animated value followed by a unit character.
     * selectedIndex is 1-based, hence entries.get(selectedIndex - 1).
     */
    public final void drawTooltip(Canvas canvas, float offset, int selectedIndex) {
        float CALL_OUTWIDTH = getContext().getResources().getDimension(R.dimen.dp_8);
        float radius_corner = getContext().getResources().getDimension(R.dimen.dp_3);
        float TEXT_RECT_WIDTH = getContext().getResources().getDimension(R.dimen.dp_70);
        float TEXT_RECT_HEIGHT = getContext().getResources().getDimension(R.dimen.dp_50);
        float devName_test_size = getContext().getResources().getDimension(R.dimen.dp_10);
        float visit_size = getContext().getResources().getDimension(R.dimen.dp_15);
        float dp_9 = getContext().getResources().getDimension(R.dimen.dp_9);
        float margin_dp_7 = getContext().getResources().getDimension(R.dimen.dp_7);


        float left = 0.f;
        float right = 0.f;
        float topPadding = 0.f;//文字距离上方文本的内间距
        path.reset();
        // Only the last bar (selectedIndex equal to the entry count) puts the box left of the
        // line, which keeps it off the right edge; every other bar puts it to the right.
        if (selectedIndex > entries.size() - 1) {
            //放在左边
            left = offset - CALL_OUTWIDTH;
            path.moveTo(offset, 0);
            path.quadTo(offset - CALL_OUTWIDTH / 2, CALL_OUTWIDTH / 2, left - radius_corner, + CALL_OUTWIDTH * 2);
            path.lineTo(left - radius_corner, 0);
            // Box spans from 78dp to 8dp left of the line.
            left = left - TEXT_RECT_WIDTH;
            right = offset - CALL_OUTWIDTH;
        } else {
            //放在右边
            left = offset + CALL_OUTWIDTH;
            path.moveTo(offset, 0);
            path.quadTo(offset + CALL_OUTWIDTH / 2, CALL_OUTWIDTH / 2, left + radius_corner, CALL_OUTWIDTH * 2);
            path.lineTo(left + radius_corner, 0);
            // Box spans from 8dp to 78dp right of the line.
            right = left + TEXT_RECT_WIDTH;
            left = offset + CALL_OUTWIDTH;
        }
        tooltipRect.set(left, 0, right, TEXT_RECT_HEIGHT);
        barPaint.setColor(Color.parseColor("#3F3F3F"));
        canvas.drawRoundRect(tooltipRect, radius_corner, radius_corner, barPaint);

        // Closing runs from the box-edge point back to the top of the line, so the pointer fills
        // in the box colour.
        path.close();
        canvas.drawPath(path, barPaint);

        String title = entries.get(selectedIndex - 1).label;
        if (!TextUtils.isEmpty(title)) {
            if (title.length() > 6) {
                title = title.substring(0, 6) + "...";
            }
            barPaint.setTextSize(devName_test_size);
            barPaint.setColor(Color.parseColor("#888888"));
            barPaint.getTextBounds(title, 0, title.length(), textBounds);
            // Centres the text in the box; offset is reused as a scratch x coordinate from here
            // on.
            offset = (TEXT_RECT_WIDTH - textBounds.width()) / 2 + left;
            topPadding = textBounds.height() + margin_dp_7;
            canvas.drawText(title, offset, topPadding, barPaint);
        }

        barPaint.setColor(Color.parseColor("#FFC061"));
        barPaint.setTextSize(visit_size);
        // Scaled by progress so the number counts up with the bars; e.g. value 40 at progress 0.5
        // shows 20.
        String visit = String.format("%.0f", entries.get(selectedIndex - 1).value * progress);
        barPaint.getTextBounds(visit, 0, visit.length(), textBounds);
        // Placed one text height plus 14dp below the title baseline, or below the top when there
        // is no title.
        topPadding += textBounds.height() + margin_dp_7 * 2;
        offset = (TEXT_RECT_WIDTH - textBounds.width()) / 2 + left;
        canvas.drawText(visit, offset - radius_corner, topPadding, barPaint);
        barPaint.setTextSize(dp_9);
        canvas.drawText("人", offset + textBounds.width(), topPadding, barPaint);
    }

    /**
     * Shifts the canvas 30dp right and 15dp down, which lines the bars up with the frame that
     * drawAxes draws at 15dp inside its own 15dp shift. Each bar is 2 × BAR_WIDTH wide and centred
     * in its groupWidth slot.
     */
    public final void drawBars(Canvas canvas) {
        float padding = getContext().getResources().getDimension(R.dimen.dp_15);
        float left_padding = getContext().getResources().getDimension(R.dimen.dp_30);
        float BAR_WIDTH = getContext().getResources().getDimension(R.dimen.dp_13);
        canvas.save();
        canvas.translate(left_padding, padding);

        plotHeight = rowHeight * (yAxisLabels.length - 1);
        barPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            // Clamped so a negative value draws nothing instead of extending below the baseline.
            float value = entries.get(i).value * progress;
            if (value < 0) {
                value = 0;
            }
            // Example: axisMax 70 and value 35 at full progress put the top at half of plotHeight.
            // The setters choose axisMax ≥ the largest value, so bars stay inside the plot.
            float top = plotHeight - (value / axisMax) * plotHeight;
            float offsetX = (float) i * groupWidth + groupWidth / 2.0F;
            barRect.set(offsetX - BAR_WIDTH, top, offsetX + BAR_WIDTH, plotHeight);
            barPaint.setColor(entries.get(i).color);
            canvas.drawRect(barRect, barPaint);
        }

        if (selectedIndex != -1) {
            // Because selectedIndex is 1-based, k·groupWidth − groupWidth/2 is the centre of bar
            // k−1; e.g. k = 1 with groupWidth 100 gives 50.
            float lineOffsetX = (float) selectedIndex * groupWidth - groupWidth / 2;
            path.reset();
            path.moveTo(lineOffsetX, 0);
            path.lineTo(lineOffsetX, rowHeight * (yAxisLabels.length - 1));
            canvas.drawPath(path, highlightPaint);
            drawTooltip(canvas, lineOffsetX, selectedIndex);
        }
        canvas.restore();
    }

    /**
     * Draws the axis frame, the y labels centred on x = 0 beside the left axis line (which sits at
     * 15dp), and one dashed divider per slot, all in a space shifted 15dp each way. It also sets
     * groupWidth as the usable width over the entry count; e.g. 400px for 4 entries gives 100px.
     */
    public final void drawAxes(Canvas canvas) {
        float right_padding = getContext().getResources().getDimension(R.dimen.dp_25);
        float left_padding = getContext().getResources().getDimension(R.dimen.dp_15);
        float labels_margin = getContext().getResources().getDimension(R.dimen.dp_4);
        getContext().getResources().getDimension(R.dimen.dp_2);
        canvas.save();
        canvas.translate(left_padding, left_padding);
        barPaint.setTextSize(labelTextSize);

        barPaint.setColor(Color.parseColor("#DBDBDB"));
        //画x、y轴
        float height = rowHeight * (yAxisLabels.length - 1);
        // Left axis, top border and baseline of the plot.
        canvas.drawLine(left_padding, 0, left_padding, height, barPaint);
        canvas.drawLine(left_padding, 0, getWidth() - right_padding, 0, barPaint);
        canvas.drawLine(left_padding, height, getWidth() - right_padding, height, barPaint);

        for (int i = 0; i < yAxisLabels.length; i++) {
            String label = yAxisLabels[i];
            barPaint.setColor(axisTextColor);
            barPaint.getTextBounds(label, 0, label.length(), textBounds);
            canvas.drawText(label, -textBounds.width() / 2, i * rowHeight + textBounds.height() / 2, barPaint);
        }

        // Skipped for an empty list so there is no division by zero.
        if (entries.size() != 0) {
            groupWidth = (getWidth() - right_padding - left_padding) / entries.size();
        }

        for (int i = 0; i < entries.size(); i++) {
            path.reset();
            // Dividers sit at slot ends, so the last one lands on the right end of the borders at
            // width − 25dp.
            path.moveTo(left_padding + groupWidth * (i + 1), 0);
            path.lineTo(left_padding + groupWidth * (i + 1), height);
            canvas.drawPath(path, gridPaint);
        }
        canvas.translate(left_padding, height + labels_margin);
        canvas.restore();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawAxes(canvas);
        drawBars(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is nine rows: seven for the plot plus two spare, limited by the parent through
        // resolveSize. Width is whatever the parent offers.
        int height = (int) (rowHeight * 9);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float left_padding = getContext().getResources().getDimension(R.dimen.dp_15);
        float padding = getContext().getResources().getDimension(R.dimen.dp_30);
        float BAR_WIDTH = getContext().getResources().getDimension(R.dimen.dp_13);
        float top = left_padding;
        float bottom = left_padding + plotHeight;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                // Measures x from the left and right edges of the first bar, which sits 30dp in,
                // at the slot centre, minus or plus BAR_WIDTH.
                float downLeft = (x - (groupWidth / 2 + padding - BAR_WIDTH));
                float downRight = (x - (groupWidth / 2 + padding + BAR_WIDTH));

                // Adding 1 before the truncating cast gives the 1-based slot whose bar edge lies
                // left of x, so inside bar k−1 the indices are k and k−1, and in a gap they are
                // equal. Example (groupWidth 100px, 30dp as 60px, BAR_WIDTH 20px): bar 1 spans
                // 90..130. x = 100 gives 1.1 → 1 and 0.7 → 0, so it selects 1; x = 140 gives 1 and
                // 1, so it selects nothing.
                int downLeftIndex = (int) (downLeft / groupWidth + 1);
                int downRightIndex = (int) (downRight / groupWidth + 1);
                if (y > top && y < bottom) {
                    // The size bound rejects presses right of the last bar.
                    if (downLeftIndex == downRightIndex + 1 && downLeftIndex <= entries.size()) {
                        selectedIndex = downLeftIndex;
                    } else {
                        selectedIndex = -1;
                    }
                } else {
                    selectedIndex = -1;
                }
                // Called on every press, with -1 when nothing is hit.
                if (rectClickListener != null) {
                    rectClickListener.onRectClick(selectedIndex);
                }
                invalidate();
                break;
            default:
                return super.onTouchEvent(event);
        }
        return true;
    }

    /**
     * 柱状图点击监听，回调选中的position，未选中时为-1
     */
    public interface OnRectClickListener {
        /**
         * Receives the 1-based bar number from onTouchEvent, or -1.
         */
        void onRectClick(int position);
    }

    /**
     * Adopts the given list itself as the chart data, clears the selection, and rescales the y
     * axis so its top is the smallest multiple of 7 at or above the largest value, giving eight
     * evenly spaced labels. A null list is ignored and the old data stays.
     */
    public void setData(List<Entry> entries) {
        if (entries == null) {
            return;
        }
        this.entries = entries;
        selectedIndex = -1;
        float max_entry = 0;
        for (int i = 0; i < entries.size(); i++) {
            float value = entries.get(i).value;
            if (value > max_entry) {
                max_entry = value;
            }
        }
        //没有数据 用默认的
        if (max_entry == 0) {
            max_entry = 7;
        }
        // Example: a largest value of 45 gives step ceil(45/7) = 7, axisMax 49 and labels 49, 42 …
        // 7, 0. With no positive value the step is 1, so the axis reads 7 down to 0.
        int d_value = (int) Math.ceil(max_entry / 7);
        //重新根据数据设置y轴
        axisMax = d_value * 7;
        yAxisLabels = new String[]{
                axisMax + "",
                (d_value * 6) + "",
                (d_value * 5) + "",
                (d_value * 4) + "",
                (d_value * 3) + "",
                (d_value * 2) + "",
                d_value + "",
                0 + "",
        };
        startAnimation();
    }

    /**
     * Null, empty or unparsable text yields 0 (the last case also prints the exception), so such a
     * value draws no bar.
     */
    public final float parseValue(String s) {
        if (!TextUtils.isEmpty(s)) {
            try {
                return Float.parseFloat(s);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return 0;
            }
        }
        return 0;
    }

    /**
     * Fills entries from ProRankBean rows, with value from zctp_account and label from zpt_name,
     * then scales the axis as setData does. It clears and refills whatever list entries refers to,
     * which after setData is the caller's own list.
     */
    public void setProData(List<ProRankBean> data) {
        if (data == null) {
            return;
        }

        this.entries.clear();
        selectedIndex = -1;
        float max_entry = 0;
        for (int i = 0; i < data.size(); i++) {
            ProRankBean bean = data.get(i);
            float value = parseValue(bean.zctp_account);
            if (value > max_entry) {
                max_entry = value;
            }
            Entry entry = new Entry();
            entry.value = value;
            entry.label = bean.zpt_name;

            //颜色循环使用
            entry.color = barColors[i % barColors.length];
            entries.add(entry);
        }
        //没有数据 用默认的
        if (max_entry == 0) {
            max_entry = 7;
        }
        // Example: values 3, 12 and 8 give step ceil(12/7) = 2 and axisMax 14.
        int d_value = (int) Math.ceil(max_entry / 7);
        //重新根据数据设置y轴
        axisMax = d_value * 7;
        yAxisLabels = new String[]{
                axisMax + "",
                (d_value * 6) + "",
                (d_value * 5) + "",
                (d_value * 4) + "",
                (d_value * 3) + "",
                (d_value * 2) + "",
                d_value + "",
                0 + "",
        };
        startAnimation();
    }

    /**
     * 不初始化进度 从0开始动画
     */
    public void startAnimation() {
        // The property name "p" makes the animator call setP, so renaming setP stops the
        // animation; a run lasts 1.6 seconds.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "p", 0, 1f);
        animator.setDuration(1600);
        animator.start();
    }

    /**
     * Each animator frame stores the fraction and invalidates, so bars and the callout value are
     * redrawn at the new size.
     */
    public void setP(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * One bar: fill colour as an ARGB int, callout label, and value in axis units.
     */
    public static class Entry {
        public int color;
        public String label;
        public float value;
    }
}

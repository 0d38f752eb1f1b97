/*
 * Draws a line chart of up to three income series: the current one, plus optional highest and
 * lowest comparison series. It also draws a grid, axis labels and a popup with the selected
 * point's values. setPayTrend fills the lists through loadData, which rescales the Y axis in
 * updateAxis and then animates the lines in with progress going from 0 to 1. onDraw has to run
 * drawXLabels first, because that call sets xStep, which the series, the dashed marker and the
 * popup all use. Touches change currentIndex, which picks the same index in every series for the
 * dot and the popup.
 */
package com.drarotec.hmapp.view.custom;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.drarotec.hmapp.bean.FoldLineData;
import com.drarotec.hmapp.bean.PayTrend;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils2;

public class SectorView3 extends View {
    public Scroller scroller;
    public PathMeasure pathMeasure;
    //最小滑动距离
    public int touchSlop;
    //最小最大横向滑动距离 对应左右两边的坐标
    public int minScrollX;
    public int maxScrollX;
    public float lastTouchX;
    public float touchX;
    //底部的区间说明文字Y坐标距离底部距离
    public int paddingBottom = 20;
    //图表距离左边的距离
    public int paddingLeft = 50;
    public int paddingRight = 24;
    //文字距离上面表格距离
    public int textPadding = 13;
    //刻度距离顶部的距离
    public int paddingTop = 20;
    //y轴每点间距
    public float rowSpacing = 40;
    //控件进度 范围0-1
    public float progress = 1;

    //布局的宽度和高度
    public int viewWidth;
    public int viewHeight;
    //默认画笔
    public Paint defaultPaint;
    /**
     * Blue for the current series, green for the highest series and red for the lowest; each is
     * used for its line, its dot and its popup row.
     */
    public int colorMain, colorUp, colorDown;
    //画线的画笔
    public Paint linePaint;
    /**
     * Line and dot ring width in raw pixels; it is not converted from dp like the paddings are.
     */
    public int strokeWidth = 8;
    /**
     * Selected point, used as an index into currentData, maxData and minData alike, so all three
     * lists must be at least this long when drawn.
     */
    public int currentIndex = 0;
    /**
     * Pixel height from the top grid line to the bottom one, set in initDimens as (labelCount - 1)
     * * rowSpacing.
     */
    public int chartHeight = 0;
    public List<String> axisLabels = new ArrayList<>();//Y坐标所有的值
    /**
     * Number of grid lines and Y labels; the labels are the top value, labelCount - 2 steps and
     * "0".
     */
    public int labelCount = 6;
    /**
     * Largest money value across all three series, set by updateAxis; it maps to the top grid
     * line, and 0 maps to the bottom one.
     */
    public float maxValue = 0f;
    public List<FoldLineData> currentData = new ArrayList<>();
    public List<FoldLineData> maxData = new ArrayList<>();
    public List<FoldLineData> minData = new ArrayList<>();
    //x轴绘制方向指示线的画笔
    public Paint dashPaint;
    //每个刻度的X坐标增长值
    public float xStep;
    /**
     * Vertical gap between popup rows; like gap, it is converted from dp to px once in initDimens.
     */
    public float lineGap = 7;
    //默认文字画笔
    public Paint textPaint;
    //弹窗内边距
    public int gap = 9;
    public float popupPadding = 10;
    //弹窗画笔
    public Paint popupPaint;
    //弹出布局
    public Path popupPath;
    //画线的path
    public Path linePath;
    //网格画笔
    public Paint gridPaint;
    /**
     * Source model; loadData reads it only when it is non-null.
     */
    public PayTrend payTrend;
    /**
     * Suffix shown in the popup; updateAxis overwrites it on each load, so setUnit lasts only
     * until the next setPayTrend.
     */
    public String unit = "万元";
    /**
     * True when neither comparison series has data; drawPopupContent then draws only the current
     * row, while getPopupHeight still reserves three rows.
     */
    public boolean empty = false;

    public SectorView3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectorView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Force dark is turned off on Android 10 and later, so the fixed chart colors are not
        // inverted by the system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setForceDarkAllowed(false);
        }
        // defaultPaint must exist before initPaints, which only configures it.
        defaultPaint = new Paint();
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        // initDimens runs before initPaints and onMeasure, because they rely on the px values it
        // writes into the padding fields.
        initDimens();
        initPaths();
        initPaints();
    }

    //弹窗高度(汇总)
    private float getPopupHeight() {
        // Three rows of text, measured with a sample label at 10sp, plus top and bottom gap and
        // two lineGap spacers.
        return gap * 2 + lineGap * 2 + measureTextHeight("收入最高分院", 10) * 3;
    }

    private float getPopupWidth() {
        // A negative index gives zero width; otherwise currentIndex must be valid in minData and
        // maxData whenever they are non-empty.
        if (currentIndex < 0) {
            return 0;
        }
        String minMoney = minData.size() > 0 ? minData.get(currentIndex).getMoney() : "0";
        String maxMoney = maxData.size() > 0 ? maxData.get(currentIndex).getMoney() : "0";
        int minWidth = measureTextWidth(minMoney, 11);
        int maxWidth = measureTextWidth(maxMoney, 11);
        // Only the wider of the two comparison values sets the width; the current value's width is
        // not measured here.
        int money = minWidth >= maxWidth ? minWidth : maxWidth;

        // Sums the row parts from left to right: label, money and unit, plus gap on both sides and
        // popupPadding between the parts.
        return gap * 2 + popupPadding * 2 + measureTextWidth("收入最高分院", 10) + money + measureTextWidth(unit, 9);
    }

    /**
     * Returns 0 for an empty list, and also when every value is at or below 0. Float.parseFloat
     * throws NumberFormatException for a non-numeric money string.
     */
    public final float getMaxMoney(List<FoldLineData> data) {
        float value = 0f;
        for (int i = 0; i < data.size(); i++) {
            Float temp = Float.parseFloat(data.get(i).getMoney());
            if (temp > value) {
                value = temp;
            }
        }
        return value;
    }

    //绘制选中点
    public final void drawDot(Canvas canvas, float pointX, float pointY1, int colorMain) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(colorMain);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(pointX, pointY1, 12, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(pointX, pointY1, 9, paint);
    }

    //绘制选中时的竖线
    public final void drawCurrentLine(Canvas canvas) {
        // Relative to the chart origin, so the caller must already have translated by paddingLeft
        // and paddingTop.
        float currentX = currentIndex * xStep;
        canvas.drawLine(currentX, 0, currentX, chartHeight, dashPaint);

    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    /**
     * Used when currentData is empty. It draws the grid, the dashed marker at the last xStep and
     * the fixed labels from 100 down to 0.
     */
    public final void drawEmpty(Canvas canvas) {
        //绘制网格
        drawGrid(canvas);
        canvas.save();
        canvas.translate(paddingLeft, paddingTop);
        drawCurrentLine(canvas);
        canvas.restore();
        // Replaces any labels from updateAxis; they stay replaced until the next load calls
        // updateAxis.
        axisLabels.clear();
        axisLabels.add("100");
        axisLabels.add("80");
        axisLabels.add("60");
        axisLabels.add("40");
        axisLabels.add("20");
        axisLabels.add("0");
        //绘制Y坐标
        drawYLabels(canvas);
    }

    //绘制每条折线
    public final void drawSeries(Canvas canvas, int color, List<FoldLineData> data) {
        linePath.reset();
        float pointX = 0;//选中点的X坐标
        float pathY1 = 0;//选中点的Y坐标
        float pathX = 0;//每个点的X坐标
        linePaint.setColor(color);
        canvas.save();
        canvas.translate(paddingLeft, paddingTop);
        for (int i = 0; i < data.size(); i++) {
            String money = data.get(i).getMoney();
            // Fraction of the height measured from the top. For example, with maxValue 500 and
            // money 200, radio is 0.6, so y is 0.6 * chartHeight. When maxValue is 0, every point
            // sits on the bottom line.
            float radio = maxValue == 0 ? 1.0f : 1.0f * (maxValue - Float.parseFloat(money)) / maxValue;
            float y = chartHeight * radio;
            if (i == 0) {
                linePath.moveTo(0, y);
            } else {
                linePath.lineTo(pathX, y);
            }
            // Saves the selected point's position during the same pass, so the dot can be drawn
            // after the line without a second loop.
            if (currentIndex == i) {
                pointX = pathX;
                pathY1 = y;
            }
            pathX = pathX + xStep;
        }
        pathMeasure.setPath(linePath, false);
        float length = pathMeasure.getLength();
        Path dstPath = new Path();
        // The segment is taken by path length, not by X, so for progress 0.5 the cut falls halfway
        // along the drawn line.
        pathMeasure.getSegment(0, length * progress, dstPath, true);
        canvas.drawPath(dstPath, linePaint);
        // The marker and the dot are redrawn for each series, so each series gets its own dot at
        // the shared currentIndex.
        if (currentIndex > -1) {
            drawCurrentLine(canvas);
            drawDot(canvas, pointX, pathY1, color);
        }
        canvas.restore();
    }

    //绘制网格
    public final void drawGrid(Canvas canvas) {
        // Grid lines start at paddingTop and step by rowSpacing, the same as the Y labels, so each
        // label's baseline sits on its line.
        int y = paddingTop;
        int startX = paddingLeft;
        int endX = viewWidth - paddingRight;
        for (int i = 0; i < labelCount; i++) {
            canvas.drawLine(startX, y, endX, y, gridPaint);
            y += rowSpacing;
        }
    }

    //绘制X坐标
    public final void drawXLabels(Canvas canvas) {
        // With one point xStep is the whole chart width. With more points it is the width divided
        // by the gaps, in integer division, so 858 px across 7 points gives 143 and leaves the
        // remainder unused on the right.
        xStep = viewWidth - paddingLeft - paddingRight;
        if (currentData.size() > 1) {
            xStep = ((viewWidth - paddingLeft - paddingRight) / (currentData.size() - 1));
        }
        textPaint.setTextAlign(Paint.Align.RIGHT);
        int x = paddingLeft;
        int y = viewHeight - paddingBottom;
        // Text is right-aligned, so shifting each label by half of a sample label's width roughly
        // centers it under its point.
        int dataWidth = measureTextWidth("12/01", 10) / 2;
        for (int i = 0; i < currentData.size(); i++) {
            // Drops the first five characters of the time string; it must be longer than five
            // characters, or substring throws.
            String time = currentData.get(i).getTime().substring(5);
            canvas.drawText(time, x + dataWidth, y, textPaint);
            x += xStep;
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public String getUnit() {
        return unit;
    }

    public final void drawPopupContent(Canvas canvas, RectF popupRect) {
        canvas.save();
        canvas.translate(popupRect.left, popupRect.top);
        String curMoney = "0";
        String minMoney = "0";
        String maxMoney = "0";
        // currentIndex must be valid in each non-empty list; any list that is empty shows "0".
        if (currentData.size() > 0) {
            // From 10000 every value is shown in units of 10000 with two decimals, e.g. 25340
            // becomes "2.53" and 8000 becomes "0.80".
            if (maxValue >= 10000f) {
                curMoney = String.format("%.2f", Float.parseFloat(currentData.get(currentIndex).getMoney()) / 10000f);
            } else {
                curMoney = currentData.get(currentIndex).getMoney();
            }
        }
        if (minData.size() > 0) {
            if (maxValue >= 10000f) {
                minMoney = String.format("%.2f", Float.parseFloat(minData.get(currentIndex).getMoney()) / 10000f);
            } else {
                minMoney = minData.get(currentIndex).getMoney();
            }
        }
        if (maxData.size() > 0) {
            if (maxValue >= 10000f) {
                maxMoney = String.format("%.2f", Float.parseFloat(maxData.get(currentIndex).getMoney()) / 10000f);
            } else {
                maxMoney = maxData.get(currentIndex).getMoney();
            }
        }
        // Baselines for the three rows, each one text height plus lineGap below the one before it.
        int height = measureTextHeight("当前分院", 11);
        float top = gap + height;
        float middle = lineGap + top + measureTextHeight(unit, 10);
        float bottom = lineGap + middle + measureTextHeight(unit, 10);
        // defaultPaint is right-aligned from initPaints, so every X here is a right edge and each
        // row is laid out from right to left: unit, then value, then label.
        float right = getPopupWidth() - gap;
        defaultPaint.setColor(colorMain);
        defaultPaint.setTextSize(DisplayUtils2.sp2px(getContext(), 9));
        canvas.drawText(unit, right, top, defaultPaint);
        //计算当前这个元素的宽度
        defaultPaint.setTextSize(DisplayUtils2.sp2px(getContext(), 11));
        // Moves left by the unit's width at 9sp plus popupPadding; this matches the sizes
        // getPopupWidth used.
        float curLeft = right - popupPadding - measureTextWidth(unit, 9);
        defaultPaint.setFakeBoldText(true);
        canvas.drawText(curMoney, curLeft, top, defaultPaint);
        defaultPaint.setFakeBoldText(false);
        // Labels are grey, while each value and unit takes its series color.
        defaultPaint.setColor(Color.parseColor("#888888"));
        defaultPaint.setTextSize(DisplayUtils2.sp2px(getContext(), 10));
        canvas.drawText("当前分院", curLeft - popupPadding - measureTextWidth(curMoney, 11), top, defaultPaint);
        // When both comparison lists are empty, only the current row is drawn, and the lower two
        // rows of the box stay blank.
        if (!empty) {
            defaultPaint.setColor(colorUp);
            defaultPaint.setTextSize(DisplayUtils2.sp2px(getContext(), 9));
            canvas.drawText(unit, right, middle, defaultPaint);
            defaultPaint.setTextSize(DisplayUtils2.sp2px(getContext(), 11));
            float maxLeft = right - popupPadding - measureTextWidth(unit, 9);
            defaultPaint.setFakeBoldText(true);
            canvas.drawText(maxMoney, maxLeft, middle, defaultPaint);
            defaultPaint.setFakeBoldText(false);
            defaultPaint.setColor(Color.parseColor("#888888"));
            defaultPaint.setTextSize(DisplayUtils2.sp2px(getContext(), 10));
            canvas.drawText("收入最高分院", maxLeft - popupPadding - measureTextWidth(maxMoney, 11), middle, defaultPaint);
            defaultPaint.setColor(colorDown);
            defaultPaint.setTextSize(DisplayUtils2.sp2px(getContext(), 9));
            canvas.drawText(unit, right, bottom, defaultPaint);
            defaultPaint.setTextSize(DisplayUtils2.sp2px(getContext(), 11));
            float minLeft = right - popupPadding - measureTextWidth(unit, 9);
            defaultPaint.setFakeBoldText(true);
            canvas.drawText(minMoney, minLeft, bottom, defaultPaint);
            defaultPaint.setFakeBoldText(false);
            defaultPaint.setColor(Color.parseColor("#888888"));
            defaultPaint.setTextSize(DisplayUtils2.sp2px(getContext(), 10));
            canvas.drawText("收入最底分院", minLeft - popupPadding - measureTextWidth(minMoney, 11), bottom, defaultPaint);
        }
        canvas.restore();
    }

    //绘制弹窗
    public final void drawPopup(Canvas canvas) {
        // The popup is one path: a small triangle pointing at the selected point's X on the top
        // edge, plus a rounded rectangle beside it. Both are filled with the dark popup paint.
        popupPath.reset();

        float popupLeft;
        float popupRight;
        float popupTop;
        float popupBottom;

        popupTop = paddingTop;
        popupBottom = popupTop + getPopupHeight(); //结束点距离上方距离
        // Screen X of the selected point: index 2 with xStep 143 and paddingLeft 150 gives 436.
        float popupX = currentIndex * xStep + paddingLeft;//中心点矢量X坐标
        float popupWidth = getPopupWidth();
        popupPath.moveTo(popupX, popupTop);//尖角
        //根据尖角X坐标计算弹出框的左右点的坐标
        if ((popupX - popupWidth) < paddingLeft) {
            //左侧时，绘制在右侧
            popupLeft = popupX + popupPadding;
            popupRight = popupLeft + popupWidth;
            popupPath.lineTo(popupLeft, popupTop + popupPadding);
            popupPath.lineTo(popupLeft + popupPadding, popupTop);
        } else {
            //其他情况，绘制在左侧
            popupRight = popupX - popupPadding;
            popupPath.lineTo(popupRight - popupPadding, popupTop);
            popupPath.lineTo(popupRight, popupTop + popupPadding);
            popupLeft = popupRight - popupWidth;
        }
        popupPath.close();
        RectF popupRect = new RectF(popupLeft, popupTop, popupRight, popupBottom);
        popupPath.addRoundRect(popupRect, 5, 5, Path.Direction.CCW);
        canvas.drawPath(popupPath, popupPaint);

        //绘制弹出框文字
        drawPopupContent(canvas, popupRect);
    }

    //绘制Y坐标
    public final void drawYLabels(Canvas canvas) {
        // Right-aligned at 35dp, so labels of different lengths end at the same X, left of the
        // grid that starts at paddingLeft.
        textPaint.setTextAlign(Paint.Align.RIGHT);
        int x = DisplayUtils2.dp2px(getContext(), 35); //Y坐标文字的X坐标
        int y = paddingTop;
        for (int i = 0; i < axisLabels.size(); i++) {
            String value = axisLabels.get(i);
            canvas.drawText(value, x, y, textPaint);
            y += rowSpacing;
        }
    }

    //计算文字的高度
    public final int measureTextHeight(String text, int textSize) {
        float textSizeSource = textPaint.getTextSize();
        textPaint.setTextSize(DisplayUtils2.sp2px(getContext(), textSize));
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        int textHeight = bounds.height();
        textPaint.setTextSize(textSizeSource);
        return textHeight;
    }

    //计算文字的宽度
    public final int measureTextWidth(String text, int textSize) {
        float textSizeSource = textPaint.getTextSize();
        textPaint.setTextSize(DisplayUtils2.sp2px(getContext(), textSize));
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        int textWidth = bounds.width();
        textPaint.setTextSize(textSizeSource);
        return textWidth;
    }

    //初始化尺寸
    public final void initDimens() {
        // Each field is converted from dp to px in place, so this must run only once; a second
        // call would scale the values again.
        lineGap = DisplayUtils2.dp2px(getContext(), lineGap);
        gap = DisplayUtils2.dp2px(getContext(), gap);

        paddingLeft = DisplayUtils2.dp2px(getContext(), paddingLeft);//图表X坐标距离屏幕左边距离
        paddingRight = DisplayUtils2.dp2px(getContext(), paddingRight);//图表距离右边距离

        textPadding = DisplayUtils2.dp2px(getContext(), textPadding);

        paddingBottom = DisplayUtils2.dp2px(getContext(), paddingBottom);
        paddingTop = DisplayUtils2.dp2px(getContext(), paddingTop);
        rowSpacing = DisplayUtils2.dp2px(getContext(), rowSpacing);
        // Computed after rowSpacing is converted, so chartHeight is in px and reaches exactly the
        // last grid line.
        chartHeight = (int) ((labelCount - 1) * rowSpacing);
    }

    public final void initPaints() {
        colorMain = Color.parseColor("#1890FF");
        colorUp = Color.parseColor("#2FC25B");
        colorDown = Color.parseColor("#F14764");

        defaultPaint.setStyle(Paint.Style.FILL);
        defaultPaint.setColor(colorMain);
        // Right alignment here is what the right-edge layout in drawPopupContent depends on.
        defaultPaint.setTextAlign(Paint.Align.RIGHT);
        defaultPaint.setTextSize(DisplayUtils2.sp2px(getContext(), 9));
        //画线的画笔
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setColor(Color.RED);
        //笔触类型
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        //结合处为圆弧
        linePaint.setStrokeJoin(Paint.Join.ROUND);

        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Dashes of 10 px with 5 px gaps, for the vertical marker at the selected point.
        DashPathEffect pathEffect = new DashPathEffect(new float[]{10, 5, 10, 5}, 1);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(1);
        dashPaint.setColor(Color.parseColor("#e1e1e1"));
        dashPaint.setPathEffect(pathEffect);

        //弹窗画笔
        popupPaint = new Paint();
        popupPaint.setStyle(Paint.Style.FILL);
        popupPaint.setColor(Color.parseColor("#3F3F3F"));
        popupPaint.setAntiAlias(true);
        popupPaint.setStrokeJoin(Paint.Join.ROUND);
        //刻度画笔
        textPaint = new TextPaint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DisplayUtils2.sp2px(getContext(), 10));
        textPaint.setColor(Color.parseColor("#A5A5A5"));

        //网格画笔
        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.FILL);
        gridPaint.setStrokeWidth(2);
        gridPaint.setColor(Color.parseColor("#DBDBDB"));

    }

    //初始化路径
    public final void initPaths() {
        pathMeasure = new PathMeasure();
        linePath = new Path();
        popupPath = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentData.size() > 0) {
            //绘制网格
            drawGrid(canvas);
            //绘制X坐标
            drawXLabels(canvas);
            //绘制Y坐标
            drawYLabels(canvas);
            //绘制收入最高分院折线
            if (maxData.size() > 0) {
                drawSeries(canvas, colorUp, maxData);
            }
            //绘制收入最底分院折线
            if (minData.size() > 0) {
                drawSeries(canvas, colorDown, minData);
            }
            drawSeries(canvas, colorMain, currentData);

            //绘制弹窗
            if (progress == 1) {
                drawPopup(canvas);
            }
        } else {
            drawEmpty(canvas);
        }
    }

    //此时拿到的view大小才是准确的，作为可滑动的最小，最大滑动距离
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Bounds come from the parent layout; ACTION_MOVE uses them as the scroll limits.
        minScrollX = left;
        maxScrollX = right;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width follows the parent's spec, but the height spec is ignored: the height is built
        // from the paddings, five row gaps and the height of one X label.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = (int) (paddingTop + rowSpacing * (labelCount - 1) + paddingBottom + textPadding + measureTextHeight("12/27", 10));
        setMeasuredDimension(viewWidth, viewHeight);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Selects a point from the press X. Left of the chart selects index 0, and right of it
            // selects nothing.
            case MotionEvent.ACTION_DOWN: {
                // Moves measure from the press, in the same raw coordinates as ACTION_MOVE.
                lastTouchX = event.getRawX();
                float x = event.getX();
                event.getY();
                if (x < paddingLeft) {
                    setCurrentIndex(0);
                    return true;
                }
                //超出图表右边界
                if (x > (viewWidth - paddingRight)) {
                    return true;
                }
                float l = paddingLeft, r;
                // l stays at paddingLeft, so the first i with x < r wins, which picks the next
                // point to the right. With xStep 100 and paddingLeft 150, x = 320 fails r = 250
                // and then selects index 2 at r = 350. A press exactly on a point's X moves on to
                // the next one.
                for (int i = 1; i < currentData.size(); i++) {
                    r = (i * xStep) + paddingLeft;
                    if (x > l && x < r) {
                        setCurrentIndex(i);
                        break;
                    }
                }
            }
            break;
            case MotionEvent.ACTION_UP: {
                //手指抬起时，需要滑动到距离当前图像最近的位置上
                int dx = getScrollX() + getWidth() / 2;
                dx = dx / getWidth() * getWidth() - getScrollX();
                //设置最近的水平位置，移动到对应位置后，计算应该显示的矩形顶点
                scroller.startScroll(getScrollX(), 0, dx, 0);
                invalidate();
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                touchX = event.getRawX();
                //MOVE事件，需要根据距离按下去有多少间距，来实现缓慢滑动控制
                int dx = (int) (lastTouchX - touchX);
                // min and max span exactly one view width, so both checks snap scrollX back to
                // minScrollX whenever a move would leave it. lastTouchX is not updated on those
                // early returns, so dx keeps measuring from the last accepted position.
                if ((getScrollX() + dx) < minScrollX) {
                    //超出左边界，不允许超出
                    scrollTo(minScrollX, 0);
                    return true;
                }
                if ((getScrollX() + getWidth() + dx) > maxScrollX) {
                    scrollTo((maxScrollX - getWidth()), 0);
                    return true;
                }
                //scrollBy，是需要累加的，也就是每次多移动几格距离
                scrollBy(dx, 0);
                lastTouchX = touchX;
            }
        }
        return super.onTouchEvent(event);
    }

    //更新Y轴的值等信息
    public final void updateAxis() {
        // Starts from 0, so negative values never lower the axis; the bottom label is always "0".
        maxValue = 0f;
        axisLabels.clear();
        float curMaxPrice = getMaxMoney(currentData);
        float maxMaxPrice = getMaxMoney(maxData);
        float minMaxPrice = getMaxMoney(minData);
        if (curMaxPrice > maxValue) {
            maxValue = curMaxPrice;
        }
        if (maxMaxPrice > maxValue) {
            maxValue = maxMaxPrice;
        }
        if (minMaxPrice > maxValue) {
            maxValue = minMaxPrice;
        }
        float max = maxValue;
        if (max >= 10000) {
            unit = "万元";
        } else {
            unit = "元";
        }
        //每次块的间隔距离
        float gap = max / (labelCount - 1);
        // The top label is maxValue as a raw float (e.g. "500.0"), like the middle labels
        // scaled to units of 10000 once maxValue reaches 10000.
        axisLabels.add("" + (maxValue >= 10000 ? maxValue / 10000 : maxValue));
        // Fills the labelCount - 2 middle labels from top to bottom. With maxValue 500 they are
        // 400.00, 300.00, 200.00 and 100.00. With 25000 they are 2.00, 1.50, 1.00 and 0.50.
        for (int i = labelCount - 2; i > 0; i--) {
            max -= gap;
            float data = max;
            if (maxValue >= 10000) {
                data = data / 10000;
            }
            axisLabels.add(String.format("%.2f", data));
        }
        axisLabels.add("0");
    }

    public void startAnimation() {
        progress = 0;
        // ObjectAnimator drives property "p" by calling setP with values from 0 to 1 over 1000 ms,
        // and each call invalidates to redraw a longer segment.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "p", 0, 1f);
        objectAnimator.setDuration(1000);
        objectAnimator.start();
    }

    public final void loadData() {
        // Resets progress and clears all three lists before refilling them, so stale points from
        // an earlier PayTrend never mix with new ones.
        progress = 0;
        currentData.clear();
        minData.clear();
        maxData.clear();
        if (payTrend != null) {
            PayTrend.DataBean dataBean = payTrend.getData();
            if (dataBean != null) {
                if (dataBean.getCurIncome() != null && dataBean.getCurIncome().size() > 0) {
                    for (int i = 0; i < dataBean.getCurIncome().size(); i++) {
                        PayTrend.DataBean.CurIncomeBean value = dataBean.getCurIncome().get(i);
                        // The current series gets a fixed name, while the comparison series take
                        // their names from the model.
                        currentData.add(new FoldLineData(value.getL_val(), "当前分院", value.getL_date()));
                    }
                }
                if (dataBean.getMinIncome() != null && dataBean.getMinIncome().size() > 0) {
                    for (int i = 0; i < dataBean.getMinIncome().size(); i++) {
                        PayTrend.DataBean.CurIncomeBean value = dataBean.getMinIncome().get(i);
                        minData.add(new FoldLineData(value.getL_val(), dataBean.getMinEarName(), value.getL_date()));
                    }
                }
                if (dataBean.getMaxIncome() != null && dataBean.getMaxIncome().size() > 0) {
                    for (int i = 0; i < dataBean.getMaxIncome().size(); i++) {
                        PayTrend.DataBean.CurIncomeBean value = dataBean.getMaxIncome().get(i);
                        maxData.add(new FoldLineData(value.getL_val(), dataBean.getMaxEarName(), value.getL_date()));
                    }
                }
            }
            // Runs only when payTrend is set; otherwise axisLabels and maxValue keep their old
            // values while the lists are empty.
            updateAxis();
        }
        // Decides from the comparison lists alone: empty can be true while the current series
        // still has points.
        if (minData.size() == 0 && maxData.size() == 0) {
            empty = true;
        } else {
            empty = false;
        }
    }

    /**
     * No range check: the index must be valid in every non-empty series before the next draw.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        invalidate();
    }

    public void setP(float value) {
        progress = value;
        invalidate();
    }

    public void setPayTrend(PayTrend value) {
        payTrend = value;

        // The selection is reset before loading, since the old index may be past the end of the
        // new lists.
        currentIndex = 0;
        loadData();
        // Starts the draw-in animation; the popup stays hidden until progress reaches 1.
        startAnimation();
    }

    public void setUnit(String unit) {
        // updateAxis sets unit again on the next load.
        this.unit = unit;
    }
}

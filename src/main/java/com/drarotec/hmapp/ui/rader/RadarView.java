/*
 * Draws a five-axis radar chart that compares two counts per item: a red polygon for undeal counts
 * under a blue one for deal counts, on concentric rings with scale numbers and axis names. It also
 * shows a dark bubble with both counts next to one axis tip. setRadarDataList stores the items,
 * raises maxValue and runs an ObjectAnimator on progress, whose setter redraws each frame so both
 * polygons grow out from the center. onDraw moves the origin to the center and draws in a fixed
 * order, and drawAxes writes each axis tip into its RadarData for drawPopup to read as the bubble
 * anchor. A touch sets popupType from where it lands relative to the center, which selects the
 * axis that gets the bubble on the next draw.
 */
package com.drarotec.hmapp.ui.rader;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.drarotec.hmapp.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.DisplayUtils2;

// 雷达图控件
public class RadarView extends View {

    // 当前使用的弹窗样式类型（默认展示 TYPE3）
    public PopupType popupType = PopupType.TYPE3;

    // 数据最大值（用于计算刻度与比例）
    public float maxValue = 1.0F;

    /**
     * drawAxes reads one RadarData per axis by index and drawPopup reads indices 0 to 4, so a
     * non-empty list must hold at least this many items; angleStep is derived from this value only
     * once, in initDimensions.
     */
    public int axisCount = 5; // 轴的个数
    public int ringCount = 4; // 圆圈数量
    /**
     * Distance in dp beyond the outer ring where drawAxisLabels anchors each axis name; onDraw
     * also adds it to labelMargin to get labelOffset.
     */
    public int labelExtra = 10; // 轴标签 偏移量

    public int pointRadius = 4; // 轴线上点的半径（单位：dp，最终转 px 使用）
    public int labelMargin = 25; // 轴标签 边距（单位：dp，最终转 px 使用）

    //数据
    public List<RadarData> dataList = new ArrayList<>();

    //当前View尺寸
    public int viewSize;
    //中心点的坐标
    public float centerX, centerY;
    //雷达图总半径
    public float radius;
    //轴标签的偏移量
    public float labelOffset;
    public int smallTextSize = 9;
    //弹窗文字大小
    public int bigTextSize = 10;
    //轴线的宽度
    public int axisStrokeWidth = 3;
    //轴线的颜色
    public int axisColor = Color.parseColor("#D1D1D1");
    //每条轴之间的角度
    public float angleStep;

    //当前View高度
    public int viewHeight;
    /**
     * Count strings shown in the bubble, rebuilt from the selected item with a 人 suffix by
     * computePopupWidth and setPopupText before each bubble is drawn.
     */
    public String dealCountText;
    public String unDealCountText;
    public String dealLabel = "已成交";
    public String unDealLabel = "未成交";

    //底盘绘制画笔
    public Paint axisPaint;

    /**
     * Corner radius of the bubble rectangle in px, set from 3 dp in initDimensions.
     */
    public int cornerRadius;
    //弹窗标签文字画笔
    public Paint labelPaint;
    /**
     * Extra horizontal space in px, from 5 dp, that computePopupWidth adds once to the bubble
     * width.
     */
    public float textGap;
    /**
     * Baselines and x positions of the two bubble rows, recomputed from the bubble rectangle by
     * layoutTexts each frame and read by drawPopupTexts; padding, 5 dp in px, is both the inner
     * margin and the size of the bubble's pointer.
     */
    public float dealTextY;
    public float unDealTextX, unDealTextY, dealTextX, padding;

    //底盘绘制
    public int textGrayColor;
    public Paint axisLabelPaint, centerLabelPaint;
    //红点颜色
    public int redColor;
    //红点画笔
    public Paint redPaint;
    //红点路径
    public Path redPath;
    //蓝点颜色
    public int blueColor;
    //蓝点画笔
    public Paint bluePaint;
    //蓝点路径
    public Path bluePath;
    //弹窗背景画笔
    public Paint popupBorderPaint;

    /**
     * Bold paint for the deal count in the bubble, using blueColor; unDealTextPaint is its
     * counterpart using redColor.
     */
    public Paint dealTextPaint;

    public Context context;

    public Paint unDealTextPaint;
    public int labelColor;
    //弹窗绘制路径
    public Path popupPath;

    /**
     * Bounding rectangle of each axis name in view coordinates rather than center-based canvas
     * coordinates; drawAxisLabels replaces the list every frame, so it holds only the latest
     * layout.
     */
    public List<Rect> labelBounds;
    /**
     * Animation fraction from 0 to 1 that scales every polygon vertex distance; it starts at 0, so
     * the polygons sit at the center until setProgress is called.
     */
    public float progress;

    public RadarView(Context context) {
        this(context, null);
    }


    public RadarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every paint and path is created here once and reused by all draw calls; the draw methods
     * reset paths but never recreate them.
     */
    public RadarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        //初始化尺寸
        initDimensions();
        //初始化画笔
        initPaints();
        //构建路径
        initPaths();
    }

    /**
     * Builds the bubble count strings from one item; computePopupWidth sets the same two fields,
     * so either call leaves them ready for drawPopupTexts.
     */
    private void setPopupText(RadarData data) {
        dealCountText = RadarData.getDealCount(data) + "人";
        unDealCountText = RadarData.getUnDealCount(data) + "人";
    }

    /**
     * Compares a touch point in view coordinates with the chart center. Lower right picks TYPE3
     * and lower left picks TYPE4. In the upper half, TYPE2 or TYPE5 is picked only when the touch
     * is more than 30 dp from the vertical center line, otherwise TYPE1. A point exactly on either
     * center line leaves popupType unchanged. Example: with center (540,540) and 30 dp = 90 px, a
     * touch at (600,300) is upper right but within 90 px, so TYPE1.
     */
    private void setTypeByPoint(PointF pointCenter) {
        if (pointCenter.x > centerX) {
            if (pointCenter.y > centerY) {
                popupType = PopupType.TYPE3;
            }
            if (pointCenter.y < centerY) {
                if (pointCenter.x > centerX + DisplayUtils2.dp2px(context, 30)) {
                    popupType = PopupType.TYPE2;
                } else {
                    popupType = PopupType.TYPE1;
                }
            }
        }
        if (pointCenter.x < centerX) {
            if (pointCenter.y > centerY) {
                popupType = PopupType.TYPE4;
            }
            if (pointCenter.y < centerY) {
                if (pointCenter.x < centerX - DisplayUtils2.dp2px(context, 30)) {
                    popupType = PopupType.TYPE5;
                } else {
                    popupType = PopupType.TYPE1;
                }
            }
        }
    }

    /**
     * Converts an axis-name anchor from center-based coordinates to view coordinates and records
     * the text rectangle that the alignment chosen in drawAxisLabels implies. The rectangle starts
     * at the anchor for labels right of center, ends at it for labels left of center, and is
     * centered on it otherwise. The anchor y is the baseline, so the rectangle spans one text
     * height above it.
     */
    public final void addLabelBounds(PointF pointF, String name) {
        Rect bounds = new Rect();
        centerLabelPaint.getTextBounds(name, 0, name.length(), bounds);
        int left;
        int right;
        if (pointF.x > 0) {
            left = (int) (pointF.x + centerX);
            right = left + bounds.width();
        } else if (pointF.x < 0) {
            right = (int) Math.abs((pointF.x + centerX));
            left = Math.abs(right - bounds.width());
        } else {
            left = (int) Math.abs(centerX - bounds.width() / 2);
            right = (int) Math.abs(centerX + bounds.width() / 2);
        }

        int bottom = (int) Math.abs(pointF.y + centerY);
        int top = Math.abs(bottom - bounds.height());


        Rect rect = new Rect(left, top, right, bottom);
        labelBounds.add(rect);
    }

    /**
     * The upper baseline sits 7 dp plus one text height below the top of rectF, and the lower one
     * 8 dp above its bottom. The count column starts after the deal label width plus two paddings.
     * Example: left 100, padding 15 and label width 60 put the labels at x 115 and the counts at x
     * 190.
     */
    public final void layoutTexts(RectF rectF) {
        float dH = textHeight(dealLabel, labelPaint);
        float dW = textWidth(dealLabel, labelPaint);
        float topMargin = DisplayUtils2.dp2px(context, 7);
        float bottomMargin = DisplayUtils2.dp2px(context, 8);
        dealTextX = rectF.left + padding;
        dealTextY = rectF.top + topMargin + dH;
        unDealTextX = dealTextX + padding + dW;
        unDealTextY = rectF.bottom - bottomMargin;
    }

    // 角度转弧度
    public final float toRadians(float f) {
        // Example: 72 degrees gives 0.4π, about 1.257 radians.
        return (float) ((f / 180) * Math.PI);
    }

    // 求余弦
    public final float cosDeg(float f) {
        return (float) Math.cos(toRadians(f));
    }

    // 求正弦
    public final float sinDeg(float f) {
        return (float) Math.sin(toRadians(f));
    }

    // 保留一位小数
    public final String formatOneDecimal(float v) {
        // Locale.US keeps the decimal separator a period whatever the device locale, which the
        // BigDecimal parse in stripZeros needs.
        return String.format(Locale.US, "%.1f", v);
    }


    // 去掉末尾多余的 0
    public final String stripZeros(String value) {
        // Example: "5.0" becomes "5" and "2.5" stays "2.5"; toPlainString keeps "20.0" from
        // printing as "2E+1".
        return new BigDecimal(value).stripTrailingZeros().toPlainString();
    }

    /**
     * Circles are centered on the translated origin and spaced evenly out to radius; for example
     * radius 400 with 4 rings gives radii 100, 200, 300 and 400.
     */
    public final void drawRings(Canvas canvas) {
        float step = radius / ringCount;
        float currentRadius = 0;
        for (int i = 0; i < ringCount; i++) {
            currentRadius += step;
            canvas.drawCircle(0, 0, currentRadius, axisPaint);
        }
    }

    /**
     * Each vertex lies on its axis at dealCount × radius / maxValue, scaled by progress; for
     * example count 40, radius 300, maxValue 80 and progress 0.5 put it 75 px from the center.
     * Dots are drawn inside the loop with the paint's current style and color, then the same
     * closed path is filled with translucent blue and outlined in solid blue.
     */
    public final void drawDataPolygon(Canvas canvas) {
        bluePath.reset();
        bluePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        for (int i = 0; i < dataList.size(); i++) {
            float ratio = RadarData.getDealCount(dataList.get(i)) * radius / maxValue;
            float length = ratio * progress;
            PointF pointF = new PointF(0, -length);
            PointF rotatePoint = rotatePoint(pointF, angleStep * i);
            if (i == 0) {
                bluePath.moveTo(rotatePoint.x, rotatePoint.y);
            } else {
                bluePath.lineTo(rotatePoint.x, rotatePoint.y);
            }
            // Blue dots go only on vertices 0, 1 and 3; drawRedPolygon puts its dots on vertices
            // 0, 2 and 4.
            if (i != 2 && i != 4) {
                canvas.drawCircle(rotatePoint.x, rotatePoint.y, DisplayUtils2.dp2px(context, pointRadius), bluePaint);
            }
        }
        bluePath.close();
        bluePaint.setStyle(Paint.Style.FILL);
        bluePaint.setColor(Color.parseColor("#334891FF"));
        canvas.drawPath(bluePath, bluePaint);
        bluePaint.setStyle(Paint.Style.STROKE);
        bluePaint.setStrokeWidth(DisplayUtils2.sp2px(context, 2));
        bluePaint.setColor(Color.parseColor("#4891FF"));
        canvas.drawPath(bluePath, bluePaint);
    }

    /**
     * Besides drawing one spoke per axis from the center, this stores each spoke tip in the
     * matching RadarData, where drawPopup reads it as the bubble anchor, so it must run before
     * drawPopup in the same frame.
     */
    public final void drawAxes(Canvas canvas) {
        for (int i = 0; i < axisCount; i++) {
            PointF point = new PointF(0, -radius);
            PointF rotatePoint = rotatePoint(point, i * angleStep);
            if (dataList != null && dataList.size() > 0) {
                dataList.get(i).setX(rotatePoint.x);
                dataList.get(i).setY(rotatePoint.y);
            }
            canvas.drawLine(0, 0, rotatePoint.x, rotatePoint.y, axisPaint);
        }
    }

    /**
     * Writes ringCount + 1 scale values, from 0 to maxValue, right-aligned just left of the upward
     * axis and 10 dp inside the top of each ring. Example: maxValue 10 with 4 rings gives 0, 2.5,
     * 5, 7.5 and 10. For i = 0 the absolute value puts the zero label 10 dp above the center.
     */
    public final void drawScaleLabels(Canvas canvas) {
        axisLabelPaint.setTextAlign(Paint.Align.RIGHT);
        float startX = -DisplayUtils2.dp2px(context, 5);
        for (int i = 0; i <= ringCount; i++) {
            float maxScaleValue = maxValue / ringCount;
            String scaleText = formatOneDecimal(i * maxScaleValue);
            float step = radius / ringCount;
            float currentRadius = i * step;
            canvas.drawText(stripZeros(scaleText), startX, -Math.abs(currentRadius - DisplayUtils2.dp2px(context, 10)), axisLabelPaint);
        }
    }

    /**
     * Anchors each item's name labelExtra dp beyond the outer ring on its axis. Alignment is left
     * on the right half, right on the left half and centered on the vertical axis, so the text
     * runs away from the chart. On the lower half the baseline is moved a further 20 px down so
     * the text sits below the anchor point.
     */
    public final void drawAxisLabels(Canvas canvas) {
        labelBounds = new ArrayList<>();
        for (int i = 0; i < dataList.size(); ++i) {

            RadarData icon = dataList.get(i);
            float offset = radius + DisplayUtils2.dp2px(context, labelExtra);
            PointF temp = new PointF(0, -offset);
            PointF rotatePoint = rotatePoint(temp, i * angleStep);
            // The paint is shared by all labels, so alignment is reset to CENTER for each one
            // before the x-sign checks.
            centerLabelPaint.setTextAlign(Paint.Align.CENTER);

            if (rotatePoint.x > 0) {
                centerLabelPaint.setTextAlign(Paint.Align.LEFT);
            }

            if (rotatePoint.x < 0) {
                centerLabelPaint.setTextAlign(Paint.Align.RIGHT);
            }
            if (rotatePoint.y > 0) {
                rotatePoint.y = rotatePoint.y + 20;

            }
            canvas.drawText(RadarData.getName(icon), rotatePoint.x, rotatePoint.y, centerLabelPaint);
            addLabelBounds(rotatePoint, RadarData.getName(icon));
        }
    }

    /**
     * Puts the rounded rectangle and a triangle from the axis tip to p1 and p2 into one path and
     * fills both in a single draw; the caller must reset popupPath first, as drawPopup does, or
     * shapes pile up across frames.
     */
    public final void drawPopupBubble(Canvas canvas, RectF rectF, PointF p1, PointF p2, RadarData d) {
        popupPath.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CCW);
        popupPath.moveTo(d.getX(), d.getY());
        popupPath.lineTo(p1.x, p1.y);
        popupPath.lineTo(p2.x, p2.y);
        popupPath.close();
        canvas.drawPath(popupPath, popupBorderPaint);
    }

    /**
     * Both labels go in the left column at dealTextX and both counts in the right column at
     * unDealTextX, so layoutTexts must already have run for this frame's rectangle.
     */
    public final void drawPopupTexts(Canvas canvas) {
        canvas.drawText(dealLabel, dealTextX, dealTextY, labelPaint);
        canvas.drawText(unDealLabel, dealTextX, unDealTextY, labelPaint);
        canvas.drawText(dealCountText, unDealTextX, dealTextY, dealTextPaint);
        canvas.drawText(unDealCountText, unDealTextX, unDealTextY, unDealTextPaint);
    }

    /**
     * TYPE1 to TYPE5 pick items 0 to 4, whose tips with five axes lie at the top, upper right,
     * lower right, lower left and upper left. The bubble height is both text heights plus gaps of
     * 7, 7 and 8 dp. The bubble corner nearest the tip is offset by padding, and a triangle with
     * sides of padding joins it to the tip.
     */
    public final void drawPopup(Canvas canvas) {
        popupPath.reset();
        float dealH = textHeight(dealLabel, labelPaint);
        float unDealH = textHeight(unDealLabel, labelPaint);
        float topGap = DisplayUtils2.dp2px(context, 7);
        float middleGap = DisplayUtils2.dp2px(context, 7);
        float bottomGap = DisplayUtils2.dp2px(context, 8);
        float h = dealH + topGap + unDealH + middleGap + bottomGap;
        float x1 = 0;
        float x = 0;
        float y = 0;
        float y2 = 0;
        float x2 = 0;
        float y1 = 0;
        PointF p1 = null;
        PointF p2 = null;
        RadarData d = null;
        if (popupType == null) {
            return;
        }
        RectF rectF = null;
        // Tips on the right get a bubble to their left and tips on the left get one to their
        // right; lower tips get it above and upper tips below. TYPE1 starts padding to the right
        // of the vertical axis, level with the top tip.
        switch (popupType) {
            case TYPE1:
                d = dataList.get(0);
                setPopupText(d);
                float w = computePopupWidth(d);
                x = padding;
                x1 = x + w;
                y = d.getY();
                y1 = y + h;
                rectF = new RectF(x, y, x1, y1);
                x2 = x;
                y2 = y + padding;
                p1 = new PointF(x2, y2);
                p2 = new PointF(x2 + padding, y);
                break;
            case TYPE2:
                d = dataList.get(1);
                setPopupText(d);
                float w2 = computePopupWidth(d);
                x1 = d.getX() - padding;
                x = d.getX() - w2;
                y = d.getY();
                y1 = d.getY() + h;
                rectF = new RectF(x, y, x1, y1);
                x2 = x1 - padding;
                y2 = y;
                p1 = new PointF(x2, y2);
                p2 = new PointF(x1, y2 + padding);
                break;
            case TYPE3:
                d = dataList.get(2);
                setPopupText(d);
                float w3 = computePopupWidth(d);
                x1 = d.getX() - padding;
                x = d.getX() - w3;
                y = d.getY() - h;
                y1 = d.getY();
                rectF = new RectF(x, y, x1, y1);
                x2 = x1;
                y2 = y1;
                p1 = new PointF(x2, y2 - padding);
                p2 = new PointF(x2 - padding, y2);
                break;
            case TYPE4:
                d = dataList.get(3);
                setPopupText(d);
                float w4 = computePopupWidth(d);
                x = d.getX() + padding;
                x1 = d.getX() + w4;
                y = d.getY() - h;
                y1 = d.getY();
                rectF = new RectF(x, y, x1, y1);
                x2 = x + padding;
                y2 = y1;
                p1 = new PointF(x2, y2);
                p2 = new PointF(x, y2 - padding);
                break;
            case TYPE5:
                d = dataList.get(4);
                setPopupText(d);
                float w5 = computePopupWidth(d);
                x = d.getX() + padding;
                x1 = d.getX() + w5;
                y = d.getY();
                y1 = d.getY() + h;
                rectF = new RectF(x, y, x1, y1);
                x2 = x;
                y2 = y + padding;
                p1 = new PointF(x2, y2);
                p2 = new PointF(x2 + padding, y);
                break;
        }
        layoutTexts(rectF);
        drawPopupBubble(canvas, rectF, p1, p2, d);
        drawPopupTexts(canvas);
    }

    /**
     * Built the same way as drawDataPolygon but from unDealCount; onDraw calls it first, so the
     * blue polygon is painted over it.
     */
    public final void drawRedPolygon(Canvas canvas) {
        redPath.reset();
        redPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        for (int i = 0; i < dataList.size(); ++i) {
            float redRatio = RadarData.getUnDealCount(dataList.get(i)) * radius / maxValue;
            float scaledRadius = redRatio * progress;
            PointF pointF = new PointF(0, -scaledRadius);
            PointF rotatePoint = rotatePoint(pointF, i * angleStep);
            if (i == 0) {
                redPath.moveTo(rotatePoint.x, rotatePoint.y);
            } else {
                redPath.lineTo(rotatePoint.x, rotatePoint.y);
            }
            if (i != 1 && i != 3) {
                canvas.drawCircle(rotatePoint.x, rotatePoint.y, DisplayUtils2.dp2px(context, pointRadius), redPaint);
            }
        }
        redPath.close();
        redPaint.setStyle(Paint.Style.FILL);
        redPaint.setColor(Color.parseColor("#33FE5A5D"));
        canvas.drawPath(redPath, redPaint);
        redPaint.setStyle(Paint.Style.STROKE);
        redPaint.setStrokeWidth(DisplayUtils2.sp2px(context, 2));
        redPaint.setColor(Color.parseColor("#FE5A5D"));
        canvas.drawPath(redPath, redPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        labelOffset = DisplayUtils2.dp2px(context, labelExtra + labelMargin);
        radius = viewSize / 2 - labelOffset;
        canvas.translate(centerX, centerY);

        drawRings(canvas);
        drawScaleLabels(canvas); // 在Y轴上绘制数值
        drawAxes(canvas);
        drawAxisLabels(canvas); // 绘制轴标签
        // Rings, scale, spokes and names are drawn even with no data; the polygons and the bubble
        // need items, and drawAxes has already written their tip positions by this point.
        if (dataList.size() > 0) {
            drawRedPolygon(canvas);
            drawDataPolygon(canvas);
            drawPopup(canvas);
        }
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewSize = (MeasureSpec.getSize(widthMeasureSpec));
        viewHeight = viewSize;
        centerX = viewSize / 2;
        centerY = viewSize / 2;
        setMeasuredDimension(viewSize, viewSize);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewSize = w;
        viewHeight = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getX();
                float y = event.getY();
                setTypeByPoint(new PointF(x, y));
                //进行重绘
                invalidate();
                return true;
            }
            default:
                break;
        }
        return true;
    }

    /**
     * Rotates a point about the origin; because screen y points down, a positive angle turns
     * clockwise on screen. Example: (0, -r) at 90 degrees becomes (r, 0), the right end of the
     * horizontal axis.
     */
    public final PointF rotatePoint(PointF point, float deg) {
        PointF rotatePoint = new PointF();
        rotatePoint.x = point.x * cosDeg(deg) - point.y * sinDeg(deg);
        rotatePoint.y = point.y * cosDeg(deg) + point.x * sinDeg(deg);
        return rotatePoint;
    }


    // 计算弹窗宽度
    public final float computePopupWidth(RadarData d) {
        // Takes the wider of the two rows, each a label plus its count measured with labelPaint,
        // and adds textGap and four paddings. Example: labels 60 px wide, counts 30 and 45 px,
        // padding and textGap 15 px give max(90, 105) + 15 + 60 = 180.
        dealCountText = RadarData.getDealCount(d) + "人";
        unDealCountText = RadarData.getUnDealCount(d) + "人";
        float unDealLabelWidth = textWidth(unDealLabel, labelPaint);
        float dealLabelWidth = textWidth(dealLabel, labelPaint);
        float dealCountWidth = textWidth(dealCountText, labelPaint);
        float unDealCountWidth = textWidth(unDealCountText, labelPaint);
        float leftColWidth = dealLabelWidth + dealCountWidth;
        float rightColWidth = unDealLabelWidth + unDealCountWidth;
        float w = Math.max(leftColWidth, rightColWidth) + textGap + padding * 4;
        return w;
    }

    /**
     * Measures the tight ink bounds of str, so the height varies with the glyphs rather than being
     * a fixed line height.
     */
    public final int textHeight(String str, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(str, 0, str.length(), bounds);
        return bounds.height();
    }

    /**
     * ObjectAnimator in startAnimation finds this setter by the property name "progress", so its
     * name and float parameter must stay as they are; each call redraws the view.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Keeps a reference to the caller's list, so later changes to that list show on the next draw;
     * maxValue is never lowered here, so a new list with smaller counts keeps the earlier, larger
     * scale.
     */
    public void setRadarDataList(List<RadarData> items) {
        dataList = items;
        //计算最大值
        computeMaxValue();
        startAnimation();
    }

    public final int textWidth(String str, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(str, 0, str.length(), bounds);
        return bounds.width();
    }

    /**
     * Integer division: 5 axes give 72 degrees, and a count that does not divide 360 loses the
     * remainder. These values are fixed at construction, so changing axisCount later does not
     * change angleStep.
     */
    public final void initDimensions() {
        //每条轴之间的角度
        angleStep = 360 / axisCount;
        cornerRadius = DisplayUtils2.dp2px(context, 3);
        textGap = DisplayUtils2.dp2px(context, 5);
        padding = DisplayUtils2.dp2px(context, 5);
    }

    /**
     * blueColor and redColor are read from resources while the dot paints are built and then
     * reused for the bubble's count paints, so those steps must stay in this order.
     */
    public final void initPaints() {
        // 绘制底盘
        axisPaint = new Paint();
        axisPaint.setColor(axisColor);
        axisPaint.setStrokeWidth(axisStrokeWidth);
        axisPaint.setStyle(Paint.Style.STROKE);
        // 刻度文字画笔
        axisLabelPaint = new Paint();
        // 底盘绘制
        textGrayColor = getResources().getColor(R.color.colorTextGray);
        axisLabelPaint.setColor(textGrayColor);
        axisLabelPaint.setTextAlign(Paint.Align.RIGHT);
        axisLabelPaint.setTextSize((int) getResources().getDimension(R.dimen.sp_9));

        centerLabelPaint = new Paint();
        // 底盘绘制
        textGrayColor = getResources().getColor(R.color.colorTextGray);
        centerLabelPaint.setColor(textGrayColor);
        centerLabelPaint.setTextAlign(Paint.Align.CENTER);
        centerLabelPaint.setTextSize((int) getResources().getDimension(R.dimen.sp_9));

        //红点画笔
        redPaint = new Paint();
        //红点颜色
        redColor = getResources().getColor(R.color.colorRed);
        //红点画笔
        redPaint.setStyle(Paint.Style.FILL);
        redPaint.setColor(redColor);

        //蓝点画笔
        bluePaint = new Paint();
        // 开启抗锯齿
        bluePaint.setAntiAlias(true);
        //蓝点颜色
        blueColor = getResources().getColor(R.color.blue_theme);
        //蓝点画笔
        bluePaint.setStyle(Paint.Style.FILL);
        bluePaint.setColor(blueColor);

        popupBorderPaint = new Paint();
        //弹窗背景画笔
        popupBorderPaint.setColor(Color.parseColor("#E63F3F3F"));
        popupBorderPaint.setStyle(Paint.Style.FILL);
        popupBorderPaint.setAntiAlias(true);
        popupBorderPaint.setDither(true);
        popupBorderPaint.setStrokeJoin(Paint.Join.ROUND);
        popupBorderPaint.setStrokeCap(Paint.Cap.ROUND);
        popupBorderPaint.setStrokeWidth(5.0f);

        labelPaint = new Paint();
        //labelColor
        labelColor = getResources().getColor(R.color.color_88);
        labelPaint.setFakeBoldText(true);
        //labelTextSize
        labelPaint.setTextSize(DisplayUtils2.sp2px(context, bigTextSize));
        labelPaint.setTextAlign(Paint.Align.LEFT);
        //labelColor
        labelPaint.setColor(labelColor);
        //填充
        labelPaint.setStyle(Paint.Style.FILL);

        dealTextPaint = new Paint();
        //blue text
        dealTextPaint.setFakeBoldText(true);
        //textSize
        dealTextPaint.setTextSize(DisplayUtils2.sp2px(context, bigTextSize));
        //textAlign
        dealTextPaint.setTextAlign(Paint.Align.LEFT);
        //blueColor
        dealTextPaint.setColor(blueColor);
        //填充
        dealTextPaint.setStyle(Paint.Style.FILL);

        unDealTextPaint = new Paint();
        //red text
        unDealTextPaint.setFakeBoldText(true);
        unDealTextPaint.setTextSize(DisplayUtils2.sp2px(context, bigTextSize));
        unDealTextPaint.setTextAlign(Paint.Align.LEFT);
        unDealTextPaint.setColor(redColor);
        unDealTextPaint.setStyle(Paint.Style.FILL);

    }


    public final void initPaths() {
        // 红点路径
        redPath = new Path();
        bluePath = new Path();
        // 弹窗绘制路径
        popupPath = new Path();
    }

    /**
     * Raises maxValue to the largest deal or undeal count in the list, starting from its current
     * value (1 at first), so every vertex stays within radius. Example: counts 3 and 7 with a
     * previous value of 1 give 7.
     */
    public final void computeMaxValue() {
        for (RadarData d : dataList) {
            if (RadarData.getDealCount(d) > maxValue) {
                maxValue = RadarData.getDealCount(d);
            }
            if (RadarData.getUnDealCount(d) > maxValue) {
                maxValue = RadarData.getUnDealCount(d);
            }
        }
        if (maxValue == 0) maxValue = 80;
    }

    /**
     * Animates progress from 0 to 1 over 1600 ms through setProgress; each call starts a new
     * animator.
     */
    public final void startAnimation() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", 0f, 1f);
        animator.setDuration(1600);
        animator.start();
    }

    public enum PopupType {
        TYPE1,
        TYPE2,
        TYPE3,
        TYPE4,
        TYPE5;

        /**
         * Returns the five types in declaration order.
         */
        public static PopupType[] all() {
            return new PopupType[]{PopupType.TYPE1, PopupType.TYPE2, PopupType.TYPE3, TYPE4, TYPE5};
        }
    }

    /**
     * One chart item. Constructor parameters x and y set dealCount and unDealCount, while the X
     * and Y fields hold the axis tip that drawAxes writes in center-based coordinates.
     */
    public static class RadarData {
        //X Y 轴
        public float X;
        public float Y;
        public int dealCount;
        public int unDealCount;
        public String name;

        public RadarData(int x, int y, String name) {
            this.dealCount = x;
            this.unDealCount = y;
            this.name = name;
        }

        public static int getDealCount(RadarData data) {
            return data.dealCount;
        }


        public static int getUnDealCount(RadarData data) {
            return data.unDealCount;
        }

        public static String getName(RadarData data) {
            return data.name;
        }

        public float getX() {
            return X;
        }

        public float getY() {
            return Y;
        }

        public void setX(float x) {
            this.X = x;
        }

        public void setY(float y) {
            this.Y = y;
        }
    }

}

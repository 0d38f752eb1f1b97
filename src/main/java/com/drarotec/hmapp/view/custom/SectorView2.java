/*
 * Draws a ring split into coloured arcs, one per SectorsData entry sized by its percent string,
 * with the selected entry's value and ratio in the centre and a unit label at the top left.
 * setSectorsData picks a selected entry, requests a new layout and animates progress from 0 to 1;
 * each setProgress call invalidates, so onDraw grows the arcs and counts the numbers up. onMeasure
 * sizes the height from the selected entry's text and builds clipRegion. drawSectorArcs stores
 * each arc's centre point and hit region on its entry, and onTouchEvent tests those regions to
 * change the selection.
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
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.drarotec.hmapp.bean.SectorsData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Random;

import unnamed.DisplayUtils2;

/**
 * 环状多图层进度占比显示
 */
public class SectorView2 extends View {

    /**
     * 画笔
     */
    public Paint arcPaint, textPaint, fillPaint;
    /**
     * 弧路径
     */
    public Path arcPath;
    /**
     * 虚线画笔
     */
    public Paint dashPaint;
    /**
     * 弧矩形(用于规定弧的大小)
     */
    public RectF arcRect;
    /**
     * 最小高度
     */
    public int minHeight = 130;


    /**
     * Horizontal gap, in pixels, between the ring's bounding square and each popup anchor set in
     * updatePopupAnchors.
     */
    public int popupOffset = 30;
    /**
     * 弹出空白边
     */
    public int popupPadding = 10;

    /**
     * 环宽度
     */
    public int ringWidth = 30;

    /**
     * 弧线宽度
     */
    public int arcStrokeWidth = 20;
    /**
     * 文字间距
     */
    public int textGap = 10;
    /**
     * 坐标点
     */
    public float[] pos, tan;


    /**
     * 需要绘制的数据
     */
    public List<SectorsData> sectorsData;

    /**
     * Selected entry; it sets the measured height, which arc is highlighted, the centre labels and
     * the unit, and when null onDraw shows the empty state.
     */
    public SectorsData currentItem;

    /**
     * 当前已显示的弧长
     */
    public float segmentLength;

    /**
     * 裁切区域
     */
    public Region clipRegion;

    /**
     * 名称占用宽度
     */
    public int nameWidth = 0;

    /**
     * 比率占用区域
     */
    public int rateWidth = 0;


    /**
     * 进度
     */
    public float progress = 1;


    /**
     * Recomputed on every draw by updatePopupAnchors from the current view size.
     */
    public PointF leftAnchor, rightAnchor;


    /**
     * 单位
     */
    public String unitText = "单位/元";

    /**
     * In dp; drawUnit converts it to pixels for the unit label's x position.
     */
    public int unitMargin = 16;

    //发光半径
    public float glowRadius = 30;

    /**
     * Measured height in pixels, including a glowRadius margin above and below; the ring's
     * bounding square uses this as its side.
     */
    public int viewHeight;

    public int viewWidth;

    public SectorView2(Context context) {
        this(context, null);
    }

    /**
     * 获取弹出的高度
     *
     * @return 尺寸
     */
    private int getPopupHeight() {
        // The sample strings only supply a text height at 13sp and 10sp; the result is four
        // paddings plus two 13sp lines plus one 10sp line.
        String name = "文字";
        String unit = "文字";
        return popupPadding * 4 + measureTextHeight(name, 13) * 2 + measureTextHeight(unit, 10);
    }

    public SectorView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectorView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private int getRandomColor() {
        int red;
        int green;
        int blue;

        Random random = new Random();

        red = random.nextInt(256);
        green = random.nextInt(256);
        blue = random.nextInt(256);

        return Color.rgb(red, green, blue);
    }

    /**
     * 获取View高度
     *
     * @return 高度
     */
    private float getViewHeight() {
        // The height is the wider of the two centre rows plus 10dp each side plus the ring width
        // on both sides, never below minHeight. Example: rows 120px and 90px, 10dp = 30px, ring 30
        // gives 120 + 60 + 60 = 240.
        if (currentItem != null) {
            String value = currentItem.getValue();
            // The percent string is a fraction, so "0.257" gives 25.7, truncated to "25%".
            String percent = (int) (parsePercent(currentItem.getPercent()) * 100) + "%";
            float nameWidth = 0;
            nameWidth += measureTextWidth("已分赃金额", 10);
            nameWidth += textGap;
            nameWidth += measureTextWidth(value, 13);
            float rateWidth = 0;
            rateWidth += measureTextWidth("比率", 10);
            rateWidth += textGap;
            rateWidth += measureTextWidth(percent, 13);
            if (nameWidth <= 0) {
                nameWidth = 0;
            }
            if (rateWidth > nameWidth) {
                nameWidth = rateWidth;
            }


            float width = nameWidth + DisplayUtils2.dp2px(getContext(), 10) * 2 + ringWidth * 2;
            return width < minHeight ? minHeight : width;
        } else {
            return DisplayUtils2.dp2px(getContext(), 120);
        }
    }

    /**
     * 重新测量尺寸
     *
     * @param widthMeasureSpec  宽度规则
     * @param heightMeasureSpec 高度规则
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //重新设置高度
        viewHeight = (int) (getViewHeight() + glowRadius * 2);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);

        clipRegion = new Region();
        // A square of side viewHeight, centred horizontally and inset by ringWidth; drawSectorArcs
        // limits every hit region to it.
        Rect rect = new Rect(viewWidth / 2 - viewHeight / 2 + ringWidth, ringWidth, viewWidth / 2 + viewHeight / 2 - ringWidth, viewHeight - ringWidth);

        clipRegion.set(rect);

        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (sectorsData != null && currentItem != null) {
            arcPaint.setStyle(Paint.Style.STROKE);
            updatePopupAnchors();
            // Two or more zero entries draw one full circle in the selected colour; none draws the
            // arcs; exactly one zero draws the circle only when the selected entry is that zero
            // one.
            int num = countZeroPercent();
            if (num >= 2) {
                drawSingleCircle(canvas);
            } else if (num == 0) {
                drawSectorArcs(canvas);
            } else {
                // Percent strings must parse as BigDecimal, or a NumberFormatException is thrown
                // during drawing.
                float currentPercent = new BigDecimal(currentItem.getPercent()).floatValue();
                if (currentPercent == 0) {
                    drawSingleCircle(canvas);
                } else {
                    drawSectorArcs(canvas);
                }
            }
            drawValueLabels(canvas);
            drawUnit(canvas);
        } else {
            drawEmptyState(canvas);
        }
    }

    /**
     * A null list counts as 0, which onDraw treats as the arcs case.
     */
    public final int countZeroPercent() {
        if (sectorsData == null) {
            return 0;
        }
        int zeroCount = 0;
        for (int i = 0; i < sectorsData.size(); i++) {
            SectorsData sectorsDatum = sectorsData.get(i);
            BigDecimal bigDecimal = new BigDecimal(sectorsDatum.getPercent());
            if (bigDecimal.floatValue() == 0) {
                zeroCount++;
            }
        }
        return zeroCount;
    }

    public final void drawSectorArcs(Canvas canvas) {
        // p1/p2 are top and bottom and p3/p4 left and right of the ring's square, pulled in by
        // half the ring width so the stroke stays inside the view.
        int p1 = ringWidth / 2;
        int p2 = viewHeight - ringWidth / 2;
        int p3 = viewWidth / 2 - viewHeight / 2 + ringWidth / 2;
        int p4 = viewWidth / 2 + viewHeight / 2 - ringWidth / 2;
        float nowAngle = 0f;
        int count = sectorsData.size();
        int lastItemIndex = count - 1;
        for (int i = 0; i < sectorsData.size(); i++) {
            arcPath.reset();
            Region sectorRegion = new Region();
            final SectorsData item = sectorsData.get(i);
            arcPaint.setColor(getResources().getColor(item.getColor()));
            float angle = parsePercent(item.getPercent()) * 360;
            // Each arc is followed by a 5° gap, so the last arc gives up count × 5°. Example:
            // three entries lose 15° from the last sweep and the three gaps add 15°, so the ring
            // ends back at its start.
            if (i == lastItemIndex) {
                angle -= count * 5f;
            }
            if (currentItem != null) {
                // Entries are matched by name, so two entries with the same name are both drawn as
                // selected.
                if (currentItem.getName().equals(item.getName())) {
                    // The selected arc is inset by glowRadius with the full ring width and a glow
                    // in its own colour.
                    arcRect = new RectF(p3 + glowRadius, p1 + glowRadius, p4 - glowRadius, p2 - glowRadius);
                    arcPaint.setStrokeWidth(ringWidth);
                    arcPaint.setShadowLayer(glowRadius, 0, 0, getContext().getResources().getColor(item.getColor()));
                } else {
                    // With ringWidth 30 and arcStrokeWidth 20 the offset is 5 + 30 = 35, so the
                    // narrow stroke covers 25–45px in from the square against 15–45px for the
                    // selected one. The two share an inner edge and the selected arc sticks out by
                    // 10px.
                    float offset = (ringWidth - arcStrokeWidth) / 2 + glowRadius;
                    arcRect = new RectF(p3 + offset, p1 + offset, p4 - offset, p2 - offset);
                    arcPaint.setStrokeWidth(arcStrokeWidth);
                    arcPaint.setShadowLayer(0, 0, 0, getContext().getResources().getColor(item.getColor()));
                }
                // Switches the view to a software layer so the shadow layer set above is rendered
                // for the arc.
                setLayerType(LAYER_TYPE_SOFTWARE, arcPaint);
            }

            // Angles are in degrees, starting at three o'clock and sweeping clockwise.
            arcPath.addArc(arcRect, (float) nowAngle, angle);

            PathMeasure pathMeasure = new PathMeasure(arcPath, false);
            // Only this fraction of the arc is drawn, so as progress rises from 0 to 1 the arc
            // grows from its start.
            segmentLength = pathMeasure.getLength() * progress;
            // The label point is the midpoint of the whole arc, not of the drawn part, so it does
            // not move during the animation.
            pathMeasure.getPosTan(pathMeasure.getLength() / 2, pos, tan);
            Path temp = new Path();
            pathMeasure.getSegment(0f, segmentLength, temp, true);

            canvas.drawPath(temp, arcPaint);
            // The hit region is the filled area of the full arc path, limited to clipRegion.
            sectorRegion.setPath(arcPath, clipRegion);
            // The next arc starts after this sweep plus the 5° gap.
            nowAngle += (float) angle + 5f;
            sectorsData.get(i).setCenterX((int) pos[0]);
            sectorsData.get(i).setCenterY((int) pos[1]);
            sectorsData.get(i).setRegion(sectorRegion);
        }
    }

    public final void drawValueLabels(Canvas canvas) {
        // Values of 10000 or more are shown in units of 10000, rounded up to two places; "123456"
        // becomes 12.35, which matches the unit switch in drawUnit.
        BigDecimal bigDecimal = new BigDecimal(currentItem.getValue());
        if (bigDecimal.floatValue() >= 10000) {
            bigDecimal = bigDecimal.divide(new BigDecimal("10000"), 2, RoundingMode.CEILING);
        }
        // Scaling by progress makes the number and the percentage count up with the arc animation.
        float v = bigDecimal.floatValue() * progress;
        String name = currentItem.getName();
        String percent = (int) (parsePercent(currentItem.getPercent()) * progress * 100) + "%";
        nameWidth = 0;
        nameWidth += measureTextWidth(name, 10);
        nameWidth += textGap;
        // Widths use the final value rather than the animated one, so the rows stay put while the
        // numbers count up.
        nameWidth += measureTextWidth(bigDecimal.toString(), 13);
        rateWidth = 0;
        rateWidth += measureTextWidth("比率", 10);
        rateWidth += textGap;
        rateWidth += measureTextWidth(percent, 13);

        float targetX = (viewWidth - nameWidth) / 2;
        float currentX = (viewWidth - rateWidth) / 2;

        textPaint.setColor(Color.parseColor("#A5A5A5"));
        textPaint.setTextSize(DisplayUtils2.sp2px(getContext(), 10));
        // The name row's baseline sits textGap above the vertical centre; the ratio row below sits
        // textGap plus a 13sp text height under it.
        canvas.drawText(name, targetX, viewHeight / 2 - textGap, textPaint);
        // measureTextWidth and measureTextHeight change textPaint's size, so every size is set
        // again after measuring and just before drawing.
        targetX = targetX + measureTextWidth(name, 10) + textGap;
        textPaint.setColor(Color.parseColor("#212121"));
        textPaint.setTextSize(DisplayUtils2.sp2px(getContext(), 13));
        // Bold stays on for the ratio row and is turned off in drawUnit, which onDraw calls next.
        textPaint.setFakeBoldText(true);
        canvas.drawText(String.format("%.2f", v), targetX, viewHeight / 2 - textGap, textPaint);

        textPaint.setColor(Color.parseColor("#A5A5A5"));
        float textY = viewHeight / 2 + textGap + measureTextHeight(percent, 13);
        textPaint.setTextSize(DisplayUtils2.sp2px(getContext(), 10));
        canvas.drawText("比率", currentX, textY, textPaint);
        currentX = currentX + textGap + measureTextWidth("比率", 10);
        textPaint.setColor(Color.parseColor("#212121"));
        textPaint.setTextSize(DisplayUtils2.sp2px(getContext(), 13));
        canvas.drawText(percent, currentX, textY, textPaint);
    }

    /**
     * 画单色圆环
     *
     * @param canvas 画布
     */
    public final void drawSingleCircle(Canvas canvas) {
        arcPaint.setColor(getContext().getResources().getColor(currentItem.getColor()));
        arcPaint.setStrokeWidth(ringWidth);
        arcPaint.setShadowLayer(glowRadius, 0, 0, getContext().getResources().getColor(currentItem.getColor()));
        // Example: viewHeight 300 and ringWidth 30 give radius (300 − 120) / 2 = 90.
        int radius = (viewHeight - ringWidth * 4) / 2;
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, arcPaint);
    }

    public final void drawEmptyState(Canvas canvas) {
        Paint circlePaint = new Paint();
        circlePaint.setColor(Color.GRAY);
        circlePaint.setStyle(Paint.Style.FILL);
        // 130 / 2 is integer arithmetic, giving a 65dp radius.
        int radius = DisplayUtils2.dp2px(getContext(), 130 / 2);
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, circlePaint);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        // This size is in raw pixels, not sp like the other labels.
        textPaint.setTextSize(20);
        canvas.drawText("暂无数据", viewWidth / 2, viewHeight / 2, textPaint);
    }

    public final void drawUnit(Canvas canvas) {
        float num = new BigDecimal(currentItem.getValue()).floatValue();
        if (num >= 10000) {
            // Uses the same 10000 threshold that drawValueLabels uses to rescale the value.
            unitText = "单位/万";
        } else {
            unitText = "单位/元";
        }
        textPaint.setColor(Color.parseColor("#A5A5A5"));
        textPaint.setTextSize(DisplayUtils2.sp2px(getContext(), 10));
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setFakeBoldText(false);
        // The text height serves as the baseline, so the label sits just under the top edge.
        canvas.drawText(unitText, DisplayUtils2.dp2px(getContext(), unitMargin), measureTextHeight(unitText, 10), textPaint);
    }

    public List<SectorsData> getSectorsData() {
        return sectorsData;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on every path consumes the gesture, so the view keeps receiving its
        // events.
        if (sectorsData == null || sectorsData.size() == 0 || currentItem == null) {
            return true;
        }
        //100% 或 0% 时屏蔽点击事件
        float currentPercent = new BigDecimal(currentItem.getPercent()).floatValue();
        // Selection changes are blocked while the selected entry is at 0% or 100%.
        if (currentPercent == 0f || currentPercent == 1f) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Only ACTION_DOWN is handled, and regions exist only after drawSectorArcs has
                // run, so taps before the first arc draw do nothing.
                SectorsData sectorsDatum = findItemAt(x, y);
                if (sectorsDatum != null) {
                    currentItem = sectorsDatum;
                    // The height follows the selected item, so the view is measured again.
                    requestLayout();
                    // The "progress" property name makes ObjectAnimator call setProgress, so
                    // renaming that setter stops the animation.
                    progress = 0;
                    ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", 0, 1f);
                    animator.setDuration(500);
                    animator.start();
                }
                break;
        }
        return true;
    }

    public final SectorsData findFullItem() {
        // The first entry is the default, and the last entry whose percent equals 1 replaces it;
        // the list must not be empty, since get(0) throws on an empty list.
        SectorsData full = sectorsData.get(0);
        for (SectorsData sectorsData : sectorsData) {
            BigDecimal bigDecimal = new BigDecimal(sectorsData.getPercent());
            if (bigDecimal.floatValue() == 1f) {
                full = sectorsData;
            }
        }
        return full;
    }

    /**
     * Returns the first entry whose stored region contains the point, or null when none does.
     */
    public final SectorsData findItemAt(int x, int y) {
        for (int i = 0; i < sectorsData.size(); i++) {
            SectorsData sectorsDatum = sectorsData.get(i);
            if (sectorsDatum.getRegion() != null && sectorsDatum.getRegion().contains(x, y)) {
                return sectorsDatum;
            }
        }
        return null;
    }

    public final float parsePercent(String percent) {
        BigDecimal bigDecimal = new BigDecimal(percent);
        return bigDecimal.floatValue();
    }

    /**
     * Measures the glyph bounds rather than the advance width, and leaves textPaint at the given
     * size.
     */
    public final int measureTextHeight(String s, int textSize) {
        textPaint.setTextSize(DisplayUtils2.sp2px(getContext(), textSize));
        Rect rect = new Rect();
        textPaint.getTextBounds(s, 0, s.length(), rect);
        return rect.height();
    }

    public final int measureTextWidth(String s, int textSize) {
        textPaint.setTextSize(DisplayUtils2.sp2px(getContext(), textSize));
        Rect rect = new Rect();
        textPaint.getTextBounds(s, 0, s.length(), rect);
        return rect.width();
    }

    /**
     * 初始化画笔
     */
    public final void initPaints() {
        // Converts minHeight from dp to pixels in place, so a second call would convert it twice.
        minHeight = DisplayUtils2.dp2px(getContext(), minHeight);
        pos = new float[2];
        tan = new float[2];
        arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(Color.RED);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(this.arcStrokeWidth);
        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.parseColor("#888888"));
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DisplayUtils2.sp2px(getContext(), 10));
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#3F3F3F"));
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);

        dashPaint = new Paint();
        // Dash and gap intervals alternate 8 and 10, with the pattern shifted by 8.
        DashPathEffect effects = new DashPathEffect(new float[]{8, 10, 8, 10}, 8);
        dashPaint.setStyle(Paint.Style.FILL);
        dashPaint.setColor(Color.parseColor("#E1E1E1"));
        dashPaint.setAntiAlias(true);
        dashPaint.setStrokeWidth(3f);
        dashPaint.setPathEffect(effects);
        leftAnchor = new PointF(0, 0);
        rightAnchor = new PointF(0, 0);
        arcPath = new Path();
    }

    public final void updatePopupAnchors() {
        int offset = popupOffset;
        // Each anchor sits popupOffset outside the left or right side of the ring's square, at a
        // height that centres a popup of getPopupHeight vertically.
        leftAnchor.x = viewWidth / 2 - viewHeight / 2 - offset;
        leftAnchor.y = (viewHeight - getPopupHeight()) / 2;
        rightAnchor.x = viewWidth / 2 + viewHeight / 2 + offset;
        rightAnchor.y = (viewHeight - getPopupHeight()) / 2;
    }

    public void playProgressAnimation() {
        //播放绘制动画
        progress = 0;
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", 0f, 1f);
        animator.setDuration(1200);
        animator.start();
    }

    /**
     * Also the target of the ObjectAnimator in this class; each call redraws with the new
     * fraction.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * A null or empty list keeps the previous currentItem, so onDraw can still draw with stale
     * selection and data.
     */
    public void setSectorsData(List<SectorsData> sectorsData) {
        this.sectorsData = sectorsData;
        if (sectorsData != null) {
            if (sectorsData.size() > 0) {
                currentItem = findFullItem();
            }
        }
        // The height follows the selected item, so the view is measured again.
        requestLayout();
        playProgressAnimation();
    }

    /**
     * Same steps as a tap: re-measure for the new item's height, then a 500ms progress animation.
     */
    public void setCurrentItem(SectorsData item) {
        currentItem = item;
        // The height follows the selected item, so the view is measured again.
        requestLayout();
        progress = 0;
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", 0, 1f);
        animator.setDuration(500);
        animator.start();
    }
}

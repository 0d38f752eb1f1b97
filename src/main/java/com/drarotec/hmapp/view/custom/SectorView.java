/*
 * Draws a pie chart from a list of SectorsData and a popup that shows the name, value and share of
 * one selected sector. onMeasure must run first: it fixes the height, the square that bounds the
 * pie and the clip region for hit testing. On each frame onDraw draws every wedge and stores each
 * wedge's hit region and mid point back into its item. It then sizes the popup and draws it on the
 * side where the selected wedge's mid point lies, with a dashed line from the popup's pointer to
 * that point. Touch selection reads the regions stored by the last draw. Selection and data
 * changes restart an ObjectAnimator on the "progress" property, whose setter invalidates the view
 * on each frame.
 */
package com.drarotec.hmapp.view.custom;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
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
import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils2;

public class SectorView extends View {
    /**
     * Each item's percent is read as a fraction of the whole pie, so 0.25 is a quarter circle and
     * shows as 25%.
     */
    public List<SectorsData> sectorsData;
    public Paint textPaint;//绘制文字的画笔
    public Path arcPath;//绘制扇形的path
    public Paint fillPaint;//扇形的画笔
    public Paint popupPaint, connectorPaint;//弹框和连接线画笔
    public PointF leftAnchor, rightAnchor;//左右连接线的锚点
    public RectF arcBounds;//饼图的矩形范围
    public Region touchRegion;//触摸的矩形范围
    public Path popupPath;//弹框的path

    public SectorsData currentItem;//当前选中的饼图
    public float percent;//当前选中的百分比
    public String valueText;//当前选中item的值
    public String nameText;//当前名称文字
    public String percentText;//占比文字
    public int width;//宽
    public int height;//高度
    public int unitOffset = 16;//单位文字向右侧的偏移量
    public String unit = "万元";//单位文字
    public int popupGap = 30;//弹框距离饼图的距离
    public int padding = 10;//弹框的内填充
    /**
     * Set frame by frame through setProgress by the ObjectAnimators in startAnimation and
     * onTouchEvent.
     */
    public float progress = 0;
    public String unitLabel = "万元";
    public String percentLabel = "占比";//弹框底部的占比文字
    public float popupWidth = 0;//弹框的宽度
    public int nameWidth = 0;//名称的宽度
    public int valueWidth = 0;//值的宽度
    public int percentWidth = 0;//占比的宽度

    public OnArcClickListener arcClickListener;

    public SectorView(Context context) {
        this(context, null);
    }

    public SectorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sectorsData = new ArrayList<>();
        initPaints();
    }


    /**
     * 计算当前选择的 item 的百分比的数据
     */
    private float getFloatPercent() {
        // BigDecimal parses the stored percent exactly before it is narrowed to float; currentItem
        // must be non-null here.
        BigDecimal percent = new BigDecimal(currentItem.getPercent());
        return percent.floatValue();
    }

    /**
     * 初始化画笔
     */
    public final void initPaints() {
        //扇形的画笔配置信息设置
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.RED);
        fillPaint.setAntiAlias(true);

        //绘制文字的画笔配置信息设置
        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.parseColor("#888888"));
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DisplayUtils2.sp2px(getContext(),10));

        popupPath = new Path();
        popupPaint = new Paint();
        popupPaint.setStyle(Paint.Style.FILL);
        popupPaint.setColor(Color.parseColor("#3F3F3F"));
        popupPaint.setAntiAlias(true);
        popupPaint.setStrokeJoin(Paint.Join.ROUND);

        connectorPaint = new Paint();

        // Dashes of 8 px separated by gaps of 10 px, with the pattern shifted by 8 px.
        DashPathEffect effect = new DashPathEffect(new float[]{8, 10, 8, 10}, 8);
        connectorPaint.setStyle(Paint.Style.FILL);
        connectorPaint.setColor(Color.parseColor("#E1E1E1"));
        connectorPaint.setAntiAlias(true);
        connectorPaint.setStrokeWidth(3);
        connectorPaint.setPathEffect(effect);

        leftAnchor = new PointF(0, 0);
        rightAnchor = new PointF(0, 0);

        arcPath = new Path();
    }

    /**
     * 获取点 x,y 在 centerX,centerY 的radius 距离上的点的坐标
     *
     * @param centerX 圆心x坐标
     * @param centerY 圆心y坐标
     * @param radius  半径
     * @param angle   圆心与点的连线和x轴正方向的角度
     * @return 点的坐标数组, 0 是x坐标, 1 是y坐标
     */
    public final double[] pointOnCircle(int centerX, int centerY, int radius, float angle) {
        // Converts degrees to radians using 3.14 as pi, so 90 degrees gives about 1.5699.
        double a = angle * 3.14 / 180;
        double[] points = new double[2];
        points[0] = centerX + radius * Math.cos(a);
        // Screen y grows downward, so a growing angle moves clockwise from the 3 o'clock position.
        points[1] = centerY + radius * Math.sin(a);
        return points;
    }

    /**
     * 更新两根连线开始锚点位置的信息
     */
    public final void updateAnchors() {
        // Each anchor sits popupGap outside the pie's bounding square, at the height of the
        // popup's top edge; this is where the popup pointer's tip is drawn.
        leftAnchor.x = width / 2 - height / 2 - popupGap;
        leftAnchor.y = (height - getPopupHeight()) / 2;
        rightAnchor.x = width / 2 + height / 2 + popupGap;
        rightAnchor.y = (height - getPopupHeight()) / 2;
    }

    public void startAnimation() {
        progress = 0;
        // ObjectAnimator finds setProgress by reflection on the "progress" name, so renaming that
        // setter stops the animation.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", 0, 1);
        animator.setDuration(1500);//设置动画时间
        animator.start();//动画开始播放
    }

    @Override
    public void onDraw(Canvas canvas) {

        // With no data or no selected item, only the grey placeholder circle is drawn.
        if (sectorsData == null || sectorsData.size() <= 0 || currentItem == null) {
            drawEmpty(canvas);
            return;
        }

        // Recomputed every frame because the popup height depends on text metrics measured from
        // textPaint.
        updateAnchors();

        //绘制扇形
        drawSectors(canvas);

        //绘制单位文字的内容
        drawUnit(canvas);

        //计算popupWidth宽度
        measurePopup();

        //绘制指向扇形区域中心的虚线和弹框
        float centerX = currentItem.getCenterX();
        float centerY = currentItem.getCenterY();
        // The side is chosen from the selected wedge's mid point: with width 1080, a centerX of
        // 500 puts the popup on the left and 600 puts it on the right.
        if (centerX <= width / 2) {
            drawLeftPopup(canvas);
            canvas.drawLine(leftAnchor.x, leftAnchor.y, centerX, centerY, connectorPaint);
        } else {
            drawRightPopup(canvas);
            canvas.drawLine(rightAnchor.x, rightAnchor.y, centerX, centerY, connectorPaint);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is always 130dp whatever the spec asks; only the width comes from the parent.
        height = DisplayUtils2.dp2px(getContext(), 130);
        width = MeasureSpec.getSize(widthMeasureSpec);

        // A square of side height, centred horizontally, so the pie's diameter equals the view
        // height.
        arcBounds = new RectF(width / 2 - height / 2, 0, width / 2 + height / 2, height);

        // Used in drawSectors as the clip when each wedge path is turned into a hit region.
        touchRegion = new Region(new Rect(width / 2 - height / 2, 0, width / 2 + height / 2, height));

        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed even when there is nothing to select.
        if (sectorsData == null || sectorsData.size() == 0) return true;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Regions exist only after drawSectors has run at least once, so a touch before
                // the first draw finds no sector.
                SectorsData item = findSectorAt(x, y);
                if (item != null) {
                    // Selecting a sector resets progress and runs a shorter 500 ms animation.
                    progress = 0;
                    currentItem = item;
                    percent = getFloatPercent();
                    valueText = currentItem.getValue();
                    nameText = currentItem.getName();

                    ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", 0, 1);
                    animator.setDuration(500);//设置动画时间
                    animator.start();//动画开始播放

                    if (arcClickListener != null) {
                        arcClickListener.onArcClick(currentItem);
                    }
                }
                break;
        }
        return true;
    }

    /**
     * 查找点[x, y]对应的扇形
     */
    public final SectorsData findSectorAt(int x, int y) {
        for (int i = 0; i < sectorsData.size(); i++) {
            SectorsData item = sectorsData.get(i);
            // Wedges do not overlap, and the first region in list order that contains the point
            // wins.
            if (item.getRegion() != null && item.getRegion().contains(x, y)) {
                return item;
            }
        }
        return null;
    }

    /**
     * 没有数据时候,绘制背景灰色圆
     */
    public final void drawEmpty(Canvas canvas) {
        fillPaint.setColor(Color.GRAY);
        canvas.drawCircle(width / 2, height / 2, height / 2, fillPaint);

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        // Sets a raw pixel size and white colour on the shared textPaint; these stay until
        // drawUnit or a measure call sets them again.
        textPaint.setTextSize(20);
        canvas.drawText("暂无数据", width / 2, height / 2, textPaint);
    }

    /**
     * 绘制扇形
     */
    public final void drawSectors(Canvas canvas) {
        //所有扇形起始位置和占比
        float start = 0f;
        float sweep = 0f;

        //绘制扇形
        for (int i = 0; i < sectorsData.size(); i++) {
            SectorsData item = sectorsData.get(i);
            if (item == null) continue;
            arcPath.reset();
            //计算热区域
            Region region = new Region();
            //本扇形的角度
            sweep = new BigDecimal(item.getPercent()).floatValue() * 360;

            // Centre, arc and a line back to the centre close the path as a wedge instead of a
            // bare arc segment.
            arcPath.moveTo(width / 2, height / 2);
            arcPath.addArc(arcBounds, start, sweep);
            //使用moveTo、addArc、lineTo、close能画出扇形
            arcPath.lineTo(width / 2, height / 2);
            arcPath.close();

            //设置颜色
            int color = getContext().getResources().getColor(item.getColor());
            fillPaint.setColor(color);
            canvas.drawPath(arcPath, fillPaint);

            // The hit region is the wedge shape clipped to the pie's bounding square.
            region.setPath(arcPath, touchRegion);

            //下一个item扇形的起始角度
            start = start + sweep;

            //计算饼图中间的点的坐标
            float angle = start - sweep + sweep / 2;
            // A point at half the pie radius along the mid angle; the connector line ends here and
            // onDraw uses it to choose the popup side.
            double[] points = pointOnCircle(width / 2, height / 2, height / 4, angle);
            //保存当前item扇形的中心点坐标和热区域
            sectorsData.get(i).setCenterX((int) points[0]);
            sectorsData.get(i).setCenterY((int) points[1]);
            sectorsData.get(i).setRegion(region);
        }
    }

    /**
     * 绘制单位显示的范围
     */
    public final void drawUnit(Canvas canvas) {
        // Values of 10000 or more are shown in units of ten thousand, and the unit label switches
        // to match.
        if ((new BigDecimal(currentItem.getValue())).floatValue() >= 10000) {
            unit = "万";
        } else {
            unit = "元";
        }

        //绘制单位
        textPaint.setColor(Color.parseColor("#A5A5A5"));
        textPaint.setTextSize(DisplayUtils2.sp2px(getContext(), 10));
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setFakeBoldText(false);
        // The baseline y equals the unit's text height at 10sp, which puts the label at the
        // top-left corner. measureTextHeight also leaves textPaint at 10sp.
        canvas.drawText("单位/" + unit, DisplayUtils2.dp2px(getContext(), unitOffset), measureTextHeight(unit, 10), textPaint);
    }

    /**
     * 绘制左边弹框的内容
     */
    public final void drawLeftPopup(Canvas canvas) {
        popupPath.reset();
        canvas.save();
        int popupHeight = getPopupHeight();
        // Moves the origin to the pie centre so the popup geometry below is relative to it.
        canvas.translate(width / 2, height / 2);
        // The popup's right edge is popupGap plus padding left of the pie square, and it extends
        // popupWidth further left.
        float left = -(height / 2 + popupGap + padding + popupWidth);
        float right = -(height / 2 + popupGap);
        float top = -popupHeight / 2;
        float bottom = popupHeight / 2;
        RectF rectF = new RectF(left, top, right - padding, bottom);
        popupPath.addRoundRect(rectF, 5, 5, Path.Direction.CCW);
        // A small triangle whose tip, at rectF.right + padding on the top edge, lands exactly on
        // leftAnchor, where the connector line starts.
        popupPath.moveTo(rectF.right + padding, rectF.top);
        popupPath.lineTo(rectF.right - padding * 2, rectF.top);
        popupPath.lineTo(rectF.right, rectF.top + padding);
        popupPath.close();
        canvas.drawPath(popupPath, popupPaint);

        // Moves the origin to the popup's top-left so drawPopupContent can lay out text in local
        // coordinates.
        canvas.translate(rectF.left, rectF.top);
        drawPopupContent(canvas, popupWidth);

        canvas.restore();
    }

    /**
     * 绘制右边弹框的内容
     */
    public final void drawRightPopup(Canvas canvas) {
        popupPath.reset();
        canvas.save();
        int popupHeight = getPopupHeight();
        canvas.translate(width / 2, height / 2);
        float left = (height / 2 + popupGap);
        float top = -popupHeight / 2;
        float bottom = popupHeight / 2;
        float right = left + padding + popupWidth;
        RectF rectF = new RectF(left + padding, top, right, bottom);
        popupPath.addRoundRect(rectF, 5, 5, Path.Direction.CCW);
        // The pointer tip at (left, top) matches rightAnchor once the origin shift is undone.
        popupPath.moveTo(left, top);
        popupPath.lineTo(left + padding + 5, top + padding * 2);
        popupPath.lineTo(left + padding * 2, top);
        popupPath.close();

        canvas.drawPath(popupPath, popupPaint);

        canvas.translate(rectF.left, rectF.top);
        drawPopupContent(canvas, popupWidth);

        canvas.restore();
    }

    /**
     * 计算弹框的高度
     */
    private int getPopupHeight() {
        // A sample string gives the line heights; this also changes textPaint's size as a side
        // effect.
        int nameHeight = measureTextHeight("文字", 13);
        int valueHeight = measureTextHeight("文字", 10);
        // Four paddings, two 13sp lines and one 10sp line make up the popup height.
        int popupHeight = padding * 4 + nameHeight * 2 + valueHeight;
        return popupHeight;
    }

    /**
     * 计算出popupWidth的宽度
     * <p>
     * 矩形的宽度是文本的最大宽度+左右填充距离
     */
    public final void measurePopup() {
        //计算矩形宽度
        popupWidth = 0;

        nameText = currentItem.getName();
        valueText = currentItem.getValue();

        //当前value大于等于10000时转化成以万为单位
        if ((new BigDecimal(valueText)).floatValue() >= 10000) {
            // Rounds up to two decimals: 123456 becomes 12.3456, which ceils to 12.35.
            valueText = new BigDecimal(valueText).divide(new BigDecimal("10000"), 2, RoundingMode.CEILING).toString();
        }

        // Truncates toward zero: 0.256 becomes 25.6, then 25, then "25%".
        int intPercent = (int) (getFloatPercent() * 100);
        percentText = intPercent + "%";

        //获取名称值的宽度,单位是固定
        nameWidth = measureTextWidth(nameText, 10);
        // The value width includes a padding gap and the unit drawn at 8sp, matching how
        // drawPopupContent places them.
        valueWidth = measureTextWidth(valueText, 13) + padding + measureTextWidth(unit, 8);
        percentWidth = measureTextWidth(percentText, 13) + padding + measureTextWidth(percentLabel, 8);

        if (nameWidth > popupWidth) {
            popupWidth = nameWidth;
        }

        if (valueWidth > popupWidth) {
            popupWidth = valueWidth;
        }

        if (percentWidth > popupWidth) {
            popupWidth = percentWidth;
        }
        //加上左右填充距离
        popupWidth += padding * 2;
    }

    /**
     * 根据给定的文本和字体大小计算文本的高度
     */
    public final int measureTextHeight(String text, int fontSize) {
        // Unlike measureTextWidth, this leaves the new size on textPaint, and drawPopupContent
        // relies on that to draw the next text at the measured size.
        textPaint.setTextSize(DisplayUtils2.sp2px(getContext(), fontSize));
        Rect valueRect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), valueRect);
        return valueRect.height();
    }

    /**
     * 根据给定的文本和字体大小计算单行文本的宽度
     */
    public final int measureTextWidth(String text, int fontSize) {
        // Saves and restores the size so width measurements do not change what is drawn next.
        float oldTextSize = textPaint.getTextSize();
        textPaint.setTextSize(DisplayUtils2.sp2px(getContext(), fontSize));

        Rect valueRect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), valueRect);
        int valueWidth = valueRect.width();

        textPaint.setTextSize(oldTextSize);
        return valueWidth;
    }

    /**
     * 绘制弹起框的内容
     *
     * @param width 弹起框的width
     */
    public final void drawPopupContent(Canvas canvas, float width) {
        textPaint.setTextAlign(Paint.Align.LEFT);
        // Centres the name inside the popup width using the width measured in measurePopup.
        float namePaddingLeft = (width - nameWidth) / 2;
        float namePaddingTop = measureTextHeight(nameText, 10) + padding;
        textPaint.setColor(Color.parseColor("#888888"));
        canvas.drawText(nameText, namePaddingLeft, namePaddingTop, textPaint);

        //以当前item对应的颜色绘制值
        float valuePaddingLeft = (width - valueWidth) / 2;
        // The height measure also sets textPaint to 13sp, so the value below is drawn at that
        // size.
        float valuePaddingTop = namePaddingTop + padding + measureTextHeight(valueText, 13);
        textPaint.setColor(getContext().getResources().getColor(currentItem.getColor()));
        // Rebuilds the shown value from the item with the same division and rounding as
        // measurePopup, so it matches the measured valueText.
        BigDecimal decimal = new BigDecimal(currentItem.getValue());

        if (decimal.floatValue() >= 10000) {
            decimal = decimal.divide(new BigDecimal("10000"), 2, RoundingMode.CEILING);
        }
        String text = decimal.toString();
        canvas.drawText(text, valuePaddingLeft, valuePaddingTop, textPaint);

        //绘制单位文字
        float unitPaddingLeft = valuePaddingLeft + measureTextWidth(valueText, 13) + padding;
        textPaint.setTextSize(DisplayUtils2.sp2px(getContext(), 8));
        canvas.drawText(unit, unitPaddingLeft, valuePaddingTop, textPaint);

        //绘制百分比文字
        float percentPaddingLeft = (width - percentWidth) / 2;
        // measureTextHeight resets the size to 13sp here, so the percent text is drawn larger than
        // the unit before it.
        float percentPaddingTop = valuePaddingTop + padding + measureTextHeight(valueText, 13);
        canvas.drawText(percentText, percentPaddingLeft, percentPaddingTop, textPaint);
        //绘制占比文字
        float percentLabelPaddingLeft = percentPaddingLeft + measureTextWidth(percentText, 13) + padding;
        textPaint.setTextSize(DisplayUtils2.sp2px(getContext(), 8));
        canvas.drawText(percentLabel, percentLabelPaddingLeft, percentPaddingTop, textPaint);
    }

    public SectorsData getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(SectorsData currentItem) {
        this.currentItem = currentItem;
        // The item must be non-null, since getFloatPercent and getValue read from it right away.
        percent = getFloatPercent();
        valueText = this.currentItem.getValue();
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Called on each animation frame; invalidate makes onDraw run again.
        this.progress = progress;
        invalidate();
    }

    public List<SectorsData> getSectorsData() {
        return sectorsData;
    }

    /**
     * A non-empty list selects its first item; a null or empty list keeps the old selection, and
     * onDraw then draws the empty state. The 1500 ms animation runs in every case.
     */
    public void setSectorsData(List<SectorsData> sectorsData) {
        this.sectorsData = sectorsData;
        if (sectorsData != null && sectorsData.size() > 0) {
            currentItem = sectorsData.get(0);
            percent = getFloatPercent();
            valueText = currentItem.getValue();
        }

        startAnimation();
    }

    public void setOnArcClickListener(OnArcClickListener arcClickListener) {
        this.arcClickListener = arcClickListener;
    }

    /**
     * Called on ACTION_DOWN when a touch lands inside a sector's stored region, after that sector
     * becomes the selection.
     */
    public interface OnArcClickListener {
        void onArcClick(SectorsData data);
    }

}

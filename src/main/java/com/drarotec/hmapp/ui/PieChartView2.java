/*
 * Draws an animated ring chart with a configurable caption in the middle and the first slice's
 * label beneath it. setPieDataList stores the slices, clears the selection and starts an 800 ms
 * PieAnimation that grows sweepAngles each frame and invalidates. onDraw runs drawPie and then
 * drawCenterText, and drawPie sets centerValue, which drawCenterText shows right after. With no
 * data, drawPie draws a neutral placeholder circle and sets centerValue to "0". A finger-down
 * inside the ring is converted to a clockwise angle from 12 o'clock, matched to a slice by
 * cumulative ratio, and reported to the listener with that slice's type and color.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.drarotec.hmapp.R;

import java.util.List;

import unnamed.DisplayUtils2;

/**
 * 饼状图
 */

public class PieChartView2 extends View {

    /**
     * The default caption; the constructor replaces it only when the styled attribute at index 1
     * is present.
     */
    public String titleText = "门诊数";
    public String subtitleText = "成交";
    public Rect textBounds = new Rect();


    public Paint textPaint;
    public Paint strokePaint;
    public Paint arcPaint;
    public Paint fillPaint;

    /**
     * Field initializers run after the View constructor returns, so getContext() is usable here.
     */
    public float radius = getContext().getResources().getDimension(R.dimen.dp_50);

    public static int strokeWidth = 3;
    public RectF arcBounds = new RectF();
    public List<PieData> dataList;
    public String selectedType = "";
    /**
     * Animated per-slice sweeps in degrees; PieAnimation allocates a new array of dataList.size()
     * on every frame, and drawPie reads index i for slice i.
     */
    public float[] sweepAngles; // 动态扇形角度
    public PieAnimation animation;

    public float normalStrokeWidth  = getContext().getResources().getDimension(R.dimen.dp_10);
    public float selectedStrokeWidth  = getContext().getResources().getDimension(R.dimen.dp_14);

    public OnSpecialTypeClickListener listener;

    public interface OnSpecialTypeClickListener {
        void onSpecialTypeClick(String type,int color);
    }
    /**
     * Written by drawPie and read by drawCenterText in the same onDraw, so it is empty only before
     * the first draw.
     */
    public String centerValue = "";
    /**
     * Data of a single slice of the pie chart: its type, ratio,
     * display color, label and extra text.
     */
    public static class PieData {
        public String type;//圆饼状图类型
        public float ratio;//圆饼状图占比
        public int color;//圆饼状图显示的颜色
        public String label;//圆饼状图简单标签
        public String extra;//圆饼状图额外文本

        public PieData(String type, float ratio, int color, String label,String extra) {
            this.type = type;
            this.ratio = ratio;
            this.color = color;
            this.label = label;
            this.extra = extra;
        }

        public int getColor() {
            return color;
        }

        public String getExtra() {
            return extra;
        }

        public String getType() {
            return type;
        }

        public float getRatio() {
            return ratio;
        }
    }

    public PieChartView2(Context context) {
        this(context, null);
    }

    public PieChartView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChartView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attribute values are read by index within the PieChartView2 styleable: index 1 feeds the
        // caption and index 0 the subtitle.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PieChartView2,defStyleAttr,0);
        String title = ta.getString(1);
        if (title != null) {
            titleText = title;
        }
        subtitleText = ta.getString(0);
        // The TypedArray is recycled as soon as both strings are read, since the framework reuses
        // these arrays.
        ta.recycle();
        this.context = context;
        initPaints();
        // Force dark is disabled so only the manual dark mode colors chosen in the draw methods
        // apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setForceDarkAllowed(false);
        }
    }

    public final void initPaints() {

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(Color.WHITE);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);

        animation = new PieAnimation();
        animation.setDuration(800);

        fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
    }

    /**
     * Clearing selectedType drops any thick arc left over from an earlier list. The list must be
     * non-null, since size() is called on it.
     */
    public void setPieDataList(List<PieData> dataList){
        this.dataList = dataList;
        selectedType = "";
        if (sweepAngles == null) {
            sweepAngles = new float[dataList.size()];
        }
        startAnimation(animation);
    }

    public class PieAnimation extends Animation {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            sweepAngles = new float[dataList.size()];
            // On an empty list the array stays empty and nothing is invalidated, so no redraw is
            // requested.
            if(dataList!=null && !dataList.isEmpty()){
                if (interpolatedTime < 1) {
                    for (int i = 0; i < dataList.size(); i++) {
                        // The *100 and /100 cancel, so ratio 0.5 at interpolatedTime 0.4 gives 0.5
                        // × 0.4 × 360 = 72 degrees.
                        sweepAngles[i] = dataList.get(i).ratio * 100 * interpolatedTime / 100 * 360;
                    }
                } else {
                    for (int i = 0; i < dataList.size(); i++) {
                        sweepAngles[i] = dataList.get(i).ratio * 360;
                    }
                }
                invalidate();
            }
        }
    }

    public Context context;

    public final void drawPie(Canvas canvas) {
        if (dataList == null || dataList.isEmpty()){
            // 无数据时绘制默认圆
            centerValue = "0";
            canvas.save();
            canvas.translate(getWidth() / 2, getHeight() / 2);
            arcPaint.setColor(Color.parseColor("#dadada"));
            if (DisplayUtils2.isDarkMode(context)) {
                arcPaint.setColor(Color.parseColor("#3b3b3b"));
            }
            canvas.drawCircle(0, 0, radius, arcPaint);
            canvas.restore();
        }else{
            if (sweepAngles == null) {
                sweepAngles = new float[dataList.size()];
            }
            // 中央显示第一项的标签
            centerValue = dataList.get(0).label;
            canvas.save();
            canvas.translate(getWidth() / 2, getHeight() / 2);
            arcBounds.set(-radius, -radius, radius, radius);
            // Canvas angles grow clockwise from 3 o'clock, so -90 is 12 o'clock; the extra 3
            // degrees begin each slice's gap.
            float startAngle = -90f + 3f;
            float totalAngle = 0f;

            for (int i = 0; i < dataList.size(); i++) {
                PieData data = dataList.get(i);

                arcPaint.setColor(data.color);
                // The next slice's start advances by this full sweep, so slices keep their final
                // positions while their arcs grow during the animation.
                float sweepAngle = data.ratio * 360f;
                totalAngle = totalAngle + sweepAngle;

                // 根据选择状态决定是否加粗
                if (TextUtils.equals(selectedType, data.type)) {
                    arcPaint.setStrokeWidth(selectedStrokeWidth);
                } else {
                    arcPaint.setStrokeWidth(normalStrokeWidth);
                }
                float currentAngle = sweepAngles[i];

                if (currentAngle > 3f) { // 避免小于3°时绘制问题
                    // Shortening each arc by 3 degrees leaves the gap. A 0.25 slice drawn from -87
                    // sweeps 87 degrees and ends exactly at 3 o'clock.
                    canvas.drawArc(arcBounds, startAngle, currentAngle - 3f, false, arcPaint);
                }

                // 更新角度坐标
                startAngle += sweepAngle;
            }

            // Zero only when all ratios sum to zero; a full circle then covers the empty ring.
            if (totalAngle == 0) {
                arcPaint.setColor(Color.parseColor("#dadada"));
                if (DisplayUtils2.isDarkMode(context)) {
                    arcPaint.setColor(Color.parseColor("#3b3b3b"));
                }
                canvas.drawCircle(0, 0, radius, arcPaint);
            }
            canvas.restore();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Diameter plus the selected stroke width leaves room for the widest arc; the parent's
        // measure specs are ignored, so the view always asks for exactly this size.
        int desiredSize = (int) (radius * 2 + selectedStrokeWidth);

        setMeasuredDimension(desiredSize, desiredSize);
    }

    public final void drawCenterText(Canvas canvas) {
        float blackTextSize = getContext().getResources().getDimension(R.dimen.dp_10);
        float grayTextSize = getContext().getResources().getDimension(R.dimen.dp_14);
        textPaint.setTextSize(blackTextSize);
        textPaint.setColor(Color.parseColor("#A5A5A5"));
        textPaint.setStyle(Paint.Style.FILL);
        String text = titleText;
        // The caption's measured height at the small size sets both baselines below.
        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        canvas.save();
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.translate(getWidth() / 2, getHeight() / 2);
        // Both lines are centred horizontally on the view centre, the caption at -h/2 and the
        // value at 3h/2, so the two baselines are two caption heights apart.
        canvas.drawText(text, 0, -textBounds.height() / 2, textPaint);

        textPaint.setColor(Color.parseColor("#212121"));
        if (DisplayUtils2.isDarkMode(context)) {
            textPaint.setColor(Color.parseColor("#ffffff"));
        }
        textPaint.setTextSize(grayTextSize);
        canvas.drawText(centerValue, 0, textBounds.height() * 3 / 2, textPaint);

        canvas.restore();
    }

    public void setOnSpecialTypeClickListener(OnSpecialTypeClickListener listener) {
        this.listener = listener;
    }

    public final void handleTouch(MotionEvent event) {
        if (dataList == null || dataList.isEmpty()) return;

        // getWidth() / 2 is int division here, so a view 101 pixels wide uses 50 as its centre
        // instead of 50.5; getQuadrant splits on the same truncated value.
        float touchX = event.getX() - getWidth() / 2 + radius;
        float touchY = event.getY() - getHeight() / 2 + radius;
        double touchAngle = 0;
        // Touch points are shifted so the drawn center maps to (radius, radius). Only squared distances
        // between 0.65·radius and radius + selectedStrokeWidth pass.
        double touchRadius = Math.pow((touchX - radius), 2) + Math.pow((touchY - radius), 2);

        // Touches inside 0.65 × radius or at or beyond radius + selectedStrokeWidth from the
        // centre are ignored.
        if (touchRadius >= Math.pow(radius + selectedStrokeWidth, 2) || touchRadius <= Math.pow(radius * 0.65, 2)) {
            return;
        }

        // 计算触点相对正上方顺时针的角度
        int quadrantValue = getQuadrant(event);
        if (quadrantValue == 1) {
            // Each branch converts the offset into degrees clockwise from 12 o'clock, using 3.1415
            // for π. A point directly below the centre comes out near 180.
            touchAngle = Math.atan2(touchX - radius, radius - touchY) * 180 / 3.1415f;
        } else if (quadrantValue == 2) {
            touchAngle = 90 + Math.atan2(touchY - radius, touchX - radius) * 180 / 3.1415f;
        } else if (quadrantValue == 3) {
            touchAngle = 180 + Math.atan2(radius - touchX, touchY - radius) * 180 / 3.1415f;
        } else if (quadrantValue == 4) {
            touchAngle = 270 + Math.atan2(radius - touchY, radius - touchX) * 180 / 3.1415f;
        }

        // The walk starts at 0 (the top) and picks the first slice whose cumulative end exceeds
        // the touch angle. With ratios 0.2 and 0.8, an angle of 50 ends below 72 and selects the
        // first slice.
        float startAngle = 0f;

        for (PieData data : dataList) {
            float sweepAngle = data.ratio * 360;
            float currentAngle = startAngle + sweepAngle;

            // Angles past the sum of all ratios, or exactly 0, match no slice and call nothing.
            if (touchAngle != 0 && touchAngle < currentAngle) {
                if (listener != null) {
                    listener.onSpecialTypeClick(data.type,data.color);
                }
                break;
            }

            startAngle += sweepAngle;
        }
    }

    /**
     * 根据事件坐标，判断所属象限。
     *
     * @param event 事件对象
     * @return 1, 2, 3, 4，代表对应的象限
     */
    public final int getQuadrant(MotionEvent event) {
        // Points with x or y equal to the view center count as left or upper.
        if (event.getX() > getWidth() / 2) { // 右边
            if (event.getY() > getHeight() / 2) { // 右侧下部
                return 2;
            } else { // 右侧上部
                return 1;
            }
        } else { // 左边
            if (event.getY() > getHeight() / 2) { // 左侧下部
                return 3;
            } else { // 左侧上部
                return 4;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only finger-down triggers hit testing, so a slice is reported as soon as it is touched.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            handleTouch(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置选中的类型，选中项的圆弧加粗显示
     */
    public void setType(String type) {
        // Only the arc stroke width changes; centerValue still shows the first slice's label.
        this.selectedType = type;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawPie must run before drawCenterText because it sets the centerValue that the text
        // shows.
        drawPie(canvas);
        drawCenterText(canvas);
    }
}

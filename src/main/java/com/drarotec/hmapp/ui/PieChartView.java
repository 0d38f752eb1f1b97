/*
 * Draws an animated ring chart whose slices are stroked arcs, with two fixed captions and two
 * counts in the middle. setData stores the slices and counts and starts an 800 ms PieAnimation;
 * each animation frame rebuilds sweepAngles and invalidates, and onDraw then draws the arcs from
 * those angles and the centre text on top. A finger-down inside the ring is turned into a
 * clockwise angle from 12 o'clock and matched against the cumulative slice ratios. The matched
 * slice's type and color go to the registered listener. setType stores a type whose arc gets the
 * thicker stroke on the next draw.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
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

public class PieChartView extends View {

    /**
     * Reused by drawCenterText to measure the first caption; that one height places both rows of
     * text.
     */
    public Rect textBounds = new Rect();


    public Paint textPaint;
    public Paint strokePaint;
    public Paint arcPaint;
    public Paint fillPaint;

    /**
     * Field initializers run after the View constructor returns, so getContext() already works
     * here. The radius is measured to the middle of the arc stroke.
     */
    public float radius = getContext().getResources().getDimension(R.dimen.dp_50);

    /**
     * Static, so one value is shared by every instance; only strokePaint uses it.
     */
    public static int strokeWidth = 3;
    public RectF arcBounds = new RectF();
    public List<PieData> dataList;
    public String selectedType = "";
    /**
     * Drawn sweep of each slice for the current animation frame, in degrees, by index.
     * PieAnimation allocates a new array of dataList.size() on every frame.
     */
    public float[] sweepAngles; // 动态扇形角度
    public PieAnimation animation;

    public int clinicCount;
    public int dealCount;
    public float normalStrokeWidth  = getContext().getResources().getDimension(R.dimen.dp_10);
    /**
     * Besides widening the selected arc, this width sets the measured size in onMeasure and the
     * outer edge of the touch band in handleTouch.
     */
    public float selectedStrokeWidth  = getContext().getResources().getDimension(R.dimen.dp_14);

    public OnSpecialTypeClickListener listener;

    public interface OnSpecialTypeClickListener {
        void onSpecialTypeClick(String type,int color);
    }

    /**
     * Data of a single slice of the pie chart: its type, ratio,
     * display color, label and extra text.
     */
    public static class PieData {
        public String type;//圆饼状图类型
        /**
         * A fraction of the whole circle, not a percentage: drawing and hit testing multiply it by
         * 360, so 0.25 covers 90 degrees. Ratios are not normalised, so a list summing below 1
         * leaves part of the ring empty.
         */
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

        public String getLabel() {
            return label;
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

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaints();
        // Force dark is turned off so the system does not recolor the chart; dark mode colors are
        // picked by hand through DisplayUtils2.isDarkMode(context) in the draw methods.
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

        // The stroke width is left unset here because drawPie sets it before each arc, depending
        // on the selection.
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);

        animation = new PieChartView.PieAnimation();
        animation.setDuration(800);

        fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
    }

    /**
     * dataList must not be null, because size() is called on it. The array allocated here only
     * keeps drawPie from reading a null array before the first animation frame.
     */
    public void setData(List<PieData> dataList, int clinicCount, int dealCount) {
        this.dataList = dataList;
        this.clinicCount = clinicCount;
        this.dealCount = dealCount;

        if (sweepAngles == null) {
            sweepAngles = new float[dataList.size()];
        }
        startAnimation(animation);
    }

    public class PieAnimation extends Animation {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // The array is rebuilt on every frame, so it always matches the list's current size.
            sweepAngles = new float[dataList.size()];
            if (interpolatedTime < 1) {
                for (int i = 0; i < dataList.size(); i++) {
                    // The *100 and /100 cancel, giving ratio × time × 360; for example a ratio of
                    // 0.25 at interpolatedTime 0.5 gives 45 degrees.
                    sweepAngles[i] = dataList.get(i).ratio * 100 * interpolatedTime / 100 * 360;
                }
            } else {
                // At the final frame the exact full sweep is set.
                for (int i = 0; i < dataList.size(); i++) {
                    sweepAngles[i] = dataList.get(i).ratio * 360;
                }
            }
            invalidate();
        }
    }

    public Context context;

    public final void drawPie(Canvas canvas) {
        if (dataList == null || dataList.isEmpty()) return;

        if (sweepAngles == null) {
            sweepAngles = new float[dataList.size()];
        }
        canvas.save();
        canvas.translate(getWidth() / 2, getHeight() / 2);


        arcBounds.set(-radius, -radius, radius, radius);


        // Canvas angles start at 3 o'clock and grow clockwise, so -90 is 12 o'clock. Adding 3
        // pushes each slice's start 3 degrees forward to leave a gap.
        float startAngle = -90f + 3f;
        float totalAngle = 0f;

        for (int i = 0; i < dataList.size(); i++) {
            PieData data = dataList.get(i);

            arcPaint.setColor(data.color);
            // The start of the next slice moves by this full target sweep, not by the animated
            // one. Slices therefore sit at their final positions from the first frame and only
            // grow in length.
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
                // Each arc is shortened by 3 degrees, which gives the gap. With two slices of 0.5,
                // the first arc starts at -87 and sweeps 177 degrees, and the second starts at 93.
                canvas.drawArc(arcBounds, startAngle, currentAngle - 3f, false, arcPaint);
            }

            // 更新角度坐标
            startAngle += sweepAngle;
        }

        // totalAngle sums target sweeps, not animated ones, so a placeholder circle replaces the
        // ring only when the ratios add up to zero. The circle uses arcPaint with the stroke width
        // left by the last slice.
        if (totalAngle == 0) {
            arcPaint.setColor(Color.parseColor("#dadada"));
            if (DisplayUtils2.isDarkMode(context)) {
                arcPaint.setColor(Color.parseColor("#3b3b3b"));
            }
            canvas.drawCircle(0, 0, radius, arcPaint);
        }

        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The stroke is centred on the radius, so half of it reaches past each side. Diameter plus
        // one full selected width makes room for the thickest arc, and resolveSize then fits this
        // to the parent's constraints.
        int desiredSize = (int) (radius * 2 + selectedStrokeWidth);
        int width = resolveSize(desiredSize, widthMeasureSpec);
        int height = resolveSize(desiredSize, heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    public final void drawCenterText(Canvas canvas) {
        float blackTextSize = getContext().getResources().getDimension(R.dimen.dp_10);
        float grayTextSize = getContext().getResources().getDimension(R.dimen.dp_14);

        textPaint.setTextSize(blackTextSize);
        textPaint.setColor(Color.parseColor("#A5A5A5"));
        textPaint.setStyle(Paint.Style.FILL);
        String text = "门诊数";
        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        canvas.save();
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.translate(getWidth() / 2, getHeight() / 2);
        // Both captions are right-aligned a quarter of the first caption's width left of centre;
        // the int division truncates, so a width of 30 gives 7. Baselines at -h/2 and 3h/2 place
        // the rows two caption heights apart.
        canvas.drawText(text, -textBounds.width() / 4, -textBounds.height() / 2, textPaint);

        text = "成交";
        canvas.drawText(text, -textBounds.width() / 4, textBounds.height() * 3 / 2, textPaint);

        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.parseColor("#212121"));
        if (DisplayUtils2.isDarkMode(context)) {
            textPaint.setColor(Color.parseColor("#ffffff"));
        }
        textPaint.setTextSize(grayTextSize);
        // The counts are left-aligned, starting one small-text-size to the right of centre, on the
        // same baselines as their captions.
        canvas.drawText(String.valueOf(clinicCount), blackTextSize, -textBounds.height() / 2, textPaint);
        canvas.drawText(String.valueOf(dealCount), blackTextSize, textBounds.height() * 3 / 2, textPaint);

        canvas.restore();
    }

    public void setOnSpecialTypeClickListener(OnSpecialTypeClickListener listener) {
        this.listener = listener;
    }

    public final void handleTouch(MotionEvent event) {
        if (dataList == null || dataList.isEmpty()) return;

        // Shifting by the radius makes touchX - radius and touchY - radius the offsets from the
        // view centre.
        float touchX = event.getX() - getWidth() / 2f + radius;
        float touchY = event.getY() - getHeight() / 2f + radius;
        double touchAngle = 0;
        // Touch points are shifted so that the view center maps to (radius, radius). It compares
        // squared distances, so no square root is needed. With radius 100 and selectedStrokeWidth
        // 14, only touches 65 to 114 pixels from that point pass.
        double touchRadius = Math.pow((touchX - radius), 2) + Math.pow((touchY - radius), 2);

        if (touchRadius >= Math.pow(radius + selectedStrokeWidth, 2) || touchRadius <= Math.pow(radius * 0.65, 2)) {
            return;
        }

        // 计算触点相对正上方顺时针的角度
        int quadrantValue = getQuadrant(event);
        if (quadrantValue == 1) {
            // Each branch measures clockwise from 12 o'clock. A point straight right of centre
            // gives about 90, straight below about 180, and straight left about 270. 3.1415 is
            // used in place of π.
            touchAngle = Math.atan2(touchX - radius, radius - touchY) * 180 / 3.1415f;
        } else if (quadrantValue == 2) {
            touchAngle = 90 + Math.atan2(touchY - radius, touchX - radius) * 180 / 3.1415f;
        } else if (quadrantValue == 3) {
            touchAngle = 180 + Math.atan2(radius - touchX, touchY - radius) * 180 / 3.1415f;
        } else if (quadrantValue == 4) {
            touchAngle = 270 + Math.atan2(radius - touchY, radius - touchX) * 180 / 3.1415f;
        }

        // The slices are walked from angle 0 at the top, so the first slice whose cumulative end
        // exceeds the touch angle wins. With ratios 0.25, 0.5 and 0.25, an angle of 120 falls in
        // the second slice (90 to 270).
        float startAngle = 0f;

        for (PieData data : dataList) {
            float sweepAngle = data.ratio * 360;
            float currentAngle = startAngle + sweepAngle;

            // A touch angle of exactly 0 matches no slice, and neither does an angle beyond the
            // sum of all ratios.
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
        // Points with x equal to the view center count as left, and points with y equal to the
        // view center count as upper.
        if (event.getX() > getWidth() / 2f) { // 右边
            if (event.getY() > getHeight() / 2f) { // 右侧下部
                return 2;
            } else { // 右侧上部
                return 1;
            }
        } else { // 左边
            if (event.getY() > getHeight() / 2f) { // 左侧下部
                return 3;
            } else { // 左侧上部
                return 4;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is inspected, so the listener fires when the finger touches down, not
        // when it is released.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            handleTouch(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置选中的类型，选中项的圆弧加粗显示
     */
    public void setType(String type) {
        // TextUtils.equals is null-safe, so passing null selects only slices whose type is also
        // null.
        this.selectedType = type;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The arcs are drawn first, so the centre text is painted over them.
        drawPie(canvas);
        drawCenterText(canvas);
    }
}

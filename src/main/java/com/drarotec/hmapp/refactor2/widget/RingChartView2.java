/*
 * Draws an animated donut chart from a list of Slice ratios, with a title and value text in its
 * center. setData stores the slices and starts ArcAnimation, which on each frame rebuilds
 * sweepAngles from the ratios scaled by the interpolated time and then redraws. drawSlices draws
 * those animated sweeps in order from just past twelve o'clock, leaves a small gap after each one,
 * and thickens the slice whose name matches the type given to setType. When the ratios add up to
 * zero, one gray circle is drawn instead. A down-touch is tested against the ring band and turned
 * into a clockwise angle from twelve o'clock, which is matched against the running slice sweeps.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.drarotec.hmapp.R;

import java.util.List;

import unnamed.DisplayUtils2;

public class RingChartView2 extends View {
    public static int ringStrokeWidthDefault = 3;//最外层小环形宽度
    public String title = "";
    public String valueText = "0";
    public RectF arcRect = new RectF();
    /**
     * Current animated sweep per slice in degrees, indexed like slices; each animation frame
     * replaces the whole array.
     */
    public float[] sweepAngles;
    public Paint valuePaint, labelPaint ,ringPaint,arcPaint,centerPaint;
    public List<Slice> slices;
    public ArcAnimation animation;
    public int titleWidth = 0,valueWidth = 0;
    public Rect textBounds = new Rect();
    /**
     * These dimension fields are initialized after the View superclass constructor returns, so
     * getContext() is already available here.
     */
    public float radius = getContext().getResources().getDimension(R.dimen.dp_40);
    public String selectedType = "";
    public float normalStrokeWidth = getContext().getResources().getDimension(R.dimen.dp_10); // 普通弧形宽度
    /**
     * Besides drawing, this width enters onMeasure's side length and the outer radius accepted by
     * handleTouch.
     */
    public float selectedStrokeWidth = getContext().getResources().getDimension(R.dimen.dp_14);  // 选中的类型对应的弧形宽度
    public Context context;

    public RingChartView2(Context context) {
        this(context,null);
    }

    public RingChartView2(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RingChartView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaints();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) setForceDarkAllowed(false);
    }

    public final void initPaints() {
        valuePaint = new Paint();
        valuePaint.setStyle(Paint.Style.FILL);
        valuePaint.setColor(getContext().getResources().getColor(R.color.black));
        valuePaint.setAntiAlias(true);
        valuePaint.setTextSize(DisplayUtils2.sp2px(getContext(),15));
        valuePaint.setFakeBoldText(true);
        //类型
        labelPaint = new Paint();
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setColor(Color.parseColor("#A5A5A5"));
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(DisplayUtils2.sp2px(getContext(),11));
        //画笔，最外层的小环形
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringStrokeWidthDefault);
        ringPaint.setColor(Color.WHITE);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);

        animation = new ArcAnimation();
        // Each sweep grows from zero to full over 800 ms once setData starts the animation.
        animation.setDuration(800);

        centerPaint = new Paint();
        centerPaint.setColor(Color.WHITE);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawSlices(canvas);
        // 绘制中心文字
        drawCenterText(canvas);
    }

    public final void drawSlices(Canvas canvas) {
        // Nothing is drawn for a null or empty list, though onDraw still draws the center text
        // afterwards.
        if (slices == null || slices.isEmpty()) return;
        if(sweepAngles==null){
            sweepAngles = new float[slices.size()];
        }
        // The save and restore pair undoes this translate, so drawCenterText can apply its own
        // translate from the original origin.
        canvas.save();
        canvas.translate(getWidth() / 2, getHeight() / 2);
        arcRect.set(-radius, -radius, +radius, +radius);
        // Starting 3 degrees past twelve o'clock and shortening each arc by 3 degrees leaves a
        // 3-degree gap before every slice. Example: ratios 0.25 and 0.75 draw one arc from -87
        // sweeping 87 and another from 3 sweeping 267.
        float startAngle = -87f;
        float sum = 0;
        for (int i = 0; i < slices.size(); i++) {
            Slice slice = slices.get(i);
            arcPaint.setColor(slice.getColor2());
            float sweepAngle = slice.getRatio() * 360;
            // sum uses the full ratios, not the animated sweeps, so whether the empty circle
            // appears depends only on the data.
            sum = sum + sweepAngle;
           if(TextUtils.equals(selectedType,slice.getName())){
               arcPaint.setStrokeWidth(selectedStrokeWidth);
           }else {
               arcPaint.setStrokeWidth(normalStrokeWidth);
           }
           // A slice whose animated sweep is 3 degrees or less draws nothing, but its full sweep
           // still advances startAngle, so later slices keep their places.
           if(sweepAngles[i]>3){
               canvas.drawArc(arcRect, startAngle, sweepAngles[i] - 3, false, arcPaint);
           }
            startAngle += sweepAngle;
        }
        // The circle keeps arcPaint's stroke width from the last slice in the loop.
        if(sum==0){//没有数据时绘制一个大圆
            arcPaint.setColor(Color.parseColor("#dadada"));
            if(DisplayUtils2.isDarkMode(context)){
                arcPaint.setColor(Color.parseColor("#3b3b3b"));
            }
            canvas.drawCircle(0, 0, radius, arcPaint);
        }
        canvas.restore();
    }

    /**
     * 绘制中心文字
     */
    public final void drawCenterText(Canvas canvas) {
        // Runs after drawSlices has restored the canvas, so the origin moves to the center just
        // once.
        canvas.translate(getWidth()/2,getHeight()/2);
        titleWidth = measureTextWidth(labelPaint,title);
        valueWidth = measureTextWidth(valuePaint,valueText);
        int labelWidth = -this.titleWidth/2;
        // The same layout rule as in the other ring view applies: the label baseline sits half its
        // height minus 20 px from center, and the value baseline sits its height plus 10 px lower.
        int labelHeight = measureTextHeight(labelPaint,title)/2 - 20;
        canvas.drawText(title, labelWidth, labelHeight,labelPaint);
        int valueHeight = measureTextHeight(valuePaint,valueText);
        int valueWidth = -this.valueWidth/2;
        int valueY = labelHeight + valueHeight+10;
        canvas.drawText(valueText, valueWidth, valueY,valuePaint);
    }


    /**
     * 测量文本高度
     */
    public final int measureTextHeight(Paint textPaint, String text) {
        Rect textBounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds.height();
    }

    /**
     * 测量文本宽度
     */
    public final int measureTextWidth(Paint textPaint, String text) {
        Rect textBounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds.width();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = Math.min(getWidth(), getHeight());
        // The side is the ring diameter plus the selected stroke width; radius 40dp and selected
        // width 14dp give 94dp. resolveSize then fits this to the width spec only, and the view
        // stays square.
        int size = (int) ((radius * 2) + selectedStrokeWidth);
        width = resolveSize(size, widthMeasureSpec);
        // 宽高取圆环直径加选中弧形宽度
        setMeasuredDimension(width, width);
    }

    public void setType(String selectedType){
        // The thicker stroke goes to the slice whose name equals this value; redrawing applies it.
        this.selectedType = selectedType;
        invalidate();
    }

    public void setOnSpecialTypeClickListener(SpecialTypeClickListener listener) {
    }

    public void setData(String title,List<Slice> slices,String valueText) {
        // slices must be non-null, because its size is read here and on every animation frame. The
        // list reference is kept as given.
        this.title = title;
        this.slices = slices;
        this.valueText = valueText;
        if(sweepAngles==null){
            sweepAngles = new float[slices.size()];
        }
        // Each call restarts the grow-in animation from zero.
        startAnimation(animation);
    }

    /**
     * 点击事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the initial press is inspected, and the return value is left to the superclass.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            handleTouch(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 确定手指点击在哪个扇形上面
     */
    public final void handleTouch(MotionEvent event) {
        if(this.slices==null||this.slices.isEmpty()) return;
        // Shifting by radius places the ring center at (radius, radius), so distance is the
        // squared distance from the center.
        float x = event.getX() - getWidth() / 2f + radius;
        float y = event.getY() - getHeight() / 2f + radius;
        double distance = Math.pow(x - radius, 2) + Math.pow(y - radius, 2);
        double maxRadius = radius + selectedStrokeWidth;
        // 检查触摸点是否在扇形区域内
        if (distance < Math.pow(maxRadius, 2) && distance > Math.pow(radius * 0.65, 2)) {
            double angle = 0;
            // 计算触摸点相对于圆心的角度
            switch (getTouchRegion(event)){
                case 1:
                    angle = Math.atan2(x-radius,radius-y) * 180/3.1415f;
                    break;
                case 2:
                    angle = Math.atan2(y-radius,x-radius) * 180/3.1415f + 90;
                    break;
                case 3:
                    angle = Math.atan2(radius-x,y-radius) * 180/3.1415f + 180;
                    break;
                case 4:
                    angle = Math.atan2(radius-y,radius-x) * 180/3.1415f + 270;
                    break;
            }
            // Slices are walked with running bounds of ratio*360 starting at 0. The loop stops at
            // the first slice whose end exceeds the angle, and an angle of exactly 0 never stops
            // it.
            float currentStartAngle = 0;
            for (Slice item:slices){
                float sweepAngle = item.getRatio() * 360;
                float currentEndAngle = currentStartAngle + sweepAngle;
                if((angle!=0 && angle<currentEndAngle)){
                    break;
                }
                currentStartAngle = currentEndAngle;
            }
        }
    }

    /**
     * Quadrants are numbered clockwise from the top-right: 1 top-right, 2 bottom-right, 3
     * bottom-left, 4 top-left. Points exactly on the vertical center line count as left, and
     * points on the horizontal one count as top.
     */
    public final int getTouchRegion(MotionEvent event){
        if (event.getX() > getWidth() / 2f) {
            if (event.getY() > getHeight() / 2f){
                return 2;
            }else {
                return 1;
            }
        } else {
            if (event.getY() > getHeight() / 2f){
                return 3;
            }else {
                return 4;
            }
        }
    }

    public class ArcAnimation extends Animation {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);

            // A fresh array each frame keeps its length matched to the current slice list.
            // Example: ratio 0.25 at interpolated time 0.5 gives 45 degrees, and from time 1 on it
            // is exactly 90.
            sweepAngles = new float[slices.size()];
            if (interpolatedTime < 1) {
                for (int i = 0; i < slices.size(); i++) {
                    sweepAngles[i] = (slices.get(i).getRatio()*100)*interpolatedTime/100 * 360;
                }
            } else {
                for (int i = 0; i < slices.size(); i++) {
                    sweepAngles[i] = (slices.get(i).getRatio()*360);
                }
            }
            invalidate();
        }
    }

    public interface SpecialTypeClickListener {

    }

    /**
     * Holds one slice's display name, its share of the full circle as a fraction (0.25 is a
     * quarter) and its color.
     */
    public static class Slice {
        public String name;
        public float ratio;
        public int color;
        public Slice(String name, float ratio, int color) {
            this.name = name;
            this.ratio = ratio;
            this.color = color;
        }

        public int getColor2() {
            return color;
        }

        public String getName() {
            return name;
        }

        public float getRatio() {
            return ratio;
        }
    }
}

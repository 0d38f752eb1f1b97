/*
 * Draws a semicircular gauge like HalfClockView, except that the arc holds only the first
 * animatorValue*51 ticks, coloured in three bands: activeColor up to nodePosition, warnColor up to
 * minPosition, and baseColor beyond. onDraw calls drawTexts, which moves the origin to the
 * circle's centre and leaves it there, and then drawProgress, which draws the ticks around that
 * centre. startAnimation drives animatorValue from 0 to 1 through its setter and invalidates on
 * every frame. The other setters store values without redrawing, so a caller must invalidate the
 * view afterwards.
 */
package com.drarotec.hmapp.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;

import com.drarotec.hmapp.R;

import unnamed.DisplayUtils2;

public class HalfClockView2 extends View {

    public Context mContext;
    public Paint tickPaint = null, centerPaint= null, bottomPaint=null, descPaint=null;
    public int baseColor = 0, activeColor = 0, warnColor = 0, radius=0,measuredRadius=0;
    /**
     * With both defaults at 25 the warning band is empty. It covers indices nodePosition+1 to
     * minPosition only when minPosition is larger.
     */
    public int nodePosition = 25,minPosition=25; //指定要放大的Node
    public int textColor,bottomColor;
    public float centerTextSize,bottomTextSize;
    public String centerText = "0";
    public String bottomText = "0";
    public String descText = "收款总额";
    /**
     * Starts at 1, so all 51 ticks appear before any animation runs.
     */
    public float animatorValue = 1f;
    /**
     * Refreshed on every drawTexts call, so it holds the width from the last drawn frame.
     */
    public int centerTextWidth = 0;//获取中心文字的宽度


    public HalfClockView2(Context context) {
        this(context, null);
    }

    public HalfClockView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HalfClockView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        readAttributes(attrs);
        initPaints();
    }

    public final void drawProgress(Canvas canvas) {
        // Rotating before save keeps the rotation after the restore. Tick 0 points 150 degrees
        // clockwise from the positive x axis, and each step adds 4.8, so tick 50 lands at 30
        // degrees, giving a 240-degree arc open at the bottom.
        canvas.rotate(150);
        canvas.save();

        float largeTickSize200 = DisplayUtils2.dp2px(mContext, 29);
        float longLineHeight = DisplayUtils2.dp2px(mContext, 27);
        //1-51角度 绘制竖线
        float smallLineHeight = DisplayUtils2.dp2px(mContext, 22);
        float activeLineHeight = DisplayUtils2.dp2px(mContext,10);
        float lineWidth = DisplayUtils2.dp2px(mContext,3);
        // Example with nodePosition 20 and minPosition 30: animatorValue 1 draws 51 ticks. Indices
        // 0-20 are in activeColor, with index 20 starting at radius-10dp instead of radius-22dp;
        // 21-30 are in warnColor; and 31-50 are in baseColor. animatorValue 0.5 draws only indices
        // 0-24.
        int endNewOrderPoint = (int) (animatorValue* 51);
        for (int i = 0; i < endNewOrderPoint; i++) {
            tickPaint.setStrokeWidth(lineWidth);
            if (i <= nodePosition) {
                tickPaint.setColor(activeColor);
                float startLineHeight = radius - smallLineHeight;
                if (i == nodePosition)
                    startLineHeight = radius - activeLineHeight;
                canvas.drawLine(startLineHeight, 0, radius - smallLineHeight * 2, 0, tickPaint);
            }else if (i <= minPosition){
                tickPaint.setColor(warnColor);
                canvas.drawLine(radius - smallLineHeight
                        , 0, radius - smallLineHeight * 2, 0, tickPaint);
            } else {
                tickPaint.setColor(baseColor);
                canvas.drawLine(radius - smallLineHeight
                        , 0, radius - smallLineHeight * 2, 0, tickPaint);
            }

            // Every drawn tick also gets a grey mark further in, from radius-54dp to radius-58dp,
            // so the inner ring grows with the progress.
            tickPaint.setColor(Color.parseColor("#d3d3d3"));
            canvas.drawLine(radius - (longLineHeight * 2), 0, radius - (largeTickSize200 * 2), 0, tickPaint);


            canvas.rotate(4.8f);
        }
        canvas.restore();

        if (!TextUtils.isEmpty(centerText)){
            try {
                Float.parseFloat(centerText);
            } catch (NumberFormatException ignored) {
            }
        }
        if (!TextUtils.isEmpty(bottomText)){
            try {
                Float.parseFloat(bottomText);
            } catch (NumberFormatException ignored) {
            }
        }

    }

    public final void drawTexts(Canvas canvas) {
        // The translation comes before save, so it outlives the restore, and drawProgress, called
        // next in onDraw, draws around the centre.
        canvas.translate(getPaddingLeft() + radius, getPaddingTop() + radius);
        canvas.save();
        //居中绘制文字
        {
            Rect bounds = new Rect();
            centerPaint.getTextBounds(centerText, 0, centerText.length(), bounds);
            centerTextWidth = bounds.width();
            //文字居中绘制
            float mid = - bounds.width()/2;
             // The centre value's baseline is 20 raw pixels below the centre, not a dp amount.
             canvas.drawText(centerText, mid, 20, centerPaint);
        }
        {
            // The bottom value is drawn in activeColor on every frame, which overrides the
            // bottomColor set in initPaints.
            bottomPaint.setColor(activeColor);
            Rect bounds = new Rect();
            bottomPaint.getTextBounds(bottomText, 0, bottomText.length(), bounds);
            //文字居中绘制
            float mid = -bounds.width()/2;

            canvas.drawText(bottomText, mid, radius *0.58f, bottomPaint);
        }

        {
            Rect bounds2 = new Rect();
            descPaint.getTextBounds(descText, 0, descText.length(), bounds2);
            //文字居中绘制
            float mid = -bounds2.width()/2  ;

            // For a radius of 400, the bottom value's baseline sits at 232 and the caption's at
            // 320.
            canvas.drawText(descText, mid, radius*3 /4 + 20, descPaint);
        }

        canvas.restore();
    }

    /**
     * 读取自定义属性
     *
     * @param attrs
     */
    public final void readAttributes(AttributeSet attrs) {
        // Reads the same styleable and indices as HalfClockView; only the default bottom text size
        // differs, at 22sp.
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.HalfClockView);
        baseColor = ta.getColor(0
                , getResources().getColor(R.color.colorMainBlue));
        activeColor = ta.getColor(1
                , getResources().getColor(R.color.colorBlueGreen));
        warnColor = ta.getColor(2
                , getResources().getColor(R.color.colorYellow));
        textColor = ta.getColor(5,
                getResources().getColor(R.color.colorTextNormal));
        bottomColor = ta.getColor(3,
                getResources().getColor(R.color.colorYellow));
        centerTextSize = ta.getDimension(6
                , DisplayUtils2.sp2px(mContext,40)
        );
        bottomTextSize = ta.getDimension(4
                , DisplayUtils2.sp2px(mContext,22));
        // Used only until onMeasure derives the radius from the measured size.
        radius = DisplayUtils2.dp2px(mContext,150);
        ta.recycle();
    }

    /**
     * Must run after readAttributes, because each paint takes the colours and sizes read there.
     */
    public final void initPaints() {
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setColor(baseColor);
        tickPaint.setStyle(Paint.Style.STROKE);
        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setColor(textColor);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setFakeBoldText(true);

        //设置自定义字体大小
        centerPaint.setTextSize(centerTextSize);

        bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bottomPaint.setColor(bottomColor);
        bottomPaint.setStyle(Paint.Style.FILL);
        bottomPaint.setFakeBoldText(true);
        //设置自定义字体大小
        bottomPaint.setTextSize(bottomTextSize);

        //设置底部提示文字画笔
        descPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        descPaint.setColor(textColor);
        descPaint.setStyle(Paint.Style.FILL);
        descPaint.setTextSize(DisplayUtils2.sp2px(mContext,14));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTexts(canvas);
        drawProgress(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes the view as HalfClockView does. The preferred side is 300dp plus padding, a
        // parent's EXACTLY size wins, and an AT_MOST size caps it. The radius becomes half the
        // smaller padded side, for example 300 for a 1000 by 600 view without padding.
        final int contentWidth = DisplayUtils2.dp2px(mContext, 150) * 2;
        final int contentHeight = DisplayUtils2.dp2px(mContext, 150) * 2;

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int measuredWidth = widthSize;
        if (widthMode != MeasureSpec.EXACTLY) {
            final int desired = getPaddingLeft() + contentWidth + getPaddingRight();
            measuredWidth = widthMode == MeasureSpec.AT_MOST ? Math.min(desired,
                    widthSize) : desired;
        }

        int measuredHeight = heightSize;
        if (heightMode != MeasureSpec.EXACTLY) {
            final int desired = getPaddingTop() + contentHeight + getPaddingBottom();
            measuredHeight = heightMode == MeasureSpec.AT_MOST ? Math.min(desired,
                    heightSize) : desired;
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
        //考虑padding
        this.measuredRadius = radius = Math.min(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / 2;
    }

    //描点的进度
    public float getAnimatorValue() {
        return animatorValue;
    }

    public void setAnimatorValue(float animatorValue) {
        this.animatorValue = animatorValue;
    }

    public int getNodePosition() {
        return nodePosition;
    }

    public void setNodePosition(int nodePosition) {
        this.nodePosition = nodePosition;
    }

    public void setCenterText(String centerText) {
        this.centerText = centerText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public void setDescText(String descText) {
        this.descText = descText;
    }

    public void setMinPosition(int minPosition) {
        this.minPosition = minPosition;
    }

    public int getMinPosition() {
        return minPosition;
    }

    public void startAnimation() {

        // ObjectAnimator finds setAnimatorValue by reflection from this property name, so renaming
        // that setter stops the animation. The value runs from 0 to 1 over 500 ms, easing in and
        // out.
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                this,
                "animatorValue",
                0f,
                1.0f
        ).setDuration(500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
        animator.addUpdateListener(animation -> onAnimationUpdate(animation));
    }
    /**
     * setAnimatorValue does not redraw, so each animation frame calls invalidate here, and the
     * next onDraw reads the new value.
     */
    public final void onAnimationUpdate(ValueAnimator animator) {
        invalidate();
    }
}

/*
 * Draws a semicircular gauge: a centred value, a coloured bottom value and a caption, surrounded
 * by an arc of 51 ticks. onMeasure derives radius from the measured size. onDraw then calls
 * drawTexts, which moves the canvas origin to the centre and leaves it there, and then drawTicks.
 * drawTicks draws every tick in the base colour with one longer node tick, and while the progress
 * count is below 51 it repaints the first animatorValue*51 ticks in the active or warning colour.
 * The setters store values without redrawing, so a caller must invalidate the view afterwards.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.drarotec.hmapp.R;

import unnamed.DisplayUtils2;

public class HalfClockView extends View {

    public Context mContext;
    public Paint tickPaint = null, centerPaint= null, bottomPaint=null, descPaint=null;
    public int baseColor = 0, activeColor = 0, warnColor = 0, radius=0,measuredRadius=0;
    /**
     * nodePosition is the tick index, from 0 to 50, that is drawn longer in activeColor and where
     * progress ticks switch from activeColor to warnColor.
     */
    public int nodePosition = 25,minPosition=0; //指定要放大的Node
    public int unusedCount=0;
    public int textColor,bottomColor;
    public float centerTextSize,bottomTextSize;
    public String centerText = "0";
    public String bottomText = "0";
    public String descText = "收款总额";
    /**
     * Progress fraction: it is multiplied by 51 and truncated into a tick count, so 0 draws no
     * progress ticks and 1 counts as complete.
     */
    public float animatorValue = 0f;


    public HalfClockView(Context context) {
        this(context, null);
    }

    public HalfClockView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HalfClockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        readAttributes(attrs);
        initPaints();
    }

    public final void drawTicks(Canvas canvas) {
        // Rotating before save keeps this rotation after the restore below, so the progress pass
        // starts again at the first tick. Angle 0 points right and angles turn clockwise, so tick
        // 0 sits at 150 degrees and tick 50 at 150 + 50 × 4.8 = 390, that is 30 degrees, giving a
        // 240-degree arc open at the bottom.
        canvas.rotate(150);
        canvas.save();

        // Each tick is a radial segment on the x axis measured inward from radius: a normal mark
        // spans radius-22dp to radius-44dp, the node mark starts at radius-10dp, and a grey inner
        // mark spans radius-54dp to radius-58dp.
        float largeTickSize200 = DisplayUtils2.dp2px(mContext, 29);
        float longLineHeight = DisplayUtils2.dp2px(mContext, 27);
        //1-51角度 绘制竖线
        float smallLineHeight = DisplayUtils2.dp2px(mContext, 22);
        float activeLineHeight = DisplayUtils2.dp2px(mContext,10);
        float lineWidth = DisplayUtils2.dp2px(mContext,3);
        for (int i = 0; i < 51; i++) {
            // The progress pass below sets no stroke width of its own and keeps this one.
            tickPaint.setStrokeWidth(lineWidth);
            if (i == nodePosition) {
                tickPaint.setColor(activeColor);
                canvas.drawLine(radius - activeLineHeight
                        , 0, radius - smallLineHeight * 2, 0, tickPaint);
            } else {
                tickPaint.setColor(baseColor);
                canvas.drawLine(radius - smallLineHeight
                        , 0, radius - smallLineHeight * 2, 0, tickPaint);
            }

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
        //按进度绘制刻度
        int endPoint = (int) (animatorValue* 51);
        // Example with nodePosition 25: animatorValue 0.6 gives 30 ticks, with indices 0-25 in
        // activeColor and 26-29 in warnColor. At 1.0 the count is 51, this block is skipped, and
        // only the base colours show.
        if (endPoint < 51  ){
            for (int i = 0; i < endPoint; i++) {
                tickPaint.setColor(Color.parseColor("#00000000"));
                canvas.drawLine(radius - smallLineHeight, 0, radius - smallLineHeight * 2, 0, tickPaint);
                if (i<=nodePosition) tickPaint.setColor(activeColor);
                else tickPaint.setColor(warnColor);
                canvas.drawLine(radius - smallLineHeight, 0, radius - smallLineHeight * 2, 0, tickPaint);
                canvas.rotate(4.8f);
            }
        }
    }

    public final void drawTexts(Canvas canvas) {
        // The translation comes before save, so it outlives the restore, and drawTicks, called
        // next in onDraw, draws around the centre rather than the view's corner.
        canvas.translate(getPaddingLeft() + radius, getPaddingTop() + radius);
        canvas.save();
        //居中绘制文字
        {
            Rect bounds = new Rect();
            // Shifting left by half the measured width, using integer division, centres the text
            // horizontally. The centre value's baseline lies on the centre line.
            centerPaint.getTextBounds(centerText, 0, centerText.length(), bounds);
            //文字居中绘制
            float mid = - bounds.width()/2;
             canvas.drawText(centerText, mid, 0, centerPaint);
        }
        {
            // Uses the same progress count as drawTicks. With nodePosition 25, a value of 0.4
            // gives 20 and activeColor, 0.8 gives 40 and warnColor, and 1.0 gives 51 and
            // baseColor.
            int endNewOrderPoint = (int) (animatorValue* 51);
            if (endNewOrderPoint <= nodePosition){
                bottomPaint.setColor(activeColor);
            }else if (endNewOrderPoint > nodePosition && endNewOrderPoint<51){
                bottomPaint.setColor(warnColor);
            }else {
                bottomPaint.setColor(baseColor);
            }

            Rect bounds = new Rect();
            bottomPaint.getTextBounds(bottomText, 0, bottomText.length(), bounds);
            //文字居中绘制
            float mid = -bounds.width()/2;

            // Baselines are fractions of radius below the centre. For a radius of 400, the bottom
            // value sits at 232 and the caption at 300.
            canvas.drawText(bottomText, mid, radius *0.58f, bottomPaint);
        }

        {
            Rect bounds2 = new Rect();
            descPaint.getTextBounds(descText, 0, descText.length(), bounds2);
            //文字居中绘制
            float mid = -bounds2.width()/2  ;

            canvas.drawText(descText, mid, radius*3 /4, descPaint);
        }

        canvas.restore();
    }

    /**
     * 读取自定义属性
     *
     * @param attrs
     */
    public final void readAttributes(AttributeSet attrs) {
        // The indices are positions in R.styleable.HalfClockView. Each attribute that
        // is absent falls back to an app colour or size.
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
                , DisplayUtils2.sp2px(mContext,25));
        // This radius serves only until onMeasure replaces it.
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
        drawTicks(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred content is a 300dp square plus padding. EXACTLY takes the parent's size,
        // AT_MOST takes the smaller of the two, and UNSPECIFIED takes the preferred size.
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
        // Example at density 2 with no padding: the preferred side is 600px. With width EXACTLY
        // 1000 and height AT_MOST 800, the view is 1000 by 600, and radius becomes min(1000, 600)
        // / 2 = 300.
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

}

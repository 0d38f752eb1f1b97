/*
 * Draws a funnel of stacked trapezoids, one for each stage with a positive value, and labels each
 * with its value as a percentage of the first stage. setData stores the stages and animates scale
 * from 0 to 1, which grows every stage's height. onDraw works out how far each stage narrows (its
 * inset) from its own value and its neighbours'. drawStage then builds each shape from where the
 * previous one ended, carrying currentX, currentY and stageWidth between calls, so stages must be
 * drawn in order from index 0. When a dimension is not given exactly, onMeasure falls back to 200
 * by 100dp.
 */
package com.drarotec.hmapp.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;

import com.drarotec.hmapp.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils2;

public class FunnelChartView extends View {

    public Context context = null;
    public Paint fillPaint = null;
    public Paint textPaint = null;
    public Path path = null;
    /**
     * Width of the funnel's top edge, 100dp; also the reference for insets and for the label
     * column.
     */
    public float maxInset = 0;
    public int startX =0;
    public int startY=0;
    public int currentX = 0;
    public int currentY = 0;
    /**
     * How far each side of the current stage moves in from top to bottom; written by onDraw and
     * clamped by drawStage.
     */
    public float inset = 0;
    public float stageHeight = 0;
    public float stageWidth = 0;
    public float scale = 0;

    /**
     * Static, so every instance shares the values set by the most recent constructor.
     */
    public static int defaultWidth = 0;
    public static int defaultHeight= 0;
    public List<Stage> stages = new ArrayList<>();

    public FunnelChartView(Context context) {
        this(context, null);
    }

    public FunnelChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunnelChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        defaultWidth = DisplayUtils2.dp2px(context,200.0F);
        defaultHeight = DisplayUtils2.dp2px(context,100.0F);
        maxInset = DisplayUtils2.dp2px(context,100.0F);
        initPaints();
    }

    /**
     * draw one Stage of funnelChart
     * @param canvas ： canvas
     * @param index： current Stage index
     */
    public final void drawStage(Canvas canvas, int index, Stage current, float percent){
        path = new Path();
        fillPaint.setColor(Stage.colorOf(current));

        // Stage 0 restarts from startX/startY at the full maxInset width; every later stage starts
        // at the bottom edge the previous call left behind.
        if(index == 0){
            currentX = startX;
            currentY = startY;
            stageWidth = maxInset;
            path.moveTo(currentX, currentY);
            path.lineTo(currentX + stageWidth, currentY);
            path.lineTo(currentX + stageWidth - inset, currentY + stageHeight);
            path.lineTo(currentX + inset, currentY + stageHeight);
        }else if(index == stages.size()-1){
            path.moveTo(currentX, currentY);
            path.lineTo(currentX + stageWidth, currentY);
            // On the last stage, an inset past half the width is clamped to exactly half, and the
            // shape becomes a triangle ending at the bottom centre.
            if(inset > stageWidth/2 && index == stages.size()-1){
                inset = stageWidth/2;
                path.lineTo(currentX + stageWidth - inset, currentY + stageHeight);
            }else{
                path.lineTo(currentX + stageWidth - inset, currentY + stageHeight);
                path.lineTo(currentX + inset, currentY + stageHeight);
            }
        }else{
            path.moveTo(currentX, currentY);
            path.lineTo(currentX+stageWidth, currentY);
            // A middle stage whose sides would cross instead narrows by a third of its width.
            if(inset > stageWidth/2){
                inset = Math.round(stageWidth/3);
            }
            path.lineTo(currentX + stageWidth - inset, currentY + stageHeight);
            path.lineTo(currentX + inset, currentY + stageHeight);
        }
        path.close();
        // Moves the state to this stage's bottom edge for the next call: width 300 with inset 30
        // leaves the next stage 240 wide, starting 30 further right.
        currentX += inset;
        currentY += stageHeight;
        stageWidth -= inset*2;
        canvas.drawPath(path, fillPaint);
    }

    /**
     * Labels are placed by drawn row, not by list index, which matches drawStage, whose position
     * also advances only for drawn stages. The centred text's left edge falls 5dp right of the
     * funnel's widest edge, and it is centred vertically in its row. String.format uses the
     * default locale, so the decimal separator follows it.
     */
    public final void drawPercentLabel(Canvas canvas, int index, float percent){
        Rect textBound = new Rect();
        String text = String.format("%.2f", percent * 100) +"%";
        textPaint.getTextBounds(text, 0, text.length(), textBound);
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text,
            startX + maxInset + textBound.width()/2 + DisplayUtils2.dp2px(context,5.0F),
            textBound.height()/2 + index * stageHeight + stageHeight/2,
            textPaint
        );
    }

    public final void initPaints(){
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        path = new Path();

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(getContext().getResources().getDimension(R.dimen.dp_12));
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
    }

    public void playEntryAnimation(){
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "scale", new float[]{0, 1});
        anim.setDuration(1500);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.start();
        // setScale does not redraw, so this listener calls invalidate on each animation frame.
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
    }

    public void setData(List<Stage> value){
        // Keeps the caller's list itself, so later changes to it appear on the next draw.
        this.stages = value;
        playEntryAnimation();
    }

    public float getScale(){
        return scale;
    }

    public void setScale(float value){
        scale = value;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(stages == null || stages.size() == 0) return;
        // Stage height grows with scale, so during the entry animation the whole funnel stretches
        // down from the top.
        stageHeight = getMeasuredHeight() * scale / stages.size();
        Stage max = stages.get(0);
        // The first stage is the 100% reference; if its value is 0, nothing is drawn.
        if(max.getValue() == 0) return;
        int row = 0;
        for(int i=0;i<stages.size();i++){
            // Stages of zero or less are skipped and take no row.
            if(stages.get(i).getValue() <=0 ) continue;
            float percent = stages.get(i).getValue() * 1f / max.getValue();
            // Default inset: a stage at 60% of the first, with maxInset 100dp, narrows on each
            // side by 0.4 x 50 = 20dp.
            inset = (1-percent)*(maxInset / 2);

            // The top stage narrows towards the next stage's share, with half the usual factor: a
            // next stage at 60% gives 0.4 x 25 = 10dp, and an equal next stage gives straight
            // sides.
            if(i==0 && stages.size() >1 ){
                if(stages.get(i).getValue() == stages.get(i+1).getValue()){
                    inset = 0;
                }else {
                    inset = (1f - stages.get(i+1).getValue() * 1f / max.getValue()) * (maxInset / 4);
                }
            }

            // With more than two stages, a middle stage equal to either neighbour, or a last stage
            // equal to the one before it, keeps straight sides.
            if(i > 0 && i<stages.size()-1){
                if(stages.size() >2){
                    if(stages.get(i-1).getValue() == stages.get(i).getValue()){
                        inset = 0;
                    }else if(stages.get(i).getValue() == stages.get(i+1).getValue()){
                        inset = 0;
                    }
                }
            }else if(i == stages.size()-1){
                if(stages.size() >2){
                    if(stages.get(i-1).getValue() == stages.get(i).getValue()){
                        inset = 0;
                    }
                }
            }
            // Rounded to whole pixels because currentX is an int.
            inset = Math.round(inset);
            drawStage(canvas, i, stages.get(i), percent);
            drawPercentLabel(canvas, row, percent);
            row++;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        /* 解析宽的测量模式 */
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        /* 解析宽的尺寸 */
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int width = widthSize;
        // Any mode other than EXACTLY, including AT_MOST, takes the default size, so a
        // wrap_content view is 200 by 100dp whatever the parent offers.
        if(widthModel != MeasureSpec.EXACTLY){
            width = defaultWidth;
        }
        /* 解析高的测量模式 */
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        /* 解析高的尺寸 */
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height = heightSize;
        if(heightModel != MeasureSpec.EXACTLY){
            height = defaultHeight;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * One funnel segment: its value, compared against the first stage's value, and its ARGB fill
     * colour.
     */
    public static class Stage{

        public int value = 0;
        public int color = 0;

        public static int colorOf(Stage stage){
            return stage.color;
        }

        public int getValue() {
            return value;
        }
    }

}

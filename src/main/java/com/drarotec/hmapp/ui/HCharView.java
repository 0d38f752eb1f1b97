/*
 * Draws one horizontal rounded bar whose length is the view width times widthRatio, growing from
 * the left over 1.5 seconds each time a ratio is set. A ratio of exactly 0 instead draws an empty
 * grey track across the full width, in a darker grey in dark mode. setColor does not redraw, so
 * the colour should be set before setWidthRadio, whose animation drives the redraws. When a
 * dimension is not given exactly, onMeasure uses 150 by 25dp.
 */
package com.drarotec.hmapp.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;

import unnamed.DisplayUtils2;
import unnamed.DisplayUtils2;

public class HCharView extends View {

    public Context context = null;
    public int defaultWidth = 0;
    public int defaultHeight = 0;
    public Paint paint = null;
    public float radius = 0;
    /**
     * Bar colour; until setColor is called it is 0, which Android draws as fully transparent.
     */
    public int color = 0;
    /**
     * Animated fraction from 0 to 1; it starts at 1, so the bar shows at full length before any
     * animation runs.
     */
    public float scale = 1;
    /**
     * Share of the width the bar fills; exactly 0 selects the empty-track drawing.
     */
    public float widthRatio = 1;

    public HCharView(Context context) {
        this(context, null);
    }

    public HCharView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HCharView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaints();
        //解决图表暗黑模式问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setForceDarkAllowed(false);
        }
    }

    public final void initPaints() {
        radius = DisplayUtils2.dp2px(context, 3.0F);
        defaultWidth = DisplayUtils2.dp2px(context, 150.0F);
        defaultHeight = DisplayUtils2.dp2px(context, 25.0F);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#1A8FFD"));
    }

    public void playEntryAnimation() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "scale", new float[]{0, 1});
        anim.setDuration(1500);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.start();
        // setScale does not redraw, so this listener calls invalidate on each frame.
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float value) {
        scale = value;
    }

    public void setColor(int color){
        this.color  = color;
    }

    /**
     * Starts the entry animation, so the bar regrows from zero on every call.
     */
    public void setWidthRadio(float radio){
        this.widthRatio = radio;
        playEntryAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (widthRatio == 0) {
            paint.setColor(Color.parseColor("#F1F1F1"));
            // The track colour is chosen again on each draw, so a switch to dark mode shows on the
            // next redraw.
            if (DisplayUtils2.isDarkMode(context)) {
                paint.setColor(Color.parseColor("#3b3b3b"));
            }
            RectF nondoRect = new RectF(0, 0, getMeasuredWidth() * scale, getMeasuredHeight());
            canvas.drawRoundRect(nondoRect, radius, radius, paint);
        } else {
            // Replaces the blue set in initPaints on each draw of a non-empty bar.
            paint.setColor(color);
            // Example: a width of 300px, ratio 0.5 and scale 0.4 partway through the animation
            // give a 120px-wide view region times 0.5, i.e. a 60px bar.
            RectF doRect = new RectF(0, 0, getMeasuredWidth() * widthRatio * scale, getMeasuredHeight());
            canvas.drawRoundRect(doRect, radius, radius, paint);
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
        // Any mode other than EXACTLY takes the 150 by 25dp default, whatever size the parent
        // offers.
        if (widthModel != MeasureSpec.EXACTLY) {
            width = defaultWidth;
        }
        /* 解析高的测量模式 */
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        /* 解析高的尺寸 */
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height = heightSize;
        if (heightModel != MeasureSpec.EXACTLY) {
            height = defaultHeight;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Holder of a total, a maximum and a label, set once in the constructor and read through
     * getters.
     */
    public static class Bar {
        public int total;
        public int max;
        public String label;

        public Bar(int total, int max, String label) {
            this.total = total;
            this.max = max;
            this.label = label;
        }

        public int getMax() {
            return max;
        }

        public String getLabel() {
            return label;
        }

        public int getTotal() {
            return total;
        }
    }

}

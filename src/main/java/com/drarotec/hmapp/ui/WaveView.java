/*
 * Draws expanding, fading circles centred in the view. start runs a ticker that adds a ripple
 * every speed milliseconds while running is set. Each onDraw draws every live ripple, drops those
 * older than duration, and schedules another draw 10 ms later while any remain. A ripple's radius
 * and alpha depend only on its age, so after stop no new ripples appear but existing ones still
 * finish.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WaveView extends View {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public List<Ripple> ripples = new ArrayList<>();
    public boolean running;
    public long lastRippleTime;

    /**
     * Lifetime of one ripple in ms; it also sets how fast each one grows, since the radius moves
     * from initial to max over this time.
     */
    public long duration = 2000L;
    public float initialRadius;
    public float maxRadius;
    public Interpolator interpolator = new LinearInterpolator();
    /**
     * Serves as both the ticker interval and the least gap in ms between ripples in addRipple.
     */
    public int speed = 500;
    public float maxRadiusRate = 1.0f;
    public boolean maxRadiusSet;

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开始性的动画效果
     */
    public void start() {
        if (!running) {
            running = true;
            // Running the ticker directly adds the first ripple at once, not after one interval.
            ticker.run();
        }
    }

    public void stop() {
        running = false;
    }

    public Runnable ticker = new Runnable() { //一直执行
        @Override
        public void run() {
            if (running) {
                addRipple();
                postDelayed(ticker, speed);
            }
        }
    };

    /**
     * 添加一个新的波纹，距上一个不足speed毫秒时忽略
     */
    public final void addRipple() {
        long now = System.currentTimeMillis();
        // lastRippleTime starts at 0, so the first call always passes.
        if (now - lastRippleTime < speed) {
            return;
        }
        Ripple ripple = new Ripple();
        ripples.add(ripple);
        invalidate();
        lastRippleTime = now;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Ripple ripple;
        Iterator<Ripple> iterator = ripples.iterator();
        while (iterator.hasNext()) {
            ripple = iterator.next();
            float radius = ripple.getRadius();

            // Age is tested against duration, not the radius, so a ripple is drawn to its last
            // moment and then removed through the iterator, which is allowed during iteration.
            if (System.currentTimeMillis() - ripple.createdTime < duration) {
                paint.setAlpha(ripple.getAlpha());

                canvas.drawCircle(getWidth() / 2,
                        getHeight() / 2, radius, paint);

            } else {
                iterator.remove();
            }


        }

        // The redraw loop stops once the list is empty and starts again when addRipple
        // invalidates.
        if (ripples.size() > 0) {

            postInvalidateDelayed(10);

        }
    }

    /**
     * 单个波纹，半径和透明度由创建后经过的时间决定
     */
    public class Ripple {
        /**
         * The radius and alpha read the outer fields at draw time, so changing duration, radii or
         * interpolator also affects ripples already on screen.
         */
        public long createdTime = System.currentTimeMillis();


        /**
         * 透明度随半径增大而减小，并经过插值器换算
         */
        public int getAlpha() {
            float fraction = (getRadius() - initialRadius) /
                    (maxRadius - initialRadius);
            // With the linear interpolator, duration 2000, initial 0 and max 100, a ripple 1000 ms
            // old has radius 50, fraction 0.5 and alpha (int)(255 - 127.5) = 127.
            return (int) (255 - interpolator.getInterpolation(fraction) * 255);
        }

        /**
         * 获取半径：已过去时间/画圆时间，经插值器换算后映射到初始半径和最大半径之间
         */
        public float getRadius() {

            float fraction = 1.0f * (System.currentTimeMillis() - createdTime) / duration;
            float interpolation = interpolator.getInterpolation(fraction);
            return initialRadius + interpolation * (maxRadius - initialRadius);

        }
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInitialRadius(float initialRadius) {
        this.initialRadius = initialRadius;
    }

    /**
     * 传入null时使用LinearInterpolator
     */
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        if (this.interpolator == null) {
            this.interpolator = new LinearInterpolator();
        }
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
        maxRadiusSet = true;
    }

    public void setMaxRadiusRate(float maxRadiusRate) {
        this.maxRadiusRate = maxRadiusRate;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setmIsRunning(boolean isRunning) {
        // Changes only the flag: true does not start the ticker the way start does, while false
        // stops further ripples just as stop does.
        this.running = isRunning;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!maxRadiusSet) {
            // Used when setMaxRadius was never called: a 300 x 200 view with rate 1.0 gives 200 *
            // 1.0 / 2 = 100. It runs only on a size change, so a later setMaxRadiusRate waits for
            // the next one.
            maxRadius = Math.min(w, h) * maxRadiusRate / 2.0f;
        }
    }
}

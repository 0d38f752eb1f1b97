/*
 * Draws a swipe-back indicator: a filled bulge along the left edge whose width and opacity follow
 * slideOffset, plus an arrow once the bulge passes a fifth of its full width. setSlideOffset caps
 * the requested value at slideWidth and starts a 200 ms animation toward it, and each frame goes
 * through onAnimatorUpdate, which stores the value, redraws and toggles visibility. onDraw reads
 * only slideOffset and the sizes set in initPaints, which the constructor runs first. A running
 * animation is cancelled before a new one starts and on detach.
 */
package com.drarotec.hmapp.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import unnamed.DisplayUtils2;

public class SlideBackView extends View {
    public int slideWidth;
    public int slideHeight;
    public int backColor = Color.BLACK;
    public int arrowColor = Color.WHITE;
    public int arrowSize;
    public Paint fillPaint;
    public Paint arrowPaint;
    public Path path;
    /**
     * Current bulge width in pixels, capped above at slideWidth by setSlideOffset; 0 hides the
     * view.
     */
    public float slideOffset;
    public ValueAnimator animator;

    public SlideBackView(Context context) {
        super(context);
        initPaints();
    }

    public final void cancelAnimator() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    public final void initPaints() {
        slideWidth = DisplayUtils2.dp(getContext(), 50f);
        slideHeight = DisplayUtils2.dp(getContext(), 200f);
        arrowSize = DisplayUtils2.dp(getContext(), 4f);
        path = new Path();
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(backColor);
        fillPaint.setStrokeWidth(DisplayUtils2.dp(getContext(), 1.5f));

        arrowPaint = new Paint();
        arrowPaint.setAntiAlias(true);
        arrowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        arrowPaint.setColor(arrowColor);
        arrowPaint.setStrokeWidth(DisplayUtils2.dp(getContext(), 1.5f));
        arrowPaint.setStrokeCap(Paint.Cap.ROUND);

    }

    public final void onAnimatorUpdate(ValueAnimator animation) {
        slideOffset = (float) animation.getAnimatedValue();
        postInvalidate();

        // Exact zero means fully retracted, so the view is taken out of layout with GONE.
        if (slideOffset == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    public void setSlideOffset(float newSlideOffset, boolean animator) {
        // Only the upper bound is enforced; with slideWidth 150 px, a request of 180 becomes 150.
        newSlideOffset = newSlideOffset > slideWidth ? slideWidth : newSlideOffset;
        if (slideOffset == newSlideOffset) {
            return;
        }
        cancelAnimator();
        if (!animator) {
            slideOffset = newSlideOffset;
            invalidate();
            if (slideOffset == 0) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
            }
        }
        // Starts from the current offset, so a cancelled animation continues from where it stopped
        // instead of jumping.
        this.animator = ValueAnimator.ofFloat(slideOffset, newSlideOffset);
        this.animator.addUpdateListener(animation -> onAnimatorUpdate(animation));
        this.animator.setDuration(200);
        this.animator.start();
    }

    public int getSlideHeight() {
        return slideHeight;
    }

    public int getSlideWidth() {
        return slideWidth;
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops frame callbacks from redrawing a view that has left the window.
        cancelAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {

        // Fraction of full width; offset 75 of 150 gives 0.5 and fill alpha 100.
        float percent = slideOffset / slideWidth;
        if (percent == 0) {
            return;
        }
        fillPaint.setAlpha((int) (200 * percent));
        // The locals shadow the fields: the bulge peaks at half the offset, at mid-height, and the
        // two cubics run top to peak to bottom.
        float slideWidth = slideOffset / 2;
        float slideHeight = this.slideHeight / 2;
        path.reset();
        path.moveTo(0, 0);
        path.cubicTo(0, this.slideHeight / 4, slideWidth, 3 * this.slideHeight / 8, slideWidth, slideHeight);
        path.cubicTo(slideWidth, 5 * this.slideHeight / 8, 0, 3 * this.slideHeight / 4, 0, this.slideHeight);
        canvas.drawPath(path, fillPaint);

        // arrow: a vertical line that grows first, then bends into a chevron
        float sign = slideOffset / 6;
        // The arrow sits at x = offset/6, hidden up to 0.2, a growing vertical line up to 0.7,
        // then a chevron.
        if (percent <= 0.2) {
            return;
        }
        if (percent <= 0.7f) {
            // Rescales 0.2..0.7 to 0..1; 0.45 gives 0.5, a line reaching arrowSize/2 above and
            // below centre.
            percent = (percent - 0.2f) / 0.5f;
            canvas.drawLine(sign, slideHeight - arrowSize * percent, sign, slideHeight + arrowSize * percent, arrowPaint);
        } else {
            // Arm ends move right of the vertex by up to arrowSize at full width, so the chevron
            // points left.
            float x = sign + arrowSize * (percent - 0.7f) / 0.3f;
            canvas.drawLine(x, slideHeight - arrowSize, sign, slideHeight, arrowPaint);
            canvas.drawLine(sign, slideHeight, x, slideHeight + arrowSize, arrowPaint);
        }

    }
}

/*
 * Adds an edge-swipe back gesture to an activity. attachToActivity places this full-size layout in
 * the window's decor view. A drag starting at the left edge below minTouchY passes its progress to
 * the hosted SlideBackView and keeps that view level with the finger. downX, deltaX and isSwiping
 * carry the gesture from ACTION_DOWN through release, where a long enough rightward drag calls
 * onBackPressed.
 */
package com.drarotec.hmapp.ui;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.drarotec.hmapp.R;

import unnamed.DisplayUtils2;

public class SlideBackLayout extends FrameLayout {
    public float downX;
    public float deltaX;
    public boolean isSwiping;
    public float swipeProgress;
    public final SlideBackView slideView;
    public int slideWidth;
    public int edgeWidth;
    public float minTouchY;

    public SlideBackLayout(@NonNull Context context) {
        super(context);
        slideView = new SlideBackView(context);
        slideWidth = slideView.getSlideWidth();
        edgeWidth = DisplayUtils2.dpToPx(context, 18f);
        minTouchY = getResources().getDimension(R.dimen.dp_49);
        addView(slideView);
    }

    /**
     * Scrolls the slide view so its middle lines up with the touch's raw Y.
     */
    private void setVerticalY(int rawY) {
        slideView.scrollTo(0, -(rawY - slideView.getSlideHeight() / 2));
    }

    /**
     * Detaches from any current parent first, since adding a view that already has a parent
     * throws.
     */
    public void attachToActivity(Activity activity) {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        root.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 在左侧边缘按下时拦截，用于侧滑返回
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Only a down press within edgeWidth of the screen's left edge and below minTouchY is
            // intercepted. Returning true sends it and the rest of the gesture to onTouchEvent.
            if (ev.getRawX() > edgeWidth) {
                return super.onInterceptTouchEvent(ev);
            }
            if (ev.getRawY() >minTouchY) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getRawX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                isSwiping = x <= edgeWidth && event.getRawY() > minTouchY;
                setVerticalY((int) event.getRawY());
                break;
            case MotionEvent.ACTION_MOVE:
                deltaX = x - downX;
                if (isSwiping) {
                    // Progress is half the drag distance, capped at slideWidth. Example: with
                    // slideWidth 100, a 150-pixel drag gives 75 and a 250-pixel drag gives 100.
                    if (Math.abs(deltaX) <= slideWidth * 2) {
                        swipeProgress = Math.abs(deltaX) / 2;
                    } else {
                        swipeProgress = slideWidth;
                    }
                    slideView.setSlideOffset(swipeProgress, false);
                    setVerticalY((int) event.getRawY());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
                // Back fires only for a rightward drag of at least twice slideWidth, the point
                // where progress reaches its cap. Otherwise the offset returns to 0, with
                // isSwiping passed as the second argument.
                if (isSwiping && deltaX >= slideWidth * 2) {
                    DisplayUtils2.getActivity(getContext()).onBackPressed();
                    slideView.setSlideOffset(0f, false);
                } else {
                    slideView.setSlideOffset(0f, isSwiping);
                }
                deltaX = 0;
                isSwiping = false;
                break;
        }
        // Reports the event handled while a swipe is active; after release isSwiping is already
        // false, so the result comes from super.
        if (isSwiping || super.onTouchEvent(event)) {
            return true;
        }
        return false;
    }
}

/*
 * Lets a pull-to-refresh layout share gestures with a scrolling child. On each touch-down, refresh
 * is enabled only when the child at index 1 reports a vertical scroll offset of zero, and it is
 * switched off as soon as the finger moves above its start point. Once a downward move begins with
 * refresh enabled, the layout intercepts the rest of the gesture. While refresh is disabled,
 * nested scroll is still passed up to the parent, using the base class's private offset array read
 * by reflection.
 */
package com.drarotec.hmapp.ui.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ScrollingView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;

/**
 * 处理刷新控件和ScrollView的手势冲突
 */
public class GSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Set only in onFinishInflate; while false, dispatchTouchEvent passes every event straight to
     * the base class.
     */
    public boolean hasScrollingChild = false;
    public ScrollingView scrollingChild = null;

    public GSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public boolean dragIntercepted = false;
    public float downY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (hasScrollingChild) {


            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setEnabled(true);
                    downY = ev.getY();

                    // A nonzero offset means the child is not at its top, so a downward pull must
                    // scroll the child instead of starting a refresh.
                    if (scrollingChild.computeVerticalScrollOffset() != 0) {
                        setEnabled(false);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (isEnabled()) {
                        // A smaller y than at touch-down is an upward drag, which belongs to the
                        // child; refresh stays off until the next ACTION_DOWN re-enables it.
                        if (ev.getY() < downY) {
                            setEnabled(false);
                        } else
                            dragIntercepted = true;
                    }

                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragIntercepted = false;
                    break;
            }

            return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }


    public GSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Only the child at index 1 is considered; with fewer children or a non-ScrollingView
        // there, touch handling stays as in the base class.
        if (getChildCount() > 1 && getChildAt(1) instanceof ScrollingView) {
            hasScrollingChild = true;
            scrollingChild = (ScrollingView) getChildAt(1);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Once a downward drag has started, every event is claimed until ACTION_UP or
        // ACTION_CANCEL clears the flag.
        if (dragIntercepted) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (isEnabled()) {
            super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        } else {

            // 刷新不可用时，仍把嵌套滚动分发给父布局
            try {
                // If the field is not found or cannot be read, the exception is printed and this
                // nested scroll is not passed to the parent.
                Field field = SwipeRefreshLayout.class.getDeclaredField("mParentOffsetInWindow");
                field.setAccessible(true);

                dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, (int[]) field.get(this));

            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
